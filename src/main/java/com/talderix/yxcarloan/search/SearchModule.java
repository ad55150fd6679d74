/*
 * Dagger module that keeps the search bar view given at construction and builds a new
 * SearchBarPresenter around it each time the provider method is called.
 */
package com.talderix.yxcarloan.search;

import com.talderix.yxcarloan.search.presenter.SearchBarPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchModule {
    private SearchActivityContract.ISearchBarView searchBarView;

    public SearchModule(SearchActivityContract.ISearchBarView searchBarView) {
        this.searchBarView = searchBarView;
    }

    @Provides
    public SearchBarPresenter providesSearchModel(){
        return new SearchBarPresenter(searchBarView);
    }
}
