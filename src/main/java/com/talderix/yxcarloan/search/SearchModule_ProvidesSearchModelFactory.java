/*
 * Dagger factory for the search presenter. Each get calls the module's provider method again and
 * throws a NullPointerException with the message below if it returns null.
 */
package com.talderix.yxcarloan.search;

import com.talderix.yxcarloan.search.presenter.SearchBarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvidesSearchModelFactory
        implements Factory<SearchBarPresenter> {
    private final SearchModule module;

    public SearchModule_ProvidesSearchModelFactory(SearchModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails at the first
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchBarPresenter get() {
        return Preconditions.checkNotNull(
                module.providesSearchModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchBarPresenter> create(SearchModule module) {
        return new SearchModule_ProvidesSearchModelFactory(module);
    }
}
