/*
 * Supplies the setup screen's model and presenter; the presenter provider takes the model as a
 * parameter, so the model is built first and passed into SetupPresenter's constructor.
 */
package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.module.user.user_setup.contract.SetupContract;
import com.talderix.yxcarloan.module.user.user_setup.model.SetupModel;
import com.talderix.yxcarloan.module.user.user_setup.presenter.SetupPresenter;

import dagger.Provides;

public class SetupModule {
    @Provides
    public SetupContract.ISetupModel providesSetupModel() {
        return new SetupModel();
    }

    @Provides
    public SetupPresenter providesSetupPresenter(SetupContract.ISetupModel setupModel) {
        return new SetupPresenter(setupModel);
    }
}
