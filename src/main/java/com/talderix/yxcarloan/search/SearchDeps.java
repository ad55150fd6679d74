/*
 * Singleton-scoped Dagger component that injects SearchActivity using SearchModule's bindings.
 */
package com.talderix.yxcarloan.search;

import com.talderix.yxcarloan.search.activity.SearchActivity;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = SearchModule.class)
public interface SearchDeps {
    void inject(SearchActivity searchActivity);
}
