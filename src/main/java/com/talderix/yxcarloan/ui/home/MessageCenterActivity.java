/*
 * Lists message categories with pull-to-refresh and opens the message list for a tapped category.
 * initView builds an empty adapter. initData creates the presenter, maps any pull to getInfo,
 * posts the first refresh and forwards taps on rows. The presenter answers through updateNotice,
 * which stops the spinner and replaces the rows. onResume triggers another refresh once rows
 * exist, so the list reloads when the user comes back to this screen.
 */
package com.talderix.yxcarloan.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.ItemAdapter;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.new_car.home.contract.MessageCenterContract;
import com.talderix.yxcarloan.module.new_car.home.data.NoticeList;
import com.talderix.yxcarloan.module.new_car.home.presenter.MessageCenterPersenter;
import com.talderix.yxcarloan.ui.home.adapter.MessageCenterAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class MessageCenterActivity extends BaseAppCompatActivity implements MessageCenterContract.View {
    private MessageCenterAdapter adapter;
    private MessageCenterPersenter persenter;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_scrollview)
    PullToRefreshScrollView refreshScrollview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        persenter = new MessageCenterPersenter();
        persenter.attachView(this);
        // This list uses a single-direction listener: every pull does a full reload through
        // getInfo, and nothing is loaded page by page.
        refreshScrollview.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                persenter.getInfo();
            }
        });
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                refreshScrollview.setRefreshing();
            }
        });
        // adapter is assigned in initView, so initView has to run before initData.
        adapter.setOnItemChildClickListener(new ItemAdapter.ChildClickListener() {
            @Override
            public void onItemChildClick(ItemAdapter adapter, View view, int position) {
                NoticeList.ListDataBean data = (NoticeList.ListDataBean) adapter.getItem(position);
                Intent intent = new Intent(getContext(), MessageAfficeAndAcitivtyListActivity.class);
                // The row's message type becomes the "type" extra that the list screen switches
                // on. Values it does not handle close that screen straight away.
                intent.putExtra("type", data.getMsgType());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);
        // The title is fixed text here, unlike the per-type titles on the list screen.
        tvTitle.setText("消息");
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageCenterAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so no other id reaches it.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    public void updateNotice(List<NoticeList.ListDataBean> noticeList) {
        refreshScrollview.onRefreshComplete();
        // The spinner is stopped before the rows are swapped. A null list empties the adapter.
        adapter.setNewData(noticeList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing while the adapter is null or empty, which leaves the first load to the
        // refresh posted in initData. Once rows exist, each resume reloads them.
        if (adapter != null && adapter.getData().size() > 0) {
            refreshScrollview.setRefreshing();
        }
    }
}
