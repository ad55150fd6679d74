package com.talderix.yxcarloan.module.user.calculator.insurance;

import dagger.a.a_2;
import dagger.a.b_2;

public final class CommercialInsuranceHolderModule_ProvidesLoginPresenterFactory implements a_2<CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter> {
  private final CommercialInsuranceHolderModule module;
  private final javax.a.a_2<CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel> commercialInsuranceHolderModelProvider;

  public CommercialInsuranceHolderModule_ProvidesLoginPresenterFactory(CommercialInsuranceHolderModule module, javax.a.a_2<CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel> commercialInsuranceHolderModelProvider) {  
    // The asserts only run when assertions are enabled. Otherwise null arguments fail later, in
    // get().
    assert module != null;
    this.module = module;
    assert commercialInsuranceHolderModelProvider != null;
    this.commercialInsuranceHolderModelProvider = commercialInsuranceHolderModelProvider;
  }

  @Override
  public CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter get() {  
    // Pulls a model from the provider first, then builds a new presenter with it on every call.
    // Whether models are shared depends on the provider passed in.
    return b_2.a(module.providesLoginPresenter(commercialInsuranceHolderModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter> create(CommercialInsuranceHolderModule module, javax.a.a_2<CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel> commercialInsuranceHolderModelProvider) {  
    return new CommercialInsuranceHolderModule_ProvidesLoginPresenterFactory(module, commercialInsuranceHolderModelProvider);
  }
}
