/*
 * Builds the object graph that fills a LoginThirdPartyView's injected members. A cached
 * ThirdPartyContract.IThirdPartyModel is passed into a cached ThirdPartyPresenter, and the members
 * injector places that presenter into the view. An instance comes from create() or
 * builder().build(), and inject is then called for each view.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.ThirdPartyContract;
import com.talderix.yxcarloan.module.user.user_login.presenter.ThirdPartyPresenter;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginThirdPartyView;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginThirdPartyView_MembersInjector;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;

public final class DaggerLoginThirdPartDeps implements LoginThirdPartDeps {
  private javax.inject.Provider<ThirdPartyContract.IThirdPartyModel> providesThirdPartyModelProvider;
  /**
   * Depends on providesThirdPartyModelProvider, so each presenter it yields wraps the same cached
   * model.
   */
  private javax.inject.Provider<ThirdPartyPresenter> providesThirdPartyPresenterProvider;
  private MembersInjector<LoginThirdPartyView> loginThirdPartyViewMembersInjector;

  private DaggerLoginThirdPartDeps(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  public static LoginThirdPartDeps create() {  
    return builder().build();
  }

  /**
   * The model provider must be assigned before the presenter factory is created, because the
   * presenter factory keeps a reference to it. DoubleCheck makes each provider call the module at
   * most once per component instance.
   */
  private void initialize(final Builder builder) {  
    this.providesThirdPartyModelProvider = DoubleCheck.provider(LoginThirdPartModule_ProvidesThirdPartyModelFactory.create(builder.loginThirdPartModule));
    this.providesThirdPartyPresenterProvider = DoubleCheck.provider(LoginThirdPartModule_ProvidesThirdPartyPresenterFactory.create(builder.loginThirdPartModule, providesThirdPartyModelProvider));
    this.loginThirdPartyViewMembersInjector = LoginThirdPartyView_MembersInjector.create(providesThirdPartyPresenterProvider);
  }

  @Override
  public void inject(LoginThirdPartyView loginThirdPartyView) {
    loginThirdPartyViewMembersInjector.injectMembers(loginThirdPartyView);
  }

  public static final class Builder {
    private LoginThirdPartModule loginThirdPartModule;
  
    private Builder() {
    }
  
    public LoginThirdPartDeps build() {
      // LoginThirdPartModule has a no-argument constructor, so an unset module is filled in with a
      // default one.
      if (loginThirdPartModule == null) {
      this.loginThirdPartModule = new LoginThirdPartModule();
    }
      return new DaggerLoginThirdPartDeps(this);
    }
  
    public Builder loginThirdPartModule(LoginThirdPartModule loginThirdPartModule) {
      // Null is rejected at once, so build never sees a null module that was set on purpose.
      this.loginThirdPartModule = Preconditions.checkNotNull(loginThirdPartModule);
      return this;
    }
  }
}
