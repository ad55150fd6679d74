/*
 * Factory that turns NewCarModule.providesNewCarModel into a Provider for Dagger; each get calls
 * the module again and keeps nothing.
 */
package com.talderix.yxcarloan.module.new_car.home.deps;

import com.talderix.yxcarloan.module.new_car.home.contract.NewCarContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewCarModule_ProvidesNewCarModelFactory implements Factory<NewCarContract.INewCarModel> {
    private final NewCarModule module;

    public NewCarModule_ProvidesNewCarModelFactory(NewCarModule module) {
        this.module = module;
    }

    public static Factory<NewCarContract.INewCarModel> create(NewCarModule module) {
        return new NewCarModule_ProvidesNewCarModelFactory(module);
    }

    @Override
    public NewCarContract.INewCarModel get() {
        // A null from the module fails here with a NullPointerException carrying the message
        // shown, rather than later in the presenter.
        return Preconditions.checkNotNull(module.providesNewCarModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
