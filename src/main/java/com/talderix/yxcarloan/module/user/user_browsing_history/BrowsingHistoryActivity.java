/*
 * Lists the current user's browsing history read through BrowsingHistoryDBUtils, and tapping a row
 * opens ProListActivity with that row's car id. initView builds the title bar, list and adapter;
 * initData then refills the histories list, which HistoryAdapter reads directly. Because initData
 * uses adapter, listView and emptyView, it must run after initView. The title bar's left view is
 * the only click source wired to this activity, and it closes the screen.
 */
package com.talderix.yxcarloan.module.user.user_browsing_history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talderix.sqllite.dbManager.BrowsingHistoryDBUtils;
import com.talderix.sqllite.entity.BrowsingHistoryDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录: the cars the logged-in user viewed (product details record them in SQLite), newest
 * first; a row opens that car's products.
 */
public class BrowsingHistoryActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * The adapter's only data source; it is final and refilled in place, so the adapter never
     * needs a new list reference.
     */
    private final List<BrowsingHistoryDB> histories = new ArrayList<>();
    private HistoryAdapter adapter;
    private ListView listView;
    private View emptyView;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, BrowsingHistoryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browsing_history;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        titleView.setCenterTitleText(getString(R.string.lookup_history_title));
        titleView.setLeftImgBackground(R.mipmap.back);
        titleView.setLeftViewClickEvent(this);
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = findViewById(R.id.empty_view);
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes histories directly because no header views are added to the
                // list; getCarId() is unboxed with intValue().
                ProListActivity.openActivity(BrowsingHistoryActivity.this, histories.get(position).getCarId().intValue());
            }
        });
    }

    @Override
    protected void initData() {
        // Clearing first keeps a second initData call from duplicating rows.
        histories.clear();
        // Rows are filtered by UserModel's current user id and kept in the order
        // queryBrowsingHistory returns them.
        histories.addAll(BrowsingHistoryDBUtils.getInstance(this).queryBrowsingHistory(UserModel.getInstance().getUserId()));
        adapter.notifyDataSetChanged();
        // Exactly one of the list and emptyView is visible: with 0 rows the list is GONE and
        // emptyView VISIBLE, and with 3 rows it is the reverse.
        listView.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(histories.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the title bar's left view registers this listener, so any click here means back.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    private class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return histories.size();
        }

        @Override
        public BrowsingHistoryDB getItem(int position) {
            return histories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions, so they change whenever the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and all three of its children are set again, so no
            // value from the previous row survives.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_browsing_history, parent, false);
            BrowsingHistoryDB item = getItem(position);
            ((TextView) view.findViewById(R.id.tv_car_info)).setText(item.getCarInfo());
            ((TextView) view.findViewById(R.id.tv_car_price)).setText(item.getCarPriceText());
            ((SimpleDraweeView) view.findViewById(R.id.iv_car)).setImageURI(item.getCarSerialImgUrl());
            return view;
        }
    }
}
