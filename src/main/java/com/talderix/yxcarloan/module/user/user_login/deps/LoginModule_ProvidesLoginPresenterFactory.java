package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;

import dagger.a.a_2;
import dagger.a.b_2;

/**
 * Combines the module's stored view with a model from loginModelProvider to build the presenter.
 */
public final class LoginModule_ProvidesLoginPresenterFactory implements a_2<LoginContract.ILoginPresenter> {
  private final LoginModule module;
  private final javax.a.a_2<LoginContract.ILoginModel> loginModelProvider;

  public LoginModule_ProvidesLoginPresenterFactory(LoginModule module, javax.a.a_2<LoginContract.ILoginModel> loginModelProvider) {  
    assert module != null;
    this.module = module;
    assert loginModelProvider != null;
    this.loginModelProvider = loginModelProvider;
  }

  @Override
  public LoginContract.ILoginPresenter get() {  
    return b_2.a(module.providesLoginPresenter(loginModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<LoginContract.ILoginPresenter> create(LoginModule module, javax.a.a_2<LoginContract.ILoginModel> loginModelProvider) {  
    return new LoginModule_ProvidesLoginPresenterFactory(module, loginModelProvider);
  }
}
