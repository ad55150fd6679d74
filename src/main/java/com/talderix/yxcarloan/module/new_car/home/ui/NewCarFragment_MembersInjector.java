package com.talderix.yxcarloan.module.new_car.home.ui;

import com.talderix.yxcarloan.module.new_car.home.presenter.NewCarPresenter;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;

import dagger.a_2;

/**
 * Fills NewCarFragment's presenter fields by direct assignment, so those fields must not be
 * private.
 */
public final class NewCarFragment_MembersInjector implements a_2<NewCarFragment> {
  private final javax.a.a_2<NewCarPresenter> newCarPresenterProvider;
  private final javax.a.a_2<PushUserPresenter> pushPresenterProvider;

  public NewCarFragment_MembersInjector(
      javax.a.a_2<NewCarPresenter> newCarPresenterProvider,
      javax.a.a_2<PushUserPresenter> pushPresenterProvider) {
    // Asserts only run when enabled. Otherwise a null provider first shows up as a failure inside
    // injectMembers.
    assert newCarPresenterProvider != null;
    this.newCarPresenterProvider = newCarPresenterProvider;
    assert pushPresenterProvider != null;
    this.pushPresenterProvider = pushPresenterProvider;
  }

  public static a_2<NewCarFragment> create(
      javax.a.a_2<NewCarPresenter> newCarPresenterProvider,
      javax.a.a_2<PushUserPresenter> pushPresenterProvider) {
    return new NewCarFragment_MembersInjector(newCarPresenterProvider, pushPresenterProvider);
  }

  @Override
  public void injectMembers(NewCarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again. Whether fragments share a presenter depends on what
    // the provider returns.
    instance.newCarPresenter = newCarPresenterProvider.get();
    instance.pushPresenter = pushPresenterProvider.get();
  }

  /**
   * These static helpers set one field each and skip the null check that injectMembers makes.
   */
  public static void injectNewCarPresenter(NewCarFragment instance,
      javax.a.a_2<NewCarPresenter> newCarPresenterProvider) {
    instance.newCarPresenter = newCarPresenterProvider.get();
  }

  public static void injectPushPresenter(NewCarFragment instance,
      javax.a.a_2<PushUserPresenter> pushPresenterProvider) {
    instance.pushPresenter = pushPresenterProvider.get();
  }
}
