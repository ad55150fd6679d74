package com.talderix.yxcarloan.ui.account;

import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;

import dagger.a_2;

public final class LoginRevisionActivity_MembersInjector implements a_2<LoginRevisionActivity> {
  private final javax.a.a_2<LoginContract.ILoginPresenter> loginPresenterProvider;

  public LoginRevisionActivity_MembersInjector(javax.a.a_2<LoginContract.ILoginPresenter> loginPresenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider gets through
    // here and fails later in injectMembers.
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static a_2<LoginRevisionActivity> create(javax.a.a_2<LoginContract.ILoginPresenter> loginPresenterProvider) {
    return new LoginRevisionActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginRevisionActivity instance) {
    // Null is rejected explicitly before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fetches a presenter from the provider on each injection.
    instance.loginPresenter = loginPresenterProvider.get();
  }

  /**
   * Static variant without the null check on instance.
   */
  public static void injectLoginPresenter(LoginRevisionActivity instance, javax.a.a_2<LoginContract.ILoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
