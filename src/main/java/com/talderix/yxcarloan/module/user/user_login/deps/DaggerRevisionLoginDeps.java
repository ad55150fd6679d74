package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.ui.account.LoginRevisionActivity;
import com.talderix.yxcarloan.ui.account.LoginRevisionActivity_MembersInjector;

import dagger.a.b_2;
import dagger.a.c;
import dagger.a_2;

/**
 * Wires LoginRevisionActivity to a LoginContract presenter whose view comes from the LoginModule
 * passed to the builder.
 */
public final class DaggerRevisionLoginDeps implements RevisionLoginDeps {
  private javax.a.a_2<LoginContract.ILoginModel> providesLoginModelProvider;
  private javax.a.a_2<LoginContract.ILoginPresenter> providesLoginPresenterProvider;
  private a_2<LoginRevisionActivity> loginRevisionActivityMembersInjector;

  private DaggerRevisionLoginDeps(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The model provider must exist before the presenter factory that takes it, so these lines keep
   * this order.
   */
  private void initialize(final Builder builder) {  
    this.providesLoginModelProvider = c.a(LoginModule_ProvidesLoginModelFactory.create(builder.loginModule));
    this.providesLoginPresenterProvider = c.a(LoginModule_ProvidesLoginPresenterFactory.create(builder.loginModule, providesLoginModelProvider));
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
      // LoginModule's only constructor needs a login view, so no default can be made. Hence there
      // is no create(), and build throws IllegalStateException naming the module.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRevisionLoginDeps(this);
    }
  
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = b_2.a(loginModule);
      return this;
    }
  }
}
