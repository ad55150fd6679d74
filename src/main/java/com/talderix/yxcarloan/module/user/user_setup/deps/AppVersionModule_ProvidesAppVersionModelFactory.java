package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;

import dagger.a.a_2;
import dagger.a.b_2;

/**
 * Wraps AppVersionModule so a component can request AppVersionPresenter instances.
 */
public final class AppVersionModule_ProvidesAppVersionModelFactory implements a_2<AppVersionPresenter> {
    private final AppVersionModule module;

    public AppVersionModule_ProvidesAppVersionModelFactory(AppVersionModule module) {
        // This check runs only when Java assertions are enabled. Otherwise a null module fails
        // later, inside get().
        assert module != null;
        this.module = module;
    }

    public static a_2<AppVersionPresenter> create(AppVersionModule module) {
        return new AppVersionModule_ProvidesAppVersionModelFactory(module);
    }

    @Override
    public AppVersionPresenter get() {
        // Calls the module on every request. The message states that this method must not return
        // null.
        return b_2.a(module.providesAppVersionModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
