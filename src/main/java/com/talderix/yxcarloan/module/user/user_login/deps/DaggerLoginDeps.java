/*
 * Builds the login screen's object graph. Builder demands a LoginModule, and initialize chains
 * that module's model and presenter factories into caching providers. inject then hands the one
 * presenter to each LoginActivity passed in. One component serves one screen, because its module
 * carries that screen's view.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires LoginActivity to a LoginContract presenter whose view comes from the LoginModule passed to
 * the builder.
 */
public final class DaggerLoginDeps implements LoginDeps {
  private Provider<LoginContract.ILoginModel> providesLoginModelProvider;
  private Provider<LoginContract.ILoginPresenter> providesLoginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginDeps(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first instance it creates, so every later get on this component
    // returns the same model.
    this.providesLoginModelProvider = DoubleCheck.provider(LoginModule_ProvidesLoginModelFactory.create(builder.loginModule));
    // This provider is built after the model provider because the presenter factory takes it as
    // input. The presenter is cached as well, so repeated inject calls share one presenter.
    this.providesLoginPresenterProvider = DoubleCheck.provider(LoginModule_ProvidesLoginPresenterFactory.create(builder.loginModule, providesLoginModelProvider));
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(providesLoginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private Builder() {
    }

    public LoginDeps build() {
      // LoginModule needs the login view, so there is no default one.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginDeps(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null module throws NullPointerException here. Never calling this method makes build
      // throw IllegalStateException instead.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }
  }
}
