/*
 * Shows the latest published used cars as a list with a more button below it. initView inflates
 * the layout, binds lv_publish and more from it, and adds it as this view's child.
 * updateBottomView creates the ListPublishAdapter and the row listener on its first call and
 * afterwards swaps the list and refreshes. A row tap opens that car's detail page through
 * PushUserUtil, and the more button opens UCarListActivity with a preselected sort. Both record an
 * analytics event first.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.content.Context;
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
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarBottom;
import com.talderix.yxcarloan.utils.PushUserUtil;
import com.talderix.yxcarloan.utils.UrlUtils;
import com.talderix.yxcarloan.view.AbScrollListView;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.List;

public class SecondHandCarBottomView extends LinearLayout {

    private ListPublishAdapter mPublishAdapter;
    /**
     * Holds the latest list passed to updateBottomView; the row listener reads from it, so it
     * matches what the adapter shows.
     */
    private List<SecondHandCarBottom> mBottomList;

    public SecondHandCarBottomView(Context context) {
        super(context);
        initView(context);
    }

    public SecondHandCarBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Bind(R.id.lv_publish)
    AbScrollListView lv_publish;
    @Bind(R.id.more)
    LinearLayout more;

    private Context mContext;
    private View mMyView;

    private void initView(final Context context) {
        this.mContext = context;
        // Inflated without a parent; addView below attaches it with explicit width and height.
        mMyView = LayoutInflater.from(context).inflate(R.layout.layout_secondhand_car_bottom, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Binding looks up the fields in mMyView rather than in this view, because the children
        // are not attached to this view until addView runs.
        ButterKnife.bind(this, mMyView);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                a_2.a("ucar_latest_release_more_click_event");
                MobclickAgent.onEvent(mContext,"ucar_latest_release_more_click_event");
                // Builds a preselected sort category with fixed key, value and display name, which
                // the list screen receives through activityInfo.
                UCarFilterResult.Category sortSelected = new UCarFilterResult.Category();
                sortSelected.CategoryKey = "o1";
                sortSelected.ShowName = "最新发布";
                sortSelected.CategoryVal = "1";
                sortSelected.IsSelected = true;

                // The click handler casts mContext to MainActivity to call open, so this view must
                // be created with a MainActivity context, or the click throws ClassCastException.
                UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                activityInfo.sortSelected = sortSelected;
                // sourceId is a fixed code passed along with the sort to the list screen.
                activityInfo.sourceId = "1210";

                ((MainActivity) mContext).open(UCarListActivity.class, activityInfo);
            }
        });
        addView(mMyView, layoutParams);
    }

    public void updateBottomView(final List<SecondHandCarBottom> usedCarBottom) {
        mBottomList = usedCarBottom;
        // The adapter and listener are created only once; later calls reuse them and just swap the
        // data, so the listener is never registered twice.
        if (mPublishAdapter == null) {
            mPublishAdapter = new ListPublishAdapter(mContext, usedCarBottom);
            lv_publish.setAdapter(mPublishAdapter);
            lv_publish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                    // The position indexes mBottomList directly, which lines up with the adapter
                    // rows because both hold the same list.
                    SecondHandCarBottom secondHandCarBottom =mBottomList.get(position);
                    if(secondHandCarBottom!=null){
                        a_2.a("ucar_latest_release_click_event");
                        MobclickAgent.onEvent(mContext,"ucar_latest_release_click_event");
                        // Registers the loan bridge handler on the context before opening the
                        // detail URL built from the car's id and a fixed source code.
                        BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(mContext);
                        PushUserUtil.addPushUser(mContext,UrlUtils.getUsedCarDetailUrl(secondHandCarBottom.getUcarID(),"1206"), "", true, true);
                    }
                }
            });
        } else {
            mPublishAdapter.update(usedCarBottom);
            // Needed after update, because the adapter only swaps its list reference and the
            // ListView redraws only when notified.
            mPublishAdapter.notifyDataSetChanged();
        }


    }
}
