/*
 * Connects the filter screen's layout views to the matching fields of a UCarFilterActivity. bind
 * first lets the superclass fill its own fields. It then finds each required view by resource id
 * in source and casts it to the field's type. unbind clears the superclass fields and then sets
 * the same fourteen fields back to null, so the activity stops holding references to those views.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.TitleView;

/**
 * T is bounded by UCarFilterActivity so the binder can assign that activity's package-private view
 * fields directly.
 */
public class UCarFilterActivity$$ViewBinder<T extends UCarFilterActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The superclass binds its fields before this class binds the screen-specific ones.
        super.bind(finder, target, source);
        // findRequiredView fails if the id is not in the layout, and the quoted field name
        // identifies the field in the resulting message; castView then checks the view against the
        // declared field type.
        target.titleView = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'"), R.id.title_view, "field 'titleView'");
        target.flDownPayment = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_down_payment, "field 'flDownPayment'"), R.id.fl_down_payment, "field 'flDownPayment'");
        target.flBrand = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_brand, "field 'flBrand'"), R.id.fl_brand, "field 'flBrand'");
        target.flPrice = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_price, "field 'flPrice'"), R.id.fl_price, "field 'flPrice'");
        target.flAge = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_age, "field 'flAge'"), R.id.fl_age, "field 'flAge'");
        target.flMileAge = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_mile_age, "field 'flMileAge'"), R.id.fl_mile_age, "field 'flMileAge'");
        target.flLevel = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_level, "field 'flLevel'"), R.id.fl_level, "field 'flLevel'");
        target.flSource = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_source, "field 'flSource'"), R.id.fl_source, "field 'flSource'");
        target.flGearBox = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_gear_box, "field 'flGearBox'"), R.id.fl_gear_box, "field 'flGearBox'");
        target.flDisplacement = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_displacement, "field 'flDisplacement'"), R.id.fl_displacement, "field 'flDisplacement'");
        target.flStandard = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_standard, "field 'flStandard'"), R.id.fl_standard, "field 'flStandard'");
        target.tvReset = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset'"), R.id.tv_reset, "field 'tvReset'");
        target.tvConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"), R.id.tv_confirm, "field 'tvConfirm'");
        target.svFilter = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_filter, "field 'svFilter'"), R.id.sv_filter, "field 'svFilter'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so a new bound view needs a line in both
        // methods.
        super.unbind(target);
        target.titleView = null;
        target.flDownPayment = null;
        target.flBrand = null;
        target.flPrice = null;
        target.flAge = null;
        target.flMileAge = null;
        target.flLevel = null;
        target.flSource = null;
        target.flGearBox = null;
        target.flDisplacement = null;
        target.flStandard = null;
        target.tvReset = null;
        target.tvConfirm = null;
        target.svFilter = null;
    }
}
