/*
 * Dagger component implementation for the car-type screen. The builder requires a
 * ChooseCarTypeModule, then initialize wraps the module's factory in DoubleCheck. The first
 * request builds the presenter, and later requests, across every inject call on this component,
 * reuse it. inject hands the activity to a members injector built over that shared provider.
 */
package com.talderix.yxcarloan.search;

import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity;
import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity_MembersInjector;
import com.talderix.yxcarloan.search.presenter.ChooseCarTypePresenter;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;

public final class DaggerChooseCarTypeDeps implements ChooseCarTypeDeps {
    private javax.inject.Provider<ChooseCarTypePresenter> providesChooseCarTypeModelProvider;

    private MembersInjector<ChooseCarTypeActivity> chooseCarTypeActivityMembersInjector;

    private DaggerChooseCarTypeDeps(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // DoubleCheck caches the result under a lock, so concurrent first requests still create
        // one presenter, while the module's own method would build a fresh one each time.
        this.providesChooseCarTypeModelProvider = DoubleCheck.provider(ChooseCarTypeModule_ProvidesChooseCarTypeModelFactory.create(builder.chooseCarTypeModule));

        this.chooseCarTypeActivityMembersInjector =
                ChooseCarTypeActivity_MembersInjector.create(providesChooseCarTypeModelProvider);
    }

    @Override
    public void inject(ChooseCarTypeActivity chooseCarTypeActivity) {
        chooseCarTypeActivityMembersInjector.injectMembers(chooseCarTypeActivity);
    }

    public static final class Builder {
        private ChooseCarTypeModule chooseCarTypeModule;

        private Builder() {}

        public ChooseCarTypeDeps build() {
            if (chooseCarTypeModule == null) {
                // Building without first calling chooseCarTypeModule fails here, not later during
                // injection.
                throw new IllegalStateException(ChooseCarTypeModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerChooseCarTypeDeps(this);
        }

        public Builder chooseCarTypeModule(ChooseCarTypeModule chooseCarTypeModule) {
            this.chooseCarTypeModule = Preconditions.checkNotNull(chooseCarTypeModule);
            return this;
        }
    }
}
