/*
 * Supplies a LogOutPresenter, creating a new instance each time the provider method runs.
 */
package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.module.user.user_login.presenter.LogOutPresenter;

import dagger.Provides;

public class LogOutModule {
    @Provides
    public LogOutPresenter providesLogOutModel() {
        return new LogOutPresenter();
    }
}
