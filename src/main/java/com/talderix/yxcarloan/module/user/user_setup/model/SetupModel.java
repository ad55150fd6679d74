/*
 * Empty ISetupModel implementation that SetupPresenter receives through its constructor.
 */
package com.talderix.yxcarloan.module.user.user_setup.model;

import com.talderix.yxcarloan.module.user.user_setup.contract.SetupContract;

public class SetupModel implements SetupContract.ISetupModel {

}
