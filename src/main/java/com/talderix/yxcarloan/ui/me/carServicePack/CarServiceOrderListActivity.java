/*
 * Shows the user's car service pack orders in a paged, pull-to-refresh list, and lets the user
 * open an order's details or submit an order for review. initData attaches a presenter and asks
 * for page 1. The presenter answers through showCarServicePackInfoList, showEmptyView,
 * showSubmitAudit and submitError, which update the adapter built in initView. mPageIndex is the
 * shared paging state: pulling down resets it to 1 and replaces the list, and pulling up
 * increments it and appends. A review submit remembers the tapped order and its position so the
 * success dialog can update that row in place.
 */
package com.talderix.yxcarloan.ui.me.carServicePack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.a_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_list.CarServicePackInfoListBean;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_list.CarServicePackInfoListContract;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_list.CarServicePackInfoListPresenter;
import com.talderix.yxcarloan.ui.me.carServicePack.adapter.CarServiceOrderListAdapter;
import com.talderix.yxcarloan.ui.me.carServicePack.dialog.BankCardLegalizeFailDialog;
import com.talderix.yxcarloan.ui.me.carServicePack.dialog.CarServicePackInfoDialog;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.view.TitleView;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 产品简介: 车服务包订单列表
 */

public class CarServiceOrderListActivity extends BaseAppCompatActivity implements a_2.a_3,
        CarServicePackInfoListContract.View, PullToRefreshBase.d<ScrollView> {

    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.refresh_scrollview)
    PullToRefreshScrollView mRefreshScrollView;
    @Bind(R.id.csol_RecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.csol_viewProfileLayout)
    LinearLayout mViewProfileLayout;

    private BankCardLegalizeFailDialog bankCardLegalizeFailDialog;
    private CarServiceOrderListAdapter mAdapter;
    private CarServicePackInfoListPresenter carServicePackInfoListPresenter;
    /**
     * Page number of the latest request, starting at 1. The show methods read it to choose between
     * replacing and appending, so it must be set before postList is called.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent with every request, kept as a string to match postList's parameter.
     */
    private String mPageSize = "10";

    public static void show(Context context) {
        Intent intent = new Intent(context, CarServiceOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_service_order_list;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.car_service_order_list));
        mTitleView.setLeftViewClickEvent(new OnBackClickListener());
        mTitleView.setLeftImgBackground(R.mipmap.back);
        mTitleView.setBackgroundColor(getResources().getColor(R.color.white));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        // Nested scrolling is off so the enclosing PullToRefreshScrollView handles scrolling and
        // pull gestures instead of the RecyclerView.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no data. The first presenter reply fills it, and taps on row
        // children come back to onItemChildClick.
        mAdapter = new CarServiceOrderListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);

        // BOTH enables pulling down (reload from page 1) and pulling up (next page).
        mRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshScrollView.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        carServicePackInfoListPresenter = new CarServicePackInfoListPresenter();
        carServicePackInfoListPresenter.attachView(this);
        postList(mPageIndex, mPageSize);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showCarServicePackInfoList(CarServicePackInfoListBean bean) {
        // The guide layout is shown only when the reply says no order is active.
        mViewProfileLayout.setVisibility(bean.isHasOrderActive() ? View.GONE : View.VISIBLE);
        // Page 1 replaces the whole list, so a refresh drops old rows. Later pages append, and an
        // empty later page leaves the list unchanged. For example, after two pull-ups mPageIndex
        // is 3, and that page's orders are added below the rows already shown.
        if (mPageIndex <= 1) {
            mAdapter.setNewData(bean.getOrderList());
        } else {
            if (!ArrayUtils.isEmpty(bean.getOrderList())) {
                mAdapter.addData(bean.getOrderList());
            }
        }

    }

    @Override
    public void showEmptyView() {
        // On page 1 an empty reply clears the list with a new empty ArrayList. On later pages the
        // list is kept and a toast says the end has been reached.
        if (mPageIndex == 1) {
            ArrayList<CarServicePackInfoListBean.OrderListBean> list = new ArrayList<>();
            mAdapter.setNewData(list);
            mAdapter.notifyDataSetChanged();
        }
        if (mPageIndex > 1) {
            ToastUtils.show(this, "已经到底啦~");
        }
    }

    /**
     * The order and row index from the last submit-review tap. showSubmitAudit updates this row,
     * so both must be set before postSubmitAudit is called.
     */
    public CarServicePackInfoListBean.OrderListBean mAfterModif;
    public int mAfterPostition;

    @Override
    public void onItemChildClick(a_2 adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.item_csol_orderInfoStyle:
                //点击Adapter的Item，进入订单详情页面
                com.yiche.ycanalytics.a_2.a("CheFuWuOrderList_OrderDetails_click_event");
                MobclickAgent.onEvent(this, "CheFuWuOrderList_OrderDetails_click_event");
                // Stops here when the adapter holds no rows, so getItem is never asked for a
                // missing position.
                if (adapter.getData().size() == 0) {
                    ToastUtils.show(this, "订单信息为空，请刷新后尝试进入");
                    return;
                }
                Bundle bundle = new Bundle();
                // The order id is turned into a string by concatenation and passed to the detail
                // screen under the key orderId.
                bundle.putString("orderId", "" + ((CarServicePackInfoListBean.OrderListBean) adapter.getItem(position)).getOaOrderId());
                CarServiceOrderListInfoActivity.show(this, bundle);
                break;
            case R.id.item_csol_submitReview:
                //点击提交审核，记下该条订单及其位置
                com.yiche.ycanalytics.a_2.a("CheFuWuOrderList_SubmitAudit_click_event");
                MobclickAgent.onEvent(this, "CheFuWuOrderList_SubmitAudit_click_event");
                CarServicePackInfoListBean.OrderListBean model = (CarServicePackInfoListBean.OrderListBean) adapter.getItem(position);
                // Stored before the request so the later success callback knows which row to
                // change.
                this.mAfterModif = model;
                this.mAfterPostition = position;
                carServicePackInfoListPresenter.postSubmitAudit(String.valueOf(model.getOaOrderId()));
                break;
            default:
                break;
        }

    }

    @Override
    public void showSubmitAudit(String bean) {
        // The dialog is built with code 0000 and cannot be dismissed by back or outside taps. When
        // its onClickCall fires, the remembered order gets status 1004 with text 审核中, and setData
        // redraws just that row instead of reloading the list.
        CarServicePackInfoDialog dialog = new CarServicePackInfoDialog(this, "0000");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnChildClickListener(new CarServicePackInfoDialog.OnChildClickListener() {
            @Override
            public void onClickCall() {
                mAfterModif.setOaOrderStatus("1004");
                mAfterModif.setOaOrderStatusText("审核中");
                mAdapter.setData(mAfterPostition, mAfterModif);
            }
        });
        dialog.show();
    }

    @Override
    public void submitError(final String code, String msg) {
        // Codes 0 and 2000 show nothing; any other code opens a dialog built with that code.
        if (!"0".equals(code) && !"2000".equals(code)) {
            final CarServicePackInfoDialog dialog = new CarServicePackInfoDialog(this, code);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnChildClickListener(new CarServicePackInfoDialog.OnChildClickListener() {
                @Override
                public void onClickCall() {
                    // For 3022, 9999 and 3023 the callback does nothing more. For other codes it
                    // logs an event, opens UploadUserInfoActivity and finishes this screen.
                    if (!"3022".equals(code) && !"9999".equals(code) && !"3023".equals(code)) {
                        MobclickAgent.onEvent(getContext(), "ZXR_OderList_DataUpload_click_event");
                        startActivity(new Intent(getContext(), UploadUserInfoActivity.class));
                        finish();
                    }
                }
            });
            dialog.show();
        }
    }

    private class OnBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            HookUtil.hookOnClick("onClick", view);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.yiche.ycanalytics.a_2.a("CheFuWuOrderList_exposure");
        MobclickAgent.onEvent(this, "CheFuWuOrderList_exposure");
    }

    @OnClick(R.id.csol_viewProfileOnClick)
    public void onViewClicked() {
        com.yiche.ycanalytics.a_2.a("CheFuWuOrderList_guide_click_event");
        MobclickAgent.onEvent(this, "CheFuWuOrderList_guide_click_event");
        WebViewActivity.openWebView(getContext(), getString(R.string.csol_cfwblc)
                , getString(R.string.csol_cfwblc_url), true);
    }

    @Override
    public void error(String code, String msg) {

    }

    public void postList(int index, String size) {
        carServicePackInfoListPresenter.getCarServiceOrderList(index, size);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Reset to 1 before the request so the reply replaces the list rather than appending to
        // it.
        mPageIndex = 1;
        postList(mPageIndex, mPageSize);
        // After one second the refresh indicator is closed if it is still showing, whether or not
        // the reply has arrived.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshScrollView.isRefreshing()) {
                    mRefreshScrollView.onRefreshComplete();
                }
            }
        }, 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Incremented before the request, so replies for page 2 onward are appended. An empty
        // reply leaves the index advanced and shows the end-of-list toast.
        mPageIndex++;
        postList(mPageIndex, mPageSize);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshScrollView.isRefreshing()) {
                    mRefreshScrollView.onRefreshComplete();
                }
            }
        }, 1000);
    }
}
