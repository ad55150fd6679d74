/*
 * Dagger factory that yields the module's presenter. get calls the module method on every request
 * and rejects a null result with a NullPointerException carrying the message below.
 */
package com.talderix.yxcarloan.search;

import com.talderix.yxcarloan.search.presenter.ChooseCarTypePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseCarTypeModule_ProvidesChooseCarTypeModelFactory
        implements Factory<ChooseCarTypePresenter> {
    private final ChooseCarTypeModule module;

    public ChooseCarTypeModule_ProvidesChooseCarTypeModelFactory(ChooseCarTypeModule module) {
        // The assert is checked only when assertions are enabled; otherwise a null module shows up
        // at the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ChooseCarTypePresenter get() {
        return Preconditions.checkNotNull(
                module.providesChooseCarTypeModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChooseCarTypePresenter> create(ChooseCarTypeModule module) {
        return new ChooseCarTypeModule_ProvidesChooseCarTypeModelFactory(module);
    }
}
