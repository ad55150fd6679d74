/*
 * Adapts SetupModule's model method to a Dagger Factory, returning a new SetupModel on each get()
 * unless a caching provider wraps this factory.
 */
package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.module.user.user_setup.contract.SetupContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupModule_ProvidesSetupModelFactory implements Factory<SetupContract.ISetupModel> {
    private final SetupModule module;

    public SetupModule_ProvidesSetupModelFactory(SetupModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<SetupContract.ISetupModel> create(SetupModule module) {
        return new SetupModule_ProvidesSetupModelFactory(module);
    }

    @Override
    public SetupContract.ISetupModel get() {
        // checkNotNull turns a null from providesSetupModel into a NullPointerException with this
        // message instead of passing null on.
        return Preconditions.checkNotNull(module.providesSetupModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
