/*
 * Binds the views of AuthNameActivity's layout to its fields and sends their clicks to
 * onViewClicked. bind lets the base binder run first. It then looks up each required view by id,
 * casts it into the matching field and, for the clickable ones, installs a debouncing listener
 * that reports the click to HookUtil before calling the activity. unbind clears the same fields
 * after the base class clears its own. Each lookup here is a required one, so the layout must
 * contain every listed id or binding fails.
 */
package com.talderix.yxcarloan.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class AuthNameActivity$$ViewBinder<T extends AuthNameActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited views are bound before this class binds its own.
    super.bind(finder, target, source);

    View view;
    // The description names both the field and the method, so an error for a missing view says
    // what needed it. The same view is then cast into the field and given the click listener.
    view = finder.findRequiredView(source, R.id.iv_idcard_1, "field 'ivIdcard1' and method 'onViewClicked'");
    target.ivIdcard1 = (ImageView) finder.castView(view, R.id.iv_idcard_1, "field 'ivIdcard1'");
    // DebouncingOnClickListener drops clicks that arrive before the current one is handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // HookUtil sees the click first, before onViewClicked can act on it or finish the
          // activity.
          HookUtil.hookOnClick("doClick", p0);      
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_1, "field 'ivDelete1' and method 'onViewClicked'");
    target.ivDelete1 = (ImageView) finder.castView(view, R.id.iv_delete_1, "field 'ivDelete1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          HookUtil.hookOnClick("doClick", p0);      
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idcard_2, "field 'ivIdcard2' and method 'onViewClicked'");
    target.ivIdcard2 = (ImageView) finder.castView(view, R.id.iv_idcard_2, "field 'ivIdcard2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          HookUtil.hookOnClick("doClick", p0);      
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_2, "field 'ivDelete2' and method 'onViewClicked'");
    target.ivDelete2 = (ImageView) finder.castView(view, R.id.iv_delete_2, "field 'ivDelete2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          HookUtil.hookOnClick("doClick", p0);      
        target.onViewClicked(p0);
      }
    });
    // The name field, the number field and the llQrcAfter container get no listener here. The
    // activity watches edits to the two fields with a TextWatcher added in initView.
    target.etName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_number, "field 'etNumber'"), R.id.et_number, "field 'etNumber'");
    target.llQrcAfter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_qrc_after, "field 'llQrcAfter'"), R.id.ll_qrc_after, "field 'llQrcAfter'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = (Button) finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          HookUtil.hookOnClick("doClick", p0);      
        target.onViewClicked(p0);
      }
    });
    // ib_back only needs a click handler, so no field is assigned and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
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
    super.unbind(target);

    // These are the fields set in bind, nulled so the target stops holding views of the old
    // layout.
    target.ivIdcard1 = null;
    target.ivDelete1 = null;
    target.ivIdcard2 = null;
    target.ivDelete2 = null;
    target.etName = null;
    target.etNumber = null;
    target.llQrcAfter = null;
    target.btSubmit = null;
  }
}
