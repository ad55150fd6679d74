/*
 * Dagger factory that obtains the model by calling the module's provides method on every get. It
 * rejects a null result with a NullPointerException carrying the message below; the assert in the
 * constructor only runs when assertions are enabled.
 */
package com.talderix.yxcarloan.module.user.calculator.insurance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommercialInsuranceHolderModule_ProvidesCommercialInsuranceHolderModelFactory implements Factory<CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel> {
  private final CommercialInsuranceHolderModule module;

  public CommercialInsuranceHolderModule_ProvidesCommercialInsuranceHolderModelFactory(CommercialInsuranceHolderModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel get() {  
    // No caching happens here; each call creates a new model unless the caller wraps this factory.
    return Preconditions.checkNotNull(module.providesCommercialInsuranceHolderModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel> create(CommercialInsuranceHolderModule module) {  
    return new CommercialInsuranceHolderModule_ProvidesCommercialInsuranceHolderModelFactory(module);
  }
}
