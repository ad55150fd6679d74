/*
 * Connects a RepaymentHeaderView's fields and click handlers to the views of an inflated layout,
 * and later releases them. bind looks up each id in source through the Finder and casts the view
 * into the matching target field. For four ids it also attaches a debounced click listener, which
 * first calls HookUtil.hookOnClick with the clicked view and then the target's handler. unbind
 * clears every field that bind set, so it is meant to follow bind; the listeners stay attached to
 * the views.
 */
package com.talderix.yxcarloan.repayment.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.new_car.home.ui.NewCarButtonView;

public class RepaymentHeaderView$$ViewBinder<T extends RepaymentHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws if the id is absent from
    // source, and the quoted description names the field or method in that error, so a layout
    // lacking any of these ids fails binding at the first missing one.
    View view;
    view = finder.findRequiredView(source, R.id.repayment_title, "field 'repaymentTitle'");
    // castView casts to the field's declared type; a view of another type fails here, with the
    // same description in the message.
    target.repaymentTitle = finder.castView(view, R.id.repayment_title, "field 'repaymentTitle'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.limit_text, "field 'limit'");
    target.limit = finder.castView(view, R.id.limit_text, "field 'limit'");
    view = finder.findRequiredView(source, R.id.total_loan, "field 'totalLoan'");
    target.totalLoan = finder.castView(view, R.id.total_loan, "field 'totalLoan'");
    view = finder.findRequiredView(source, R.id.all_stage, "field 'allStage'");
    target.allStage = finder.castView(view, R.id.all_stage, "field 'allStage'");
    view = finder.findRequiredView(source, R.id.already_stage, "field 'alreadyStage'");
    target.alreadyStage = finder.castView(view, R.id.already_stage, "field 'alreadyStage'");
    view = finder.findRequiredView(source, R.id.not_stage, "field 'notStage'");
    target.notStage = finder.castView(view, R.id.not_stage, "field 'notStage'");
    view = finder.findRequiredView(source, R.id.overdue_stage, "field 'overdueStage'");
    target.overdueStage = finder.castView(view, R.id.overdue_stage, "field 'overdueStage'");
    view = finder.findRequiredView(source, R.id.already, "field 'already'");
    target.already = finder.castView(view, R.id.already, "field 'already'");
    view = finder.findRequiredView(source, R.id.no_repayment, "field 'noRepayment'");
    target.noRepayment = finder.castView(view, R.id.no_repayment, "field 'noRepayment'");
    // This view is both stored in a field and given a listener, so its description names the field
    // and the method together.
    view = finder.findRequiredView(source, R.id.money_button, "field 'moneyButton' and method 'OnMoneyButton'");
    target.moneyButton = finder.castView(view, R.id.money_button, "field 'moneyButton'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the main
    // thread, so a fast double tap reaches OnMoneyButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Runs before the target handler, so it sees every click that gets past the debounce, with
        // the literal name "doClick" and the clicked view.
        HookUtil.hookOnClick("doClick", clicked);
        target.OnMoneyButton();
      }
    });
    view = finder.findRequiredView(source, R.id.advance_details_layout, "field 'advanceDetailsLayout' and method 'OnAdvanceDetailsLayout'");
    target.advanceDetailsLayout = finder.castView(view, R.id.advance_details_layout, "field 'advanceDetailsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        HookUtil.hookOnClick("doClick", clicked);
        target.OnAdvanceDetailsLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.details_layout, "field 'detailsLayout' and method 'OnDetailsLayout'");
    target.detailsLayout = finder.castView(view, R.id.details_layout, "field 'detailsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        HookUtil.hookOnClick("doClick", clicked);
        target.OnDetailsLayout();
      }
    });
    // already_layout has only a handler and no field on the target, so nothing is cast or stored,
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.already_layout, "method 'OnAlreadyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        HookUtil.hookOnClick("doClick", clicked);
        target.OnAlreadyLayout();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Drops the references taken in bind, so the target no longer holds the views; any field read
    // after this returns null.
    target.repaymentTitle = null;
    target.money = null;
    target.limit = null;
    target.totalLoan = null;
    target.allStage = null;
    target.alreadyStage = null;
    target.notStage = null;
    target.overdueStage = null;
    target.already = null;
    target.noRepayment = null;
    target.moneyButton = null;
    target.advanceDetailsLayout = null;
    target.detailsLayout = null;
  }
}
