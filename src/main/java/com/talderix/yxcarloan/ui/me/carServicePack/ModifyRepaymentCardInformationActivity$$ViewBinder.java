/*
 * Connects the activity's layout to its fields and click handler. bind looks up each required view
 * by id and casts it into the matching field. Five views get debounced click listeners that report
 * the click through HookUtil and then call the activity's single onViewClicked, which tells them
 * apart by view id. unbind clears the same fields. Both methods call the superclass first, so
 * views bound by the base activity are handled as well.
 */
package com.talderix.yxcarloan.ui.me.carServicePack;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class ModifyRepaymentCardInformationActivity$$ViewBinder<T extends ModifyRepaymentCardInformationActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    /**
     * findRequiredView fails with an error instead of returning null when the id is absent from
     * the layout. The quoted text names the field or method in that error, so every listed id must
     * exist in the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.mrci_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.mrci_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.mrci_idn, "field 'mIdn'");
        target.mIdn = finder.castView(view, R.id.mrci_idn, "field 'mIdn'");
        // The bank name view is both stored in a field and given a listener. The local variable
        // view is reused for each lookup, so the listener must be attached before the next
        // reassignment.
        view = finder.findRequiredView(source, R.id.mrci_bankName, "field 'mBankName' and method 'onViewClicked'");
        target.mBankName = finder.castView(view, R.id.mrci_bankName, "field 'mBankName'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Reporting runs before the activity handler, so the click is recorded even if the
                // handler then opens a dialog or finishes the screen.
                HookUtil.hookOnClick("doClick", p0);
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mrci_bankId, "field 'mBankId'");
        target.mBankId = finder.castView(view, R.id.mrci_bankId, "field 'mBankId'");
        view = finder.findRequiredView(source, R.id.mrci_phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.mrci_phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.mrci_phoneEditIco, "field 'mPhoneEditIco'");
        target.mPhoneEditIco = finder.castView(view, R.id.mrci_phoneEditIco, "field 'mPhoneEditIco'");
        view = finder.findRequiredView(source, R.id.mrci_phoneEdit, "field 'mPhoneEdit'");
        target.mPhoneEdit = finder.castView(view, R.id.mrci_phoneEdit, "field 'mPhoneEdit'");
        view = finder.findRequiredView(source, R.id.mrci_getICode, "field 'mGetICode' and method 'onViewClicked'");
        target.mGetICode = finder.castView(view, R.id.mrci_getICode, "field 'mGetICode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mrci_cardInfoLayout, "field 'mCardInfoLayout'");
        target.mCardInfoLayout = finder.castView(view, R.id.mrci_cardInfoLayout, "field 'mCardInfoLayout'");
        view = finder.findRequiredView(source, R.id.mrci_newBankCardId, "field 'mNewBankCardId'");
        target.mNewBankCardId = finder.castView(view, R.id.mrci_newBankCardId, "field 'mNewBankCardId'");
        view = finder.findRequiredView(source, R.id.mrci_newBankName, "field 'mNewBankName'");
        target.mNewBankName = finder.castView(view, R.id.mrci_newBankName, "field 'mNewBankName'");
        // The scan icon, order info, and submit views only get a listener and no field, so unbind
        // has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.mrci_bankQrIco, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mrci_orderInfoOnClick, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mrci_submitReview, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * unbind nulls exactly the twelve fields set in bind and leaves click listeners on the views.
     * Any access to these fields after unbind sees null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mTitleView = null;
        target.mName = null;
        target.mIdn = null;
        target.mBankName = null;
        target.mBankId = null;
        target.mPhone = null;
        target.mPhoneEditIco = null;
        target.mPhoneEdit = null;
        target.mGetICode = null;
        target.mCardInfoLayout = null;
        target.mNewBankCardId = null;
        target.mNewBankName = null;
    }
}
