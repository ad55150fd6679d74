/*
 * Turns JdWebModule.providesJdWebModel into a Factory for JdPresenter. Its model dependency comes
 * from a separate provider rather than from a direct call to the module.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.JdContract;
import com.talderix.yxcarloan.module.user.user_login.presenter.JdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JdWebModule_ProvidesJdWebModelFactory implements Factory<JdPresenter> {
  private final JdWebModule module;
  /**
   * Whether presenters share a model depends on this provider; DaggerJdWebDeps passes a
   * DoubleCheck-wrapped one, so they share a single model.
   */
  private final javax.inject.Provider<JdContract.IJdModel> jdModelProvider;

  public JdWebModule_ProvidesJdWebModelFactory(JdWebModule module, javax.inject.Provider<JdContract.IJdModel> jdModelProvider) {  
    assert module != null;
    this.module = module;
    assert jdModelProvider != null;
    this.jdModelProvider = jdModelProvider;
  }

  @Override
  public JdPresenter get() {  
    // The model is fetched from jdModelProvider on every call before the module builds the
    // presenter. A null presenter fails here instead of being injected.
    return Preconditions.checkNotNull(module.providesJdWebModel(jdModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JdPresenter> create(JdWebModule module, javax.inject.Provider<JdContract.IJdModel> jdModelProvider) {  
    return new JdWebModule_ProvidesJdWebModelFactory(module, jdModelProvider);
  }
}
