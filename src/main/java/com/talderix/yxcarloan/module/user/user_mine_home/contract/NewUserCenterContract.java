/*
 * Declares the two sides of the user-centre screen. The Presenter requests user-centre and tool
 * data, and the View receives the parsed UserCenter, getCarpackInfo and UserTools results or an
 * error callback.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserTools;
import com.talderix.yxcarloan.module.user.user_mine_home.data.getCarpackInfo;

import java.util.List;

public interface NewUserCenterContract {

    /**
     * clickCarpackInfo takes the same getCarpackInfo type that updateCarpackInfo delivers.
     */
    interface View extends BaseViewListener{
        void updateUserCenterInfo(UserCenter userCenter);

        void updateCarpackInfo(getCarpackInfo mInfo);

        void updateUserToolsInfo(List<UserTools> toolsList);

        void updateUserCenterInfoSuccess();

        void onError();

        void clickCarpackInfo(getCarpackInfo info);
    }

    interface Presenter extends BasePresenterListener{
        void getUserCenterInfo();

        void getUserToolsInfo();
    }

}
