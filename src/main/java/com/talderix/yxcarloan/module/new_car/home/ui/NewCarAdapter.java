/*
 * Wraps a single prebuilt View as the only item of a list adapter, so the whole page can sit
 * inside an AdapterView.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The single row of a home list: the whole page, built by the fragment as one view and swapped
 * with updateView (then notifyDataSetChanged). No view, no row.
 */
public class NewCarAdapter extends BaseAdapter {

    private final Context mContext;
    private View mView;

    public NewCarAdapter(Context context) {
        mContext = context;
    }

    public void updateView(View view) {
        mView = view;
    }

    @Override
    public int getCount() {
        // One row while a view is set and zero before that, so the list stays empty until the
        // first updateView.
        return mView == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return mView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which is always 0 for the one row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The page is the row, never a recycled one.
        return mView;
    }
}
