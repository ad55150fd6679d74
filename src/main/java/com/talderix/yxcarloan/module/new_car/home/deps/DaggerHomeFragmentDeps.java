/*
 * Dagger component for homeFragment, built through Builder. initialize chains three factories over
 * one NewCarModule into homeFragment_MembersInjector, and inject hands the fragment to that
 * injector. None of the factories caches, so each get builds a new presenter and, for
 * NewCarPresenter, a new model.
 */
package com.talderix.yxcarloan.module.new_car.home.deps;

import com.talderix.yxcarloan.module.new_car.home.contract.NewCarContract;
import com.talderix.yxcarloan.module.new_car.home.presenter.NewCarPresenter;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.ui.home.homeFragment;
import com.talderix.yxcarloan.ui.home.homeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires homeFragment to a new-car presenter (each with its own model) and a silent-login presenter.
 */
public final class DaggerHomeFragmentDeps implements HomeFragmentDeps {
    private Provider<NewCarContract.INewCarModel> providesNewCarModelProvider;

    private Provider<NewCarPresenter> providesNewCarPresenterProvider;

    private Provider<PushUserPresenter> providesPushUserPresenterProvider;

    /**
     * Set once in initialize and reused for every inject call.
     */
    private MembersInjector<homeFragment> membersInjector;

    private DaggerHomeFragmentDeps(Builder builder) {
        initialize(builder);
    }

    /**
     * Builder is the only way in, as the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static HomeFragmentDeps create() {
        return builder().build();
    }

    private void initialize(final Builder builder) {
        // The model factory is created first because the presenter factory takes it as its model
        // source.
        this.providesNewCarModelProvider = NewCarModule_ProvidesNewCarModelFactory.create(builder.newCarModule);
        this.providesNewCarPresenterProvider =
                NewCarModule_ProvidesNewCarPresenterFactory.create(builder.newCarModule, providesNewCarModelProvider);
        this.providesPushUserPresenterProvider = NewCarModule_ProvidesPushUserPresenterFactory.create(builder.newCarModule);
        // Order as in homeFragment_MembersInjector.create: new-car presenter, then push presenter.
        this.membersInjector = homeFragment_MembersInjector.create(
                providesNewCarPresenterProvider, providesPushUserPresenterProvider);
    }

    @Override
    public void inject(homeFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private NewCarModule newCarModule;

        private Builder() {
        }

        /**
         * Falls back to a default NewCarModule when none was set; create() takes this path.
         */
        public HomeFragmentDeps build() {
            if (newCarModule == null) {
                this.newCarModule = new NewCarModule();
            }
            return new DaggerHomeFragmentDeps(this);
        }

        public Builder newCarModule(NewCarModule newCarModule) {
            // Null is rejected here, so build never sees a null module that was set explicitly.
            this.newCarModule = Preconditions.checkNotNull(newCarModule);
            return this;
        }
    }
}
