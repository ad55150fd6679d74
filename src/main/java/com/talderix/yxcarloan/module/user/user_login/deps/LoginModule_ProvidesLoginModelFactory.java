package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;

import dagger.a.a_2;
import dagger.a.b_2;

/**
 * Holds one LoginModule. Each get() asks it again for a LoginModel.
 */
public final class LoginModule_ProvidesLoginModelFactory implements a_2<LoginContract.ILoginModel> {
  private final LoginModule module;

  public LoginModule_ProvidesLoginModelFactory(LoginModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.ILoginModel get() {  
    return b_2.a(module.providesLoginModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<LoginContract.ILoginModel> create(LoginModule module) {  
    return new LoginModule_ProvidesLoginModelFactory(module);
  }
}
