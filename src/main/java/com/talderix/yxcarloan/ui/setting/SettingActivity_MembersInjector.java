/*
 * Dagger members injector for SettingActivity. It holds one provider per injected field, and
 * injectMembers fills presenter, appPresenter and logOutPresenter from them in that order. The
 * static helpers each set a single field from a provider passed in.
 */
package com.talderix.yxcarloan.ui.setting;

import com.talderix.yxcarloan.module.user.user_login.presenter.LogOutPresenter;
import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;
import com.talderix.yxcarloan.module.user.user_setup.presenter.SetupPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SetupPresenter> presenterProvider;
  private final Provider<AppVersionPresenter> appPresenterProvider;
  private final Provider<LogOutPresenter> logOutPresenterProvider;

  public SettingActivity_MembersInjector(
      Provider<SetupPresenter> presenterProvider, Provider<AppVersionPresenter> appPresenterProvider
					,Provider<LogOutPresenter> logOutPresenterProvider ) {
    // These asserts only run with assertions enabled; with them off a null provider is stored and
    // fails later inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appPresenterProvider != null;
    this.appPresenterProvider = appPresenterProvider;
	  	    assert logOutPresenterProvider != null;
    this.logOutPresenterProvider = logOutPresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SetupPresenter> presenterProvider, Provider<AppVersionPresenter> appPresenterProvider
					,Provider<LogOutPresenter> logOutPresenterProvider) {
    return new SettingActivity_MembersInjector(presenterProvider, appPresenterProvider, logOutPresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A null activity fails fast with a clear message instead of an exception on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two activities share a presenter instance
    // depends on each provider's scope.
    instance.presenter = presenterProvider.get();
    instance.appPresenter = appPresenterProvider.get();
    instance.logOutPresenter = logOutPresenterProvider.get();
  }

  /**
   * Sets only this one field and, unlike injectMembers, has no null check on the instance.
   */
  public static void injectPresenter(SettingActivity instance, Provider<SetupPresenter> setupPresenterProvider) {
    instance.presenter = setupPresenterProvider.get();
  }

  public static void injectAppPresenter(SettingActivity instance, Provider<AppVersionPresenter> appVersionPresenterProvider) {
    instance.appPresenter = appVersionPresenterProvider.get();
  }

public static void injectLogOutPresenter(SettingActivity instance, Provider<LogOutPresenter> logOutPresenterProvider) {
    instance.logOutPresenter = logOutPresenterProvider.get();
  }
}
