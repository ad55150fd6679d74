/*
 * Binds the condition screen's title bar, filter content container, more-brand row, total-count
 * button, reset button and brand label from the inflated layout into the activity's fields, after
 * the base activity binder has bound its own views. Unbind reverses this by clearing the same six
 * fields.
 */
package com.talderix.yxcarloan.budgetfiltercar.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.TitleView;

public class BudgetFilterConditionActivity$$ViewBinder<T extends BudgetFilterConditionActivity> extends BaseAppCompatActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so inherited fields are set before this subclass's views;
        // each lookup below is required, and the quoted field name appears in the error raised if
        // the id is absent or of the wrong type.
        super.bind(finder, target, source);
        target.mTitleView = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"), R.id.title_view, "field 'mTitleView'");
        target.mBudgetFilterContentView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.condition_contentview, "field 'mBudgetFilterContentView'"), R.id.condition_contentview, "field 'mBudgetFilterContentView'");
        target.mMoreBrandView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.more_brand, "field 'mMoreBrandView'"), R.id.more_brand, "field 'mMoreBrandView'");
        target.mBudgetTotalView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.budget_total_view, "field 'mBudgetTotalView'"), R.id.budget_total_view, "field 'mBudgetTotalView'");
        target.mResetView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reset_id, "field 'mResetView'"), R.id.reset_id, "field 'mResetView'");
        target.mBrandChooseTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.brand_choose_textview, "field 'mBrandChooseTextView'"), R.id.brand_choose_textview, "field 'mBrandChooseTextView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field drops the activity's references to views of the layout it no
        // longer uses.
        super.unbind(target);
        target.mTitleView = null;
        target.mBudgetFilterContentView = null;
        target.mMoreBrandView = null;
        target.mBudgetTotalView = null;
        target.mResetView = null;
        target.mBrandChooseTextView = null;
    }

}
