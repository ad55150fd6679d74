/*
 * Assembles the object graph for SettingActivity: the Builder fills in any module not supplied,
 * initialize wires a provider for each type, and inject passes those providers to the activity's
 * members injector. Each provider is wrapped in DoubleCheck, so one component instance creates
 * each presenter and the setup model at most once and then returns that same object. The setup
 * presenter provider depends on the setup model provider, so the model provider is wired before
 * it.
 */
package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.module.user.user_login.presenter.LogOutPresenter;
import com.talderix.yxcarloan.module.user.user_setup.contract.SetupContract;
import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;
import com.talderix.yxcarloan.module.user.user_setup.presenter.SetupPresenter;
import com.talderix.yxcarloan.ui.setting.SettingActivity;
import com.talderix.yxcarloan.ui.setting.SettingActivity_MembersInjector;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerSettingDeps implements SettingDeps {
    private Provider<SetupContract.ISetupModel> providesSetupModelProvider;

    private Provider<SetupPresenter> providesSetupPresenterProvider;

    private Provider<AppVersionPresenter> providesAppVersionModelProvider;

    private Provider<LogOutPresenter> providesLogOutModelProvider;

    private dagger.MembersInjector<SettingActivity> settingActivityMembersInjector;

    private DaggerSettingDeps(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut that builds the component with all three default modules.
     */
    public static SettingDeps create() {
        return builder().build();
    }

    /**
     * Order matters: providesSetupModelProvider must be assigned before the setup presenter
     * factory captures it, otherwise that factory would receive null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.providesSetupModelProvider =
                DoubleCheck.provider(SetupModule_ProvidesSetupModelFactory.create(builder.setupModule));
        this.providesSetupPresenterProvider =
                DoubleCheck.provider(SetupModule_ProvidesSetupPresenterFactory.create(
                        builder.setupModule, providesSetupModelProvider));
        this.providesAppVersionModelProvider =
                DoubleCheck.provider(AppVersionModule_ProvidesAppVersionModelFactory.create(builder.appVersionModule));
        this.providesLogOutModelProvider =
                DoubleCheck.provider(LogOutModule_ProvidesLogOutModelFactory.create(builder.logOutModule));
        // The members injector receives the three cached providers, so injecting two activities
        // through this same component gives both the same presenter objects.
        this.settingActivityMembersInjector =
                SettingActivity_MembersInjector.create(
                        providesSetupPresenterProvider, providesAppVersionModelProvider, providesLogOutModelProvider);
    }

    @Override
    public void inject(SettingActivity activity) {
        settingActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private SetupModule setupModule;

        private AppVersionModule appVersionModule;

        private LogOutModule logOutModule;

        private Builder() {
        }

        public SettingDeps build() {
            // Each missing module defaults to a new instance, so build() works even when no setter
            // was called.
            if (setupModule == null) {
                this.setupModule = new SetupModule();
            }
            if (appVersionModule == null) {
                this.appVersionModule = new AppVersionModule();
            }
            if (logOutModule == null) {
                this.logOutModule = new LogOutModule();
            }
            return new DaggerSettingDeps(this);
        }

        public Builder setupModule(SetupModule setupModule) {
            // Passing null throws at once instead of leaving build() to create the default module.
            this.setupModule = Preconditions.checkNotNull(setupModule);
            return this;
        }

        public Builder appVersionModule(AppVersionModule appVersionModule) {
            this.appVersionModule = Preconditions.checkNotNull(appVersionModule);
            return this;
        }

        public Builder logOutModule(LogOutModule logOutModule) {
            this.logOutModule = Preconditions.checkNotNull(logOutModule);
            return this;
        }
    }
}
