/*
 * Dagger members injector that fills LoginRevisionActivity.loginPresenter from a provider. create
 * and the constructor store the provider, and each injection calls get() on it again, so whether
 * instances are shared depends on the provider's binding.
 */
package com.talderix.yxcarloan.ui.account;

import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;

import dagger.MembersInjector;

public final class LoginRevisionActivity_MembersInjector implements MembersInjector<LoginRevisionActivity> {
  private final javax.inject.Provider<LoginContract.ILoginPresenter> loginPresenterProvider;

  public LoginRevisionActivity_MembersInjector(javax.inject.Provider<LoginContract.ILoginPresenter> loginPresenterProvider) {
    // This assert runs only when Java assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginRevisionActivity> create(javax.inject.Provider<LoginContract.ILoginPresenter> loginPresenterProvider) {
    return new LoginRevisionActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginRevisionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginPresenter = loginPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static path does not check instance for null.
   */
  public static void injectLoginPresenter(LoginRevisionActivity instance, javax.inject.Provider<LoginContract.ILoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
