/*
 * Turns JdWebModule.providesJdModel into a Factory, so a component can request a
 * JdContract.IJdModel on demand. Each get() calls the module again, and any caching is left to the
 * provider that wraps this factory.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.JdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JdWebModule_ProvidesJdModelFactory implements Factory<JdContract.IJdModel> {
  private final JdWebModule module;

  public JdWebModule_ProvidesJdModelFactory(JdWebModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public JdContract.IJdModel get() {  
    // A null from the module fails here instead of reaching the injected code.
    return Preconditions.checkNotNull(module.providesJdModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JdContract.IJdModel> create(JdWebModule module) {  
    return new JdWebModule_ProvidesJdModelFactory(module);
  }
}
