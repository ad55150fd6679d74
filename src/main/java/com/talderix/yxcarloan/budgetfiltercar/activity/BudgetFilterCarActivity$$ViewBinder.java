/*
 * Copies views from the inflated layout into the activity's bound fields and wires the floating
 * image's click, after the base binder has bound its own fields. findRequiredView fails when an id
 * is missing from the layout, and castView casts each view to its field's type. unbind runs the
 * base unbind first and then nulls the same six fields, so the activity keeps no view references
 * afterwards.
 */
package com.talderix.yxcarloan.budgetfiltercar.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.talderix.yxcarloan.view.TitleView;
import com.facebook.drawee.view.SimpleDraweeView;

public class BudgetFilterCarActivity$$ViewBinder<T extends com.talderix.yxcarloan.budgetfiltercar.activity.BudgetFilterCarActivity> extends BaseAppCompatActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.expand, "field 'mBudgetFilterCarExpandTabView'");
    target.mBudgetFilterCarExpandTabView = finder.castView(view, R.id.expand, "field 'mBudgetFilterCarExpandTabView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.not_data_layout, "field 'notData'");
    target.notData = finder.castView(view, R.id.not_data_layout, "field 'notData'");
    view = finder.findRequiredView(source, R.id.gray_layout, "field 'mPopBackgroundView'");
    // mPopBackgroundView is declared as a plain View, so the found view is assigned without a
    // cast.
    target.mPopBackgroundView = view;
    view = finder.findRequiredView(source, R.id.suspension, "field 'suspension' and method 'OnSuspensionClick'");
    target.suspension = finder.castView(view, R.id.suspension, "field 'suspension'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession. Each
    // accepted click is reported to HookUtil first and then runs OnSuspensionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
          HookUtil.hookOnClick("doClick", view);
        target.OnSuspensionClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTitleView = null;
    target.mBudgetFilterCarExpandTabView = null;
    target.mListView = null;
    target.notData = null;
    target.mPopBackgroundView = null;
    target.suspension = null;
  }
}
