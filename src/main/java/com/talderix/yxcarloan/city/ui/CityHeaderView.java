/*
 * Header for the city picker, built from a location view and two city-list views, one for history
 * and one for hot cities. Each constructor inflates the header layout, binds the three fields
 * against the inflated tree and adds that tree as a child. The update methods then pass a
 * localized title and the data to the matching sub-view.
 */
package com.talderix.yxcarloan.city.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.city.data.CityList;

import java.util.List;

public class CityHeaderView extends LinearLayout {

    private Context mContext;
    private View mMyView;

    @Bind(R.id.location)
    CityLocationView location;
    @Bind(R.id.history)
    CityCommView history;
    @Bind(R.id.hot)
    CityCommView hot;

    public CityHeaderView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CityHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_city_header, null);
        // The layout is inflated without a parent, so its width and height come from these params
        // when it is added.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Binding must happen before any update call; otherwise location, history and hot are
        // still null.
        ButterKnife.bind(this, mMyView);
        this.addView(mMyView, lp);
    }

    /**
     * selectedCity is not used; only the list and a title read through the app-wide context reach
     * the sub-view.
     */
    public void updateHistoryView(List<CityList.City> citys, CityList.City selectedCity) {
        history.update(YXCarLoanApp.getAppContext().getString(R.string.city_history), citys);
    }

    public void updateHotView(List<CityList.City> citys, CityList.City selectedCity) {
        hot.update(YXCarLoanApp.getAppContext().getString(R.string.city_hot), citys);
    }

    public void updateLocationView(CityList.City city, CityList.City selectedCity) {
        location.update(YXCarLoanApp.getAppContext().getString(R.string.city_location), city);
    }
}
