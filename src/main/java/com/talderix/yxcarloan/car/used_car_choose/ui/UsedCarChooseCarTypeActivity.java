/*
 * Shows the series of one brand, grouped under their maker, and turns a tap into navigation to the
 * used-car list or filter screen. The brand arrives in the Intent, and initData asks
 * ChooseCarTypePresenter for the series. The presenter calls back disPlayCardTypeView, which
 * flattens the categories into SerialItem rows for BrandListAdapter. A choice ends in
 * onSerialChosen, which either opens a new list screen or hands the choice to an existing one,
 * then finishes with RESULT_OK so the brand page that started it closes as well.
 */
package com.talderix.yxcarloan.car.used_car_choose.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.car.ui.BrandListAdapter;
import com.talderix.yxcarloan.config.Constants;
import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.data.Groupable;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.ui.UCarFilterActivity;
import com.talderix.yxcarloan.search.ChooseCarTypeActivityContract;
import com.talderix.yxcarloan.search.bean.ChooseCarTypeBean;
import com.talderix.yxcarloan.search.bean.SearchResultFinishBean;
import com.talderix.yxcarloan.search.bean.request.ChooseCarTypeReqBean;
import com.talderix.yxcarloan.search.dao.ChooseCarTypeDAO;
import com.talderix.yxcarloan.search.presenter.ChooseCarTypePresenter;
import com.talderix.yxcarloan.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车选车系：列出品牌下按厂商分组的车系（首项“不限车系”），选定后进入二手车列表。
 * 从首页进入（FROM_HOME）时新开列表并带入品牌与车系；从列表页（0）、搜索（FROM_SEARCH）进入时把选择交回已有的列表页，
 * 从筛选页（1）进入时交回筛选页（param里的SearchResultFinishBean，由其onNewIntent读取）。
 */
public class UsedCarChooseCarTypeActivity extends BaseAppCompatActivity implements ChooseCarTypeActivityContract.IChooseCarTypeView {

    /**
     * jump starts this page with this request code. UsedCarChooseCarBrandActivity checks it
     * together with RESULT_OK to close itself.
     */
    public static final int REQUEST_CODE = 101;
    /**
     * Source values tested by onSerialChosen; FROM_HOME is also the default when no source is
     * passed.
     */
    public static final int FROM_HOME = 2;
    public static final int FROM_SEARCH = 3;

    private static final String BRAND_ID_KEY = "brandId";
    private static final String BRAND_NAME_KEY = "brandName";
    private static final String ONLY_ON_SALE_KEY = "onlyOnSale";
    private static final String FROM_KEY = "from";

    private int mBrandId;
    private String mBrandName;
    private boolean mOnlyOnSale;
    private int mFrom;
    private ChooseCarTypePresenter mPresenter;
    private BrandListAdapter<SerialItem> mAdapter;
    private TextView mEmptyView;

    /**
     * @param onlyOnSale 1为只列在售车系
     * @param from       Constants.UCAR*_OPEN_SOURCE_TYPE：0列表、1筛选、FROM_HOME或FROM_SEARCH
     */
    public static void jump(Activity activity, int brandId, String brandName, int onlyOnSale, int from) {
        Intent intent = new Intent(activity, UsedCarChooseCarTypeActivity.class);
        intent.putExtra(BRAND_ID_KEY, brandId);
        intent.putExtra(BRAND_NAME_KEY, brandName);
        intent.putExtra(ONLY_ON_SALE_KEY, onlyOnSale);
        intent.putExtra(FROM_KEY, from);
        // Started for a result so the calling page learns of a finished choice through
        // onActivityResult.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_choose_type;
    }

    @Override
    protected void onCreateBundle(Bundle bundle) {
        Intent intent = getIntent();
        mBrandId = intent.getIntExtra(BRAND_ID_KEY, 0);
        mBrandName = intent.getStringExtra(BRAND_NAME_KEY);
        // Only exactly 1 means on-sale only; any other number lists all series.
        mOnlyOnSale = intent.getIntExtra(ONLY_ON_SALE_KEY, 0) == 1;
        mFrom = intent.getIntExtra(FROM_KEY, FROM_HOME);
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE1);
        titleView.setCenterTitleText(mBrandName == null ? "" : mBrandName);
        titleView.setLeftImgBackground(R.mipmap.back);
        titleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                finish();
            }
        });
        mEmptyView = (TextView) findViewById(R.id.empty_view);
        ListView listView = (ListView) findViewById(R.id.serial_list);
        // The "all series" header reuses the item layout with the logo hidden, and it sits at list
        // position 0 above every adapter row.
        View allSerials = getLayoutInflater().inflate(R.layout.item_choose_brand, listView, false);
        ((TextView) allSerials.findViewById(R.id.brand_name_text)).setText(R.string.all_serials);
        allSerials.findViewById(R.id.brand_logo_img).setVisibility(View.GONE);
        listView.addHeaderView(allSerials);
        mAdapter = new BrandListAdapter<>(new BrandListAdapter.Binder<SerialItem>() {
            @Override
            public String getImageUrl(SerialItem item) {
                return item.mBean.getLogo();
            }

            @Override
            public String getName(SerialItem item) {
                return item.mBean.getName();
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                // With a header added, the ListView's adapter wraps mAdapter, so getItem(position)
                // already accounts for the header offset. The header itself yields no SerialItem,
                // hence the position 0 branch, which passes an empty id and name to mean no
                // particular series. BrandListAdapter's header rows are disabled and never arrive
                // here.
                Object item = parent.getAdapter().getItem(position);
                if (item instanceof SerialItem) {
                    ChooseCarTypeBean bean = ((SerialItem) item).mBean;
                    onSerialChosen(bean.getId(), bean.getName());
                } else if (position == 0) {
                    onSerialChosen("", "");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter and its request are built once, so a reload from onErrorReload re-runs
        // start on the same request.
        if (mPresenter == null) {
            ChooseCarTypeReqBean reqBean = new ChooseCarTypeReqBean(Uri.GET_CAR_TYPE, String.valueOf(mBrandId), mBrandName);
            reqBean.setOnlyOnSale(mOnlyOnSale);
            mPresenter = new ChooseCarTypePresenter(reqBean, this);
        }
        mPresenter.start(this);
    }

    @Override
    protected void onErrorReload() {
        initData();
    }

    /**
     * 车系到达；null为失败
     */
    @Override
    public void disPlayCardTypeView(Object obj) {
        List<SerialItem> items = new ArrayList<>();
        // Anything other than a ChooseCarTypeSerial, including null on failure, leaves items
        // empty, which clears the list and shows the empty view.
        if (obj instanceof ChooseCarTypeDAO.ChooseCarTypeSerial) {
            List<ChooseCarTypeDAO.Category> categories = ((ChooseCarTypeDAO.ChooseCarTypeSerial) obj).getCategoryList();
            if (categories != null) {
                for (ChooseCarTypeDAO.Category category : categories) {
                    // Categories without a bean list are skipped. One with an empty list adds no
                    // rows, so BrandListAdapter gives it no header either.
                    if (category.getChooseCarBeanList() == null) {
                        continue;
                    }
                    for (ChooseCarTypeBean bean : category.getChooseCarBeanList()) {
                        // Each series carries its category name as its group; categories keep
                        // their received order, so BrandListAdapter starts a new header at each
                        // category.
                        items.add(new SerialItem(category.getCategoryName(), bean));
                    }
                }
            }
        }
        mAdapter.update(items);
        mEmptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 选定车系（serialId为空即不限车系），进入或交回二手车列表（或筛选页）
     */
    private void onSerialChosen(String serialId, String serialName) {
        // Every source other than FROM_HOME returns the choice to a screen already in the back
        // stack. CLEAR_TOP with SINGLE_TOP removes the activities above that screen, this one and
        // the brand page included, and lets the existing instance receive the Intent through
        // onNewIntent instead of being recreated.
        if (mFrom != FROM_HOME) {
            SearchResultFinishBean bean = new SearchResultFinishBean();
            // The brand goes into the MainSerial fields and the series into the BrandSerial
            // fields.
            bean.setMainSerialId(String.valueOf(mBrandId));
            bean.setMainSerialName(mBrandName);
            bean.setBrandSerialId(serialId);
            bean.setBrandSerialName(serialName);
            Intent intent = new Intent(this, mFrom == Constants.UCARFILTER_OPEN_SOURCE_TYPE ? UCarFilterActivity.class : UCarListActivity.class);
            intent.putExtra("param", bean);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            UCarListActivity.ActivityInfo info = new UCarListActivity.ActivityInfo();
            info.brand.productId = mBrandId;
            info.brand.productName = mBrandName == null ? "" : mBrandName;
            // An empty serialId is the all-series choice and becomes 0. A non-numeric id also
            // becomes 0, so the list opens for the whole brand: "" and "abc" give 0, while "123"
            // gives 123.
            try {
                info.series.productId = serialId.isEmpty() ? 0 : Integer.parseInt(serialId);
            } catch (NumberFormatException e) {
                info.series.productId = 0;
            }
            info.series.productName = serialName;
            open(UCarListActivity.class, info);
        }
        // RESULT_OK reaches UsedCarChooseCarBrandActivity's onActivityResult, which then finishes
        // that page too.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // mPresenter is only assigned in initData, so it is null if that never ran.
        if (mPresenter != null) {
            mPresenter.cancel();
        }
        super.onDestroy();
    }

    /**
     * 一个车系及其所属分组（厂商）
     */
    private static class SerialItem implements Groupable {
        private final String mGroup;
        private final ChooseCarTypeBean mBean;

        SerialItem(String group, ChooseCarTypeBean bean) {
            mGroup = group;
            mBean = bean;
        }

        @Override
        public String getGroupName() {
            return mGroup;
        }
    }
}
