/*
 * Turns LoginModule.providesLoginModel into a Factory, so a component can request a
 * LoginContract.ILoginModel on demand. Each get() asks the module again, and any reuse of one
 * model comes from the provider wrapping this factory.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvidesLoginModelFactory implements Factory<LoginContract.ILoginModel> {
  private final LoginModule module;

  public LoginModule_ProvidesLoginModelFactory(LoginModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.ILoginModel get() {  
    // A null model from the module fails here rather than being passed on to the presenter
    // factory.
    return Preconditions.checkNotNull(module.providesLoginModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.ILoginModel> create(LoginModule module) {  
    return new LoginModule_ProvidesLoginModelFactory(module);
  }
}
