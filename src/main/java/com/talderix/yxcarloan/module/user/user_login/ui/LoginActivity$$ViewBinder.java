/*
 * Connects LoginActivity's widget fields and handlers to its inflated layout. bind first runs the
 * base binder, then for each id fetches the view from source through the finder and casts it into
 * the matching field. It attaches listeners to seven of the nineteen views: six click listeners
 * and one focus listener, each forwarding to an activity method. Click listeners are debounced and
 * report the click to HookUtil before calling the handler, while the focus listener does neither.
 * unbind clears the same nineteen fields, so it is meant to follow a bind on the same target.
 */
package com.talderix.yxcarloan.module.user.user_login.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so any bindings defined for the parent class are in place
        // before these are added.
        super.bind(finder, target, source);

        // One local is reused for every lookup; each listener below is attached to the view found
        // immediately above it, so the lookup and listener pairs must stay together.
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
        target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
        // The description names both the field and the handler, so a missing view reports every
        // binding that depended on it.
        view = finder.findRequiredView(source, R.id.validate_code, "field 'validateCode' and method 'getValidateCode'");
        target.validateCode = finder.castView(view, R.id.validate_code, "field 'validateCode'");
        // The anonymous listener captures target, which is why the parameter is declared final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // HookUtil receives the method name and the clicked view before the activity
                // handler runs; every click binding in this method follows the same order.
                HookUtil.hookOnClick("doClick", p0);
                target.getValidateCode();
            }
        });
        view = finder.findRequiredView(source, R.id.tel, "field 'telEditText'");
        target.telEditText = finder.castView(view, R.id.tel, "field 'telEditText'");
        view = finder.findRequiredView(source, R.id.verification_code, "field 'verificationCodeEditText'");
        target.verificationCodeEditText = finder.castView(view, R.id.verification_code, "field 'verificationCodeEditText'");
        view = finder.findRequiredView(source, R.id.tel_layout, "field 'telLayout'");
        target.telLayout = finder.castView(view, R.id.tel_layout, "field 'telLayout'");
        view = finder.findRequiredView(source, R.id.layout_validate_code, "field 'verificationCodeLayout'");
        target.verificationCodeLayout = finder.castView(view, R.id.layout_validate_code, "field 'verificationCodeLayout'");
        view = finder.findRequiredView(source, R.id.layout_login_password, "field 'loginPasswordLayout'");
        target.loginPasswordLayout = finder.castView(view, R.id.layout_login_password, "field 'loginPasswordLayout'");
        view = finder.findRequiredView(source, R.id.tel_err, "field 'telErrImage'");
        target.telErrImage = finder.castView(view, R.id.tel_err, "field 'telErrImage'");
        view = finder.findRequiredView(source, R.id.verification_code_err, "field 'verificationCodeErrImage'");
        target.verificationCodeErrImage = finder.castView(view, R.id.verification_code_err, "field 'verificationCodeErrImage'");
        // The password text view acts as the mode switch, so its click goes to
        // OnLoginPasswordClick rather than to a field handler.
        view = finder.findRequiredView(source, R.id.password, "field 'password' and method 'OnLoginPasswordClick'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.OnLoginPasswordClick();
            }
        });
        view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'forgetPasswordOnClick'");
        target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.forgetPasswordOnClick();
            }
        });
        // Only the new focus state is passed on; the focus listener skips debouncing and the
        // HookUtil report that the click bindings use.
        view = finder.findRequiredView(source, R.id.password_tel, "field 'passwordTelEditText' and method 'passwordTelNumFocusChange'");
        target.passwordTelEditText = finder.castView(view, R.id.password_tel, "field 'passwordTelEditText'");
        ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.passwordTelNumFocusChange(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.new_password, "field 'newPasswordEditText'");
        target.newPasswordEditText = finder.castView(view, R.id.new_password, "field 'newPasswordEditText'");
        view = finder.findRequiredView(source, R.id.password_tel_err, "field 'passwordTelErrImage'");
        target.passwordTelErrImage = finder.castView(view, R.id.password_tel_err, "field 'passwordTelErrImage'");
        // The view is cast to the CheckBox field; the handler reads isChecked, so it sees the
        // state after the click has toggled it.
        view = finder.findRequiredView(source, R.id.new_password_show, "field 'newPasswordShow' and method 'showPasswordOnClick'");
        target.newPasswordShow = finder.castView(view, R.id.new_password_show, "field 'newPasswordShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.showPasswordOnClick();
            }
        });
        // title_view and login_third_party_layout get fields only; their behaviour is configured
        // by the activity itself.
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.login_third_party_layout, "field 'thirdPartyLayout'");
        target.thirdPartyLayout = finder.castView(view, R.id.login_third_party_layout, "field 'thirdPartyLayout'");
        view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'OKOnClick'");
        target.ok = finder.castView(view, R.id.ok, "field 'ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.OKOnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice' and method 'noticeOnClick'");
        target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick", p0);
                target.noticeOnClick();
            }
        });
    }

    /**
     * Clears exactly the fields bind assigned. Listeners stay on the views, but once the fields
     * are null the activity no longer reaches those views through them.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.countdown = null;
        target.validateCode = null;
        target.telEditText = null;
        target.verificationCodeEditText = null;
        target.telLayout = null;
        target.verificationCodeLayout = null;
        target.loginPasswordLayout = null;
        target.telErrImage = null;
        target.verificationCodeErrImage = null;
        target.password = null;
        target.forgetPassword = null;
        target.passwordTelEditText = null;
        target.newPasswordEditText = null;
        target.passwordTelErrImage = null;
        target.newPasswordShow = null;
        target.mTitleView = null;
        target.thirdPartyLayout = null;
        target.ok = null;
        target.tv_notice = null;
    }

}
