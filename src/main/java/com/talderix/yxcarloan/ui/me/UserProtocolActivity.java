/*
 * Shows a list of user protocol entries fetched by a presenter, and opens each entry's attachment
 * in a web view. initView prepares the list and its empty-state view. initData starts the
 * presenter's request and installs the row click handler. The presenter answers with
 * showUserProtocolList or showEmptyView. The presenter is kept in a field so that onDestroy can
 * cancel it.
 */
package com.talderix.yxcarloan.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.a_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_protocol.UserProtocolContract;
import com.talderix.yxcarloan.module.user.user_protocol.UserProtocolPresenter;
import com.talderix.yxcarloan.module.user.user_protocol.getAgreeList;
import com.talderix.yxcarloan.ui.me.adapter.UserProtocolAdapter;
import com.talderix.yxcarloan.utils.AesECBUtil;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class UserProtocolActivity extends BaseAppCompatActivity implements UserProtocolContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_scrollview)
    PullToRefreshScrollView refreshScrollview;

    private UserProtocolAdapter adapter;
    private UserProtocolPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);

        // Pull-to-refresh is off, so the scroll view only hosts the list. Nested scrolling is
        // disabled below so that the RecyclerView scrolls with its parent rather than on its own.
        refreshScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        tvTitle.setText(getString(R.string.my_xieyi));

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data. Rows arrive later through setNewData, and initData
        // registers its click listener on this instance.
        adapter = new UserProtocolAdapter(null);


        // The view is inflated against recyclerView without being attached, so its layout params
        // come from the list.
        View noDataView = getLayoutInflater().inflate(R.layout.empty_list_view, recyclerView, false);

        ImageView recommendEmptyIcon = (ImageView) noDataView.findViewById(R.id.iv_icon);
        TextView recommendEmptyMsg = (TextView) noDataView.findViewById(R.id.tv_msg);

        recommendEmptyIcon.setBackgroundResource(R.mipmap.my_protocol_empty_ic);
        recommendEmptyMsg.setText("当前暂无协议哦");
        //设置空view
        adapter.setEmptyView(noDataView);

        adapter.bindToRecyclerView(recyclerView);

    }

    @Override
    protected void initData() {
        presenter = new UserProtocolPresenter();
        presenter.attachView(this);
        presenter.getMyTreaty();
        // Clicks on a row's children land here. The item at that position is cast to ListDataBean,
        // and its attachment URL is passed through AesECBUtil.dec before WebViewActivity opens it
        // together with the description and false.
        adapter.setOnItemChildClickListener(new a_2.a_3() {
            @Override
            public void onItemChildClick(a_2 adapter, View view, int position) {
                getAgreeList.ListDataBean listDataBean = (getAgreeList.ListDataBean) adapter.getItem(position);

                WebViewActivity.openWebView(UserProtocolActivity.this.getContext(), listDataBean.getAttachmentDesc(), AesECBUtil.dec(listDataBean.getAttachmentUrl()), false);
            }
        });

    }

    @Override
    public void showUserProtocolList(getAgreeList bean) {
        adapter.setNewData(bean.getListData());
    }


    @Override
    public void showEmptyView() {
        // Empty results reset the adapter with null data rather than an empty list.
        adapter.setNewData(null);
    }


    @Override
    public Context getContext() {
        return this;
    }


    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending work before the base teardown. This relies on initData
        // having set presenter.
        presenter.cancel();
        super.onDestroy();
    }
}
