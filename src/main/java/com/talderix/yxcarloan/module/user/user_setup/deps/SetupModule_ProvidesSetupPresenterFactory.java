/*
 * Builds a SetupPresenter on demand: it first resolves the model from its provider, then calls
 * SetupModule.providesSetupPresenter with that model, and rejects a null result.
 */
package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.module.user.user_setup.contract.SetupContract;
import com.talderix.yxcarloan.module.user.user_setup.presenter.SetupPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupModule_ProvidesSetupPresenterFactory implements Factory<SetupPresenter> {
    private final SetupModule module;

    /**
     * The model is held as a provider rather than an instance, so it is resolved at each get();
     * when the provider is wrapped in DoubleCheck, as in both component classes, the same model is
     * reused.
     */
    private final javax.inject.Provider<SetupContract.ISetupModel> setupModelProvider;

    public SetupModule_ProvidesSetupPresenterFactory(SetupModule module,
            javax.inject.Provider<SetupContract.ISetupModel> setupModelProvider) {
        assert module != null;
        this.module = module;
        assert setupModelProvider != null;
        this.setupModelProvider = setupModelProvider;
    }

    public static Factory<SetupPresenter> create(SetupModule module,
            javax.inject.Provider<SetupContract.ISetupModel> setupModelProvider) {
        return new SetupModule_ProvidesSetupPresenterFactory(module, setupModelProvider);
    }

    @Override
    public SetupPresenter get() {
        return Preconditions.checkNotNull(module.providesSetupPresenter(setupModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
