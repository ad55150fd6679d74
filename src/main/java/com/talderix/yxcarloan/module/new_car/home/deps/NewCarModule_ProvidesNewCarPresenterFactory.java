/*
 * Factory behind the NewCarPresenter provider. It holds the module and a model provider, and each
 * get first asks that provider for a model, then passes it to providesNewCarPresenter.
 */
package com.talderix.yxcarloan.module.new_car.home.deps;

import com.talderix.yxcarloan.module.new_car.home.contract.NewCarContract;
import com.talderix.yxcarloan.module.new_car.home.presenter.NewCarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewCarModule_ProvidesNewCarPresenterFactory implements Factory<NewCarPresenter> {
    private final NewCarModule module;
    private final Provider<NewCarContract.INewCarModel> modelProvider;

    public NewCarModule_ProvidesNewCarPresenterFactory(NewCarModule module, Provider<NewCarContract.INewCarModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static Factory<NewCarPresenter> create(NewCarModule module, Provider<NewCarContract.INewCarModel> modelProvider) {
        return new NewCarModule_ProvidesNewCarPresenterFactory(module, modelProvider);
    }

    @Override
    public NewCarPresenter get() {
        // With the unscoped model factory of the components, every presenter made here gets its
        // own NewCarModel; a null presenter throws with the given message.
        return Preconditions.checkNotNull(module.providesNewCarPresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
