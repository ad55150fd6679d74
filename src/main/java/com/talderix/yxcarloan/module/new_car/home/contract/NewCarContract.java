/*
 * Groups three roles for the new-car home screen. The view has many update callbacks. The
 * presenter declares getInfo and clickNotifyView. The model builds a list of rx Observables from
 * an AdParam.
 */
package com.talderix.yxcarloan.module.new_car.home.contract;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.talderix.yxcarloan.module.new_car.home.data.HomeLike;
import com.talderix.yxcarloan.module.new_car.home.data.PubListBusiness;
import com.talderix.yxcarloan.module.new_car.home.data.Shuang11Info;
import com.talderix.yxcarloan.module.new_car.home.data.Sugarbean;
import com.talderix.yxcarloan.module.new_car.home.data.getPushMsgDetail;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface NewCarContract {
    interface View extends BaseViewListener {
        void Error(boolean isError);

        void updateHomeCondition(HomeCondition homeCondition);

        void updateSugarBean(List<Sugarbean> sugarbeanList);
        void getDataCompleted();

        void updateUserMsgInfo();

        void updateMessageCenterDot(boolean isDot);

        void updateHomeLike(List<HomeLike.ResultData> homeLikeListInfo);


        void updateCity(String currentCity);

        void updateProductInfo();

        void updateDefaultInfo();

        /**
         * The view's clickNotifyView takes a resolved getPushMsgDetail.MsgDetailInfoBean, while
         * the presenter's method of the same name takes only a String message id.
         */
        void clickNotifyView(getPushMsgDetail.MsgDetailInfoBean msgDetailInfoBean);

        void updateHomePageHeadImg(List<AdResult> imgInfo);

        void updatePublistBusiness(PubListBusiness pubListBusiness);

        void updateShuang11(Shuang11Info shuang11Info);
    }

    interface Presenter extends BasePresenterListener {
        /**
         * The parameter shares the name and String type of the amiMsgId field in
         * MsgList.ListDataBean.
         */
        void clickNotifyView(String amiMsgId);

        void getInfo();
    }

    interface INewCarModel {
        /**
         * Returns a raw-typed ArrayList of rx Observables, so the caller must know the type each
         * element emits and cast it.
         */
        ArrayList<Observable> getNewCarData(AdParam param);
    }
}
