/*
 * Declares the view, presenter and model roles for the setup screen, where the view receives a
 * User or an error state.
 */
package com.talderix.yxcarloan.module.user.user_setup.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

public interface SetupContract {
    interface View extends BaseViewListener {
        void updateUserInfo(User user);

        void showErrorView();
    }

    interface Presenter extends BasePresenterListener {
        void getInfo();
    }

    /**
     * Has no methods; it only serves as the model type injected into SetupPresenter.
     */
    interface ISetupModel {
    }
}
