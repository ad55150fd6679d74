/*
 * Holds a Provider and writes one SearchBarPresenter into a SearchActivity per injectMembers call.
 * Building the injector through create or the constructor asks the provider for nothing.
 */
package com.talderix.yxcarloan.search.activity;

import com.talderix.yxcarloan.search.presenter.SearchBarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SearchActivity's presenter field by direct assignment, so that field must not be private.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchBarPresenter> searchBarPresenterProvider;

    public SearchActivity_MembersInjector(Provider<SearchBarPresenter> searchBarPresenterProvider) {
        this.searchBarPresenterProvider = searchBarPresenterProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchBarPresenter> searchBarPresenterProvider) {
        return new SearchActivity_MembersInjector(searchBarPresenterProvider);
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        // Null is rejected before the provider is asked, so no presenter is built for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites whatever presenter the activity already held.
        instance.mSearchBarPresenter = searchBarPresenterProvider.get();
    }
}
