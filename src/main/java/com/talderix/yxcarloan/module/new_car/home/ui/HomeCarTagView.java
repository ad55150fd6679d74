/*
 * Shows a grid of up to ten car brand cells in five columns and routes taps on them. The
 * constructors inflate the layout into this view and bind mGridView. update feeds brand data into
 * a single HomeCarTagViewAdapter, which calls back onItemClick with the cell position and its
 * brand. Each tap is reported to analytics. It then either calls MainActivity.openOfferLoan or
 * opens ChooseCarTypeActivity for the brand.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity;
import com.talderix.yxcarloan.view.MyGridView;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.HashMap;
import java.util.List;

public class HomeCarTagView extends LinearLayout implements HomeCarTagViewAdapter.OnItemClickListener {
    @Bind(R.id.grid_view)
    MyGridView mGridView;
    private Context mContext;
    private View mMyView;
    /**
     * Five columns and the adapter's ten-entry cap give two full rows, so the cell at index 9 is
     * the last one on the second row.
     */
    public static final int SPAN_COUNT = 5;//每行显示list条目的个数
    private HomeCarTagViewAdapter mAdapter;

    public HomeCarTagView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeCarTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout here, so mMyView is this view and
        // ButterKnife finds grid_view inside it. mGridView stays null until this bind.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_car, this);
        ButterKnife.bind(this, mMyView);

        mGridView.setNumColumns(SPAN_COUNT);

    }


    @Override
    public void onItemClick(int position, int masterBrandId, final HomeCondition.SaleBreadBean termList) {

        if (mContext != null) {
            // Position 9 is the cell the adapter draws as 更多. Only the position is checked here,
            // not the brand id.
            if (position == 9) {
                a_2.a("home_allbrand_click_event");
                MobclickAgent.onEvent(mContext, "home_allbrand_click_event");
                if (mContext instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) mContext;
                    mainActivity.openOfferLoan();
                }
            } else {
                a_2.a("home_b2c_click_event");
                MobclickAgent.onEvent(mContext, "home_b2c_click_event", new HashMap<String, String>() {
                    {
                        put("key", termList.getMasterBrandName());
                    }
                });
                // The brand id is passed as a string, and the remaining arguments are the same for
                // every brand cell.
                ChooseCarTypeActivity.jumpSourceId(mContext, String.valueOf(termList.getMasterBrandId()), termList.getMasterBrandName(), false, 0, "794");

            }
        }
    }

    public void update(List<HomeCondition.SaleBreadBean> lists) {
        if (mContext != null) {

            // The first call creates the adapter and registers this view as its listener. Later
            // calls hand the new list to the same adapter and redraw, so the listener is set only
            // once.
            if (mAdapter == null) {
                mAdapter = new HomeCarTagViewAdapter(mContext, lists);
                mGridView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(this);
            } else {
                mAdapter.update(lists);
                mAdapter.notifyDataSetChanged();
            }
        }

    }
}
