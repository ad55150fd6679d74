/*
 * Puts a presenter into a ChooseCarTypeActivity when injectMembers runs, taking it from the
 * Provider this injector holds. Building the injector through create or the constructor asks the
 * provider for nothing.
 */
package com.talderix.yxcarloan.search.activity;

import com.talderix.yxcarloan.search.presenter.ChooseCarTypePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ChooseCarTypeActivity's presenter field by direct assignment, so that field must not be
 * private.
 */
public final class ChooseCarTypeActivity_MembersInjector implements MembersInjector<ChooseCarTypeActivity> {
    /**
     * Asked once per injectMembers call. Whether each get returns a new presenter depends on how
     * the provider is bound.
     */
    private final Provider<ChooseCarTypePresenter> chooseCarTypePresenterProvider;

    public ChooseCarTypeActivity_MembersInjector(Provider<ChooseCarTypePresenter> chooseCarTypePresenterProvider) {
        this.chooseCarTypePresenterProvider = chooseCarTypePresenterProvider;
    }

    public static MembersInjector<ChooseCarTypeActivity> create(Provider<ChooseCarTypePresenter> chooseCarTypePresenterProvider) {
        return new ChooseCarTypeActivity_MembersInjector(chooseCarTypePresenterProvider);
    }

    @Override
    public void injectMembers(ChooseCarTypeActivity instance) {
        // A null activity fails here, before the provider is asked, rather than later at the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mChooseCarTypePresenter = chooseCarTypePresenterProvider.get();
    }
}
