/*
 * Adapts LogOutModule to a Dagger Factory: get() calls providesLogOutModel and throws
 * NullPointerException if that returns null.
 */
package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.module.user.user_login.presenter.LogOutPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogOutModule_ProvidesLogOutModelFactory implements Factory<LogOutPresenter> {
    private final LogOutModule module;

    public LogOutModule_ProvidesLogOutModelFactory(LogOutModule module) {
        // Checked only when assertions are enabled; otherwise a null module shows up as a
        // NullPointerException on the first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<LogOutPresenter> create(LogOutModule module) {
        return new LogOutModule_ProvidesLogOutModelFactory(module);
    }

    @Override
    public LogOutPresenter get() {
        return Preconditions.checkNotNull(module.providesLogOutModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
