/*
 * Fills the view fields of a RealNameAuthActivity from its layout and clears them again. bind lets
 * the parent binder fill the inherited fields first. It then looks up each id in source through
 * ButterKnife's Finder and casts the view into the matching field. unbind nulls the same twelve
 * fields after the parent has cleared its own. The string passed with each id names the field for
 * error messages.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.TitleView;

/**
 * The type parameter is bounded by the activity, so each castView call infers the field's declared
 * type (TitleView, TextView, Button, EditText or RelativeLayout) without an explicit cast.
 */
public class RealNameAuthActivity$$ViewBinder<T extends RealNameAuthActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent runs first, so base-class fields are set before this class's fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws an exception naming the field when the id is not in source. A
        // layout lacking any of these ids therefore stops binding here instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.real_name_auth_title_tx, "field 'mRealNameTitle'");
        target.mRealNameTitle = finder.castView(view, R.id.real_name_auth_title_tx, "field 'mRealNameTitle'");
        view = finder.findRequiredView(source, R.id.real_name_auth_bt, "field 'mRealNameAuthBt'");
        target.mRealNameAuthBt = finder.castView(view, R.id.real_name_auth_bt, "field 'mRealNameAuthBt'");
        view = finder.findRequiredView(source, R.id.real_name_et, "field 'mRealNameEt'");
        target.mRealNameEt = finder.castView(view, R.id.real_name_et, "field 'mRealNameEt'");
        view = finder.findRequiredView(source, R.id.real_certificate_et, "field 'mRealCertificateEt'");
        target.mRealCertificateEt = finder.castView(view, R.id.real_certificate_et, "field 'mRealCertificateEt'");
        view = finder.findRequiredView(source, R.id.real_name_layout, "field 'mRealNameLayout'");
        target.mRealNameLayout = finder.castView(view, R.id.real_name_layout, "field 'mRealNameLayout'");
        view = finder.findRequiredView(source, R.id.credit_type_layout, "field 'mCreditTypeLayout'");
        target.mCreditTypeLayout = finder.castView(view, R.id.credit_type_layout, "field 'mCreditTypeLayout'");
        view = finder.findRequiredView(source, R.id.credit_number_layout, "field 'mCreditNumberLayout'");
        target.mCreditNumberLayout = finder.castView(view, R.id.credit_number_layout, "field 'mCreditNumberLayout'");
        view = finder.findRequiredView(source, R.id.real_name_tx, "field 'mRealNameTx'");
        target.mRealNameTx = finder.castView(view, R.id.real_name_tx, "field 'mRealNameTx'");
        view = finder.findRequiredView(source, R.id.credit_type_tx, "field 'mCrediTypeTx'");
        target.mCrediTypeTx = finder.castView(view, R.id.credit_type_tx, "field 'mCrediTypeTx'");
        view = finder.findRequiredView(source, R.id.credit_number_tx, "field 'mCreditNumberTx'");
        target.mCreditNumberTx = finder.castView(view, R.id.credit_number_tx, "field 'mCreditNumberTx'");
        view = finder.findRequiredView(source, R.id.remind_content_tx, "field 'mRemindContentTx'");
        target.mRemindContentTx = finder.castView(view, R.id.remind_content_tx, "field 'mRemindContentTx'");
    }

    @Override public void unbind(T target) {
        // Dropping the references lets the views be released after the activity is done with them.
        // The fields must be bound again before any later use.
        super.unbind(target);
        target.mTitleView = null;
        target.mRealNameTitle = null;
        target.mRealNameAuthBt = null;
        target.mRealNameEt = null;
        target.mRealCertificateEt = null;
        target.mRealNameLayout = null;
        target.mCreditTypeLayout = null;
        target.mCreditNumberLayout = null;
        target.mRealNameTx = null;
        target.mCrediTypeTx = null;
        target.mCreditNumberTx = null;
        target.mRemindContentTx = null;
    }
}
