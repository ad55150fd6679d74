/*
 * Shared brand-picking screen. initView sets up a list whose header holds an optional "no limit"
 * row and a hot-brand grid, with the letter-grouped brand list below. initData asks
 * ChooseBrandPresenter for brands of the intent's type. The presenter calls updateCarBrandInfo and
 * updateHotBrandInfo, which read the data from the ChooseCarModel singleton. Every way of
 * choosing, including "no limit" with id -1, ends in the subclass's onBrandChosen.
 */
package com.talderix.yxcarloan.car.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.car.budget_car_choose.contract.ChooseCarContract;
import com.talderix.yxcarloan.car.budget_car_choose.data.ChooseCar;
import com.talderix.yxcarloan.car.budget_car_choose.model.ChooseCarModel;
import com.talderix.yxcarloan.car.budget_car_choose.presenter.ChooseBrandPresenter;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.view.TitleView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选品牌页：热门品牌格子在上，下面按首字母分段的全部品牌；可选的“不限品牌”项。
 * 品牌由ChooseBrandPresenter按类型（xinche新车/ershouche二手车）取得，选中后交给子类。
 */
public abstract class BaseChooseBrandActivity extends BaseAppCompatActivity implements ChooseCarContract.View {

    /**
     * Intent keys that subclasses' openActivity methods fill and onCreateBundle reads.
     */
    protected static final String TYPE_KEY = "choose_brand_type";
    protected static final String ONLY_ON_SALE_KEY = "choose_brand_only_on_sale";
    //“不限品牌”的id
    public static final int NO_LIMIT_BRAND_ID = -1;

    protected String mType;
    /**
     * Only the value 1 in the intent counts as true.
     */
    protected boolean mOnlyOnSale;
    private ChooseBrandPresenter mPresenter;
    private ListView mBrandListView;
    private GridView mHotBrandGrid;
    private View mHotBrandTitle;
    private BrandListAdapter<ChooseCar.FirstLetterBrand.LetterBrand> mBrandAdapter;
    /**
     * Backs the hot-brand grid. It is refilled in place, so the adapter created in initView stays
     * bound to it.
     */
    private final List<ChooseCar.HotCarBrand> mHotBrands = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_car_brand;
    }

    @Override
    protected void onCreateBundle(Bundle bundle) {
        mType = getIntent().getStringExtra(TYPE_KEY);
        // A missing extra gives 0, which means all brands, not only those on sale.
        mOnlyOnSale = getIntent().getIntExtra(ONLY_ON_SALE_KEY, 0) == 1;
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE1);
        titleView.setCenterTitleText(getString(R.string.choose_brand_title));
        titleView.setLeftImgBackground(R.mipmap.back);
        titleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                finish();
            }
        });

        mBrandListView = (ListView) findViewById(R.id.brand_list);
        // Inflated against the list so it gets list layout params, without being attached;
        // addHeaderView attaches it.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_choose_brand_header, mBrandListView, false);
        View noLimit = header.findViewById(R.id.no_limit_brand);
        // Subclasses turn the row on by overriding showNoLimitBrand.
        noLimit.setVisibility(showNoLimitBrand() ? View.VISIBLE : View.GONE);
        noLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                onBrandChosen(NO_LIMIT_BRAND_ID, getString(R.string.all_brands));
            }
        });
        mHotBrandTitle = header.findViewById(R.id.hot_brand_title);
        mHotBrandGrid = (GridView) header.findViewById(R.id.hot_brand_grid);
        mHotBrandGrid.setAdapter(new HotBrandAdapter());
        mHotBrandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                // A grid position is an index into mHotBrands, since the grid's adapter reads the
                // same list.
                ChooseCar.HotCarBrand brand = mHotBrands.get(position);
                onBrandChosen(brand.getHotBrandId(), brand.getHotBrandName());
            }
        });
        // isSelectable false means the header row itself does not trigger the list's item
        // listener.
        mBrandListView.addHeaderView(header, null, false);

        mBrandAdapter = new BrandListAdapter<>(new BrandListAdapter.Binder<ChooseCar.FirstLetterBrand.LetterBrand>() {
            @Override
            public String getImageUrl(ChooseCar.FirstLetterBrand.LetterBrand item) {
                return item.getImgUrl();
            }

            @Override
            public String getName(ChooseCar.FirstLetterBrand.LetterBrand item) {
                return item.getName();
            }
        });
        mBrandListView.setAdapter(mBrandAdapter);
        mBrandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                // The item is taken from the list's own adapter, which includes the header, so
                // positions line up. Indexing mBrandAdapter directly would be off by one.
                Object item = parent.getAdapter().getItem(position);
                // Only LetterBrand items choose a brand; any other item kind is ignored.
                if (item instanceof ChooseCar.FirstLetterBrand.LetterBrand) {
                    ChooseCar.FirstLetterBrand.LetterBrand brand = (ChooseCar.FirstLetterBrand.LetterBrand) item;
                    onBrandChosen(brand.getId(), brand.getName());
                }
            }
        });
        // Hidden until hot brands arrive, so an empty grid never shows a title.
        mHotBrandTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The presenter is created and attached once; a reload reuses it.
        if (mPresenter == null) {
            mPresenter = new ChooseBrandPresenter();
            mPresenter.attachView(this);
        }
        // An empty or missing type falls back to new-car brands.
        mPresenter.getInfo(TextUtils.isEmpty(mType) ? "xinche" : mType, mOnlyOnSale);
    }

    @Override
    protected void onErrorReload() {
        // Reloading after an error repeats the same request with the same type and flag.
        initData();
    }

    @Override
    public void updateCarBrandInfo() {
        // The data comes from the ChooseCarModel singleton, not from arguments, so the presenter
        // must have stored it there before this call.
        mBrandAdapter.update(ChooseCarModel.getInstance().getNewLettBrandList());
    }

    @Override
    public void updateHotBrandInfo() {
        mHotBrands.clear();
        // A null hot list leaves the grid empty and its title hidden.
        List<ChooseCar.HotCarBrand> hot = ChooseCarModel.getInstance().getChooseCar().getHotCarBrand();
        if (hot != null) {
            mHotBrands.addAll(hot);
        }
        mHotBrandTitle.setVisibility(mHotBrands.isEmpty() ? View.GONE : View.VISIBLE);
        ((BaseAdapter) mHotBrandGrid.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Cancels the presenter's request so no update arrives after the views are gone.
            mPresenter.cancel();
        }
        super.onDestroy();
    }

    //是否显示“不限品牌”
    protected boolean showNoLimitBrand() {
        return false;
    }

    /**
     * 选中了一个品牌（不限品牌的id为NO_LIMIT_BRAND_ID）
     */
    protected abstract void onBrandChosen(int brandId, String brandName);

    private class HotBrandAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mHotBrands.size();
        }

        @Override
        public Object getItem(int position) {
            return mHotBrands.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because brands have no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, so every field must be set again for the new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_brand, parent, false);
            }
            ChooseCar.HotCarBrand brand = mHotBrands.get(position);
            if (!TextUtils.isEmpty(brand.getLogoImgUri())) {
                ((SimpleDraweeView) convertView.findViewById(R.id.brand_logo_img)).setImageURI(Uri.parse(brand.getLogoImgUri()));
            }
            ((TextView) convertView.findViewById(R.id.brand_name_text)).setText(brand.getHotBrandName());
            return convertView;
        }
    }
}
