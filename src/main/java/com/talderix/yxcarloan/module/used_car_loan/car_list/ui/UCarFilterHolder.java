/*
 * Filter bar above the used-car list; it draws its tab texts and selected states from a HolderInfo
 * snapshot of all filter groups. Sort and price are chosen in a drop-down and written straight
 * into the shared UCarListDataObservable, and then the presenter reloads from offset 0. The full
 * filter screen gets serialized deep copies of the filters, and only a RESULT_OK return triggers a
 * reload. Every tab click reports an analytics event and closes any open drop-down first.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.car.used_car_choose.ui.UsedCarChooseCarBrandActivity;
import com.talderix.yxcarloan.common.model.BaseHolderInfo;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.common.utils.UIUtils;
import com.talderix.yxcarloan.config.Constants;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.common.UCarListDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;
import com.talderix.yxcarloan.module.used_car_loan.car_list.presenter.UCarListPresenter;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.ui.UCarFilterActivity;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The used-car list's filter bar: 排序 and 价格 drop down a choice list, 品牌 opens the brand choice
 * (brand and series come back to the list, onNewIntent), 筛选 opens the filter screen with a copy of the
 * filters and reloads the list when that screen confirms.
 */
public class UCarFilterHolder extends BaseViewHolder<UCarFilterHolder.HolderInfo> {
    private TextView tvSort;
    private TextView tvBrand;
    private TextView tvPrice;
    private TextView tvMore;
    /**
     * Only one drop-down exists at a time: closeAllPopup dismisses it and nulls it before a new
     * one is built.
     */
    private PopupWindow mPopup;
    /**
     * May be null; the choice and filter-result handlers then skip the reload.
     */
    private UCarListPresenter mPresenter;

    public UCarFilterHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    public void setPresenter(UCarListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int initLayout() {
        return R.layout.holder_ucar_filter;
    }

    @Override
    protected void initView() {
        View root = getRootView();
        tvSort = (TextView) root.findViewById(R.id.tv_sort);
        tvBrand = (TextView) root.findViewById(R.id.tv_brand);
        tvPrice = (TextView) root.findViewById(R.id.tv_price);
        tvMore = (TextView) root.findViewById(R.id.tv_more);
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                event("ucar_list_sequencing_click");
                // Nothing is shown until HolderInfo has been set.
                if (mInfo != null) {
                    showOptions(mInfo.sortFilter, false);
                }
            }
        });
        tvBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                event("ucar_list_brands_click");
                closeAllPopup();
                UsedCarChooseCarBrandActivity.openActivity(mActivity, "ershouche", 1, Constants.UCARLIST_OPEN_SOURCE_TYPE);
            }
        });
        tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                event("ucar_list_price_click");
                if (mInfo != null) {
                    showOptions(mInfo.priceFilter, true);
                }
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                event("ucar_list_screeningl_click");
                openFilter();
            }
        });
    }

    /**
     * Each click name goes to a_2.a and to MobclickAgent as an event.
     */
    private void event(String name) {
        a_2.a(name);
        MobclickAgent.onEvent(mActivity, name);
    }

    /**
     * Tab texts: the chosen sort, brand (or series) and price, 排序/品牌/价格 while nothing is chosen;
     * 筛选 is marked while any of the filter screen's groups is set.
     */
    @Override
    public void refreshView() {
        // Reads mInfo without a null check, so this must run only after HolderInfo is set.
        UCarFilterResult.Category sort = selected(mInfo.sortFilter);
        tvSort.setText(sort == null ? mActivity.getString(R.string.ucar_tab_sort) : sort.ShowName);
        tvSort.setSelected(sort != null);

        // A chosen series wins over the brand. Example: series id 0 and brand id 12 give the
        // brand's name and a selected tab; both ids 0 give the default 品牌 text.
        UCarProduct product = chosen(mInfo.uCarSeries) ? mInfo.uCarSeries : mInfo.uCarBrand;
        tvBrand.setText(chosen(product) ? product.productName : mActivity.getString(R.string.ucar_tab_brand));
        tvBrand.setSelected(chosen(product));

        // A custom price (non-empty CategoryVal) wins over the group. For example, a custom price
        // with CategoryVal "10|20" shows its own ShowName even if a group entry is still flagged.
        UCarFilterResult.Category price = hasCustom(mInfo.customPrice) ? mInfo.customPrice : selected(mInfo.priceFilter);
        tvPrice.setText(price == null ? mActivity.getString(R.string.ucar_tab_price) : price.ShowName);
        tvPrice.setSelected(price != null);

        // Sort, price, brand and series have their own tabs, so only the remaining groups and
        // custom values count toward marking 筛选.
        boolean more = hasCustom(mInfo.customDownPayment) || hasCustom(mInfo.customAge) || hasCustom(mInfo.customMileAge)
                || selected(mInfo.downPaymentFilter) != null || selected(mInfo.ageFilter) != null
                || selected(mInfo.mileAgeFilter) != null || selected(mInfo.levelFilter) != null
                || selected(mInfo.sourceFilter) != null || selected(mInfo.gearBoxFilter) != null
                || selected(mInfo.displacementFilter) != null || selected(mInfo.standardFilter) != null;
        tvMore.setSelected(more);
    }

    private static boolean chosen(UCarProduct product) {
        return product != null && product.productId != 0;
    }

    private static boolean hasCustom(UCarFilterResult.Category custom) {
        return custom != null && !TextUtils.isEmpty(custom.CategoryVal);
    }

    //第一个选中且不是"不限"的项
    private static UCarFilterResult.Category selected(UCarFilterResult filter) {
        // A null group, a null list, no selected entry, or only a selected entry with an empty key
        // all give null, which callers read as nothing chosen.
        if (filter != null && filter.CategoryList != null) {
            for (UCarFilterResult.Category category : filter.CategoryList) {
                if (category.IsSelected && !TextUtils.isEmpty(category.CategoryKey)) {
                    return category;
                }
            }
        }
        return null;
    }

    /**
     * Drops a one-choice list of the group under the bar. Choosing makes that entry the group's
     * only one (for price it also drops a custom price), hands the group to the list's filters and
     * reloads the list.
     */
    private void showOptions(final UCarFilterResult filter, final boolean isPrice) {
        closeAllPopup();
        // An empty group opens nothing, but any earlier drop-down has already been closed.
        if (filter == null || filter.CategoryList == null || filter.CategoryList.isEmpty()) {
            return;
        }
        LinearLayout content = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.popup_ucar_option, null);
        // While a custom price is set, no preset entry is highlighted, even if one still carries
        // IsSelected.
        boolean customPrice = isPrice && hasCustom(mInfo.customPrice);
        for (final UCarFilterResult.Category category : filter.CategoryList) {
            TextView option = new TextView(mActivity);
            option.setText(category.ShowName);
            option.setTextSize(14);
            option.setGravity(Gravity.CENTER_VERTICAL);
            option.setTextColor(mActivity.getResources().getColorStateList(R.color.ucar_option_text));
            option.setPadding(UIUtils.dip2px(mActivity, 15), 0, UIUtils.dip2px(mActivity, 15), 0);
            option.setSelected(category.IsSelected && !customPrice);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    closeAllPopup();
                    for (UCarFilterResult.Category each : filter.CategoryList) {
                        // An identity comparison makes the tapped entry the group's only selected
                        // one, and it changes the group object in place.
                        each.IsSelected = each == category;
                    }
                    UCarListDataObservable observable = UCarListDataObservable.getInstance();
                    if (isPrice) {
                        // The custom price is cleared in place rather than replaced, so every
                        // holder of that object sees the preset choice take over.
                        UCarFilterResult.Category custom = observable.getCustomPrice();
                        if (custom != null) {
                            custom.clear();
                        }
                        observable.setPriceFilter(filter);
                    } else {
                        observable.setSortFilter(filter);
                    }
                    if (mPresenter != null) {
                        // Reloads from offset 0 with the new state; loadUCarList calls the view's
                        // refresh, so end-of-list loading starts again.
                        mPresenter.refreshUCarList(0, UCarListActivity.PAGESIZE);
                    }
                }
            });
            content.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.dip2px(mActivity, 44)));
        }
        // A focusable full-width drop-down. A background is set alongside setOutsideTouchable so
        // that touches outside close it.
        mPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        mPopup.setOutsideTouchable(true);
        mPopup.showAsDropDown(getRootView());
    }

    //关闭下拉列表
    public void closeAllPopup() {
        // Does nothing harmful when no drop-down is open, and mPopup is nulled either way.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        mPopup = null;
    }

    /**
     * The filter screen works on copies, so leaving it without confirming changes nothing here.
     */
    private void openFilter() {
        closeAllPopup();
        if (mInfo == null) {
            return;
        }
        // Each field is deep-copied. If the source is null or copying fails, the field keeps
        // whatever the new ActivityInfo already holds.
        UCarFilterActivity.ActivityInfo info = new UCarFilterActivity.ActivityInfo();
        info.sortFilter = copy(mInfo.sortFilter, info.sortFilter);
        info.downPaymentFilter = copy(mInfo.downPaymentFilter, info.downPaymentFilter);
        info.priceFilter = copy(mInfo.priceFilter, info.priceFilter);
        info.ageFilter = copy(mInfo.ageFilter, info.ageFilter);
        info.mileAgeFilter = copy(mInfo.mileAgeFilter, info.mileAgeFilter);
        info.levelFilter = copy(mInfo.levelFilter, info.levelFilter);
        info.sourceFilter = copy(mInfo.sourceFilter, info.sourceFilter);
        info.gearBoxFilter = copy(mInfo.gearBoxFilter, info.gearBoxFilter);
        info.displacementFilter = copy(mInfo.displacementFilter, info.displacementFilter);
        info.standardFilter = copy(mInfo.standardFilter, info.standardFilter);
        info.uCarBrand = copy(mInfo.uCarBrand, info.uCarBrand);
        info.uCarSeries = copy(mInfo.uCarSeries, info.uCarSeries);
        info.customDownPayment = copy(mInfo.customDownPayment, info.customDownPayment);
        info.customPrice = copy(mInfo.customPrice, info.customPrice);
        info.customAge = copy(mInfo.customAge, info.customAge);
        info.customMileAge = copy(mInfo.customMileAge, info.customMileAge);
        mActivity.openForResult(UCarFilterActivity.class, info, UCarListActivity.REQUESTCODE_CHANGEFILTER,
                new BaseAppCompatActivity.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // The filter screen has handed its filters to the list already.
                        if (resultCode == Activity.RESULT_OK && mPresenter != null) {
                            mPresenter.refreshUCarList(0, UCarListActivity.PAGESIZE);
                        }
                    }
                });
    }

    /**
     * A deep copy through serialization; null (or a failed copy) gives the fallback.
     */
    @SuppressWarnings("unchecked")
    private static <V extends Serializable> V copy(V value, V fallback) {
        // A round trip through an in-memory object stream gives objects that share nothing with
        // the source, so edits on the filter screen cannot reach mInfo. Every reachable object
        // must be serializable; a NotSerializableException is an IOException, so it yields the
        // fallback.
        if (value == null) {
            return fallback;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // The unchecked cast holds because the stream contains exactly the one value written
            // above.
            return (V) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            return fallback;
        }
    }

    /**
     * The snapshot the bar draws from: ten server groups, brand and series, and four custom
     * values. A field left null counts as not chosen in refreshView, because selected, chosen and
     * hasCustom all accept null.
     */
    public static class HolderInfo extends BaseHolderInfo {
        private static final long serialVersionUID = 1L;
        public UCarFilterResult sortFilter;
        public UCarFilterResult downPaymentFilter;
        public UCarFilterResult priceFilter;
        public UCarFilterResult ageFilter;
        public UCarFilterResult mileAgeFilter;
        public UCarFilterResult levelFilter;
        public UCarFilterResult sourceFilter;
        public UCarFilterResult gearBoxFilter;
        public UCarFilterResult displacementFilter;
        public UCarFilterResult standardFilter;
        public UCarProduct uCarBrand;
        public UCarProduct uCarSeries;
        /**
         * A custom value counts as set only when its CategoryVal is non-empty.
         */
        public UCarFilterResult.Category customDownPayment;
        public UCarFilterResult.Category customPrice;
        public UCarFilterResult.Category customAge;
        public UCarFilterResult.Category customMileAge;
    }
}
