/*
 * Builds the five list holders once, stacks their root views full-size in one FrameLayout, and
 * wires each tab to showTab. showTab shows only the matching holder and selects only its tab. Data
 * is loaded in onResume, which runs after initView, so every return to the screen queries the
 * database again and refreshes all five lists, not just the visible one. The TAB_ constants index
 * mHolders, mTabs and TAB_IDS alike.
 */
package com.talderix.yxcarloan.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talderix.sqllite.dbManager.HttpInformationDBUtils;
import com.talderix.sqllite.entity.HttpInformationDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

import java.util.List;

/**
 * The recorded HTTP calls in five lists (all, 4xx, 5xx, slow, fast), one shown at a time under
 * its tab; the lists are read from the database each time the screen comes back.
 */
public class MonitorMainActivity extends BaseAppCompatActivity {
    static final int TAB_ALL = 0;
    static final int TAB_400 = 1;
    static final int TAB_500 = 2;
    static final int TAB_HIGH_TIME = 3;
    static final int TAB_LOW_TIME = 4;

    /**
     * TAB_IDS sets the length of mTabs. A new tab needs a new id here, a holder at the same index
     * in initView and a query in onResume.
     */
    private static final int[] TAB_IDS = {R.id.tab_http_all, R.id.tab_http_400, R.id.tab_http_500,
            R.id.tab_http_high_time, R.id.tab_http_low_time};

    private final TextView[] mTabs = new TextView[TAB_IDS.length];
    private BaseViewHolder<List<HttpInformationDB>>[] mHolders;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MonitorMainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_main;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // The order here must follow the TAB_ constants, because onResume and showTab address the
        // holders by those indexes.
        mHolders = new BaseViewHolder[]{new HttpAllListHolder(this), new Http400ListHolder(this),
                new Http500ListHolder(this), new HttpHighTimeConsumingHolder(this),
                new HttpLowTimeConsumingHolder(this)};
        FrameLayout container = (FrameLayout) findViewById(R.id.fl_http_lists);
        for (BaseViewHolder<List<HttpInformationDB>> holder : mHolders) {
            container.addView(holder.getRootView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            mTabs[i] = (TextView) findViewById(TAB_IDS[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        // The screen opens on the all-calls list; the other four holders stay hidden until their
        // tab is clicked.
        showTab(TAB_ALL);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpInformationDBUtils db = HttpInformationDBUtils.getInstance(this);
        // Each query result replaces that holder's data, so records added since the last visit
        // appear when the screen resumes.
        mHolders[TAB_ALL].setData(db.queryAll());
        mHolders[TAB_400].setData(db.query400());
        mHolders[TAB_500].setData(db.query500());
        mHolders[TAB_HIGH_TIME].setData(db.queryHighTimeConsuming());
        mHolders[TAB_LOW_TIME].setData(db.queryLowTimeConsuming());
    }

    /**
     * One pass updates holders and tabs together, so mHolders and mTabs must have the same length,
     * five.
     */
    void showTab(int tab) {
        for (int i = 0; i < mHolders.length; i++) {
            if (i == tab) {
                mHolders[i].showSelf();
            } else {
                mHolders[i].hideSelf();
            }
            mTabs[i].setSelected(i == tab);
        }
    }
}
