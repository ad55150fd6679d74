/*
 * Wraps AppVersionModule as a Dagger Factory, so each get() call delegates to
 * providesAppVersionModel and rejects a null result.
 */
package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppVersionModule_ProvidesAppVersionModelFactory implements Factory<AppVersionPresenter> {
    private final AppVersionModule module;

    public AppVersionModule_ProvidesAppVersionModelFactory(AppVersionModule module) {
        // This check runs only when the JVM has assertions enabled, so otherwise a null module
        // passes here and fails later in get().
        assert module != null;
        this.module = module;
    }

    public static Factory<AppVersionPresenter> create(AppVersionModule module) {
        return new AppVersionModule_ProvidesAppVersionModelFactory(module);
    }

    @Override
    public AppVersionPresenter get() {
        return Preconditions.checkNotNull(module.providesAppVersionModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
