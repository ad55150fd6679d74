/*
 * Turns LoginThirdPartModule.providesThirdPartyPresenter into a Factory for ThirdPartyPresenter.
 * The model dependency is read from a separate provider at each get(), so sharing or renewing the
 * model is decided by that provider, not by this class.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.ThirdPartyContract;
import com.talderix.yxcarloan.module.user.user_login.presenter.ThirdPartyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginThirdPartModule_ProvidesThirdPartyPresenterFactory implements Factory<ThirdPartyPresenter> {
  private final LoginThirdPartModule module;
  /**
   * DaggerLoginThirdPartDeps passes a DoubleCheck-wrapped provider here, so presenters built
   * through it share one model.
   */
  private final javax.inject.Provider<ThirdPartyContract.IThirdPartyModel> thirdPartyModelProvider;

  public LoginThirdPartModule_ProvidesThirdPartyPresenterFactory(LoginThirdPartModule module, javax.inject.Provider<ThirdPartyContract.IThirdPartyModel> thirdPartyModelProvider) {  
    assert module != null;
    this.module = module;
    assert thirdPartyModelProvider != null;
    this.thirdPartyModelProvider = thirdPartyModelProvider;
  }

  @Override
  public ThirdPartyPresenter get() {  
    // Asks the provider for a model, hands it to the module to build the presenter, and fails here
    // if the module returns null.
    return Preconditions.checkNotNull(module.providesThirdPartyPresenter(thirdPartyModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThirdPartyPresenter> create(LoginThirdPartModule module, javax.inject.Provider<ThirdPartyContract.IThirdPartyModel> thirdPartyModelProvider) {  
    return new LoginThirdPartModule_ProvidesThirdPartyPresenterFactory(module, thirdPartyModelProvider);
  }
}
