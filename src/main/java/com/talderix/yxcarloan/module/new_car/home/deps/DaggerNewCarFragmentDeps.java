/*
 * Dagger component for NewCarFragment. Builder supplies one NewCarModule, initialize wraps its
 * three provider methods in factories and feeds the two presenter factories to
 * NewCarFragment_MembersInjector, and inject delegates to that injector. Because the factories
 * keep no instance, each get returns a fresh NewCarPresenter backed by a fresh NewCarModel.
 */
package com.talderix.yxcarloan.module.new_car.home.deps;

import com.talderix.yxcarloan.module.new_car.home.contract.NewCarContract;
import com.talderix.yxcarloan.module.new_car.home.presenter.NewCarPresenter;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.module.new_car.home.ui.NewCarFragment;
import com.talderix.yxcarloan.module.new_car.home.ui.NewCarFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires NewCarFragment to a new-car presenter (each with its own model) and a silent-login presenter.
 */
public final class DaggerNewCarFragmentDeps implements NewCarFragmentDeps {
    private Provider<NewCarContract.INewCarModel> providesNewCarModelProvider;

    private Provider<NewCarPresenter> providesNewCarPresenterProvider;

    private Provider<PushUserPresenter> providesPushUserPresenterProvider;

    /**
     * Filled once by initialize and shared by every inject call.
     */
    private MembersInjector<NewCarFragment> membersInjector;

    private DaggerNewCarFragmentDeps(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static NewCarFragmentDeps create() {
        return builder().build();
    }

    private void initialize(final Builder builder) {
        // Built before the presenter factory, which receives it and calls its get for every
        // presenter it makes.
        this.providesNewCarModelProvider = NewCarModule_ProvidesNewCarModelFactory.create(builder.newCarModule);
        this.providesNewCarPresenterProvider =
                NewCarModule_ProvidesNewCarPresenterFactory.create(builder.newCarModule, providesNewCarModelProvider);
        // Needs only the module, as PushUserPresenter is made without arguments.
        this.providesPushUserPresenterProvider = NewCarModule_ProvidesPushUserPresenterFactory.create(builder.newCarModule);
        // Order as in NewCarFragment_MembersInjector.create: new-car presenter, then push presenter.
        this.membersInjector = NewCarFragment_MembersInjector.create(
                providesNewCarPresenterProvider, providesPushUserPresenterProvider);
    }

    @Override
    public void inject(NewCarFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private NewCarModule newCarModule;

        private Builder() {
        }

        public NewCarFragmentDeps build() {
            // When newCarModule(...) was never called, a plain NewCarModule is made here; create()
            // relies on this.
            if (newCarModule == null) {
                this.newCarModule = new NewCarModule();
            }
            return new DaggerNewCarFragmentDeps(this);
        }

        public Builder newCarModule(NewCarModule newCarModule) {
            // Preconditions.checkNotNull throws on null, so an explicitly set module is never
            // null.
            this.newCarModule = Preconditions.checkNotNull(newCarModule);
            return this;
        }
    }
}
