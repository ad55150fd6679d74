/*
 * Shows one titled section of city names in a grid and hands a tapped city to the hosting
 * CityActivity. update() copies the given cities into the view's own list, tells the adapter, and
 * shows the section only when that list is non-empty. The adapter reads that same list for every
 * row, so update() is the only way the rows change.
 */
package com.talderix.yxcarloan.city.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled grid of city buttons of the city header (recent and hot cities). A tap chooses the
 * city in the hosting CityActivity; with no cities the section hides itself.
 */
public class CityCommView extends LinearLayout {

    private TextView titleView;
    /**
     * Owned copy of the shown cities; the adapter reads it directly, so it must only change
     * together with a notifyDataSetChanged call.
     */
    private final List<CityList.City> mCitys = new ArrayList<>();
    private CityAdapter mAdapter;

    public CityCommView(Context context) {
        super(context);
        initView();
    }

    public CityCommView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // returned view is this view itself and the lookups below search it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_city_comm, this, true);
        titleView = (TextView) view.findViewById(R.id.title);
        MyGridView grid = (MyGridView) view.findViewById(R.id.grid_view);
        mAdapter = new CityAdapter();
        grid.setAdapter(mAdapter);
        // Hidden until update() brings at least one city.
        setVisibility(GONE);
    }

    public void update(String title, List<CityList.City> citys) {
        titleView.setText(title);
        mCitys.clear();
        // A null list is treated as empty and hides the section.
        if (citys != null) {
            mCitys.addAll(citys);
        }
        mAdapter.notifyDataSetChanged();
        setVisibility(mCitys.isEmpty() ? GONE : VISIBLE);
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCitys.size();
        }

        @Override
        public CityList.City getItem(int position) {
            return mCitys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; the row layout's root must be a TextView for this
            // cast to hold.
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.item_city_comm, parent, false));
            final CityList.City city = getItem(position);
            view.setText(city.getCityName());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getContext() here is this view's context; when it is not a CityActivity the
                    // tap does nothing.
                    if (getContext() instanceof CityActivity) {
                        ((CityActivity) getContext()).SelectCity(city);
                    }
                }
            });
            return view;
        }
    }
}
