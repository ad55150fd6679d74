/*
 * Builds the object graph that fills a LoginRevisionActivity's injected members: a cached
 * LoginContract.ILoginModel feeds a cached LoginContract.ILoginPresenter, and the members injector
 * hands that presenter to the activity. There is no create() shortcut, so a LoginModule carrying
 * the login view must be supplied through the builder before build.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.ui.account.LoginRevisionActivity;
import com.talderix.yxcarloan.ui.account.LoginRevisionActivity_MembersInjector;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;

public final class DaggerRevisionLoginDeps implements RevisionLoginDeps {
  private javax.inject.Provider<LoginContract.ILoginModel> providesLoginModelProvider;
  private javax.inject.Provider<LoginContract.ILoginPresenter> providesLoginPresenterProvider;
  private MembersInjector<LoginRevisionActivity> loginRevisionActivityMembersInjector;

  private DaggerRevisionLoginDeps(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The model provider is created first because the presenter factory takes it as input. With
   * DoubleCheck, repeated injections through this instance reuse one presenter bound to the
   * module's view.
   */
  private void initialize(final Builder builder) {  
    this.providesLoginModelProvider = DoubleCheck.provider(LoginModule_ProvidesLoginModelFactory.create(builder.loginModule));
    this.providesLoginPresenterProvider = DoubleCheck.provider(LoginModule_ProvidesLoginPresenterFactory.create(builder.loginModule, providesLoginModelProvider));
    this.loginRevisionActivityMembersInjector = LoginRevisionActivity_MembersInjector.create(providesLoginPresenterProvider);
  }

  @Override
  public void inject(LoginRevisionActivity loginRevisionActivity) {
    loginRevisionActivityMembersInjector.injectMembers(loginRevisionActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;
  
    private Builder() {
    }
  
    public RevisionLoginDeps build() {
      // LoginModule has no default because its constructor needs a login view, so build fails with
      // IllegalStateException until loginModule(...) has been called.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRevisionLoginDeps(this);
    }
  
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }
  }
}
