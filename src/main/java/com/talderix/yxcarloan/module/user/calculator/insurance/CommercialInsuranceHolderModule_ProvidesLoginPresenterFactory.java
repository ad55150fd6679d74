/*
 * Dagger factory for the presenter: on each get it first pulls a model from the supplied provider,
 * then passes it to the module's providesLoginPresenter, which builds a presenter around the
 * module's view. A null result raises NullPointerException with the message below. The constructor
 * asserts are active only with assertions enabled. Whether the model is shared between presenters
 * depends on the provider given to create; the component wraps it so one model is reused.
 */
package com.talderix.yxcarloan.module.user.calculator.insurance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommercialInsuranceHolderModule_ProvidesLoginPresenterFactory implements Factory<CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter> {
  private final CommercialInsuranceHolderModule module;
  private final javax.inject.Provider<CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel> commercialInsuranceHolderModelProvider;

  public CommercialInsuranceHolderModule_ProvidesLoginPresenterFactory(CommercialInsuranceHolderModule module, javax.inject.Provider<CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel> commercialInsuranceHolderModelProvider) {  
    assert module != null;
    this.module = module;
    assert commercialInsuranceHolderModelProvider != null;
    this.commercialInsuranceHolderModelProvider = commercialInsuranceHolderModelProvider;
  }

  @Override
  public CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter get() {  
    // The model provider is consulted before the module method runs, so a failure in building the
    // model surfaces here.
    return Preconditions.checkNotNull(module.providesLoginPresenter(commercialInsuranceHolderModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter> create(CommercialInsuranceHolderModule module, javax.inject.Provider<CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel> commercialInsuranceHolderModelProvider) {  
    return new CommercialInsuranceHolderModule_ProvidesLoginPresenterFactory(module, commercialInsuranceHolderModelProvider);
  }
}
