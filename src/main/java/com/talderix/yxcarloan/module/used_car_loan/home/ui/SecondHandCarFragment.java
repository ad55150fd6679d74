/*
 * Used-car home tab: a pull-to-refresh list with a header view on top, and a single body view that
 * the adapter shows below it. initView sets up the title, the two ad holders, the header view and
 * the adapter. initData builds the two spacer strips, attaches the three presenters and then
 * starts a refresh, or, if no city is chosen, opens the city picker and shows the error card. Each
 * refresh asks the data presenter for header and product data and asks the middle and footer ad
 * presenters for ads; the results come back through the contract callbacks. updateProductInfo and
 * onError both rebuild the body as a new LinearLayout and pass it to adapter.updateView.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.ad.AddEventTagUtils;
import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.ad.ui.AdHolder;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.city.ui.CityActivity;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.common.utils.UIUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.base.BaseFragment;
import com.talderix.yxcarloan.module.new_car.home.callback.AdFooterContract;
import com.talderix.yxcarloan.module.new_car.home.callback.AdMiddleContract;
import com.talderix.yxcarloan.module.new_car.home.presenter.AdFooterPresenter;
import com.talderix.yxcarloan.module.new_car.home.presenter.AdMiddlePresenter;
import com.talderix.yxcarloan.module.new_car.home.ui.NewCarAdapter;
import com.talderix.yxcarloan.module.used_car_loan.home.contract.SecondHandCarContract;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarBottom;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarCenter;
import com.talderix.yxcarloan.module.used_car_loan.home.presenter.SecondHandCarPresenter;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.talderix.yxcarloan.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SecondHandCarFragment extends BaseFragment implements AdFooterContract.View, AdMiddleContract.View, SecondHandCarContract.View, PullToRefreshBase.c<ListView> {
    @Bind(R.id.list_view)
    EndLoadListView endLoadListView;
    @Bind(R.id.title_view)
    TitleView mTitleView;
    /**
     * The plain ListView inside endLoadListView, which holds the header view and the adapter.
     */
    private ListView mListView;
    /**
     * Null when the activity is not a BaseAppCompatActivity; every use checks for null first.
     */
    private AdHolder adMiddleHolder;
    private NewCarAdapter adapter;//适配器
    /**
     * The body view currently given to the adapter. It is emptied before being replaced so the
     * shared child views can be added again.
     */
    private LinearLayout layout;
    /**
     * Reused on every refresh; onRefresh sets its type before each request.
     */
    private AdParam adMiddleParam = new AdParam();
    private SecondHandCarHeaderView mSecondHandCarHeaderView;
    private SecondHandCarCenterView mSecondHandCarCenterView;
    private SecondHandCarBottomView mSecondHandCarBottomView;
    /**
     * Spacer strips that are reused in every body: 10dp of grey before the middle ad and 15dp of
     * white after the footer ad. Each is shown or hidden together with its ad.
     */
    private LinearLayout ll_segment1;
    private LinearLayout ll_segment2;
    private AdFooterPresenter mAdFooterPresenter;
    private AdMiddlePresenter mAdMiddlePresenter;
    private AdParam adFooterParam = new AdParam();
    private AdHolder adFooterHolder;

    private SecondHandCarPresenter presenter;

    @Override
    protected void initData() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils
                .dip2px(getContext(), 10));
        ll_segment1 = new LinearLayout(getContext());
        ll_segment1.setLayoutParams(layoutParams);
        ll_segment1.setBackgroundColor(getResources().getColor(R.color.color_budget_condition_unselected));

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils
                .dip2px(getContext(), 15));
        ll_segment2 = new LinearLayout(getContext());
        ll_segment2.setLayoutParams(layoutParams2);
        ll_segment2.setBackgroundColor(getResources().getColor(R.color.white));

        // The presenters are attached before any refresh can start, so their callbacks can reach
        // this view.
        presenter = new SecondHandCarPresenter();
        presenter.attachView(this);

        mAdMiddlePresenter = new AdMiddlePresenter();
        mAdFooterPresenter = new AdFooterPresenter();
        mAdMiddlePresenter.attachView(this);
        mAdFooterPresenter.attachView(this);

        // setRefreshing reaches onRefresh only through the listener that initView registers.
        if (!CityListModel.getInstance().isMyCityNull()) {
            endLoadListView.setRefreshing();
        } else {
            CityActivity.openActivity(getActivity());
            // With no city, the error card with its reload button is shown so the list is not left
            // empty.
            onError();
        }
    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE5);
        mTitleView.setCenterTitleText(getString(R.string.used_car_loan));

        if (getActivity() instanceof BaseAppCompatActivity) {
            //加载中间广告
            adMiddleHolder = new AdHolder((BaseAppCompatActivity) getActivity());
            adMiddleHolder.setBackgroundColor(getResources().getColor(R.color.color_budget_condition_unselected));
        }

        if (getActivity() instanceof BaseAppCompatActivity) {
            //加载底部广告
            adFooterHolder = new AdHolder((BaseAppCompatActivity) getActivity());
        }
        // Refresh works only by pulling down from the top, and loading more at the end is turned
        // off.
        endLoadListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        endLoadListView.setEndLoadEnable(false);
        endLoadListView.setOnRefreshListener(this);
        //下拉刷新实体化
        mListView = endLoadListView.getRefreshableView();

        // The header is added before setAdapter, because ListView before API 19 rejects headers
        // added after an adapter is set.
        mSecondHandCarHeaderView = new SecondHandCarHeaderView(getActivity());
        mListView.addHeaderView(mSecondHandCarHeaderView);
        adapter = new NewCarAdapter(getActivity());
        mListView.setAdapter(adapter);
    }

    @Override
    public void loadAdFooterFailure(String errorCode, String errorMessage) {
        // A failed request hides both the ad block and its spacer strip.
        if (null != adFooterHolder) {
            //隐藏广告区
            adFooterHolder.hideSelf();
            ll_segment2.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadAdFooterSuccess(List<AdResult> adResults) {
        if (null != adFooterHolder) {
            // An empty ad list is handled the same way as a failure.
            if (!ArrayUtils.isEmpty(adResults)) {
                // Ads are tagged with an event name before they are handed to the holder.
                AddEventTagUtils.addTag(adResults,"ucar_bottom_AD");
                adFooterHolder.setData(adResults);
                adFooterHolder.showSelf();
                ll_segment2.setVisibility(View.VISIBLE);
            } else {
                adFooterHolder.hideSelf();
                ll_segment2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadAdMiddleFailure(String errorCode, String errorMessage) {
        if (null != adMiddleHolder) {
            adMiddleHolder.hideSelf();
            ll_segment1.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadAdMiddleSuccess(List<AdResult> adResults) {
        if (null != adMiddleHolder) {
            if (!ArrayUtils.isEmpty(adResults)) {
                AddEventTagUtils.addTag(adResults,"ucar_issue_AD");
                adMiddleHolder.setData(adResults);
                ll_segment1.setVisibility(View.VISIBLE);
                adMiddleHolder.showSelf();
            } else {
                adMiddleHolder.hideSelf();
                ll_segment1.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Intentionally empty; nothing is restored from the saved state.
     */
    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_secondhand_car;
    }

    /**
     * 数据加载完成
     */
    @Override
    public void onDataComplete() {
        // Only stops the refresh animation when the list is bound.
        if (endLoadListView != null)
            endLoadListView.onRefreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSecondHandCarHeaderView.releaseTimer();
    }

    @Override
    public void onError() {
        // Stops the refresh spinner first, so a failed load does not leave it running.
        onDataComplete();
        if (layout != null) {
            // Emptying the old body detaches the shared strips and ad roots. A View can have only
            // one parent, so adding them to a new body would throw otherwise.
            layout.removeAllViews();
        }
        if (getActivity() != null) {
            layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_new_car_err, null);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            // Assumes the first child of the error layout is a LinearLayout; its content is
            // centered with 40dp of padding above and below.
            LinearLayout childAt = (LinearLayout) layout.getChildAt(0);
            childAt.setGravity(Gravity.CENTER);
            childAt.setPadding(0, Utils.dip2px(getActivity(), 40), 0, Utils.dip2px(getActivity(), 40));
            TextView reload = (TextView) layout.findViewById(R.id.reload);
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    // Starts the same refresh path as a pull-down, which leads to onRefresh.
                    endLoadListView.setRefreshing();
                }
            });
            adapter.updateView(layout);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that onResume starts.
        MobclickAgent.onPageEnd("SecondHandCarFragment");
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // One pull sends three requests: the main data, the middle ads (type "12") and the footer
        // ads (type "13"). Each request reports back through its own callback.
        presenter.getHeaderMessage();

        adMiddleParam.type = "12";
        adFooterParam.type = "13";
        mAdMiddlePresenter.loadAdMiddleList(adMiddleParam);
        mAdFooterPresenter.loadAdFooterList(adFooterParam);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SecondHandCarFragment");
        MobclickAgent.onEvent(getActivity(),"ucar_exposure");
    }

    /**
     * 进行刷新操作
     */
    public void update() {
        // Lets the host start a refresh from code, just as a pull-down would.
        endLoadListView.setRefreshing();
    }

    /**
     * 更新头条信息
     * @param string
     */
    @Override
    public void updateHeaderInfo(String[] string) {
        mSecondHandCarHeaderView.updateTradeView(string);
    }

    /**
     * 更新头部图片
     *
     * @param imgList
     */
    @Override
    public void updateHomePageHeadImg(List<AdResult> imgList) {
        if (mSecondHandCarHeaderView != null)
            mSecondHandCarHeaderView.updateHomePageHeadImg(imgList);
    }

    @Override
    public void updateProductInfo() {
        if (layout != null) {
            layout.removeAllViews();
        }
        // Body order: center view, grey strip, middle ad, bottom list, footer ad, white strip. The
        // strips are always added, but their visibility follows the ad callbacks.
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams product_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        SecondHandCarCenter usedCarCenter = presenter.getUsedCarCenter();
        // A new center view is built on each rebuild, so its grid adapters are created fresh every
        // time.
        if (usedCarCenter != null) {
            mSecondHandCarCenterView = new SecondHandCarCenterView(getActivity());
            mSecondHandCarCenterView.updateCenterView(usedCarCenter);
            layout.addView(mSecondHandCarCenterView, product_lp);
        }

        layout.addView(ll_segment1);
        if (adMiddleHolder != null)
            layout.addView(adMiddleHolder.getRootView());

        List<SecondHandCarBottom> usedCarBottoms = presenter.getUsedCarBottom();
        // The bottom block is added only when the presenter returns at least one item.
        if (usedCarBottoms != null && usedCarBottoms.size() > 0) {
            mSecondHandCarBottomView = new SecondHandCarBottomView(getActivity());
            mSecondHandCarBottomView.updateBottomView(usedCarBottoms);
            layout.addView(mSecondHandCarBottomView, product_lp);
        }

        if (adFooterHolder != null)
            layout.addView(adFooterHolder.getRootView());
        layout.addView(ll_segment2);

        // The adapter shows the new body under the header, and notify makes the list redraw.
        adapter.updateView(layout);
        adapter.notifyDataSetChanged();
    }
}
