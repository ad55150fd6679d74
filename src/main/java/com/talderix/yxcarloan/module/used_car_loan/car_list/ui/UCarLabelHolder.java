/*
 * Builds one removable label per chosen filter in HolderInfo and turns a tap into a change of the
 * shared UCarListDataObservable followed by a first-page reload through the presenter. refreshView
 * always starts from an empty row, so calling it again after the info changes rebuilds every
 * label. Each label carries a Runnable that edits the shared state, and the click runs it before
 * the reload. The presenter and listener should be set before refresh and taps, or no reload or
 * state report happens.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.model.BaseHolderInfo;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.common.utils.UIUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.common.OnLabelStateListener;
import com.talderix.yxcarloan.module.used_car_loan.car_list.common.UCarListDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;
import com.talderix.yxcarloan.module.used_car_loan.car_list.presenter.UCarListPresenter;

/**
 * The chosen filters of the used-car list as labels above it (sort is no label). Tapping a label
 * drops that filter, 清空 drops them all; either reloads the list. The listener learns whether any
 * label is left to show.
 */
public class UCarLabelHolder extends BaseViewHolder<UCarLabelHolder.HolderInfo> {
    /**
     * Row the labels go into; emptied at the start of every refreshView.
     */
    private LinearLayout llLabels;
    /**
     * Used only by reload; while null, taps still change the shared filters but request nothing.
     */
    private UCarListPresenter mPresenter;
    /**
     * Told after each refreshView whether the row holds any label; may stay null.
     */
    private OnLabelStateListener mOnLabelStateListener;

    public UCarLabelHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    public void setPresenter(UCarListPresenter presenter) {
        mPresenter = presenter;
    }

    public void setOnLabelStateListener(OnLabelStateListener listener) {
        mOnLabelStateListener = listener;
    }

    @Override
    protected int initLayout() {
        return R.layout.holder_ucar_label;
    }

    @Override
    protected void initView() {
        llLabels = (LinearLayout) getRootView().findViewById(R.id.ll_labels);
        // 清空 resets the whole shared filter state and asks for the first page again; the labels
        // themselves change only on the next refreshView.
        getRootView().findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                UCarListDataObservable.getInstance().reset();
                reload();
            }
        });
    }

    @Override
    public void refreshView() {
        // Labels appear in a fixed order: brand, series, down payment, price, age, mileage, level,
        // source, gear box, displacement, standard. The sort filter in the info never becomes a
        // label.
        llLabels.removeAllViews();
        final UCarListDataObservable observable = UCarListDataObservable.getInstance();
        if (chosen(mInfo.uCarBrand)) {
            addLabel(mInfo.uCarBrand.productName, new Runnable() {
                @Override
                public void run() {
                    // Without the brand its series goes too.
                    observable.setuCarSeries(new UCarProduct());
                    observable.setuCarBrand(new UCarProduct());
                }
            });
        }
        // The series is checked apart from the brand, so a chosen series shows even without a
        // chosen brand, and dropping it leaves the brand.
        if (chosen(mInfo.uCarSeries)) {
            addLabel(mInfo.uCarSeries.productName, new Runnable() {
                @Override
                public void run() {
                    observable.setuCarSeries(new UCarProduct());
                }
            });
        }
        // The first Runnable drops a custom range by giving the observable an empty Category; the
        // second hands back the group after addSelected's drop edited its entries in place. mInfo
        // is read when the label is tapped, not when it is built.
        addCustomOrSelected(mInfo.customDownPayment, mInfo.downPaymentFilter, new Runnable() {
            @Override
            public void run() {
                observable.setCustomDownPayment(new UCarFilterResult.Category());
            }
        }, new Runnable() {
            @Override
            public void run() {
                observable.setDownPaymentFilter(mInfo.downPaymentFilter);
            }
        });
        addCustomOrSelected(mInfo.customPrice, mInfo.priceFilter, new Runnable() {
            @Override
            public void run() {
                observable.setCustomPrice(new UCarFilterResult.Category());
            }
        }, new Runnable() {
            @Override
            public void run() {
                observable.setPriceFilter(mInfo.priceFilter);
            }
        });
        addCustomOrSelected(mInfo.customAge, mInfo.ageFilter, new Runnable() {
            @Override
            public void run() {
                observable.setCustomAge(new UCarFilterResult.Category());
            }
        }, new Runnable() {
            @Override
            public void run() {
                observable.setAgeFilter(mInfo.ageFilter);
            }
        });
        addCustomOrSelected(mInfo.customMileAge, mInfo.mileAgeFilter, new Runnable() {
            @Override
            public void run() {
                observable.setCustomMileAge(new UCarFilterResult.Category());
            }
        }, new Runnable() {
            @Override
            public void run() {
                observable.setMileAgeFilter(mInfo.mileAgeFilter);
            }
        });
        // These groups have no custom range, so every chosen entry with a key is its own label.
        addSelected(mInfo.levelFilter, new Runnable() {
            @Override
            public void run() {
                observable.setLevelFilter(mInfo.levelFilter);
            }
        });
        addSelected(mInfo.sourceFilter, new Runnable() {
            @Override
            public void run() {
                observable.setSourceFilter(mInfo.sourceFilter);
            }
        });
        addSelected(mInfo.gearBoxFilter, new Runnable() {
            @Override
            public void run() {
                observable.setGearBoxFilter(mInfo.gearBoxFilter);
            }
        });
        addSelected(mInfo.displacementFilter, new Runnable() {
            @Override
            public void run() {
                observable.setDisplacementFilter(mInfo.displacementFilter);
            }
        });
        addSelected(mInfo.standardFilter, new Runnable() {
            @Override
            public void run() {
                observable.setStandardFilter(mInfo.standardFilter);
            }
        });
        // True when at least one label was added, false when every filter is unset or on 不限.
        if (mOnLabelStateListener != null) {
            mOnLabelStateListener.stateChanged(llLabels.getChildCount() > 0);
        }
    }

    /**
     * Null, or a productId of 0, means nothing is chosen; the filter screen's 清空 sets productId to
     * 0 for this reason.
     */
    private static boolean chosen(UCarProduct product) {
        return product != null && product.productId != 0;
    }

    /**
     * A custom value is one label; without it each chosen entry of the group is one.
     */
    private void addCustomOrSelected(UCarFilterResult.Category custom, UCarFilterResult filter, Runnable dropCustom,
                                     Runnable groupChanged) {
        // A custom range counts only when its CategoryVal is not empty, and then the group's
        // entries give no label even if some are marked chosen. FilterShowName is preferred; the
        // filter screen sets it to title plus range, e.g. title T and range 1 to 3 in unit U gives
        // "T 1-3U".
        if (custom != null && !TextUtils.isEmpty(custom.CategoryVal)) {
            addLabel(TextUtils.isEmpty(custom.FilterShowName) ? custom.ShowName : custom.FilterShowName, dropCustom);
        } else {
            addSelected(filter, groupChanged);
        }
    }

    /**
     * Dropping an entry unchooses it; when none is left, the group's "不限" entry is chosen again.
     */
    private void addSelected(final UCarFilterResult filter, final Runnable groupChanged) {
        // A missing group or entry list adds no label.
        if (filter == null || filter.CategoryList == null) {
            return;
        }
        for (final UCarFilterResult.Category category : filter.CategoryList) {
            // An empty key marks the group's 不限 entry, so a group left on 不限 gives no label.
            if (!category.IsSelected || TextUtils.isEmpty(category.CategoryKey)) {
                continue;
            }
            String name = TextUtils.isEmpty(category.FilterShowName) ? category.ShowName : category.FilterShowName;
            addLabel(name, new Runnable() {
                @Override
                public void run() {
                    // The drop edits the group in place. Example with 不限 (empty key), A and B,
                    // where A and B are chosen: dropping A leaves B; dropping B later leaves
                    // nothing with a key, so every empty-key entry is chosen again.
                    category.IsSelected = false;
                    boolean any = false;
                    for (UCarFilterResult.Category each : filter.CategoryList) {
                        any |= each.IsSelected && !TextUtils.isEmpty(each.CategoryKey);
                    }
                    if (!any) {
                        for (UCarFilterResult.Category each : filter.CategoryList) {
                            each.IsSelected = TextUtils.isEmpty(each.CategoryKey);
                        }
                    }
                    // Runs last, so the observable receives the group already changed.
                    groupChanged.run();
                }
            });
        }
    }

    private void addLabel(String name, final Runnable drop) {
        // Every label is removable, so each shows " ×" after its name.
        TextView label = new TextView(mActivity);
        label.setText(name + " ×");
        label.setTextSize(12);
        // Selected, so the shared option background and text colors give the same look the filter
        // screen gives picked entries.
        label.setSelected(true);
        label.setBackgroundResource(R.drawable.ucar_option_bg);
        label.setTextColor(mActivity.getResources().getColorStateList(R.color.ucar_option_text));
        // 8dp at the sides, 4dp top and bottom, and the same 8dp as the gap to the next label.
        int padding = UIUtils.dip2px(mActivity, 8);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // The drop runs before reload, so the request made next follows the changed shared
                // state.
                drop.run();
                reload();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = padding;
        llLabels.addView(label, params);
    }

    /**
     * Always asks for the first page (start 0) with the list screen's page size; does nothing
     * without a presenter.
     */
    private void reload() {
        if (mPresenter != null) {
            mPresenter.refreshUCarList(0, UCarListActivity.PAGESIZE);
        }
    }

    /**
     * Filter state this row is drawn from; the group objects here are the ones the drop Runnables
     * edit before handing them to the observable.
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
        public UCarFilterResult.Category customDownPayment;
        public UCarFilterResult.Category customPrice;
        public UCarFilterResult.Category customAge;
        public UCarFilterResult.Category customMileAge;
    }
}
