package com.talderix.yxcarloan.search;

import com.talderix.yxcarloan.search.presenter.ChooseCarTypePresenter;

import dagger.a.a_2;
import dagger.a.b_2;

/**
 * Supplies ChooseCarTypePresenter by calling the module's provider method on every get().
 */
public final class ChooseCarTypeModule_ProvidesChooseCarTypeModelFactory
        implements a_2<ChooseCarTypePresenter> {
    private final ChooseCarTypeModule module;

    public ChooseCarTypeModule_ProvidesChooseCarTypeModelFactory(ChooseCarTypeModule module) {
        // This assertion runs only when Java assertions are enabled; otherwise a null module fails
        // later, at get().
        assert module != null;
        this.module = module;
    }

    @Override
    public ChooseCarTypePresenter get() {
        return b_2.a(
                module.providesChooseCarTypeModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a_2<ChooseCarTypePresenter> create(ChooseCarTypeModule module) {
        return new ChooseCarTypeModule_ProvidesChooseCarTypeModelFactory(module);
    }
}
