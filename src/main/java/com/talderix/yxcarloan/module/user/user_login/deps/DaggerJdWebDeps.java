/*
 * Builds the object graph that fills a JdWebActivity's injected members: a cached
 * JdContract.IJdModel feeds a cached JdPresenter, and the members injector hands that presenter to
 * the activity. Callers obtain an instance through create() or builder().build(), then call inject
 * for each activity instance.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.JdContract;
import com.talderix.yxcarloan.module.user.user_login.presenter.JdPresenter;
import com.talderix.yxcarloan.module.user.user_login.ui.JdWebActivity;
import com.talderix.yxcarloan.module.user.user_login.ui.JdWebActivity_MembersInjector;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;

public final class DaggerJdWebDeps implements JdWebDeps {
  private javax.inject.Provider<JdContract.IJdModel> providesJdModelProvider;
  private javax.inject.Provider<JdPresenter> providesJdWebModelProvider;
  private MembersInjector<JdWebActivity> jdWebActivityMembersInjector;

  private DaggerJdWebDeps(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  public static JdWebDeps create() {  
    return builder().build();
  }

  /**
   * The presenter provider is built on top of the model provider, so the model provider must be
   * assigned first. Both are wrapped in DoubleCheck, so every activity injected through this
   * instance shares one model and one presenter.
   */
  private void initialize(final Builder builder) {  
    this.providesJdModelProvider = DoubleCheck.provider(JdWebModule_ProvidesJdModelFactory.create(builder.jdWebModule));
    this.providesJdWebModelProvider = DoubleCheck.provider(JdWebModule_ProvidesJdWebModelFactory.create(builder.jdWebModule, providesJdModelProvider));
    this.jdWebActivityMembersInjector = JdWebActivity_MembersInjector.create(providesJdWebModelProvider);
  }

  @Override
  public void inject(JdWebActivity activity) {
    jdWebActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private JdWebModule jdWebModule;
  
    private Builder() {
    }
  
    public JdWebDeps build() {
      // JdWebModule takes no constructor arguments, so a missing module is replaced by a default
      // one instead of failing the build.
      if (jdWebModule == null) {
      this.jdWebModule = new JdWebModule();
    }
      return new DaggerJdWebDeps(this);
    }
  
    public Builder jdWebModule(JdWebModule jdWebModule) {
      // A null module is rejected here, at the setter, rather than later in build.
      this.jdWebModule = Preconditions.checkNotNull(jdWebModule);
      return this;
    }
  }
}
