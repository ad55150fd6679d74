/*
 * Injection contract through which a CommercialInsuranceHolder receives its presenter dependency.
 */
package com.talderix.yxcarloan.module.user.calculator.insurance;

import com.talderix.yxcarloan.module.user.calculator.ui.CommercialInsuranceHolder;

public interface CommercialInsuranceHolderDeps {
    void inject(CommercialInsuranceHolder commercialInsuranceHolder);
}
