/*
 * Holds a vertical stack of condition groups plus a more button on the home screen. The view
 * starts hidden and becomes visible only when update is called. Each update rebuilds the children,
 * one HomeConditionView per condition group. Tapping more records an analytics event and asks
 * MainActivity to open its budget filter.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.HashMap;
import java.util.List;

public class HomeConditionTagView extends LinearLayout {
    @Bind(R.id.condition)
    LinearLayout conditionLayout;
    private Context mContext;
    private View mMyView;


    public HomeConditionTagView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeConditionTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_condition_tag, this);
        ButterKnife.bind(this, mMyView);

        // mMyView is this view, because the layout was inflated with this as its root, so the
        // whole component stays hidden until update.
        mMyView.setVisibility(View.GONE);
    }

    @OnClick(R.id.more)
    void OnMoreClick() {
        a_2.a("home_click_more_event");
        MobclickAgent.onEvent(mContext, "home_click_more_event", new HashMap<String, String>() {
            {
                // The label is fixed because this handler only serves the more button.
                put("key", "更多");
            }
        });
        if (mContext != null && mContext instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openBudgetFilterCondition();
        }

    }

    public void update(List<HomeCondition.ConditionInfoBean> list) {
        if (mContext != null) {
            mMyView.setVisibility(View.VISIBLE);
            // Removing the old children first keeps repeated updates from stacking groups. An
            // empty list leaves the view visible but with no groups.
            conditionLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            for (HomeCondition.ConditionInfoBean conditionInfoBean : list) {
              HomeConditionView conditionView = new  HomeConditionView(mContext);
                conditionView.update(conditionInfoBean);
                conditionLayout.addView(conditionView,params);
            }
        }

    }
}
