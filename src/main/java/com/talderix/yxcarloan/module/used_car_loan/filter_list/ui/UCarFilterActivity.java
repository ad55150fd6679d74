/*
 * Runs a used-car filter screen. Each filter category is drawn by its own holder, placed into a
 * frame in the layout, and filled from the shared UCarFilterDataObservable store. A
 * UCarFilterPresenter fetches how many cars match, and updateListPageUCarTotalInfo shows that
 * number on the confirm button. On start the store is seeded from mInfo. Brand changes arrive
 * through onNewIntent or through onActivityResult with request code 100, and both store them and
 * ask for a new count. Reset clears the store, while confirm copies all sixteen values into
 * UCarListDataObservable and finishes with RESULT_OK.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.model.BaseActivityInfo;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.common.UCarListDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.common.UCarFilterDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.contract.UCarFilterContract;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.data.UCarTotalResult;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.presenter.UCarFilterPresenter;
import com.talderix.yxcarloan.search.bean.SearchResultFinishBean;
import com.talderix.yxcarloan.view.TitleView;

/**
 * Serves as the view side of UCarFilterContract; mInfo, used in initData, is typed as the nested
 * ActivityInfo.
 */
public class UCarFilterActivity extends BaseAppCompatActivity<UCarFilterActivity.ActivityInfo> implements UCarFilterContract.View {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.fl_down_payment)
    FrameLayout flDownPayment;
    @Bind(R.id.fl_brand)
    FrameLayout flBrand;
    @Bind(R.id.fl_price)
    FrameLayout flPrice;
    @Bind(R.id.fl_age)
    FrameLayout flAge;
    @Bind(R.id.fl_mile_age)
    FrameLayout flMileAge;
    @Bind(R.id.fl_level)
    FrameLayout flLevel;
    @Bind(R.id.fl_source)
    FrameLayout flSource;
    @Bind(R.id.fl_gear_box)
    FrameLayout flGearBox;
    @Bind(R.id.fl_displacement)
    FrameLayout flDisplacement;
    @Bind(R.id.fl_standard)
    FrameLayout flStandard;
    @Bind(R.id.tv_reset)
    TextView tvReset;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.sv_filter)
    ScrollView svFilter;

    /**
     * Each holder draws one filter category. All ten are built in initHolder and filled in
     * refresh, so refresh needs initHolder to have run first.
     */
    private UCarDownPaymentHolder mDownPaymentHolder;
    private UCarBrandHolder mBrandHolder;
    private UCarPriceHolder mPriceHolder;
    private UCarAgeHolder mAgeHolder;
    private UCarMileAgeHolder mMileAgeHolder;
    private UCarLevelHolder mLevelHolder;
    private UCarSourceHolder mSourceHolder;
    private UCarGearBoxHolder mGearBoxHolder;
    private UCarDisplacementHolder mDisplacementHolder;
    private UCarStandardHolder mStandardHolder;
    /**
     * Holds the working selections for this screen as a singleton instance, shared with any other
     * code that calls getInstance. Holders read their values from here and not from mInfo.
     */
    private UCarFilterDataObservable observable = UCarFilterDataObservable.getInstance();
    /**
     * Built in initView before initHolder runs, because each holder is given this instance through
     * setPresenter.
     */
    private UCarFilterPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ucar_filter;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Attaching before the holders exist means any presenter calls they make already have a
        // view to report to.
        mPresenter = new UCarFilterPresenter();
        mPresenter.attachView(this);

        initTitleBar();
        // initData later calls refresh, which calls setData on every holder, so the holders must
        // be created here first.
        initHolder();
        initActionLayout();
    }

    /**
     * Seeds the store with the sixteen selections carried in mInfo, requests the matching count,
     * and then redraws the holders. refresh reads from the store, so seeding must come before it.
     */
    @Override
    protected void initData() {
        // 储存数据
        observable.initFilter(mInfo.sortFilter,
                mInfo.downPaymentFilter,
                mInfo.priceFilter,
                mInfo.ageFilter,
                mInfo.mileAgeFilter,
                mInfo.levelFilter,
                mInfo.sourceFilter,
                mInfo.gearBoxFilter,
                mInfo.displacementFilter,
                mInfo.standardFilter,
                mInfo.uCarBrand,
                mInfo.uCarSeries,
                mInfo.customDownPayment,
                mInfo.customPrice,
                mInfo.customAge,
                mInfo.customMileAge);

        // 获取数据
        mPresenter.getListPageUCarTotalInfo();

        // 刷新数据
        refresh();
    }

    private void initActionLayout() {
        // Resetting clears the store, redraws every holder from the cleared values, and fetches a
        // new count so the button text matches what is shown.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                observable.reset();
                refresh();
                mPresenter.getListPageUCarTotalInfo();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // Only confirm passes the screen's selections to the car-list store. Leaving any
                // other way does not touch that store, although this screen's own store keeps the
                // edits until initFilter seeds it again.
                UCarListDataObservable.getInstance().initFilter(observable.getSortFilter(),
                        observable.getDownPaymentFilter(),
                        observable.getPriceFilter(),
                        observable.getAgeFilter(),
                        observable.getMileAgeFilter(),
                        observable.getLevelFilter(),
                        observable.getSourceFilter(),
                        observable.getGearBoxFilter(),
                        observable.getDisplacementFilter(),
                        observable.getStandardFilter(),
                        observable.getuCarBrand(),
                        observable.getuCarSeries(),
                        observable.getCustomDownPayment(),
                        observable.getCustomPrice(),
                        observable.getCustomAge(),
                        observable.getCustomMileAge());
                // RESULT_OK tells the calling screen that new filters were applied.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void initTitleBar() {
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        titleView.setCenterTitleText("筛选");
        // Back hides the soft keyboard, which a custom-value field may have opened, before
        // finishing. No setResult is made, so the caller receives Android's default
        // RESULT_CANCELED.
        titleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                hideKeyBoard();
                finish();
            }
        });
        titleView.setLeftImgBackground(R.mipmap.ucar_filter_back);
    }

    /**
     * Each block creates a holder, gives it the presenter, clears its frame and adds the holder's
     * root view. removeAllViews ensures a frame holds only one holder view if this runs again.
     */
    private void initHolder() {
        mDownPaymentHolder = new UCarDownPaymentHolder(this);
        mDownPaymentHolder.setPresenter(mPresenter);
        flDownPayment.removeAllViews();
        flDownPayment.addView(mDownPaymentHolder.getRootView());

        mBrandHolder = new UCarBrandHolder(this);
        mBrandHolder.setPresenter(mPresenter);
        flBrand.removeAllViews();
        flBrand.addView(mBrandHolder.getRootView());

        mPriceHolder = new UCarPriceHolder(this);
        mPriceHolder.setPresenter(mPresenter);
        flPrice.removeAllViews();
        flPrice.addView(mPriceHolder.getRootView());

        mAgeHolder = new UCarAgeHolder(this);
        mAgeHolder.setPresenter(mPresenter);
        flAge.removeAllViews();
        flAge.addView(mAgeHolder.getRootView());

        mMileAgeHolder = new UCarMileAgeHolder(this);
        mMileAgeHolder.setPresenter(mPresenter);
        flMileAge.removeAllViews();
        flMileAge.addView(mMileAgeHolder.getRootView());

        mLevelHolder = new UCarLevelHolder(this);
        mLevelHolder.setPresenter(mPresenter);
        flLevel.removeAllViews();
        flLevel.addView(mLevelHolder.getRootView());

        mSourceHolder = new UCarSourceHolder(this);
        mSourceHolder.setPresenter(mPresenter);
        flSource.removeAllViews();
        flSource.addView(mSourceHolder.getRootView());

        mGearBoxHolder = new UCarGearBoxHolder(this);
        mGearBoxHolder.setPresenter(mPresenter);
        flGearBox.removeAllViews();
        flGearBox.addView(mGearBoxHolder.getRootView());

        mDisplacementHolder = new UCarDisplacementHolder(this);
        mDisplacementHolder.setPresenter(mPresenter);
        flDisplacement.removeAllViews();
        flDisplacement.addView(mDisplacementHolder.getRootView());

        mStandardHolder = new UCarStandardHolder(this);
        mStandardHolder.setPresenter(mPresenter);
        flStandard.removeAllViews();
        flStandard.addView(mStandardHolder.getRootView());
    }

    /**
     * Fills every holder from observable, the current filter values, not from mInfo.
     * Each holder gets a fresh HolderInfo, and the scroll view returns to the top.
     */
    private void refresh() {
        UCarDownPaymentHolder.HolderInfo stDownPaymentInfo = new UCarDownPaymentHolder.HolderInfo();
        stDownPaymentInfo.customDownPayment = observable.getCustomDownPayment();
        stDownPaymentInfo.filters = observable.getDownPaymentFilter();
        mDownPaymentHolder.setData(stDownPaymentInfo);

        UCarBrandHolder.HolderInfo stBrandInfo = new UCarBrandHolder.HolderInfo();
        stBrandInfo.brand = observable.getuCarBrand();
        stBrandInfo.series = observable.getuCarSeries();
        mBrandHolder.setData(stBrandInfo);

        // Only down payment, price, age and mileage carry a custom value next to their preset
        // filters. Level, source, gear box, displacement and standard pass the filters alone.
        UCarPriceHolder.HolderInfo stPriceInfo = new UCarPriceHolder.HolderInfo();
        stPriceInfo.customPrice = observable.getCustomPrice();
        stPriceInfo.filters = observable.getPriceFilter();
        mPriceHolder.setData(stPriceInfo);

        UCarAgeHolder.HolderInfo stAgeInfo = new UCarAgeHolder.HolderInfo();
        stAgeInfo.customAge = observable.getCustomAge();
        stAgeInfo.filters = observable.getAgeFilter();
        mAgeHolder.setData(stAgeInfo);

        UCarMileAgeHolder.HolderInfo stMileAgeInfo = new UCarMileAgeHolder.HolderInfo();
        stMileAgeInfo.customMileAge = observable.getCustomMileAge();
        stMileAgeInfo.filters = observable.getMileAgeFilter();
        mMileAgeHolder.setData(stMileAgeInfo);

        UCarLevelHolder.HolderInfo stLevelInfo = new UCarLevelHolder.HolderInfo();
        stLevelInfo.filters = observable.getLevelFilter();
        mLevelHolder.setData(stLevelInfo);

        UCarSourceHolder.HolderInfo stSourceInfo = new UCarSourceHolder.HolderInfo();
        stSourceInfo.filters = observable.getSourceFilter();
        mSourceHolder.setData(stSourceInfo);

        UCarGearBoxHolder.HolderInfo stGearBoxInfo = new UCarGearBoxHolder.HolderInfo();
        stGearBoxInfo.filters = observable.getGearBoxFilter();
        mGearBoxHolder.setData(stGearBoxInfo);

        UCarDisplacementHolder.HolderInfo stDisplacementInfo = new UCarDisplacementHolder.HolderInfo();
        stDisplacementInfo.filters = observable.getDisplacementFilter();
        mDisplacementHolder.setData(stDisplacementInfo);

        UCarStandardHolder.HolderInfo stStandardInfo = new UCarStandardHolder.HolderInfo();
        stStandardInfo.filters = observable.getStandardFilter();
        mStandardHolder.setData(stStandardInfo);

        svFilter.scrollTo(0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a SearchResultFinishBean stored under "param" is handled; any other intent does
        // nothing beyond the superclass call.
        if (intent != null && intent.getParcelableExtra("param") != null
                && intent.getParcelableExtra("param") instanceof SearchResultFinishBean) {
            SearchResultFinishBean searchResultFinishBean = intent.getParcelableExtra("param");
            // 品牌
            UCarProduct brand = new UCarProduct();
            // The id stays 0 when the text is null or not a whole number, because parseInt throws
            // NumberFormatException in both cases. For example, "12a" gives productId 0, and "215"
            // gives 215.
            int mainSerialId = 0;
            try {
                mainSerialId = Integer.parseInt(searchResultFinishBean.getmMainSerialId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Per the code, the brand takes the main-serial name and id while the series takes the
            // brand-serial ones. A null name becomes an empty string.
            brand.productName = searchResultFinishBean.getMainSerialName() == null ? "" : searchResultFinishBean.getMainSerialName();
            brand.productId = mainSerialId;
            // 系列
            UCarProduct series = new UCarProduct();
            int brandSerialId = 0;
            try {
                brandSerialId = Integer.parseInt(searchResultFinishBean.getmBrandSerialId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            series.productName = searchResultFinishBean.getmBrandSerialName() == null ? "" : searchResultFinishBean.getmBrandSerialName();
            series.productId = brandSerialId;
            // 储存
            observable.setuCarBrand(brand);
            observable.setuCarSeries(series);

            UCarBrandHolder.HolderInfo stBrandInfo = new UCarBrandHolder.HolderInfo();
            stBrandInfo.brand = brand;
            stBrandInfo.series = series;
            mBrandHolder.setData(stBrandInfo);

            // 获取数据，刷新
            mPresenter.getListPageUCarTotalInfo();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and among those, only request code 100 is
        // handled.
        if (RESULT_OK == resultCode){
            switch (requestCode) {
                // 选好品牌后返回
                case 100:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // getInt returns 0 when the key is missing; the name falls back to an
                            // empty string.
                            int chooseBrandId = bundle.getInt("chooseBrandId");
                            String chooseBrandName = bundle.getString("chooseBrandName", "");
                            // 品牌
                            UCarProduct brand = new UCarProduct();
                            brand.productId = chooseBrandId;
                            brand.productName = chooseBrandName;
                            // 重置系列
                            UCarProduct series = new UCarProduct();

                            // 储存
                            observable.setuCarBrand(brand);
                            // The store must hold the new values before the count request below,
                            // or the presenter may count cars for the old brand.
                            observable.setuCarSeries(series);

                            // 刷新holder
                            UCarBrandHolder.HolderInfo stBrandInfo = new UCarBrandHolder.HolderInfo();
                            stBrandInfo.brand = brand;
                            stBrandInfo.series = series;
                            mBrandHolder.setData(stBrandInfo);

                            // 获取数据
                            mPresenter.getListPageUCarTotalInfo();

                        }
                    }
                    break;
            }
        }
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the Context required by the contract's view interface.
        return this;
    }

    /**
     * 刷新总数量
     *
     * @param returnInfo
     */
    @Override
    public void updateListPageUCarTotalInfo(UCarTotalResult returnInfo) {
        // A total of zero or less disables confirm and shows the no-cars message. For example, 0
        // gives a disabled button, while 25 gives "查看25辆车源" with the button enabled.
        if (returnInfo.UCarTotal <= 0) {
            tvConfirm.setText("本地暂无车源");
            tvConfirm.setEnabled(false);
        }else {
            tvConfirm.setText("查看" + returnInfo.UCarTotal + "辆车源");
            tvConfirm.setEnabled(true);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyBoard() {
        // The service may be null, so it is checked. Using the decor view's window token hides any
        // keyboard opened from this window.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Carries the caller's current selections into this screen. Every field starts as an empty
     * object, so fields a caller leaves unset reach initFilter as empty values rather than null.
     */
    public static class ActivityInfo extends BaseActivityInfo {
        /**
         * A fixed serial version keeps stored or passed instances readable as long as the field
         * layout stays compatible.
         */
        private static final long serialVersionUID = 1L;
        /**
         * 已选中排序规则
         */
        public UCarFilterResult sortFilter = new UCarFilterResult();
        /**
         * 已选中首付
         */
        public UCarFilterResult downPaymentFilter = new UCarFilterResult();
        /**
         * 已选中价格
         */
        public UCarFilterResult priceFilter = new UCarFilterResult();
        /**
         * 已选中车龄
         */
        public UCarFilterResult ageFilter = new UCarFilterResult();
        /**
         * 已选中里程
         */
        public UCarFilterResult mileAgeFilter = new UCarFilterResult();
        /**
         * 已选中级别
         */
        public UCarFilterResult levelFilter = new UCarFilterResult();
        /**
         * 已选中来源
         */
        public UCarFilterResult sourceFilter = new UCarFilterResult();
        /**
         * 已选中变速箱
         */
        public UCarFilterResult gearBoxFilter = new UCarFilterResult();
        /**
         * 已选中排量
         */
        public UCarFilterResult displacementFilter = new UCarFilterResult();
        /**
         * 已选中排放标准
         */
        public UCarFilterResult standardFilter = new UCarFilterResult();
        /**
         * 已选中品牌
         */
        public UCarProduct uCarBrand = new UCarProduct();
        /**
         * 已选中系列
         */
        public UCarProduct uCarSeries = new UCarProduct();
        /**
         * 已选中自定义首付
         */
        public UCarFilterResult.Category customDownPayment = new UCarFilterResult.Category();
        /**
         * 已选中自定义价格
         */
        public UCarFilterResult.Category customPrice = new UCarFilterResult.Category();
        /**
         * 已选中自定义车龄
         */
        public UCarFilterResult.Category customAge = new UCarFilterResult.Category();
        /**
         * 已选中自定义里程
         */
        public UCarFilterResult.Category customMileAge = new UCarFilterResult.Category();

    }

}
