/*
 * Turns LoginThirdPartModule.providesThirdPartyModel into a Factory, so a component can request a
 * ThirdPartyContract.IThirdPartyModel on demand. Each get() builds a new LoginThirdPartyModel
 * through the module, and only the DoubleCheck provider wrapping this factory makes it a single
 * shared instance.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.ThirdPartyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginThirdPartModule_ProvidesThirdPartyModelFactory implements Factory<ThirdPartyContract.IThirdPartyModel> {
  private final LoginThirdPartModule module;

  public LoginThirdPartModule_ProvidesThirdPartyModelFactory(LoginThirdPartModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ThirdPartyContract.IThirdPartyModel get() {  
    // A null from the module fails here instead of reaching the presenter.
    return Preconditions.checkNotNull(module.providesThirdPartyModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThirdPartyContract.IThirdPartyModel> create(LoginThirdPartModule module) {  
    return new LoginThirdPartModule_ProvidesThirdPartyModelFactory(module);
  }
}
