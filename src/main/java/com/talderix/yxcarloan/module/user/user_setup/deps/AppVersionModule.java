/*
 * Supplies an AppVersionPresenter, building a new instance on each call to the provider method.
 */
package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;

import dagger.Provides;

public class AppVersionModule {

    @Provides
    public AppVersionPresenter providesAppVersionModel() {
        return new AppVersionPresenter();
    }
}
