/*
 * Connects the activity's fields and click handling to the inflated layout. bind looks up each
 * required view id in source, casts it to the field's type and stores it on the target. For ten
 * ids it also installs a debounced click listener that reports the click to HookUtil and then
 * calls target.onViewClicked. unbind undoes the field side by setting every one of those fields
 * back to null. Both methods call the base binder first, so the base activity's views are handled
 * before this class's own.
 */
package com.talderix.yxcarloan.ui.me.carServicePack;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

/**
 * Typed on T rather than on the activity itself, so any subclass of UploadUserInfoActivity can
 * reuse it; the base binder it extends covers the base activity's views.
 */
public class UploadUserInfoActivity$$ViewBinder<T extends UploadUserInfoActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings come first, so a required view missing from the base layout stops binding
        // before any field here is set.
        super.bind(finder, target, source);
        // One local holds each looked-up view in turn, and every setOnClickListener below acts on
        // whichever view was found just before it, so a lookup and its listener must stay next to
        // each other.
        View view;
        // findRequiredView fails with an error naming the quoted description when the id is absent
        // from the layout, and castView casts to the field's declared type, here TextView for
        // tvTitle; every pair below follows this form.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_top_1, "field 'ivTop1'");
        target.ivTop1 = finder.castView(view, R.id.iv_top_1, "field 'ivTop1'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_1, "field 'tvTop1'");
        target.tvTop1 = finder.castView(view, R.id.tv_top_1, "field 'tvTop1'");
        view = (View) finder.findRequiredView(source, R.id.iv_top_2, "field 'ivTop2'");
        target.ivTop2 = finder.castView(view, R.id.iv_top_2, "field 'ivTop2'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_2, "field 'tvTop2'");
        target.tvTop2 = finder.castView(view, R.id.tv_top_2, "field 'tvTop2'");
        view = (View) finder.findRequiredView(source, R.id.iv_top_3, "field 'ivTop3'");
        target.ivTop3 = finder.castView(view, R.id.iv_top_3, "field 'ivTop3'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_3, "field 'tvTop3'");
        target.tvTop3 = finder.castView(view, R.id.tv_top_3, "field 'tvTop3'");
        // The description mentions both the field and onViewClicked because this view is stored in
        // a field and also used as a click target.
        view = (View) finder.findRequiredView(source, R.id.iv_idcard_1, "field 'ivIdcard1' and method 'onViewClicked'");
        target.ivIdcard1 = finder.castView(view, R.id.iv_idcard_1, "field 'ivIdcard1'");
        // The debouncing listener drops clicks that arrive in quick succession; each accepted
        // click is first reported to HookUtil under the label "doClick" and then handed, with the
        // same view, to onViewClicked, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_delete_1, "field 'ivDelete1' and method 'onViewClicked'");
        target.ivDelete1 = finder.castView(view, R.id.iv_delete_1, "field 'ivDelete1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_idcard_2, "field 'ivIdcard2' and method 'onViewClicked'");
        target.ivIdcard2 = finder.castView(view, R.id.iv_idcard_2, "field 'ivIdcard2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_delete_2, "field 'ivDelete2' and method 'onViewClicked'");
        target.ivDelete2 = finder.castView(view, R.id.iv_delete_2, "field 'ivDelete2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.onViewClicked(p0);
            }
        });
        // The name and number fields get no listener here; the activity adds its own text watchers
        // to them.
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
        target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
        // llQrcAfter is bound only as a field; the activity shows or hides it.
        view = (View) finder.findRequiredView(source, R.id.ll_qrc_after, "field 'llQrcAfter'");
        target.llQrcAfter = finder.castView(view, R.id.ll_qrc_after, "field 'llQrcAfter'");
        // The submit button gets its listener whether or not it is enabled; the activity toggles
        // its enabled state, and a disabled view delivers no clicks.
        view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_auth_name, "field 'llAuthName'");
        target.llAuthName = finder.castView(view, R.id.ll_auth_name, "field 'llAuthName'");
        view = (View) finder.findRequiredView(source, R.id.tv_yz_name, "field 'tvYzName'");
        target.tvYzName = finder.castView(view, R.id.tv_yz_name, "field 'tvYzName'");
        view = (View) finder.findRequiredView(source, R.id.tv_yz_id_number, "field 'tvYzIdNumber'");
        target.tvYzIdNumber = finder.castView(view, R.id.tv_yz_id_number, "field 'tvYzIdNumber'");
        view = (View) finder.findRequiredView(source, R.id.et_yz_bank_id, "field 'etYzBankId'");
        target.etYzBankId = finder.castView(view, R.id.et_yz_bank_id, "field 'etYzBankId'");
        // The bank card camera icon, the code button and the two step buttons below are wired the
        // same way, each ending in onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.iv_yz_ocr, "field 'ivYzOcr' and method 'onViewClicked'");
        target.ivYzOcr = finder.castView(view, R.id.iv_yz_ocr, "field 'ivYzOcr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_yz_shouji, "field 'etYzShouji'");
        target.etYzShouji = finder.castView(view, R.id.et_yz_shouji, "field 'etYzShouji'");
        view = (View) finder.findRequiredView(source, R.id.et_yz_code, "field 'etYzCode'");
        target.etYzCode = finder.castView(view, R.id.et_yz_code, "field 'etYzCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_yz_get_code, "field 'tvYzGetCode' and method 'onViewClicked'");
        target.tvYzGetCode = finder.castView(view, R.id.tv_yz_get_code, "field 'tvYzGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_yz_pre, "field 'btYzPre' and method 'onViewClicked'");
        target.btYzPre = finder.castView(view, R.id.bt_yz_pre, "field 'btYzPre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.onViewClicked(p0);
            }
        });
        // bt_yz_next has a listener from the start, but the activity's watcher enables it only
        // when the bank card, phone and code inputs all hold text.
        view = (View) finder.findRequiredView(source, R.id.bt_yz_next, "field 'btYzNext' and method 'onViewClicked'");
        target.btYzNext = finder.castView(view, R.id.bt_yz_next, "field 'btYzNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_yanzheng, "field 'llYanzheng'");
        target.llYanzheng = finder.castView(view, R.id.ll_yanzheng, "field 'llYanzheng'");
        // Both web views, this one and webView_xieyi below, are cast to the CommonWebView type of
        // their fields.
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = (View) finder.findRequiredView(source, R.id.data_load_progress, "field 'dataLoadProgress'");
        target.dataLoadProgress = finder.castView(view, R.id.data_load_progress, "field 'dataLoadProgress'");
        view = (View) finder.findRequiredView(source, R.id.fl_renlian, "field 'flRenlian'");
        target.flRenlian = finder.castView(view, R.id.fl_renlian, "field 'flRenlian'");
        view = (View) finder.findRequiredView(source, R.id.iv_arrow_1, "field 'ivArrow1'");
        target.ivArrow1 = finder.castView(view, R.id.iv_arrow_1, "field 'ivArrow1'");
        view = (View) finder.findRequiredView(source, R.id.iv_arrow_2, "field 'ivArrow2'");
        target.ivArrow2 = finder.castView(view, R.id.iv_arrow_2, "field 'ivArrow2'");
        view = (View) finder.findRequiredView(source, R.id.iv_arrow_3, "field 'ivArrow3'");
        target.ivArrow3 = finder.castView(view, R.id.iv_arrow_3, "field 'ivArrow3'");
        // The fourth step's icon and label are bound here, after the other steps; the activity's
        // step view sets them together with the other three.
        view = (View) finder.findRequiredView(source, R.id.iv_top_4, "field 'ivTop4'");
        target.ivTop4 = finder.castView(view, R.id.iv_top_4, "field 'ivTop4'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_4, "field 'tvTop4'");
        target.tvTop4 = finder.castView(view, R.id.tv_top_4, "field 'tvTop4'");
        view = (View) finder.findRequiredView(source, R.id.webView_xieyi, "field 'webViewXieyi'");
        target.webViewXieyi = finder.castView(view, R.id.webView_xieyi, "field 'webViewXieyi'");
        view = (View) finder.findRequiredView(source, R.id.ll_qianshu_xieyi, "field 'llQianshuXieyi'");
        target.llQianshuXieyi = finder.castView(view, R.id.ll_qianshu_xieyi, "field 'llQianshuXieyi'");
        // The back button is only a click target with no field, so unbind has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the field references only; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        // Base fields are cleared first, matching the order bind used.
        super.unbind(target);
        // Each of the 36 fields bound above is set to null in the same order, so the activity
        // holds no view after unbinding.
        target.tvTitle = null;
        target.ivTop1 = null;
        target.tvTop1 = null;
        target.ivTop2 = null;
        target.tvTop2 = null;
        target.ivTop3 = null;
        target.tvTop3 = null;
        target.ivIdcard1 = null;
        target.ivDelete1 = null;
        target.ivIdcard2 = null;
        target.ivDelete2 = null;
        target.etName = null;
        target.etNumber = null;
        target.llQrcAfter = null;
        target.btSubmit = null;
        target.llAuthName = null;
        target.tvYzName = null;
        target.tvYzIdNumber = null;
        target.etYzBankId = null;
        target.ivYzOcr = null;
        target.etYzShouji = null;
        target.etYzCode = null;
        target.tvYzGetCode = null;
        target.btYzPre = null;
        target.btYzNext = null;
        target.llYanzheng = null;
        target.webView = null;
        target.dataLoadProgress = null;
        target.flRenlian = null;
        target.ivArrow1 = null;
        target.ivArrow2 = null;
        target.ivArrow3 = null;
        target.ivTop4 = null;
        target.tvTop4 = null;
        target.webViewXieyi = null;
        target.llQianshuXieyi = null;
    }
}
