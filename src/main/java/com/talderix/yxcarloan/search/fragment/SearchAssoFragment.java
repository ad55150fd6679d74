/*
 * Shows association search results in a RecyclerView and sends a tapped result to the matching
 * screen. Results arrive over EventBus: one tagged event reloads the adapter with the response
 * list and another clears it. The fragment registers in initView and unregisters in onDestroyView,
 * so its handlers run only between those calls. A click logs analytics, then branches first on
 * whether the item is a brand and then on mHotSearchType, which the host sets through
 * setHotSearchType; 0 leads to new-car pages and 1 to used-car pages. Brand clicks and new-car
 * clicks also store a search history entry.
 */
package com.talderix.yxcarloan.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.talderix.sqllite.dbManager.HistorySearchDBUtils;
import com.talderix.sqllite.entity.HistorySearchDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.car.used_car_choose.ui.UsedCarChooseCarTypeActivity;
import com.talderix.yxcarloan.main.base.BaseFragment;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity;
import com.talderix.yxcarloan.search.adapter.SearchAssoAdapter;
import com.talderix.yxcarloan.search.bean.AssoSearchBean;
import com.talderix.yxcarloan.search.bean.SearchResultFinishBean;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.view.OnRecyclerItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAssoFragment extends BaseFragment implements
        OnRecyclerItemClickListener<AssoSearchBean> {

    @Bind(R.id.asso_result_listview_id)
    RecyclerView mAssoResultListView;                   // 搜索结果列表
    /**
     * Created with the fragment and reused when the view is rebuilt; initView attaches it and
     * makes this fragment its click listener.
     */
    private SearchAssoAdapter mSearchAssoAdapter = new SearchAssoAdapter();
    /**
     * 0 selects new-car routing and 1 used-car routing; any other value makes onItemClick skip
     * navigation.
     */
    private int mHotSearchType = 0;        // 搜索类型（新车，二手车）

    /**
     * 点击之后，跳转二手车列表界面
     */
    private void finishSearchActivity(AssoSearchBean bean) {
        // A null bean does nothing; otherwise the item's id and display name go into a
        // SearchResultFinishBean with a fixed source id and are handed to the used-car list under
        // the extra key param.
        if (bean != null) {
            SearchResultFinishBean searchBean = new SearchResultFinishBean();
            searchBean.setBrandSerialId(bean.getId());
            searchBean.setBrandSerialName(bean.getShowName());
            searchBean.setSourceId("1212");
            Intent intent = new Intent(getActivity(), UCarListActivity.class);
            intent.putExtra("param" ,searchBean);
            startActivity(intent);
        }
    }

    /**
     * Opens the new-car product list for a numeric serial id; an empty id does nothing, and a
     * non-numeric one such as "abc" is caught below, so no screen opens.
     */
    private void jumpToPaymentPage(String id) {
        if (!StrUtil.isEmpty(id)) {
            try {
                int serialID = Integer.parseInt(id);
                // Besides the parsed id, every argument is a fixed value passed through unchanged.
                ProListActivity.openActivity(getActivity(), 0, serialID, "0", "949");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // When binding left the list null, no adapter or listener is attached, but the fragment
        // still registers for events below.
        if (mAssoResultListView != null) {
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(YXCarLoanApp.getAppContext());
            mAssoResultListView.setLayoutManager(linearLayoutManager);
            // Reverse layout off keeps the first result at the top of the list.
            linearLayoutManager.setReverseLayout(false);
            mAssoResultListView.setAdapter(mSearchAssoAdapter);
            mSearchAssoAdapter.setOnItemClickListener(this);
        }

        // Paired with the unregister in onDestroyView, so each new view registers afresh.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onCreateBundle(Bundle bundle) {

    }

    @Subscribe(
            tag = "event_post_del_all_asso_result_tag",
            threadMode = ThreadMode.MainThread)
    public void onDelAllData(BaseResponseEvent baseResponseEvent) {
        // Checks the list view rather than the adapter, because the adapter always exists; null is
        // handed to reloadData as the new data.
        if (mAssoResultListView != null) {
            mSearchAssoAdapter.reloadData(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the bus would keep a reference to the fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, int position, final AssoSearchBean item) {
        // The item must be non-null; its type decides the route below.
        final String type = item.getType();

        // Both analytics calls fire on every click, before any type check; the MobclickAgent map
        // carries the item's display name under key.
        a_2.a("search_association_click_event");
        MobclickAgent.onEvent(getActivity(), "search_association_click_event", new HashMap<String, String>() {
            {
                put("key", item.getShowName());
            }
        });

        // An empty type logs the click but neither saves history nor navigates.
        if (!StrUtil.isEmpty(type)) {
            // Brand items save history with the localized brand label as their type, then open a
            // brand-level chooser instead of a product page.
            if (SearchAssoAdapter.MAIN_BRAND_TYPE.equals(type)) {    // 品牌label
                HistorySearchDB db = new HistorySearchDB();
                db.setSerialId(item.getId());
                db.setKeyWord(item.getShowName());
                db.setType(YXCarLoanApp.getAppContext()
                        .getString(R.string.search_asso_main_type_text));
                HistorySearchDBUtils.getInstance(YXCarLoanApp.getAppContext())
                        .asynInsertData(db);

                switch (mHotSearchType) {
                    case 0:
                        ChooseCarTypeActivity
                                .jumpSourceId(getActivity(), item.getId(), item.getName(), false, mHotSearchType, "949");
                        break;
                    case 1:
                        // A non-numeric brand id falls back to 0, so the used-car chooser still
                        // opens; for example id "x12" gives brandID 0.
                        int brandID = 0;
                        try {
                            brandID = Integer.parseInt((item.getId()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        UsedCarChooseCarTypeActivity.jump(getActivity(), brandID, item.getName(), 1, 3);
                        break;
                }
                // Returning here keeps a brand item out of the non-brand routing below.
                return;
            }

            // Non-brand items: for new cars the history entry keeps the item's own type and the
            // product list opens; for used cars no history is stored.
            switch (mHotSearchType) {
                case 0:         // 新车
                    HistorySearchDB db = new HistorySearchDB();
                    db.setSerialId(item.getId());
                    db.setKeyWord(item.getShowName());
                    db.setType(item.getType());
                    HistorySearchDBUtils.getInstance(YXCarLoanApp.getAppContext()).asynInsertData(db);
                    jumpToPaymentPage(item.getId());
                    break;
                case 1:         // 二手车
                    finishSearchActivity(item);
                    break;
            }
        }
    }

    @Subscribe(
            tag = "event_post_asso_result_tag",
            threadMode = ThreadMode.MainThread)
    public void onLoadingAssoResultCompleted(BaseResponseEvent baseResponseEvent) {
        // The payload must be a List of AssoSearchBean; the cast is unchecked, so elements of
        // another type fail only when they are read.
        if (mAssoResultListView != null) {
            mSearchAssoAdapter.reloadData((List<AssoSearchBean>) baseResponseEvent.getResponseData());
        }
    }

    /**
     * Call before the user taps a result; the value is read on every click, not when the view is
     * set up.
     */
    public void setHotSearchType(int type) {
        mHotSearchType = type;
    }
}
