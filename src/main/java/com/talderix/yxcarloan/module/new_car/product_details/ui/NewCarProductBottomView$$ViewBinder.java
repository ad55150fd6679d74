/*
 * Connects each annotated field of a NewCarProductBottomView to the view with the matching
 * resource id. bind looks up every id in source through the Finder and casts the result to the
 * field's declared type. unbind sets the same eighteen fields back to null, so the target keeps no
 * references to those views after release.
 */
package com.talderix.yxcarloan.module.new_car.product_details.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

/**
 * Typed to T so that it also serves subclasses of NewCarProductBottomView. The target's fields are
 * package-private, which lets this class in the same package assign them directly.
 */
public class NewCarProductBottomView$$ViewBinder<T extends NewCarProductBottomView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each found view is cast into its field before the next lookup
    // overwrites this variable.
    View view;
    // findRequiredView throws when source holds no view with this id, and the quoted description
    // names the field in that error. This means every one of the eighteen ids must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.ll_loan_discount, "field 'll_loan_discount'");
    // castView throws if the found view is not a LinearLayout, so changing a widget's type in the
    // layout surfaces here at bind time rather than later.
    target.ll_loan_discount = (LinearLayout) finder.castView(view, R.id.ll_loan_discount, "field 'll_loan_discount'");
    view = finder.findRequiredView(source, R.id.loan_discount_layout, "field 'loan_discount_layout'");
    target.loan_discount_layout = (LinearLayout) finder.castView(view, R.id.loan_discount_layout, "field 'loan_discount_layout'");
    view = finder.findRequiredView(source, R.id.loan_package_layout, "field 'loan_package_layout'");
    target.loan_package_layout = (LinearLayout) finder.castView(view, R.id.loan_package_layout, "field 'loan_package_layout'");
    view = finder.findRequiredView(source, R.id.loan_pay_layout, "field 'loan_pay_layout'");
    target.loan_pay_layout = (LinearLayout) finder.castView(view, R.id.loan_pay_layout, "field 'loan_pay_layout'");
    view = finder.findRequiredView(source, R.id.ll_belong, "field 'll_belong'");
    target.ll_belong = (LinearLayout) finder.castView(view, R.id.ll_belong, "field 'll_belong'");
    view = finder.findRequiredView(source, R.id.ll_feature, "field 'll_feature'");
    target.ll_feature = (LinearLayout) finder.castView(view, R.id.ll_feature, "field 'll_feature'");
    view = finder.findRequiredView(source, R.id.loan_discount, "field 'loan_discount'");
    target.loan_discount = (TextView) finder.castView(view, R.id.loan_discount, "field 'loan_discount'");
    view = finder.findRequiredView(source, R.id.loan_package, "field 'loan_package'");
    target.loan_package = (TextView) finder.castView(view, R.id.loan_package, "field 'loan_package'");
    view = finder.findRequiredView(source, R.id.loan_pay, "field 'loan_pay'");
    target.loan_pay = (TextView) finder.castView(view, R.id.loan_pay, "field 'loan_pay'");
    view = finder.findRequiredView(source, R.id.tv_features, "field 'tv_features'");
    target.tv_features = (TextView) finder.castView(view, R.id.tv_features, "field 'tv_features'");
    view = finder.findRequiredView(source, R.id.tv_features_1, "field 'tv_features_1'");
    target.tv_features_1 = (TextView) finder.castView(view, R.id.tv_features_1, "field 'tv_features_1'");
    view = finder.findRequiredView(source, R.id.tv_features_2, "field 'tv_features_2'");
    target.tv_features_2 = (TextView) finder.castView(view, R.id.tv_features_2, "field 'tv_features_2'");
    view = finder.findRequiredView(source, R.id.tv_features_3, "field 'tv_features_3'");
    target.tv_features_3 = (TextView) finder.castView(view, R.id.tv_features_3, "field 'tv_features_3'");
    view = finder.findRequiredView(source, R.id.tv_features_4, "field 'tv_features_4'");
    target.tv_features_4 = (TextView) finder.castView(view, R.id.tv_features_4, "field 'tv_features_4'");
    view = finder.findRequiredView(source, R.id.tv_belong_content, "field 'tv_belong_content'");
    target.tv_belong_content = (TextView) finder.castView(view, R.id.tv_belong_content, "field 'tv_belong_content'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    // The last two lookups are RelativeLayouts: rl_layout is the tap target that opens the
    // features dialog, and rl_flagship is the tap target that opens the shop link.
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'");
    target.rl_layout = (RelativeLayout) finder.castView(view, R.id.rl_layout, "field 'rl_layout'");
    view = finder.findRequiredView(source, R.id.rl_flagship, "field 'rl_flagship'");
    target.rl_flagship = (RelativeLayout) finder.castView(view, R.id.rl_flagship, "field 'rl_flagship'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order as bind. After this, any method call on these fields in
    // the target throws NullPointerException until the target is bound again.
    target.ll_loan_discount = null;
    target.loan_discount_layout = null;
    target.loan_package_layout = null;
    target.loan_pay_layout = null;
    target.ll_belong = null;
    target.ll_feature = null;
    target.loan_discount = null;
    target.loan_package = null;
    target.loan_pay = null;
    target.tv_features = null;
    target.tv_features_1 = null;
    target.tv_features_2 = null;
    target.tv_features_3 = null;
    target.tv_features_4 = null;
    target.tv_belong_content = null;
    target.tv_shop_name = null;
    target.rl_layout = null;
    target.rl_flagship = null;
  }
}
