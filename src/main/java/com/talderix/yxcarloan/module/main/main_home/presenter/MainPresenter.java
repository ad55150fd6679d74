/*
 * isUpdateLocation resolves the name, keeps the city in mLocatedCity, and either stores it and
 * calls updateLocationInfo or, when the ids differ, calls updateMyCityTip. When the user agrees,
 * updateMyCity stores that same mLocatedCity.
 */
package com.talderix.yxcarloan.module.main.main_home.presenter;

import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.module.main.main_home.contract.MainContract;

/**
 * Keeps the stored city in step with the located one: stored at once when there is none,
 * otherwise the user is asked before it changes.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * The last located city, kept so that updateMyCity after the prompt stores the city that
     * raised it. A later unknown name sets it to null, and updateMyCity then does nothing.
     */
    private CityList.City mLocatedCity;

    @Override
    public boolean isMyCityNull() {
        return CityListModel.getInstance().isMyCityNull();
    }

    @Override
    public void isUpdateLocation(String city) {
        // A name the city list does not know is ignored.
        mLocatedCity = CityListModel.getInstance().findCityByName(city);
        // With the view already gone nothing is stored, not even a first location.
        if (mLocatedCity == null || getBaseView() == null) {
            return;
        }
        if (isMyCityNull()) {
            updateMyCity();
            getBaseView().updateLocationInfo();
        } else if (mLocatedCity.getCityId() != CityListModel.getInstance().getMyCityId()) {
            getBaseView().updateMyCityTip();
        }
    }

    @Override
    public void updateMyCity() {
        if (mLocatedCity != null) {
            CityListModel.getInstance().setMyCity(mLocatedCity);
        }
    }

    @Override
    public CityList.City getMyCity() {
        return CityListModel.getInstance().getMyCity();
    }

    @Override
    public void cancel() {
    }
}
