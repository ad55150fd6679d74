/*
 * The presenter receives the located city name in isUpdateLocation. It answers the view through
 * updateLocationInfo or updateMyCityTip, or not at all, and updateMyCity stores the city once the
 * user agrees to switch.
 */
package com.talderix.yxcarloan.module.main.main_home.contract;

import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * Main screen: the located city against the stored one.
 */
public interface MainContract {
    interface Presenter extends BasePresenterListener {
        boolean isMyCityNull();

        //定位到城市后调用
        void isUpdateLocation(String city);

        //把定位到的城市存为当前城市
        void updateMyCity();

        CityList.City getMyCity();
    }

    interface View extends BaseViewListener {
        void openMainActivity();

        //首次定位到城市，已存为当前城市
        void updateLocationInfo();

        //定位城市与当前城市不同，询问是否切换
        void updateMyCityTip();
    }
}
