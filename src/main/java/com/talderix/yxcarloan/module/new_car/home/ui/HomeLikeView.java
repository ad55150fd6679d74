/*
 * Presents a titled "home like" list that can hold cars and ads, inside a LinearLayout. initView
 * inflates the layout, binds the title and list through ButterKnife, wires up item clicks and adds
 * the content hidden. update shows or hides that content depending on whether the list is empty.
 * It creates the HomeLikeAdapter once and afterwards replaces its data and notifies it, then
 * reports an exposure for every item that has a third-party impression URL. A click on an item
 * with a web URL opens that page; any other click opens the product list for the car series, but
 * only when the context is a MainActivity.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.data.HomeLike;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.utils.AdvertiseExposureUtil;
import com.talderix.yxcarloan.view.MyListView;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeLikeView extends LinearLayout {

    private Context mContext;
    private View mMyView;
    @Bind(R.id.home_like_title)
    NewCarCommTitleView titleView;
    @Bind(R.id.recycler_view)
    MyListView recyclerView;

    private LinearLayoutManager mLayoutManager;
    private HomeLikeAdapter adapter;

    public HomeLikeView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public HomeLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and added below with explicit match-parent width
        // and wrap-content height params.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_like, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //绑定listView
        ButterKnife.bind(this, mMyView);
        mLayoutManager = new LinearLayoutManager(mContext);
        //listView点击事件
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                // The adapter exists only after the first non-empty update, so clicks before then
                // do nothing.
                if (mContext != null && adapter != null) {
                    HomeLike.ResultData data = (HomeLike.ResultData) adapter.getItem(position);
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.url_android_1)) {
                            // The event id has the position appended, so a click at position 2
                            // sends "home_guess_AD12".
                            MobclickAgent.onEvent(mContext, "home_guess_AD1" + position);
                            //跳转web
                            WebViewActivity.openWebView(mContext, data.url_android_1, true);
                        } else {
                            //其余为车
                            if (mContext instanceof MainActivity) {
                                // The car series id goes to the product list with the fixed source
                                // code "1021".
                                ProListActivity.openSerialIdAndSourceIdActivity((MainActivity) mContext, data.getCarSeriesId(), "1021");
                            }
                        }
                    }
                }
            }
        });

        // The content stays hidden until update receives a non-empty list.
        mMyView.setVisibility(View.GONE);
        addView(mMyView, params);
    }

    /**
     * 更新数据，列表为空时隐藏
     */
    public void update(List<HomeLike.ResultData> list) {
        if (ArrayUtils.isEmpty(list)) {
            mMyView.setVisibility(View.GONE);
        } else {
            mMyView.setVisibility(View.VISIBLE);
            // The title is refreshed on every non-empty update, with an empty second argument and
            // false.
            titleView.update(YXCarLoanApp.getAppContext().getString(R.string.home_like),"",false);
            // The adapter is created and attached only once. Later updates reuse it so the
            // ListView keeps its recycled views.
            if (adapter == null) {
                adapter = new HomeLikeAdapter(list);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.update(list);
                adapter.notifyDataSetChanged();
            }

            //广告曝光
            for (HomeLike.ResultData resultData : list) {
                if (!TextUtils.isEmpty(resultData.third_imp_url_android)) {
                    AdvertiseExposureUtil.exposureSingle(resultData.third_imp_url_android);
                }
            }
        }

    }
}
