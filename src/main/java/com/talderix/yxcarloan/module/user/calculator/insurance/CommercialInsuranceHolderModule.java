/*
 * Dagger module that supplies the model and a presenter bound to the view passed in at
 * construction. The module instance itself carries that view, so one module serves one view.
 */
package com.talderix.yxcarloan.module.user.calculator.insurance;

import dagger.Module;
import dagger.Provides;

/**
 * describe  商业险相关的module
 */

@Module
public class CommercialInsuranceHolderModule {
    /**
     * Set once by the constructor and handed to every presenter this module creates.
     */
    private CommercialInsuranceHolderContract.ICommercialInsuranceHolderView commercialInsuranceHolderView;

    public CommercialInsuranceHolderModule(CommercialInsuranceHolderContract.ICommercialInsuranceHolderView commercialInsuranceHolderView) {
        this.commercialInsuranceHolderView = commercialInsuranceHolderView;
    }

    @Provides
    public CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel providesCommercialInsuranceHolderModel() {
        return new CommercialInsuranceHolderModel();
    }

    @Provides
    public CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter providesLoginPresenter(CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel model) {
        // The presenter is wired to the held view and to whichever model the graph supplies as the
        // parameter.
        return new CommercialInsuranceHolderPresenter(commercialInsuranceHolderView, model);
    }
}
