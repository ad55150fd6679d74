/*
 * Builds the search screen's object graph. The builder demands a SearchModule, and initialize
 * wraps the module's presenter factory in DoubleCheck, so one DaggerSearchDeps hands out a single
 * SearchBarPresenter. inject passes SearchActivity to the members injector that sets the
 * presenter. Each build makes a new component, and so a new presenter.
 */
package com.talderix.yxcarloan.search;

import com.talderix.yxcarloan.search.activity.SearchActivity;
import com.talderix.yxcarloan.search.activity.SearchActivity_MembersInjector;
import com.talderix.yxcarloan.search.presenter.SearchBarPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires SearchActivity to the SearchBarPresenter of the SearchModule passed to the builder.
 */
public final class DaggerSearchDeps implements SearchDeps {
    private Provider<SearchBarPresenter> providesSearchModelProvider;
    private MembersInjector<SearchActivity> searchActivityMembersInjector;

    private DaggerSearchDeps(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The provider must exist before the injector is created, because the injector is built
        // around it.
        this.providesSearchModelProvider = DoubleCheck.provider(SearchModule_ProvidesSearchModelFactory.create(builder.searchModule));
        this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(providesSearchModelProvider);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
        searchActivityMembersInjector.injectMembers(searchActivity);
    }

    public static final class Builder {
        private SearchModule searchModule;

        private Builder() {
        }

        public SearchDeps build() {
            // SearchModule needs the search bar view, so there is no default one.
            if (searchModule == null) {
                throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerSearchDeps(this);
        }

        public Builder searchModule(SearchModule searchModule) {
            // A null module fails here at once with an exception, rather than later at build.
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }
    }
}
