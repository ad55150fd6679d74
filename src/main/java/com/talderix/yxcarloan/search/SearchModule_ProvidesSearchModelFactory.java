package com.talderix.yxcarloan.search;

import com.talderix.yxcarloan.search.presenter.SearchBarPresenter;

import dagger.a.a_2;
import dagger.a.b_2;

/**
 * Each get() calls providesSearchModel afresh, which builds a new SearchBarPresenter.
 */
public final class SearchModule_ProvidesSearchModelFactory
        implements a_2<SearchBarPresenter> {
    private final SearchModule module;

    public SearchModule_ProvidesSearchModelFactory(SearchModule module) {
        // This assertion is checked only when assertions are enabled; otherwise a null module
        // fails at get().
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchBarPresenter get() {
        return b_2.a(
                module.providesSearchModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a_2<SearchBarPresenter> create(SearchModule module) {
        return new SearchModule_ProvidesSearchModelFactory(module);
    }
}
