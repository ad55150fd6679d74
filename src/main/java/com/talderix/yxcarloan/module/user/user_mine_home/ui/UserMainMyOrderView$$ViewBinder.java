/*
 * Connects the seven view fields of UserMainMyOrderView to views in its inflated layout, and
 * disconnects them again. bind looks up each id in source through the finder and then casts the
 * view to the field's type. unbind sets the same fields back to null.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserMainMyOrderView$$ViewBinder<T extends com.talderix.yxcarloan.module.user.user_mine_home.ui.UserMainMyOrderView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each call passes the id and the field description twice, once to find the view and once
        // to cast it. A missing required view or a view of the wrong type is therefore reported
        // against the named field.
        target.mOrderView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.car_loan_order_layout, "field 'mOrderView'"), R.id.car_loan_order_layout, "field 'mOrderView'");
        target.mInsuranceView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.car_insurance_order_layout, "field 'mInsuranceView'"), R.id.car_insurance_order_layout, "field 'mInsuranceView'");
        target.mLoginOrderView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.car_loan_order_login_layout, "field 'mLoginOrderView'"), R.id.car_loan_order_login_layout, "field 'mLoginOrderView'");
        target.mOrderNumberTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_number_txt, "field 'mOrderNumberTxt'"), R.id.order_number_txt, "field 'mOrderNumberTxt'");
        target.mLoginArrowRight1 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.login_arrow_right1, "field 'mLoginArrowRight1'"), R.id.login_arrow_right1, "field 'mLoginArrowRight1'");
        target.mArrowRight2 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.arrow_right2, "field 'mArrowRight2'"), R.id.arrow_right2, "field 'mArrowRight2'");
        target.mInsuranceOrderNumberTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_order_number_txt, "field 'mInsuranceOrderNumberTxt'"), R.id.insurance_order_number_txt, "field 'mInsuranceOrderNumberTxt'");
    }

    @Override
    public void unbind(T target) {
        // Once this has run, every field is null, so code in the view that touches these fields
        // must not run again.
        target.mOrderView = null;
        target.mInsuranceView = null;
        target.mLoginOrderView = null;
        target.mOrderNumberTxt = null;
        target.mLoginArrowRight1 = null;
        target.mArrowRight2 = null;
        target.mInsuranceOrderNumberTxt = null;
    }
}
