/*
 * Shows either the located city name or an error text in the city picker header, and forwards taps
 * to the hosting CityActivity. initView inflates the layout, binds the fields, sets a default
 * title and adds the inflated tree as a child. update stores the city and switches between the
 * name row and the error text. A tap on the error text asks the activity to start locating, and a
 * tap on the name row hands the stored city to the activity.
 */
package com.talderix.yxcarloan.city.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.utils.Utils;

public class CityLocationView extends LinearLayout {

    private Context mContext;
    private View mMyView;

    @Bind(R.id.layout)
    LinearLayout layout;

    @Bind(R.id.text)
    TextView textView;
    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.err_text)
    TextView errTextView;

    /**
     * The last city passed to update; it may be null until a city is supplied.
     */
    CityList.City city;

    public CityLocationView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CityLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_city_loaction, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, mMyView);
        titleView.setText(YXCarLoanApp.getAppContext().getString(R.string.city_location));
        this.addView(mMyView, lp);
    }

    @OnClick(R.id.err_text)
    void OnLoationCick() {
        // Both handlers do nothing when the view was built with a context that is not a
        // CityActivity.
        if (mContext != null && mContext instanceof CityActivity) {
            ((CityActivity) mContext).startLoc();
        }
    }

    @OnClick(R.id.layout)
    void OnSelcetCityCick() {
        if (mContext != null && mContext instanceof CityActivity) {
            CityActivity activity = ((CityActivity) mContext);
            // With no stored city, an empty City is sent instead of null, and it stays stored for
            // later taps.
            if (city == null) {
                city = new CityList.City();
            }
            activity.SelectCity(city);
        }
    }

    public void update(String title, @Nullable CityList.City city) {
        this.city = city;
        titleView.setText(title);
        // A null city and a city whose name Utils.isStringNull rejects both hide the name row and
        // show the error text, so the row can only be tapped when a name is shown.
        if (city == null || Utils.isStringNull(city.getCityName())) {
            layout.setVisibility(View.GONE);
            errTextView.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            errTextView.setVisibility(View.GONE);
            textView.setText(city.getCityName());
        }
    }

}
