/*
 * Fills NewCarFragment's two presenter fields from Dagger providers. create wraps both providers
 * in an injector, and injectMembers calls get on each provider and assigns the results to the
 * fragment. The static inject methods set one field from a provider passed in. The constructor's
 * null asserts run only when JVM assertions are enabled.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import com.talderix.yxcarloan.module.new_car.home.presenter.NewCarPresenter;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;

import dagger.MembersInjector;

public final class NewCarFragment_MembersInjector implements MembersInjector<NewCarFragment> {
  private final javax.inject.Provider<NewCarPresenter> newCarPresenterProvider;
  private final javax.inject.Provider<PushUserPresenter> pushPresenterProvider;

  public NewCarFragment_MembersInjector(
      javax.inject.Provider<NewCarPresenter> newCarPresenterProvider,
      javax.inject.Provider<PushUserPresenter> pushPresenterProvider) {
    assert newCarPresenterProvider != null;
    this.newCarPresenterProvider = newCarPresenterProvider;
    assert pushPresenterProvider != null;
    this.pushPresenterProvider = pushPresenterProvider;
  }

  public static MembersInjector<NewCarFragment> create(
      javax.inject.Provider<NewCarPresenter> newCarPresenterProvider,
      javax.inject.Provider<PushUserPresenter> pushPresenterProvider) {
    return new NewCarFragment_MembersInjector(newCarPresenterProvider, pushPresenterProvider);
  }

  @Override
  public void injectMembers(NewCarFragment instance) {
    // A null fragment throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.newCarPresenter = newCarPresenterProvider.get();
    instance.pushPresenter = pushPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do not check instance for null.
   */
  public static void injectNewCarPresenter(NewCarFragment instance,
      javax.inject.Provider<NewCarPresenter> newCarPresenterProvider) {
    instance.newCarPresenter = newCarPresenterProvider.get();
  }

  public static void injectPushPresenter(NewCarFragment instance,
      javax.inject.Provider<PushUserPresenter> pushPresenterProvider) {
    instance.pushPresenter = pushPresenterProvider.get();
  }
}
