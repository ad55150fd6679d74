/*
 * Shows a paged, pull-to-refresh list of messages of one type, taken from the "type" intent extra,
 * and acts on taps on rows. initView reads the type, builds the adapter with an empty view,
 * chooses the title and empty-state text for that type, and posts the first refresh. initData then
 * creates the presenter for that type and maps pull gestures to refresh and loadMore. The
 * presenter answers through showEmptyView, refreshAffiche, addAffiche and share, and the first
 * three also stop the refresh spinner. A tap stores the row's position and jump URL, which share
 * reads later.
 */
package com.talderix.yxcarloan.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.ItemAdapter;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.data.WebViewShare;
import com.talderix.yxcarloan.module.new_car.home.contract.MessageAfficeAndActivityContract;
import com.talderix.yxcarloan.module.new_car.home.data.MsgList;
import com.talderix.yxcarloan.module.new_car.home.presenter.MessageAfficeAndActivityPersenter;
import com.talderix.yxcarloan.ui.home.adapter.MessageAfficeAndActivityAdapter;
import com.talderix.yxcarloan.ui.me.carServicePack.CarServiceOrderListInfoActivity;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class MessageAfficeAndAcitivtyListActivity extends BaseAppCompatActivity implements MessageAfficeAndActivityContract.View {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_scrollview)
    PullToRefreshScrollView refreshScrollview;

    private MessageAfficeAndActivityAdapter adapter;
    private MessageAfficeAndActivityPersenter persenter;
    /**
     * type is set from the intent in initView; jumpUrl and clickPosition hold the last tapped
     * row's data until share uses them.
     */
    private String type, jumpUrl;
    private View emptyView;
    private int clickPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Uses type and adapter, which are both assigned in initView, so initView has to have run
        // before this method.
        persenter = new MessageAfficeAndActivityPersenter(type);
        persenter.attachView(this);
        // Pulling down reloads through refresh, and pulling up asks for more rows through
        // loadMore. Both directions are enabled by the BOTH mode set in initView.
        refreshScrollview.setOnRefreshListener(new PullToRefreshBase.PullListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                persenter.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                persenter.loadMore();
            }
        });
        adapter.setOnItemChildClickListener(new ItemAdapter.ChildClickListener() {
            @Override
            public void onItemChildClick(ItemAdapter adapter, View view, int position) {
                MsgList.ListDataBean data = (MsgList.ListDataBean) adapter.getItem(position);
                // 2003  订单状态更改提示
                if ("2003".equals(data.getAmimMsgType())) {
                    // For this message type, a tap on the phone view opens the dialer. Any other
                    // child tap opens the order details, with the message id passed as "orderId".
                    if (view.getId() == R.id.tv_order_phone) {//联系客服
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + "4000-000-000"));
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", data.getAmiMsgId());
                        CarServiceOrderListInfoActivity.show(getContext(), bundle);
                    }
                } else {
                    // Other types ask the presenter for web-view share data. The position and URL
                    // are kept because the answer arrives later, in share.
                    clickPosition = position;
                    jumpUrl = data.getJumpUrl();
                    persenter.loadWebViewData(data);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);
        refreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated with recyclerView as parent but not attached, so its layout params suit the
        // list; the adapter shows it while there is no data.
        emptyView = getLayoutInflater().inflate(R.layout.empty_list_view, recyclerView, false);
        ImageView ivIcon = (ImageView) emptyView.findViewById(R.id.iv_icon);
        TextView tvMsg = (TextView) emptyView.findViewById(R.id.tv_msg);
        type = getIntent().getStringExtra("type");
        // Starts with no rows; refreshAffiche, addAffiche and showEmptyView fill or clear the list
        // later.
        adapter = new MessageAfficeAndActivityAdapter(null);
        adapter.setEmptyView(emptyView);
        adapter.bindToRecyclerView(recyclerView);
        // Each supported type sets the empty-state icon, the empty text and the title. Any other
        // value shows a toast and closes the screen.
        switch (type) {
            case "2003"://订单动态
                ivIcon.setBackgroundResource(R.mipmap.empty_gonggao);
                tvMsg.setText(R.string.empty_dingdan);
                tvTitle.setText(R.string.dingdan);
                break;

            case "2002": //活动消息
                ivIcon.setBackgroundResource(R.mipmap.empty_huodong);
                tvMsg.setText(R.string.empty_huodong);
                tvTitle.setText(R.string.huodong);
                break;
            case "2001": //公告消息
                ivIcon.setBackgroundResource(R.mipmap.empty_gonggao);
                tvMsg.setText(R.string.empty_gonggao);
                tvTitle.setText(R.string.gonggao);
                break;
            default:
                ToastUtils.show(getContext(), "不支持的消息类型");
                finish();
                break;
        }
        // Posting defers setRefreshing to a later turn of the main thread, after this setup method
        // has returned.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                refreshScrollview.setRefreshing();
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showEmptyView() {
        // Passing null empties the adapter, so it falls back to emptyView.
        adapter.setNewData(null);
        refreshScrollview.onRefreshComplete();
    }

    @Override
    public void refreshAffiche(List<MsgList.ListDataBean> data) {
        adapter.setNewData(data);
        refreshScrollview.onRefreshComplete();
    }

    @Override
    public void addAffiche(List<MsgList.ListDataBean> data) {
        // Appends the next page to the existing rows instead of replacing them, which is what
        // loadMore needs.
        adapter.addData(data);
        refreshScrollview.onRefreshComplete();
    }

    @Override
    public void share(WebViewShare share) {
      // Does nothing unless the last tapped row had a non-empty jump URL. The share object is
      // pointed at that URL before the web view opens.
      if (!TextUtils.isEmpty(jumpUrl)) {
            share.setUrl(jumpUrl);
            WebViewActivity.openWebView(getContext(), jumpUrl, true, share);
            // Sets the tapped row's read flag to "0" and redraws only that row, a range of length
            // 1 starting at clickPosition.
            adapter.getItem(clickPosition).setAmiIsRead("0");
            adapter.notifyItemRangeChanged(clickPosition, 1);
        }
    }
}
