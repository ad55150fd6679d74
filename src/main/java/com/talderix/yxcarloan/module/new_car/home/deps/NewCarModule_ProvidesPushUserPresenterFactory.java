/*
 * Provider wrapper for NewCarModule.providesPushUserPresenter: get calls the module each time, so
 * every call yields a new PushUserPresenter.
 */
package com.talderix.yxcarloan.module.new_car.home.deps;

import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewCarModule_ProvidesPushUserPresenterFactory implements Factory<PushUserPresenter> {
    private final NewCarModule module;

    public NewCarModule_ProvidesPushUserPresenterFactory(NewCarModule module) {
        this.module = module;
    }

    public static Factory<PushUserPresenter> create(NewCarModule module) {
        return new NewCarModule_ProvidesPushUserPresenterFactory(module);
    }

    @Override
    public PushUserPresenter get() {
        // checkNotNull stops a null from the module from reaching the injected field; it throws
        // with the message given.
        return Preconditions.checkNotNull(module.providesPushUserPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
