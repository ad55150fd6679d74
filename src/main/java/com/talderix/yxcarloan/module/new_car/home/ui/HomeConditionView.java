/*
 * Shows one condition group, a title over a four-column grid of term cells, and turns a tap on a
 * term into analytics plus a filter request. update sets the title and feeds the group into a
 * single HomeConditionViewAdapter. That adapter calls back onItemClick with the group's moduleId
 * and the tapped term. The moduleId picks the event name and is then sent with the term id to
 * MainActivity.openBudgetFilterCarSourceId.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.talderix.yxcarloan.view.MyGridView;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.HashMap;

public class  HomeConditionView extends LinearLayout implements HomeConditionViewAdapter.OnItemClickListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.grid_view)
    MyGridView mGridView;
    private Context mContext;
    private View mMyView;
    private HomeConditionViewAdapter mAdapter;
    /**
     * Four columns match the adapter, which shows at most four terms, so each group fills a single
     * row.
     */
    public static final int SPAN_COUNT = 4;//每行显示list条目的个数


    public HomeConditionView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added as a child with full width and
        // wrapped height. Binding has to come before setNumColumns, since mGridView is null until
        // ButterKnife fills it.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_condition, null);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, mMyView);
        mGridView.setNumColumns(SPAN_COUNT);
        addView(mMyView,param);

    }


    @Override
    public void onItemClick(int position, int moduleId, final HomeCondition.ConditionInfoBean.TermListBean termList) {

        if (mContext != null) {
           // Only module ids 2, 3, 4 and 6 map to an event, each tagged with the term's name. Any
           // other id records no event here but still reaches the filter call below.
           switch (moduleId){
               case 2:
                   a_2.a("home_carprice_click_event");
                   MobclickAgent.onEvent(mContext, "home_carprice_click_event", new HashMap<String, String>() {
                       {
                           put("key", termList.getTermName());
                       }
                   });
                   break;
               case 3:
                   a_2.a("home_firstpay_click_event");
                   MobclickAgent.onEvent(mContext, "home_firstpay_click_event", new HashMap<String, String>() {
                       {
                           put("key", termList.getTermName());
                       }
                   });
                   break;
               case 4:
                   a_2.a("home_monthlypay_click_event");
                   MobclickAgent.onEvent(mContext, "home_monthlypay_click_event", new HashMap<String, String>() {
                       {
                           put("key", termList.getTermName());
                       }
                   });
                   break;
               case 6:
                   a_2.a("home_cartype_click_event");
                   MobclickAgent.onEvent(mContext, "home_cartype_click_event", new HashMap<String, String>() {
                       {
                           put("key", termList.getTermName());
                       }
                   });
                   break;
           }



            if (mContext instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) mContext;

                if (termList != null) {
                    // The module id goes as a string together with the term id. The last argument
                    // is the same for every group.
                    mainActivity.openBudgetFilterCarSourceId(String.valueOf(moduleId), termList.getTermId(), "947");
                }
            }
        }
    }

    public void update(HomeCondition.ConditionInfoBean bean) {
        if (mContext != null) {
            // An empty or null module name leaves the title the view already shows.
            if(!TextUtils.isEmpty(bean.getModuleName())){
                title.setText(bean.getModuleName());
            }
            // The first update creates the adapter and registers this view as its listener. Later
            // ones hand the new group to the same adapter and redraw.
            if (mAdapter == null) {
                mAdapter = new HomeConditionViewAdapter(mContext, bean);
                mGridView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(this);
            } else {
                mAdapter.update(bean);
                mAdapter.notifyDataSetChanged();
            }
        }

    }
}
