/*
 * Gives a LoginThirdPartyView its presenter. injectMembers reads the provider once per call and
 * writes the package-visible thirdPartyPresenter field directly, so that field must stay
 * non-private.
 */
package com.talderix.yxcarloan.module.user.user_login.ui;

import com.talderix.yxcarloan.module.user.user_login.presenter.ThirdPartyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector setting thirdPartyPresenter on a LoginThirdPartyView.
 */
public final class LoginThirdPartyView_MembersInjector implements MembersInjector<LoginThirdPartyView> {
  private final Provider<ThirdPartyPresenter> thirdPartyPresenterProvider;

  public LoginThirdPartyView_MembersInjector(Provider<ThirdPartyPresenter> thirdPartyPresenterProvider) {
    assert thirdPartyPresenterProvider != null;
    this.thirdPartyPresenterProvider = thirdPartyPresenterProvider;
  }

  public static MembersInjector<LoginThirdPartyView> create(Provider<ThirdPartyPresenter> thirdPartyPresenterProvider) {
    return new LoginThirdPartyView_MembersInjector(thirdPartyPresenterProvider);
  }

  @Override
  public void injectMembers(LoginThirdPartyView instance) {
    // A null view throws NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.thirdPartyPresenter = thirdPartyPresenterProvider.get();
  }

  /**
   * This static single-field form writes the field without checking the view for null.
   */
  public static void injectThirdPartyPresenter(LoginThirdPartyView instance, Provider<ThirdPartyPresenter> thirdPartyPresenterProvider) {
    instance.thirdPartyPresenter = thirdPartyPresenterProvider.get();
  }
}
