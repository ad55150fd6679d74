/*
 * Gives a JdWebActivity its presenter. injectMembers reads the provider once per call and writes
 * the package-visible jdPresenter field directly, which is why that field cannot be private.
 */
package com.talderix.yxcarloan.module.user.user_login.ui;

import com.talderix.yxcarloan.module.user.user_login.presenter.JdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector setting jdPresenter on a JdWebActivity.
 */
public final class JdWebActivity_MembersInjector implements MembersInjector<JdWebActivity> {
  private final Provider<JdPresenter> jdPresenterProvider;

  public JdWebActivity_MembersInjector(Provider<JdPresenter> jdPresenterProvider) {
    assert jdPresenterProvider != null;
    this.jdPresenterProvider = jdPresenterProvider;
  }

  public static MembersInjector<JdWebActivity> create(Provider<JdPresenter> jdPresenterProvider) {
    return new JdWebActivity_MembersInjector(jdPresenterProvider);
  }

  @Override
  public void injectMembers(JdWebActivity instance) {
    // A null activity fails at once, before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jdPresenter = jdPresenterProvider.get();
  }

  /**
   * This static form writes the same single field but does not check the activity for null.
   */
  public static void injectJdPresenter(JdWebActivity instance, Provider<JdPresenter> jdPresenterProvider) {
    instance.jdPresenter = jdPresenterProvider.get();
  }
}
