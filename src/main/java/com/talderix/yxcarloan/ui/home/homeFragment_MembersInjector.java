/*
 * Fills homeFragment's two presenter fields from Dagger providers. injectMembers sets both fields
 * in a fixed order, newCarPresenter then pushPresenter. Each static inject method sets one field
 * from the provider it is given, and create builds an injector from the two providers.
 */
package com.talderix.yxcarloan.ui.home;

import com.talderix.yxcarloan.module.new_car.home.presenter.NewCarPresenter;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;

import dagger.MembersInjector;

public final class homeFragment_MembersInjector implements MembersInjector<homeFragment> {
  private final javax.inject.Provider<NewCarPresenter> newCarPresenterProvider;

  private final javax.inject.Provider<PushUserPresenter> pushPresenterProvider;

  /**
   * The asserts reject null providers only when assertions are enabled. Otherwise a null provider
   * fails later, on get.
   */
  public homeFragment_MembersInjector(javax.inject.Provider<NewCarPresenter> newCarPresenterProvider, javax.inject.Provider<PushUserPresenter> pushPresenterProvider) {  
    assert newCarPresenterProvider != null;
    this.newCarPresenterProvider = newCarPresenterProvider;
    assert pushPresenterProvider != null;
    this.pushPresenterProvider = pushPresenterProvider;
  }

  public static MembersInjector<homeFragment> create(javax.inject.Provider<NewCarPresenter> newCarPresenterProvider, javax.inject.Provider<PushUserPresenter> pushPresenterProvider) {  
      return new homeFragment_MembersInjector(newCarPresenterProvider, pushPresenterProvider);
  }

  public static void injectNewCarPresenter(homeFragment instance, javax.inject.Provider<NewCarPresenter> newCarPresenterProvider) {
    instance.newCarPresenter = newCarPresenterProvider.get();
  }


  public static void injectPushPresenter(homeFragment instance, javax.inject.Provider<PushUserPresenter> pushPresenterProvider) {
    instance.pushPresenter = pushPresenterProvider.get();
  }


  @Override
  public void injectMembers(homeFragment instance) {
    // A null fragment fails here with an explicit message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share a presenter instance depends
    // on how the provider is scoped.
    instance.newCarPresenter = newCarPresenterProvider.get();
    instance.pushPresenter = pushPresenterProvider.get();
  }

}
