/*
 * Shows a paged list of used cars that can be filtered by sort order, down payment, brand, series,
 * price, age, mileage and more, with back, search and city controls in the title bar. A
 * UCarListPresenter loads pages and calls back into updateUCarList, noData, noMoreData,
 * loadMoreCompleted and loadMoreError. The UCarListDataObservable singleton holds the shared
 * filter state and pushes changes to filterChanged; it is registered in initView and removed in
 * onDestroy. Both filter callbacks rebuild the filter bar holder and the label header holder from
 * the same sixteen values. initData seeds the observable from mInfo and then requests the first
 * page.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.city.ui.CityActivity;
import com.talderix.yxcarloan.common.model.BaseActivityInfo;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.common.OnLabelStateListener;
import com.talderix.yxcarloan.module.used_car_loan.car_list.common.UCarFilterChangeListener;
import com.talderix.yxcarloan.module.used_car_loan.car_list.common.UCarListDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.car_list.contract.UCarListContract;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult.Category;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;
import com.talderix.yxcarloan.module.used_car_loan.car_list.presenter.UCarListPresenter;
import com.talderix.yxcarloan.search.activity.SearchActivity;
import com.talderix.yxcarloan.search.bean.SearchResultFinishBean;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车信贷列表
 */

public class UCarListActivity extends BaseAppCompatActivity<UCarListActivity.ActivityInfo> implements UCarFilterChangeListener,UCarListContract.View,PullToRefreshBase.d<ListView> {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.fl_filter)
    FrameLayout flFilter;
    @Bind(R.id.lv_info)
    EndLoadListView lvInfo;

    private UCarListPresenter mPresenter;// 二手车的P层接口
    /**
     * Size of the first page and of every full reload from offset 0; load-more requests use
     * PAGESIZE_LOADMORE, which has the same value.
     */
    public static final int PAGESIZE = 20;
    public static final int PAGESIZE_LOADMORE = 20;
    public static final int REQUESTCODE_CHANGEFILTER = 17;
    /**
     * Backing list handed to mAdapter; it is changed in place, cleared on a fresh load or on no
     * data, and appended on load more.
     */
    List<UCarListResult> mResultList = new ArrayList<>(); //数据
    private UCarListAdapter mAdapter;
    /**
     * Count of items loaded so far, used as the start offset of the next load-more request;
     * updateUCarList keeps it in step with mResultList.
     */
    private int mCurrentIndex; //当前的下标
    private UCarFilterHolder mFilterHolder; //筛选
    private UCarLabelHolder mLabelHolder; //筛选标签
    private UCarNoDataHolder mNoDataHolder; //无数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ucar_list;
    }

    @Override
    protected void onCreateBundle(Bundle state) {

    }

    /**
     * Preset filter selections the screen can open with; initFilterSelected passes all sixteen to
     * the observable. Each field starts as an empty Category, UCarProduct or list, so a caller
     * that sets only some still passes non-null values for the rest.
     */
    public static class ActivityInfo extends BaseActivityInfo {
        private static final long serialVersionUID = 1L;

        public Category sortSelected = new Category();//当前排序选中项
        public Category downPaymentSelected = new Category();//当前首付选中项
        public UCarProduct brand = new UCarProduct();//品牌
        public UCarProduct series = new UCarProduct();//车系
        public Category priceSelected = new Category();//当前价格选中项
        public Category ageSelected = new Category();//当前车龄选中项
        public Category mileAgeSelected = new Category();//当前里程选中项
        public List<Category> levelSelected = new ArrayList<>();//当前车型选中项
        public List<Category> sourceSelected = new ArrayList<>();//当前来源选中项
        public Category gearBoxSelected = new Category();//当前变速器选中项
        public List<Category> displacementSelected = new ArrayList<>();//当前排量选中项
        public Category standardSelected = new Category();//当前排放标准选中项
        public Category customDownPayment = new Category(); //当前选中首付自定义
        public Category customPrice = new Category(); //当前选中价格自定义
        public Category customAge = new Category(); //当前选中车龄自定义
        public Category customMileAge = new Category(); //当前选中里程自定义
    }

    @Override
    protected void initView() {
        // The presenter is built and attached first because initFilterHolder and initListView both
        // hand it to their holders through setPresenter.
        mPresenter = new UCarListPresenter();
        mPresenter.attachView(this);
        a_2.a("car_list_show_count");
        initFilterListener();
        initTitleBar();
        initFilterHolder();
        // initListView creates mLabelHolder, which refreshLabelHolder uses, so filter callbacks
        // are expected only after this method has finished.
        initListView();
    }

    /**
     * 筛选标签条件专用回调
     *
     * @param sort              排序
     * @param advancePrice      首付
     * @param brand             品牌
     * @param series            车系
     * @param price             购车价
     * @param age               使用年限
     * @param mile              里程
     * @param levelList         车型级别
     * @param sourceList        车源来源
     * @param transmissionBox   变速箱
     * @param displamentList    排量
     * @param standardList      排放标准
     * @param customDownPayment 自定义首付
     * @param customPrice       自定义价格
     * @param customAge         自定义车龄
     * @param customMileAge     自定义里程
     */
    @Override
    public void filterChanged(UCarFilterResult sort, UCarFilterResult advancePrice, UCarFilterResult price, UCarFilterResult age, UCarFilterResult mile, UCarFilterResult levelList, UCarFilterResult sourceList, UCarFilterResult transmissionBox, UCarFilterResult displamentList, UCarFilterResult standardList, UCarProduct brand, UCarProduct series, Category customDownPayment, Category customPrice, Category customAge, Category customMileAge) {
        // The filter bar and the label header receive identical values so that the two stay in
        // step.
        refreshFilterHolder(sort, advancePrice, price, age, mile, levelList, sourceList, transmissionBox, displamentList, standardList, brand, series, customDownPayment, customPrice, customAge, customMileAge);
        refreshLabelHolder(sort, advancePrice, price, age, mile, levelList, sourceList, transmissionBox, displamentList, standardList, brand, series, customDownPayment, customPrice, customAge, customMileAge);
    }

    /**
     * 添加框架观察者
     */
    private void initFilterListener() {
        UCarListDataObservable.getInstance().registerFilterChangedListener(this);
    }

    @Override
    protected void initData() {
        String city = CityListModel.getInstance().getMyCity().getCityName();
        // When no city name is stored the layout's default text stays in place.
        if(!TextUtils.isEmpty(city)){
            tvAddress.setText(city);
        }
        // Selections reach the observable before startRequest runs.
        initFilterSelected();
        startRequest();
    }

    private void initFilterSelected() {
        // Seeding is skipped when there is no info or no sort selection; a null sortSelected means
        // none of the other presets are passed either.
        if (mInfo != null && mInfo.sortSelected != null) {
            UCarListDataObservable.getInstance().initFilterSelected(mInfo.sortSelected, mInfo.downPaymentSelected, mInfo.brand, mInfo.series, mInfo.priceSelected, mInfo.ageSelected, mInfo.mileAgeSelected, mInfo.levelSelected, mInfo.sourceSelected, mInfo.gearBoxSelected, mInfo.displacementSelected, mInfo.standardSelected, mInfo.customDownPayment, mInfo.customPrice, mInfo.customAge, mInfo.customMileAge);
        }
    }

    /**
     * 刷新集合信息
     */

    private void startRequest() {
        // Loads from offset 0 through getUCarListBase, whereas the city, brand and search paths
        // reload through refreshUCarList.
        mPresenter.getUCarListBase(0, PAGESIZE);
    }

    /**
     * 初始化筛选模块
     */
    private void initFilterHolder() {
        mFilterHolder = new UCarFilterHolder(this);
        mFilterHolder.setPresenter(mPresenter);
        // Emptying the container first keeps a repeated call from stacking a second filter view.
        flFilter.removeAllViews();
        flFilter.addView(mFilterHolder.getRootView());
    }

    /**
     * 刷新筛选条件
     */
    private void refreshFilterHolder(UCarFilterResult sort, UCarFilterResult advancePrice, UCarFilterResult price, UCarFilterResult age, UCarFilterResult mile, UCarFilterResult levelList, UCarFilterResult sourceList, UCarFilterResult transmissionBox, UCarFilterResult displamentList, UCarFilterResult standardList, UCarProduct brand, UCarProduct series,Category customDownPayment,Category customPrice,Category customAge,Category customMileAge) {
        // A fresh HolderInfo is built on every call, so the filter bar always receives the
        // complete current set of sixteen values.
        UCarFilterHolder.HolderInfo holderInfo = new UCarFilterHolder.HolderInfo();
        holderInfo.sortFilter = sort;
        holderInfo.downPaymentFilter = advancePrice;
        holderInfo.priceFilter = price;
        holderInfo.ageFilter = age;
        holderInfo.mileAgeFilter = mile;
        holderInfo.levelFilter = levelList;
        holderInfo.sourceFilter = sourceList;
        holderInfo.gearBoxFilter = transmissionBox;
        holderInfo.displacementFilter = displamentList;
        holderInfo.standardFilter = standardList;
        holderInfo.uCarBrand = brand;
        holderInfo.uCarSeries = series;
        holderInfo.customDownPayment = customDownPayment;
        holderInfo.customPrice = customPrice;
        holderInfo.customAge = customAge;
        holderInfo.customMileAge = customMileAge;
        mFilterHolder.setData(holderInfo);
    }

    /**
     * 刷新标签条件列表
     */
    private void refreshLabelHolder(UCarFilterResult sort, UCarFilterResult advancePrice, UCarFilterResult price, UCarFilterResult age, UCarFilterResult mile, UCarFilterResult levelList, UCarFilterResult sourceList, UCarFilterResult transmissionBox, UCarFilterResult displamentList, UCarFilterResult standardList, UCarProduct brand, UCarProduct series,Category customDownPayment,Category customPrice,Category customAge,Category customMileAge) {
        UCarLabelHolder.HolderInfo holderInfo = new UCarLabelHolder.HolderInfo();
        holderInfo.sortFilter = sort;
        holderInfo.downPaymentFilter = advancePrice;
        holderInfo.priceFilter = price;
        holderInfo.ageFilter = age;
        holderInfo.mileAgeFilter = mile;
        holderInfo.levelFilter = levelList;
        holderInfo.sourceFilter = sourceList;
        holderInfo.gearBoxFilter = transmissionBox;
        holderInfo.displacementFilter = displamentList;
        holderInfo.standardFilter = standardList;
        holderInfo.uCarBrand = brand;
        holderInfo.uCarSeries = series;
        holderInfo.customDownPayment = customDownPayment;
        holderInfo.customPrice = customPrice;
        holderInfo.customAge = customAge;
        holderInfo.customMileAge = customMileAge;
        // mLabelHolder is created in initListView; this needs that method to have run.
        mLabelHolder.setData(holderInfo);
    }

    //初始化集合
    private void initListView() {
        mLabelHolder = new UCarLabelHolder(this);
        mLabelHolder.setPresenter(mPresenter);
        mLabelHolder.setOnLabelStateListener(new OnLabelStateListener() {
            @Override
            public void stateChanged(boolean showLabelView) {
                if (showLabelView) {
                    // The label view is added only when the list holds exactly one header, so
                    // repeated show events never add it twice.
                    if (lvInfo.getRefreshableView().getHeaderViewsCount() == 1) {
                        lvInfo.getRefreshableView().addHeaderView(mLabelHolder.getRootView());
                    }
                } else {
                    // Hiding removes the label view from the list headers.
                    lvInfo.getRefreshableView().removeHeaderView(mLabelHolder.getRootView());
                }
            }
        });
        mNoDataHolder = new UCarNoDataHolder(this);
        mNoDataHolder.setPresenter(mPresenter);
        // Pull modes are turned off while end loading is switched on; noData and noMoreData later
        // switch end loading off and refresh switches it back on.
        lvInfo.setMode(PullToRefreshBase.Mode.DISABLED);
        lvInfo.setEndLoadEnable(true);
        lvInfo.setOnRefreshListener(this);
        // The adapter is built over mResultList itself, which later updates change in place before
        // calling setData.
        mAdapter = new UCarListAdapter(mResultList, this);
        lvInfo.setAdapter(mAdapter);
    }

    //事件
    private void initTitleBar() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each title-bar click is passed to HookUtil.hookOnClick before its handler runs.
                HookUtil.hookOnClick("onClick", v);
                onBackClick();
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                onSearchClick();
            }
        });

        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                onAddressClick();
            }
        });
    }

    /**
     * 监听 选择城市
     */
    private void onAddressClick() {
        // Any open filter popups are closed before the city picker opens.
        mFilterHolder.closeAllPopup();
        a_2.a("ucar_list_city_click");
        MobclickAgent.onEvent(this, "ucar_list_city_click");
        openForResult(CityActivity.class, 1001, new OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Any result other than RESULT_CANCELED (0) counts: the returned city name is
                // shown and the list reloads from offset 0 with PAGESIZE items.
                if (resultCode != 0) {
                    switch (requestCode) {
                        case 1001:
                            tvAddress.setText(data.getStringExtra("cityName"));
                            mPresenter.refreshUCarList(0, PAGESIZE);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 监听 车源搜索
     */
    private void onSearchClick() {
        a_2.a("ucar_list_search_click");
        MobclickAgent.onEvent(this, "ucar_list_search_click");
        SearchActivity.openSearchActivity(this,1);
    }

    /**
     * 监听 返回按钮
     */
    private void onBackClick() {
        finish();
    }

    @Override
    protected void onErrorReload() {
        super.onErrorReload();
        // Ends any pending refresh state before the first page is requested again.
        lvInfo.onRefreshComplete(true);
        mPresenter.getUCarListBase(0, PAGESIZE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "ucar_list_exposure");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling presenter work and unregistering from the singleton keep later callbacks from
        // reaching this destroyed activity and stop the observable from holding a reference to it.
        mPresenter.cancel();
        UCarListDataObservable.getInstance().unRegisterFilterChangedListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // mCurrentIndex is the number already shown; after two pages of 20 it is 40, so this
        // requests 20 items starting at 40.
        mPresenter.loadMoreUCarList(mCurrentIndex, PAGESIZE_LOADMORE);
    }

    /**
     * 整体刷新筛选框架
     *
     * @param sort              排序
     * @param advancePrice      首付
     * @param price             购车价
     * @param age               使用年限
     * @param mile              里程
     * @param levelList         车型级别
     * @param sourceList        车源来源
     * @param transmissionBox   变速箱
     * @param displamentList    排量
     * @param standardList      排放标准
     * @param brand             品牌
     * @param series            车系
     * @param customDownPayment 自定义首付
     * @param customPrice       自定义价格
     * @param customAge         自定义车龄
     * @param customMileAge     自定义里程
     */
    @Override
    public void updateUCarFilter(UCarFilterResult sort, UCarFilterResult advancePrice, UCarFilterResult price, UCarFilterResult age, UCarFilterResult mile, UCarFilterResult levelList, UCarFilterResult sourceList, UCarFilterResult transmissionBox, UCarFilterResult displamentList, UCarFilterResult standardList, UCarProduct brand, UCarProduct series,Category customDownPayment,Category customPrice,Category customAge,Category customMileAge) {
        refreshFilterHolder(sort, advancePrice, price, age, mile, levelList, sourceList, transmissionBox, displamentList, standardList, brand, series, customDownPayment, customPrice, customAge, customMileAge);
        refreshLabelHolder(sort, advancePrice, price, age, mile, levelList, sourceList, transmissionBox, displamentList, standardList, brand, series, customDownPayment, customPrice, customAge, customMileAge);
    }

    @Override
    public void updateUCarList(List<UCarListResult> uCarListResult, boolean isLoadMore) {
        // A non-load-more update replaces the list, scrolls back to the top and resets the offset;
        // load more only appends.
        if (!isLoadMore) {
            mResultList.clear();
            mResultList.addAll(uCarListResult);
            mAdapter.setData(mResultList);
            mAdapter.setSourceId(mInfo.sourceId);
            lvInfo.getRefreshableView().setSelection(0);
            // The offset is set to 0 here and the line after the branch adds the page size: a
            // fresh page of 20 gives 20, then a load-more page of 15 gives 35.
            mCurrentIndex = 0;
        } else {
            mResultList.addAll(uCarListResult);
            mAdapter.setData(mResultList);
            mAdapter.setSourceId(mInfo.sourceId);
        }
        mCurrentIndex += uCarListResult.size();
    }

    @Override
    public void noData() {
        // The empty-state holder is shown as a list footer, the items are cleared and end loading
        // is disabled; refresh later removes that footer and enables end loading again.
        lvInfo.getRefreshableView().addFooterView(mNoDataHolder.getRootView());
        mResultList.clear();
        mAdapter.setData(mResultList);
        lvInfo.onRefreshComplete(true);
        lvInfo.setEndLoadEnable(false);
        lvInfo.showNoMoreData(false);
    }

    @Override
    public void noMoreData() {
        // Unlike noData, the loaded items stay and the no-more-data indicator is shown.
        lvInfo.onRefreshComplete(true);
        lvInfo.setEndLoadEnable(false);
        lvInfo.showNoMoreData(true);
    }

    @Override
    public void loadMoreCompleted() {
        lvInfo.onRefreshComplete(true);
    }

    @Override
    public void loadMoreError() {
        // Passes false where every other completion path passes true.
        lvInfo.onRefreshComplete(false);
    }

    @Override
    public void refresh() {
        // Undoes what noData and noMoreData set: end loading back on, no-more-data indicator
        // hidden, empty-state footer removed.
        lvInfo.setEndLoadEnable(true);
        lvInfo.showNoMoreData(false);
        lvInfo.getRefreshableView().removeFooterView(mNoDataHolder.getRootView());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and only request code 100, which carries a brand
        // choice in its extras.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        Bundle extra = data.getExtras();
                        if (extra != null) {
                            // getInt returns 0 when chooseBrandId is absent, and the brand name
                            // defaults to an empty string.
                            int brandId = extra.getInt("chooseBrandId");
                            String brandName = extra.getString("chooseBrandName", "");
                            UCarProduct brand = new UCarProduct();
                            brand.productId = brandId;
                            brand.productName = brandName;
                            UCarListDataObservable.getInstance().setuCarBrand(brand);
                            // The series is reset to an empty product so that a series from the
                            // previous brand does not carry over to the new brand.
                            UCarListDataObservable.getInstance().setuCarSeries(new UCarProduct());
                            // The list reloads from offset 0 once the new brand and the cleared
                            // series are stored.
                            mPresenter.refreshUCarList(0, PAGESIZE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //搜索页面进入二手车列表回调
        if(intent != null && intent.getParcelableExtra("param") != null && (intent.getParcelableExtra("param") instanceof SearchResultFinishBean)){
            SearchResultFinishBean bean = intent.getParcelableExtra("param");
            UCarProduct product = new UCarProduct();
            int mainSerialId = 0;
            try {
                // An id string that is null or not a number throws NumberFormatException; it is
                // caught and the id stays 0.
                mainSerialId = Integer.parseInt(bean.getmMainSerialId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            product.productName = bean.getMainSerialName()==null?"":bean.getMainSerialName();
            product.productId = mainSerialId;
            // The main serial values fill the shared brand slot, and the brand serial values below
            // fill the series slot.
            UCarListDataObservable.getInstance().setuCarBrand(product);
            UCarProduct uCarProduct = new UCarProduct();
            int brandSerialId = 0;
            try {
                brandSerialId  = Integer.parseInt(bean.getmBrandSerialId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            uCarProduct.productName = bean.getmBrandSerialName()==null?"":bean.getmBrandSerialName();
            uCarProduct.productId = brandSerialId;
            UCarListDataObservable.getInstance().setuCarSeries(uCarProduct);
            // sourceId changes only when the search result carries one; updateUCarList then passes
            // it to the adapter.
            if(!TextUtils.isEmpty(bean.getSourceId())){
                mInfo.sourceId = bean.getSourceId();
            }
            // The list reloads from offset 0 with the new brand and series in the observable.
            mPresenter.refreshUCarList(0,PAGESIZE);
        }
    }
}
