/*
 * Builds the city picker: a CityHeaderView for the located, recent and hot cities, above a
 * ListView of letter rows and city rows that RowAdapter draws from mRows. initData fills the
 * header from CityListModel and fills the list from memory, fetching it once with CityHttpMethods
 * when needed. It then starts locating, and the location callbacks refresh only the header. A tap
 * on a list city ends in SelectCity, which stores the city, passes the result back and finishes;
 * onBackPressed covers leaving with no city chosen.
 */
package com.talderix.yxcarloan.city.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.city.http.CityHttpMethods;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.config.Constants;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.utils.EasyLocationUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.c;

/**
 * 选择城市: the located city, the recent and the hot cities above the whole list by letter.
 * Choosing one makes it the app's city (CityListModel), tells the main screen
 * ("event_main_activity_tag") and returns it to the opener (request 1001: "cityName", "cityId").
 * Leaving without any city chosen posts "city_activity_no_permissions_back", so the home loads
 * without a city.
 */
public class CityActivity extends BaseAppCompatActivity implements EasyLocationUtil.OnEasyLocationListener {

    public static final int REQUEST_CODE = 1001;
    private static final int REQUEST_LOCATION = 1002;

    private ListView mListView;
    private CityHeaderView mHeaderView;
    /**
     * Shared with RowAdapter: each String is a letter row and each City a city row, in display
     * order.
     */
    private final List<Object> mRows = new ArrayList<>();
    private RowAdapter mAdapter;
    private HttpSubscriber<List<CityList>> mCitySubscriber;
    private EasyLocationUtil mLoc;

    public static void openActivity(Activity activity) {
        // Started for a result under REQUEST_CODE, so the opener gets the chosen city in
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, CityActivity.class), REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.city_title);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mListView = (ListView) findViewById(R.id.list_view);
        mHeaderView = new CityHeaderView(this);
        mListView.addHeaderView(mHeaderView);
        mAdapter = new RowAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the adapter that wraps the header, so positions
                // count the header. The header yields no City and is ignored.
                Object row = parent.getItemAtPosition(position);
                if (row instanceof CityList.City) {
                    SelectCity((CityList.City) row);
                }
            }
        });
    }

    @Override
    protected void initData() {
        CityListModel model = CityListModel.getInstance();
        // The header shows the stored state at once, and the location view starts with no located
        // city until a location callback arrives.
        mHeaderView.updateHistoryView(model.getHistoryCitys(), model.getMyCity());
        mHeaderView.updateLocationView(null, model.getMyCity());
        // The list lives only in memory, so it is fetched once per process and reused when the
        // page opens again.
        if (model.getCityList().isEmpty()) {
            loadCitys();
        } else {
            showCitys();
        }
        startLoc();
    }

    private void loadCitys() {
        mCitySubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<CityList>>() {
            @Override
            public void onNext(List<CityList> data) {
                // Stored in the model first, because showCitys reads the list and the hot cities
                // from there.
                CityListModel.getInstance().setCityList(data);
                showCitys();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMsg) {
            }
        }, this);
        CityHttpMethods.getInstance().getCity(mCitySubscriber);
    }

    private void showCitys() {
        CityListModel model = CityListModel.getInstance();
        mHeaderView.updateHotView(model.getHotCitys(), model.getMyCity());
        mRows.clear();
        for (CityList group : model.getCityList()) {
            // Groups with no cities are skipped, so no letter row stands alone.
            if (!group.getCityList().isEmpty()) {
                mRows.add(group.getGroupName());
                mRows.addAll(group.getCityList());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Locates the phone (asking for the permission first); the location view shows the listed
     * city found, or the retry text.
     */
    public void startLoc() {
        // Without the permission it only asks and returns. onRequestPermissionsResult calls
        // startLoc again once the permission is granted, so mLoc is set only on the granted path.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        mLoc = EasyLocationUtil.getInstance(getApplicationContext());
        mLoc.setOnThirdPartyLocationListener(this);
        mLoc.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLoc();
            } else {
                // A denial still refreshes the location view, showing no located city.
                mHeaderView.updateLocationView(null, CityListModel.getInstance().getMyCity());
            }
        }
    }

    @Override
    public void onLocationSuccess(double lat, double lng, String city, String province, String district) {
        CityListModel model = CityListModel.getInstance();
        // Matching needs the list to be loaded; until the fetch lands, a successful location still
        // passes null, the same as a failure.
        mHeaderView.updateLocationView(model.findCityByName(city), model.getMyCity());
    }

    @Override
    public void onLocationFailed() {
        mHeaderView.updateLocationView(null, CityListModel.getInstance().getMyCity());
    }

    /**
     * 选中城市. An empty city (none located) is not a choice and is ignored.
     */
    public void SelectCity(CityList.City city) {
        if (city == null || city.getCityId() == 0) {
            return;
        }
        // setMyCity runs first, so CityListModel already holds the new city when the tag is sent
        // and when the opener reads the result.
        CityListModel.getInstance().setMyCity(city);
        c.a().b("event_main_activity_tag", new BaseResponseEvent());
        Intent data = new Intent();
        data.putExtra("cityName", city.getCityName());
        data.putExtra("cityId", city.getCityId());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only back navigation sends this event. SelectCity finishes without calling
        // onBackPressed, so a choice never triggers it.
        if (CityListModel.getInstance().isMyCityNull()) {
            c.a().b(Constants.CITY_ACTIVITY_NO_PERMISSIONS_BACK, new BaseResponseEvent());
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // mLoc stays null when the permission was never granted.
        if (mLoc != null) {
            mLoc.removeOnThirdPartyLocationListener();
            mLoc.onStop();
        }
        if (mCitySubscriber != null) {
            mCitySubscriber.cancel();
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    /**
     * Rows of the list: a letter (String) above its cities.
     */
    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is a letter row and 1 a city row. With getViewTypeCount at 2, the
            // recycled convertView always matches the row's type, and only city rows are enabled
            // for clicks.
            return mRows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            boolean group = getItemViewType(position) == 0;
            // Both layouts are cast to TextView, so each needs a TextView as its root.
            TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(CityActivity.this)
                    .inflate(group ? R.layout.item_city_group : R.layout.item_city, parent, false));
            Object row = mRows.get(position);
            view.setText(group ? (String) row : ((CityList.City) row).getCityName());
            return view;
        }
    }
}
