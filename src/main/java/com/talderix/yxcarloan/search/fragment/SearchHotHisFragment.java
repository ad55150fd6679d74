/*
 * Shows a grid of hot searches and a list of past searches, both backed by local database tables.
 * initView sets up the history list and its listeners. initData attaches the hot-search adapter,
 * fills it from the cached hot-search rows, then starts a HotSearchPresenter that answers through
 * displayHotSearchView and rewrites that cache. onResume reloads the history each time.
 * mHotSearchType is shared by the presenter and both click handlers: 0 leads to the new-car
 * product and car-type screens, 1 to the used-car list and used-car type chooser.
 */
package com.talderix.yxcarloan.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.talderix.sqllite.dbManager.HistorySearchDBUtils;
import com.talderix.sqllite.dbManager.HotSearchDBUtils;
import com.talderix.sqllite.entity.HistorySearchDB;
import com.talderix.sqllite.entity.HotSearchDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.IBaseReqPresenter;
import com.talderix.yxcarloan.car.used_car_choose.ui.UsedCarChooseCarTypeActivity;
import com.talderix.yxcarloan.main.base.BaseFragment;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
import com.talderix.yxcarloan.search.SearchHotHisFragmentContract;
import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity;
import com.talderix.yxcarloan.search.adapter.HistorySearchAdapter;
import com.talderix.yxcarloan.search.adapter.HotSearchAdapter;
import com.talderix.yxcarloan.search.bean.HotSearchBean;
import com.talderix.yxcarloan.search.bean.SearchResultFinishBean;
import com.talderix.yxcarloan.search.presenter.HotSearchPresenter;
import com.talderix.yxcarloan.utils.SpaceItemDecoration;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.view.AbScrollRecycleView;
import com.talderix.yxcarloan.view.OnRecyclerItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description: 搜索热门(发现)  搜索历史
 */

public class SearchHotHisFragment extends BaseFragment implements SearchHotHisFragmentContract.IHotHisSearchView {

    // 热门搜索列
    private final static int HOT_SEARCH_COLUMN = 3;

    // 相关操作Presenter
    private IBaseReqPresenter mHotSearchPresenter = null;

    // 热门搜索Adapter
    private HotSearchAdapter mHotSearchAdapter = null;

    // 热门搜索GridView
    @Bind(R.id.hot_search_gridview_id)
    AbScrollRecycleView mHotSearchGridView;

    // 历史搜索ListView
    @Bind(R.id.history_search_listview_id)
    AbScrollRecycleView mSearchHistoryListView;

    // 热门搜索布局
    @Bind(R.id.hot_search_layout_id)
    ViewGroup mHotSearchLayout;

    // 历史搜索布局
    @Bind(R.id.history_search_layout_id)
    ViewGroup mHistorySearchLayout;

    // 清空搜索记录
    @Bind(R.id.history_clean_btn)
    TextView mHistoryCleanBtn;

    // 是否需要网络刷新热门搜索
    private boolean mIsNeedNetRefreshHotData = true;

    // 历史搜索记录
    private HistorySearchAdapter mHistorySearchAdapter = new HistorySearchAdapter();

    // 热门搜索类型
    private int mHotSearchType = 0;

    /**
     * 跳转到二手车列表页面
     *
     * @param carInfo 车款信息实体
     */
    private void finishSearchActivity(HotSearchBean carInfo) {
        // A null item does nothing. Only the serial id and name go on to the next screen, wrapped
        // in a SearchResultFinishBean under the "param" extra.
        if (carInfo != null) {
            // 构造传递的车信息Bean
            SearchResultFinishBean carInfoBean = new SearchResultFinishBean();
            carInfoBean.setBrandSerialId(carInfo.getCarSerialID());
            carInfoBean.setBrandSerialName(carInfo.getCarSerialName());
            carInfoBean.setSourceId("1212");

            // 页面跳转
            Intent intentUsed = new Intent(getActivity(), UCarListActivity.class);
            intentUsed.putExtra("param", carInfoBean);
            startActivity(intentUsed);
        }
    }

    /**
     * 跳转到支付页面
     *
     * @param carHashCode 车款Hash Code
     */
    private void jumpToPaymentPage(String carHashCode) {
        // The serial id is kept as text, so it must parse as an int before ProListActivity can
        // open. For example, "1234" opens it with carId 1234, while a non-numeric id is logged and
        // dropped, and the click then does nothing.
        if (!StrUtil.isEmpty(carHashCode)) {
            try {
                int carId = Integer.parseInt(carHashCode);
                ProListActivity.openActivity(getActivity(), 0, carId, "0", "949");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The presenter hands over the list as a plain Object, and the cast takes it to be a List of
     * HotSearchBean.
     */
    @Override
    public void displayHotSearchView(Object hotSearchObj) {
        if (hotSearchObj != null) {
            List<HotSearchBean> hotSearchBeen = (List<HotSearchBean>) hotSearchObj;

            // An empty list is ignored, so an empty response leaves both the grid and the cached
            // rows as they were.
            if ((hotSearchBeen.size() > 0) && (mSearchHistoryListView != null)) {
                // When initData has already shown cached rows, this flag is false, and the fresh
                // list is only stored, not displayed. The grid then shows it from the cache the
                // next time initData runs.
                if (mIsNeedNetRefreshHotData) {
                    mHotSearchAdapter.refreshData(hotSearchBeen);
                    if (mHotSearchLayout != null) {
                        mHotSearchLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Clearing before inserting replaces the previously cached list instead of adding
                // to it.
                HotSearchDBUtils.getInstance(
                        YXCarLoanApp.getAppContext()).clear();// 清空数据
                HotSearchDBUtils.getInstance(
                        YXCarLoanApp.getAppContext()).insertData(hotSearchBeen);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_history;
    }

    /**
     * Cached hot searches are shown first so the grid is not empty while the network request is in
     * flight.
     */
    @Override
    protected void initData() {
        if (mHotSearchGridView != null) {
            // 初始化热门搜索
            mHotSearchAdapter = new HotSearchAdapter();
            mHotSearchGridView.setAdapter(mHotSearchAdapter);
            // 热门搜索点击事件
            initHotSearchClick();
        }

        // 获取本地热门搜索记录
        List<HotSearchDB> hotSearchDBList = HotSearchDBUtils.getInstance(
                YXCarLoanApp.getAppContext()).getData();

        // Showing cached rows turns off the network redraw, so the later response does not swap
        // out what the user is already looking at.
        if ((hotSearchDBList != null) && (hotSearchDBList.size() > 0)) {
            mIsNeedNetRefreshHotData = false;
            if (mHotSearchLayout != null) {
                mHotSearchLayout.setVisibility(View.VISIBLE);
            }
            // 重新设置热门搜索Adapter数据
            List<HotSearchBean> refreshHotSearchList = new ArrayList<HotSearchBean>();
            // Each database row is copied into a HotSearchBean that carries only the serial id and
            // name, which are the two fields the hot-search click handler reads.
            for (int i = 0; i < hotSearchDBList.size(); i++) {
                HotSearchBean hotSearchBean = new HotSearchBean();
                hotSearchBean.setCarSerialID(hotSearchDBList.get(i)
                        .getCarSerialID());
                hotSearchBean.setCarSerialName(hotSearchDBList.get(i)
                        .getCarSerialName());
                refreshHotSearchList.add(hotSearchBean);
            }
            mHotSearchAdapter.refreshData(refreshHotSearchList);
        }

        // 网络请求更新数据
        mHotSearchPresenter = new HotSearchPresenter(this, mHotSearchType);
        // The presenter receives mHotSearchType when it is built, so setHotSearchType must be
        // called before initData for the request to use it. Its result comes back through
        // displayHotSearchView.
        mHotSearchPresenter.start(getActivity());
    }

    /**
     * 历史搜索清空按钮
     */
    public void initHistoryCleanBtn() {
        // The clear button hides the whole history section instead of emptying the list, then
        // deletes the stored history.
        if (mHistoryCleanBtn != null) {
            mHistoryCleanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    if (mHistorySearchLayout != null) {
                        mHistorySearchLayout.setVisibility(View.GONE);
                    }

                    HistorySearchDBUtils.getInstance(YXCarLoanApp.getAppContext()).clear();
                }
            });
        }
    }

    /**
     * 历史搜索
     */
    public void initHistorySearch() {
        // History is only loaded for type 0. A null or empty table leaves the section's visibility
        // unchanged, so a section hidden by the clear button stays hidden until new history is
        // saved.
        if (mHotSearchType == 0) {
            List<HistorySearchDB> historySearchBeen = HistorySearchDBUtils
                    .getInstance(YXCarLoanApp.getAppContext()).getData();
            if ((historySearchBeen != null) && (historySearchBeen.size() > 0)) {
                if (mHistorySearchAdapter != null) {
                    mHistorySearchAdapter.refreshData(historySearchBeen);
                }
                if (mHistorySearchLayout != null) {
                    mHistorySearchLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 热门搜索
     */
    public void initHotSearchClick() {
        // The analytics event goes out before the type switch, so every tap is counted, even when
        // no branch handles the current type.
        mHotSearchAdapter.setOnItemClickListener(new OnRecyclerItemClickListener<HotSearchBean>() {
            @Override
            public void onItemClick(View view, int position, HotSearchBean item) {
                // 统计
                a_2.a("search_top_search_click_event");
                MobclickAgent.onEvent(getActivity(), "search_top_search_click_event", new HashMap<String, String>() {{
                    put("key", item.getCarSerialName());
                }});
                switch (mHotSearchType) {
                    case 0:
                        // Type 0 saves the tapped series as a history entry through asynInsertData
                        // before opening the product list, so it appears in the history list on
                        // the next onResume.
                        if (item != null) {
                            String seriesHashCode = item.getCarSerialID();
                            final HistorySearchDB historySearchBean = new HistorySearchDB();
                            historySearchBean.setSerialId(seriesHashCode);
                            historySearchBean.setKeyWord(item.getCarSerialName());
                            HistorySearchDBUtils.getInstance(YXCarLoanApp.getAppContext()).asynInsertData(historySearchBean);
                            jumpToPaymentPage(seriesHashCode);
                        }
                        break;
                    // Type 1 saves no history and opens the used-car list for the tapped series
                    // instead.
                    case 1:
                        finishSearchActivity(item);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 历史搜索点击事件
     */
    public void initSearchHistoryClick() {
        // A history item whose type equals the search_asso_main_type_text string resource goes to
        // a car-type chooser that depends on the current search type. Every other item is treated
        // as a series id and sent to jumpToPaymentPage.
        mHistorySearchAdapter.setOnItemClickListener(
                new OnRecyclerItemClickListener<HistorySearchDB>() {
                    @Override
                    public void onItemClick(View view, int position, HistorySearchDB item) {
                        a_2.a("search_history_click_event");
                        MobclickAgent.onEvent(getActivity(), "search_history_click_event", new HashMap<String, String>() {{
                            put("key", item.getKeyWord());
                        }});
                        if (item != null) {
                            String carCodeID = item.getSerialId();
                            if (YXCarLoanApp.getAppContext().getString(R.string
                                    .search_asso_main_type_text).equals(item.getType())) {
                                switch (mHotSearchType) {
                                    case 0:
                                        ChooseCarTypeActivity.jumpSourceId(getActivity(), item
                                                        .getSerialId(), item.getKeyWord(),
                                                false, mHotSearchType, "949");
                                        break;

                                    // A serial id that fails to parse falls back to carId 0 and
                                    // still opens the chooser, whereas jumpToPaymentPage opens
                                    // nothing for the same input.
                                    case 1:
                                        // 车型选择页面
                                        int carId = 0;
                                        try {
                                            carId = Integer.parseInt(item.getSerialId());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        UsedCarChooseCarTypeActivity.jump(
                                                getActivity(), carId,
                                                item.getKeyWord(), 1,
                                                3);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // 按品牌查找直接支付页面
                                jumpToPaymentPage(carCodeID);
                            }
                        }
                    }
                }
        );
    }

    /**
     * The grid gets HOT_SEARCH_COLUMN spans, so three items per row, plus item spacing. The
     * history list gets its adapter and listeners here, while the hot grid's adapter and click
     * listener are attached in initData.
     */
    @Override
    protected void initView() {
        if (mHotSearchGridView != null) {
            mHotSearchGridView.setLayoutManager(new GridLayoutManager(YXCarLoanApp.getAppContext(), HOT_SEARCH_COLUMN));
            mHotSearchGridView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 14));
        }

        if (mSearchHistoryListView != null) {
            mSearchHistoryListView.setLayoutManager(new LinearLayoutManager(YXCarLoanApp.getAppContext()));
            // mHistorySearchAdapter is created along with the field, so it can be attached and
            // given a listener before any history rows exist.
            mSearchHistoryListView.setAdapter(mHistorySearchAdapter);
            // 历史点击事件
            initSearchHistoryClick();
            // 历史记录清空按钮
            initHistoryCleanBtn();
        }

    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    /**
     * Cancels the presenter's work and empties both adapters when the fragment's view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHotSearchPresenter != null) {
            mHotSearchPresenter.cancel();
        }
        if (mHotSearchAdapter != null) {
            mHotSearchAdapter.clear();
        }
        if (mHistorySearchAdapter != null) {
            mHistorySearchAdapter.clear();
        }
    }

    /**
     * History is reloaded on every resume, so entries saved by a hot-search tap show up when the
     * user comes back to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        initHistorySearch();
    }

    /**
     * 设置搜索类型
     *
     * @param searchType 搜索类型
     */
    public void setHotSearchType(int searchType) {
        // Read by the click handlers on each tap, and by initData when it builds the presenter.
        // Only 0 and 1 lead anywhere; other values make taps send analytics and nothing more.
        this.mHotSearchType = searchType;
    }

}
