package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.JdContract;

import dagger.a.a_2;
import dagger.a.b_2;

/**
 * The module is fixed at construction. Each get() calls providesJdModel again.
 */
public final class JdWebModule_ProvidesJdModelFactory implements a_2<JdContract.IJdModel> {
  private final JdWebModule module;

  public JdWebModule_ProvidesJdModelFactory(JdWebModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public JdContract.IJdModel get() {  
    return b_2.a(module.providesJdModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<JdContract.IJdModel> create(JdWebModule module) {  
    return new JdWebModule_ProvidesJdModelFactory(module);
  }
}
