package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.ThirdPartyContract;
import com.talderix.yxcarloan.module.user.user_login.presenter.ThirdPartyPresenter;

import dagger.a.a_2;
import dagger.a.b_2;

/**
 * Builds a ThirdPartyPresenter from the module plus a model taken from thirdPartyModelProvider.
 */
public final class LoginThirdPartModule_ProvidesThirdPartyPresenterFactory implements a_2<ThirdPartyPresenter> {
  private final LoginThirdPartModule module;
  private final javax.a.a_2<ThirdPartyContract.IThirdPartyModel> thirdPartyModelProvider;

  /**
   * The asserts check only when Java assertions are enabled. Otherwise nulls are accepted here and
   * fail on the first get().
   */
  public LoginThirdPartModule_ProvidesThirdPartyPresenterFactory(LoginThirdPartModule module, javax.a.a_2<ThirdPartyContract.IThirdPartyModel> thirdPartyModelProvider) {  
    assert module != null;
    this.module = module;
    assert thirdPartyModelProvider != null;
    this.thirdPartyModelProvider = thirdPartyModelProvider;
  }

  @Override
  public ThirdPartyPresenter get() {  
    return b_2.a(module.providesThirdPartyPresenter(thirdPartyModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ThirdPartyPresenter> create(LoginThirdPartModule module, javax.a.a_2<ThirdPartyContract.IThirdPartyModel> thirdPartyModelProvider) {  
    return new LoginThirdPartModule_ProvidesThirdPartyPresenterFactory(module, thirdPartyModelProvider);
  }
}
