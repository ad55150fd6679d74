/*
 * Dagger component that builds the injection graph for CommercialInsuranceHolder from a required
 * module. The builder refuses to build without the module, throwing IllegalStateException.
 * initialize wraps both factories in DoubleCheck, so one component instance creates at most one
 * model and one presenter, and the presenter receives that shared model. The members injector is
 * built on the presenter provider, so every holder injected through the same component gets the
 * same presenter.
 */
package com.talderix.yxcarloan.module.user.calculator.insurance;

import com.talderix.yxcarloan.module.user.calculator.ui.CommercialInsuranceHolder;
import com.talderix.yxcarloan.module.user.calculator.ui.CommercialInsuranceHolder_MembersInjector;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;

public final class DaggerCommercialInsuranceHolderDeps implements CommercialInsuranceHolderDeps {
  private javax.inject.Provider<CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel> providesCommercialInsuranceHolderModelProvider;

  private javax.inject.Provider<CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter> providesLoginPresenterProvider;

  private MembersInjector<CommercialInsuranceHolder> commercialInsuranceHolderMembersInjector;

  /**
   * The assert runs only with assertions enabled; the builder is the only caller.
   */
  private DaggerCommercialInsuranceHolderDeps(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The cached model provider is passed on to the presenter factory, so the presenter reuses
    // this single model.
    this.providesCommercialInsuranceHolderModelProvider = DoubleCheck.provider(CommercialInsuranceHolderModule_ProvidesCommercialInsuranceHolderModelFactory.create(builder.commercialInsuranceHolderModule));
    this.providesLoginPresenterProvider = DoubleCheck.provider(CommercialInsuranceHolderModule_ProvidesLoginPresenterFactory.create(builder.commercialInsuranceHolderModule, providesCommercialInsuranceHolderModelProvider));
    this.commercialInsuranceHolderMembersInjector = CommercialInsuranceHolder_MembersInjector.create(providesLoginPresenterProvider);
  }

  @Override
  public void inject(CommercialInsuranceHolder commercialInsuranceHolder) {  
    // Delegates the whole injection to the members injector built in initialize.
    commercialInsuranceHolderMembersInjector.injectMembers(commercialInsuranceHolder);
  }

  public static final class Builder {
    private CommercialInsuranceHolderModule commercialInsuranceHolderModule;
  
    private Builder() {  
    }
  
    public CommercialInsuranceHolderDeps build() {  
      // The module carries the view the presenter needs, so building without it fails fast here
      // rather than during injection.
      if (commercialInsuranceHolderModule == null) {
        throw new IllegalStateException(CommercialInsuranceHolderModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommercialInsuranceHolderDeps(this);
    }
  
    public Builder commercialInsuranceHolderModule(CommercialInsuranceHolderModule commercialInsuranceHolderModule) {  
      // A null module is rejected immediately with NullPointerException instead of waiting for
      // build.
      this.commercialInsuranceHolderModule = Preconditions.checkNotNull(commercialInsuranceHolderModule);
      return this;
    }
  }
}
