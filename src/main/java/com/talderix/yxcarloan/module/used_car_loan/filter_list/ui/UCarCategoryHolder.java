/*
 * Base for the filter screen's group sections. A subclass gives the title and may give a unit, a
 * custom Category and multi-choice, and the base builds the entry grid, the custom range inputs
 * and the click handling. Every change edits mInfo.filters and the custom Category in place, then
 * changed() redraws the whole section and asks the presenter for a new count. A null presenter
 * only skips the count.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.model.BaseHolderInfo;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.common.utils.UIUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.presenter.UCarFilterPresenter;
import com.talderix.yxcarloan.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * One filter group on the filter screen: its entries as choices (one or several) and, for groups
 * with a unit, a custom low-high range. Choices change the group and the custom value in place
 * (they are the filter screen's working copy), then the matching total is asked for again.
 */
public abstract class UCarCategoryHolder<T extends UCarCategoryHolder.CategoryInfo> extends BaseViewHolder<T> {
    /**
     * Entries per row; the last row is padded to this many cells.
     */
    private static final int COLUMN = 4;

    private LinearLayout llOptions;
    private EditText etLow;
    private EditText etHigh;
    private TextView tvCustomConfirm;

    /**
     * Optional; without it changes still redraw but ask for no count.
     */
    private UCarFilterPresenter mPresenter;

    public UCarCategoryHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    public void setPresenter(UCarFilterPresenter presenter) {
        mPresenter = presenter;
    }

    //分组标题
    protected abstract int getTitleRes();

    //自定义范围的单位, 0 for a group without custom range
    protected int getUnitRes() {
        return 0;
    }

    //可多选
    protected boolean isMultiChoice() {
        return false;
    }

    private UCarFilterResult getFilter() {
        // Null before info is set; refreshView then draws no entries.
        return mInfo == null ? null : mInfo.filters;
    }

    //自定义范围, null for a group without one
    protected UCarFilterResult.Category getCustom() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.holder_ucar_filter_category;
    }

    @Override
    protected void initView() {
        View root = getRootView();
        ((TextView) root.findViewById(R.id.tv_title)).setText(getTitleRes());
        llOptions = (LinearLayout) root.findViewById(R.id.ll_options);
        etLow = (EditText) root.findViewById(R.id.et_low);
        etHigh = (EditText) root.findViewById(R.id.et_high);
        tvCustomConfirm = (TextView) root.findViewById(R.id.tv_custom_confirm);
        // Only a group with a unit gets the custom inputs shown and its confirm wired.
        if (getUnitRes() != 0) {
            root.findViewById(R.id.ll_custom).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.tv_unit)).setText(getUnitRes());
            tvCustomConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    onCustomConfirm();
                }
            });
        }
    }

    /**
     * Entries in rows of four; while a custom range is set, no entry shows as chosen.
     */
    @Override
    public void refreshView() {
        // Rebuilt from scratch on every call, so the grid always matches the group's current
        // state.
        llOptions.removeAllViews();
        UCarFilterResult filter = getFilter();
        UCarFilterResult.Category custom = getCustom();
        // A custom range counts as set when its CategoryVal is not empty.
        boolean hasCustom = custom != null && !TextUtils.isEmpty(custom.CategoryVal);
        if (filter != null && filter.CategoryList != null) {
            LinearLayout row = null;
            for (int i = 0; i < filter.CategoryList.size(); i++) {
                // Every fourth entry (index 0, 4, 8 …) starts a new row with a 10dp gap above it.
                if (i % COLUMN == 0) {
                    row = new LinearLayout(mActivity);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowParams.topMargin = UIUtils.dip2px(mActivity, 10);
                    llOptions.addView(row, rowParams);
                }
                final UCarFilterResult.Category category = filter.CategoryList.get(i);
                TextView option = new TextView(mActivity);
                option.setText(category.ShowName);
                option.setGravity(android.view.Gravity.CENTER);
                option.setSingleLine(true);
                option.setTextSize(13);
                option.setBackgroundResource(R.drawable.ucar_option_bg);
                option.setTextColor(mActivity.getResources().getColorStateList(R.color.ucar_option_text));
                int padding = UIUtils.dip2px(mActivity, 6);
                option.setPadding(0, padding, 0, padding);
                option.setSelected(category.IsSelected && !hasCustom);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HookUtil.hookOnClick("onClick", v);
                        onOptionClick(category);
                    }
                });
                // Width 0 with weight 1 gives every cell the same share of the row; the 8dp right
                // margin spaces them.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                params.rightMargin = UIUtils.dip2px(mActivity, 8);
                row.addView(option, params);
            }
            // The last row keeps the column width of full rows.
            if (row != null) {
                // Example: 6 entries leave 6 % 4 = 2 in the last row, so i runs over 2 and 3 and
                // adds two empty 1px-high cells of the same weight; with 8 entries i starts at 0
                // and nothing is added.
                for (int i = filter.CategoryList.size() % COLUMN; i > 0 && i < COLUMN; i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 1, 1);
                    params.rightMargin = UIUtils.dip2px(mActivity, 8);
                    row.addView(new View(mActivity), params);
                }
            }
        }
        if (getUnitRes() != 0) {
            // The limit -1 keeps a trailing empty part: "5|" gives ["5", ""], so the high box is
            // emptied; a value without "|" leaves the high box empty through the length check.
            String[] range = hasCustom ? custom.CategoryVal.split("\\|", -1) : new String[]{"", ""};
            etLow.setText(range[0]);
            etHigh.setText(range.length > 1 ? range[1] : "");
            // The confirm button looks chosen only while a custom range is in use.
            tvCustomConfirm.setSelected(hasCustom);
        }
    }

    /**
     * Single choice: the entry alone is chosen and a custom range is dropped. Several choices: the
     * entry toggles; "不限" (empty key) excludes the others and comes back when nothing is left.
     */
    private void onOptionClick(UCarFilterResult.Category category) {
        // Not null-checked: this is reached only from an entry built from this same list.
        List<UCarFilterResult.Category> categories = getFilter().CategoryList;
        // Tapping the empty-key 不限 entry acts as single choice even in a multi-choice group, so it
        // clears every other entry.
        if (!isMultiChoice() || TextUtils.isEmpty(category.CategoryKey)) {
            for (UCarFilterResult.Category each : categories) {
                each.IsSelected = each == category;
            }
        } else {
            // Example with 不限, A and B, where 不限 is chosen: tapping A chooses A and drops 不限;
            // tapping A again leaves nothing with a key chosen, so 不限 alone comes back.
            category.IsSelected = !category.IsSelected;
            boolean any = false;
            for (UCarFilterResult.Category each : categories) {
                if (TextUtils.isEmpty(each.CategoryKey)) {
                    each.IsSelected = false;
                } else if (each.IsSelected) {
                    any = true;
                }
            }
            if (!any) {
                for (UCarFilterResult.Category each : categories) {
                    each.IsSelected = TextUtils.isEmpty(each.CategoryKey);
                }
            }
        }
        UCarFilterResult.Category custom = getCustom();
        if (custom != null) {
            // Any custom range goes, since an entry and a range never stand together.
            custom.clear();
        }
        changed();
    }

    /**
     * A range needs at least one bound, numbers only and low not above high; an empty high means
     * no upper bound, an empty low means 0. It is kept as low|high and replaces the entries.
     */
    private void onCustomConfirm() {
        UCarFilterResult.Category custom = getCustom();
        if (custom == null) {
            return;
        }
        String low = etLow.getText().toString().trim();
        String high = etHigh.getText().toString().trim();
        // Both boxes empty is an error; one empty box is allowed.
        if (TextUtils.isEmpty(low) && TextUtils.isEmpty(high)) {
            ToastUtils.show(mActivity, R.string.ucar_custom_range_error);
            return;
        }
        BigDecimal lowValue;
        BigDecimal highValue = null;
        try {
            // BigDecimal accepts decimals such as 1.5 and rejects text, which lands in the catch.
            lowValue = TextUtils.isEmpty(low) ? BigDecimal.ZERO : new BigDecimal(low);
            if (!TextUtils.isEmpty(high)) {
                highValue = new BigDecimal(high);
            }
        } catch (NumberFormatException e) {
            ToastUtils.show(mActivity, R.string.ucar_custom_range_error);
            return;
        }
        // A negative low, or a high below low, is refused; low equal to high passes.
        if (lowValue.signum() < 0 || (highValue != null && highValue.compareTo(lowValue) < 0)) {
            ToastUtils.show(mActivity, R.string.ucar_custom_range_error);
            return;
        }
        String unit = mActivity.getString(getUnitRes());
        // stripTrailingZeros turns "1.50" into "1.5", and toPlainString keeps "10" from showing as
        // "1E+1".
        String lowText = lowValue.stripTrailingZeros().toPlainString();
        String highText = highValue == null ? "" : highValue.stripTrailingZeros().toPlainString();
        // Example: low empty and high 3 gives "0-3" plus unit and CategoryVal "0|3"; low 1.5 and
        // high empty gives "1.5" plus unit plus 以上 and CategoryVal "1.5|".
        String name = highValue == null ? lowText + unit + "以上" : lowText + "-" + highText + unit;

        custom.CategoryKey = "";
        custom.CategoryVal = lowText + "|" + highText;
        custom.ShowName = name;
        // FilterShowName is what the list's label row shows for this range: title, a space, then
        // the name.
        custom.FilterShowName = mActivity.getString(getTitleRes()) + " " + name;
        // An empty key and IsSelected true mark the custom Category; then every entry, 不限
        // included, is unchosen so only the range applies.
        custom.IsSelected = true;
        UCarFilterResult filter = getFilter();
        if (filter != null && filter.CategoryList != null) {
            for (UCarFilterResult.Category each : filter.CategoryList) {
                each.IsSelected = false;
            }
        }
        changed();
    }

    private void changed() {
        // Redraw comes before the count request so the section shows the change at once.
        refreshView();
        if (mPresenter != null) {
            mPresenter.getListPageUCarTotalInfo();
        }
    }

    /**
     * What every group's holder gets: the group; holders with a custom range add it.
     */
    public static class CategoryInfo extends BaseHolderInfo {
        private static final long serialVersionUID = 1L;
        /**
         * Edited in place by the entry taps and the custom confirm.
         */
        public UCarFilterResult filters;
    }
}
