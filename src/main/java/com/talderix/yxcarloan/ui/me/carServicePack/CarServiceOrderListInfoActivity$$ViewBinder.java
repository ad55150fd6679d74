/*
 * Wires the views of the order detail screen into CarServiceOrderListInfoActivity with
 * ButterKnife's Finder. bind first lets the superclass binder run. It then looks up each required
 * view in the source by resource id, casts it to the field's type and stores it on the target. It
 * also attaches debounced click listeners that forward to target.onViewClicked. unbind reverses
 * this by clearing the same 25 fields after the superclass unbinds, so the fields are usable only
 * between bind and unbind.
 */
package com.talderix.yxcarloan.ui.me.carServicePack;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

/**
 * The bound T lets this code assign the activity's package-visible view fields directly and call
 * its onViewClicked.
 */
public class CarServiceOrderListInfoActivity$$ViewBinder<T extends com.talderix.yxcarloan.ui.me.carServicePack.CarServiceOrderListInfoActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The superclass binder runs first, so whatever the base activity binds is in place before
        // these fields are set.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the layout, so every view here must exist. castView then casts to the field's declared
        // type, e.g. SimpleDraweeView for mCarImg.
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.csoi_orderStatus, "field 'mOrderStatus'");
        target.mOrderStatus = finder.castView(view, R.id.csoi_orderStatus, "field 'mOrderStatus'");
        view = finder.findRequiredView(source, R.id.csoi_carImg, "field 'mCarImg'");
        target.mCarImg = finder.castView(view, R.id.csoi_carImg, "field 'mCarImg'");
        view = finder.findRequiredView(source, R.id.csoi_carStyle, "field 'mCarStyle'");
        target.mCarStyle = finder.castView(view, R.id.csoi_carStyle, "field 'mCarStyle'");
        view = finder.findRequiredView(source, R.id.csoi_carModel, "field 'mCarModel'");
        target.mCarModel = finder.castView(view, R.id.csoi_carModel, "field 'mCarModel'");
        view = finder.findRequiredView(source, R.id.csoi_carQuote, "field 'mCarQuote'");
        target.mCarQuote = finder.castView(view, R.id.csoi_carQuote, "field 'mCarQuote'");
        view = finder.findRequiredView(source, R.id.csoi_orderId, "field 'mOrderId'");
        target.mOrderId = finder.castView(view, R.id.csoi_orderId, "field 'mOrderId'");
        view = finder.findRequiredView(source, R.id.csoi_orderIdLayout, "field 'mOrderIdLayout'");
        target.mOrderIdLayout = finder.castView(view, R.id.csoi_orderIdLayout, "field 'mOrderIdLayout'");
        view = finder.findRequiredView(source, R.id.csoi_applyTime, "field 'mApplyTime'");
        target.mApplyTime = finder.castView(view, R.id.csoi_applyTime, "field 'mApplyTime'");
        view = finder.findRequiredView(source, R.id.csoi_applyTimeLayout, "field 'mApplyTimeLayout'");
        target.mApplyTimeLayout = finder.castView(view, R.id.csoi_applyTimeLayout, "field 'mApplyTimeLayout'");
        view = finder.findRequiredView(source, R.id.csoi_applyId, "field 'mApplyId'");
        target.mApplyId = finder.castView(view, R.id.csoi_applyId, "field 'mApplyId'");
        view = finder.findRequiredView(source, R.id.csoi_applyIdLayout, "field 'mApplyIdLayout'");
        target.mApplyIdLayout = finder.castView(view, R.id.csoi_applyIdLayout, "field 'mApplyIdLayout'");
        view = finder.findRequiredView(source, R.id.csoi_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.csoi_price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.csoi_priceLayout, "field 'mPriceLayout'");
        target.mPriceLayout = finder.castView(view, R.id.csoi_priceLayout, "field 'mPriceLayout'");
        view = finder.findRequiredView(source, R.id.csoi_cardNum, "field 'mCardNum'");
        target.mCardNum = finder.castView(view, R.id.csoi_cardNum, "field 'mCardNum'");
        view = finder.findRequiredView(source, R.id.csoi_carNumLayout, "field 'mCarNumLayout'");
        target.mCarNumLayout = finder.castView(view, R.id.csoi_carNumLayout, "field 'mCarNumLayout'");
        // The description names both the field and the click method because this view feeds both.
        // The same View reference is reused just below to attach the listener.
        view = finder.findRequiredView(source, R.id.csoi_modifyPaymentCardInfoOnClick, "field 'mModifyPaymentCardInfoOnClick' and method 'onViewClicked'");
        target.mModifyPaymentCardInfoOnClick = finder.castView(view, R.id.csoi_modifyPaymentCardInfoOnClick, "field 'mModifyPaymentCardInfoOnClick'");
        // DebouncingOnClickListener drops repeated clicks that arrive before it resets, so a fast
        // double tap fires the handler once. doClick calls HookUtil.hookOnClick first and only
        // then the activity handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                // All four listeners call the same onViewClicked, which tells them apart by the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.csoi_repaymentPlanOnClick, "field 'mRepaymentPlanOnClick' and method 'onViewClicked'");
        target.mRepaymentPlanOnClick = finder.castView(view, R.id.csoi_repaymentPlanOnClick, "field 'mRepaymentPlanOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.csoi_bottom_tips, "field 'mBottomTips'");
        target.mBottomTips = finder.castView(view, R.id.csoi_bottom_tips, "field 'mBottomTips'");
        // mTopTips is clickable too. Whether a tap on it does anything is decided in onViewClicked
        // by the early-repayment flag.
        view = finder.findRequiredView(source, R.id.csoi_topTips, "field 'mTopTips' and method 'onViewClicked'");
        target.mTopTips = finder.castView(view, R.id.csoi_topTips, "field 'mTopTips'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.csoi_topTipsIco, "field 'mTopTipsIco'");
        target.mTopTipsIco = finder.castView(view, R.id.csoi_topTipsIco, "field 'mTopTipsIco'");
        view = finder.findRequiredView(source, R.id.csoi_orderStatusIco, "field 'mStatusIco'");
        target.mStatusIco = finder.castView(view, R.id.csoi_orderStatusIco, "field 'mStatusIco'");
        view = finder.findRequiredView(source, R.id.csoi_topTipsLayout, "field 'mTopTipsLayout'");
        target.mTopTipsLayout = finder.castView(view, R.id.csoi_topTipsLayout, "field 'mTopTipsLayout'");
        view = finder.findRequiredView(source, R.id.fangkuan, "field 'fangkuan'");
        target.fangkuan = finder.castView(view, R.id.fangkuan, "field 'fangkuan'");
        view = finder.findRequiredView(source, R.id.fangkuan_jigou_Layout, "field 'fangkuanJigouLayout'");
        target.fangkuanJigouLayout = finder.castView(view, R.id.fangkuan_jigou_Layout, "field 'fangkuanJigouLayout'");
        // The phone view gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.csoi_phone, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.onViewClicked(p0);
            }
        });
    }

    @Override 
    public void unbind(T target) {
        // Superclass unbind runs first, then each field bound above is set to null. The click
        // listeners are not removed and stay attached to the views themselves.
        super.unbind(target);

        target.mTitleView = null;
        target.mOrderStatus = null;
        target.mCarImg = null;
        target.mCarStyle = null;
        target.mCarModel = null;
        target.mCarQuote = null;
        target.mOrderId = null;
        target.mOrderIdLayout = null;
        target.mApplyTime = null;
        target.mApplyTimeLayout = null;
        target.mApplyId = null;
        target.mApplyIdLayout = null;
        target.mPrice = null;
        target.mPriceLayout = null;
        target.mCardNum = null;
        target.mCarNumLayout = null;
        target.mModifyPaymentCardInfoOnClick = null;
        target.mRepaymentPlanOnClick = null;
        target.mBottomTips = null;
        target.mTopTips = null;
        target.mTopTipsIco = null;
        target.mStatusIco = null;
        target.mTopTipsLayout = null;
        target.fangkuan = null;
        target.fangkuanJigouLayout = null;
    }
}
