/*
 * Dagger module with no state, so any instance serves. Its provider methods return new objects on
 * each call, and providesNewCarPresenter takes the model Dagger gets from providesNewCarModel.
 */
package com.talderix.yxcarloan.module.new_car.home.deps;

import com.talderix.yxcarloan.module.new_car.home.contract.NewCarContract;
import com.talderix.yxcarloan.module.new_car.home.model.NewCarModel;
import com.talderix.yxcarloan.module.new_car.home.presenter.NewCarPresenter;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the new-car home presenter (with its model) and the H5 silent-login presenter to both
 * home components.
 */
@Module
public class NewCarModule {

    @Provides
    public NewCarContract.INewCarModel providesNewCarModel() {
        return new NewCarModel();
    }

    @Provides
    public NewCarPresenter providesNewCarPresenter(NewCarContract.INewCarModel model) {
        // Each presenter gets the model passed in, never a shared one from this module.
        return new NewCarPresenter(model);
    }

    @Provides
    public PushUserPresenter providesPushUserPresenter() {
        return new PushUserPresenter();
    }
}
