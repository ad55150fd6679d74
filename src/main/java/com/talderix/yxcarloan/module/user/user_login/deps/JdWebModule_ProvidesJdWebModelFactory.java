package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.JdContract;
import com.talderix.yxcarloan.module.user.user_login.presenter.JdPresenter;

import dagger.a.a_2;
import dagger.a.b_2;

/**
 * Builds the presenter by first asking jdModelProvider for a model, then handing it to the module.
 */
public final class JdWebModule_ProvidesJdWebModelFactory implements a_2<JdPresenter> {
  private final JdWebModule module;
  private final javax.a.a_2<JdContract.IJdModel> jdModelProvider;

  public JdWebModule_ProvidesJdWebModelFactory(JdWebModule module, javax.a.a_2<JdContract.IJdModel> jdModelProvider) {  
    assert module != null;
    this.module = module;
    assert jdModelProvider != null;
    this.jdModelProvider = jdModelProvider;
  }

  @Override
  public JdPresenter get() {  
    return b_2.a(module.providesJdWebModel(jdModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<JdPresenter> create(JdWebModule module, javax.a.a_2<JdContract.IJdModel> jdModelProvider) {  
    return new JdWebModule_ProvidesJdWebModelFactory(module, jdModelProvider);
  }
}
