/*
 * Connects a NewCarHeaderView to its inflated layout. bind looks up each required child by
 * resource id, casts it to the type of the matching field and stores it on the target. It also
 * attaches debounced click listeners that call the target's OnTipLoyoutClick, OnPopUpWindow and
 * toBMWPage. unbind clears the same sixteen fields again. bind must therefore run before any bound
 * field is read, and nothing should touch those fields after unbind.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.view.AutoScrollViewPager;
import com.talderix.yxcarloan.view.AutoVerticalScrollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewCarHeaderView$$ViewBinder<T extends com.talderix.yxcarloan.module.new_car.home.ui.NewCarHeaderView> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the view being searched; NewCarHeaderView passes its inflated child layout.
   * findRequiredView throws when an id is absent, and the quoted field description appears in the
   * message. A layout that lacks any of these ids therefore fails here, not later with a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_car_tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.new_car_tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.new_car_tip_left, "field 'tipLeft'");
    target.tipLeft = finder.castView(view, R.id.new_car_tip_left, "field 'tipLeft'");
    view = finder.findRequiredView(source, R.id.new_car_tip_right, "field 'tipRight'");
    target.tipRight = finder.castView(view, R.id.new_car_tip_right, "field 'tipRight'");
    view = finder.findRequiredView(source, R.id.new_car_tip_login, "field 'tipLoginLayout'");
    target.tipLoginLayout = finder.castView(view, R.id.new_car_tip_login, "field 'tipLoginLayout'");
    view = finder.findRequiredView(source, R.id.top_ad, "field 'topAd'");
    target.topAd = finder.castView(view, R.id.top_ad, "field 'topAd'");
    view = finder.findRequiredView(source, R.id.top_indicator, "field 'topIndicator'");
    target.topIndicator = finder.castView(view, R.id.top_indicator, "field 'topIndicator'");
    // This one view serves as both a field and a click target, so the description names both; only
    // the field description is used for the cast.
    view = finder.findRequiredView(source, R.id.new_car_tip_layout, "field 'newCarTipLayout' and method 'OnTipLoyoutClick'");
    target.newCarTipLayout = finder.castView(view, R.id.new_car_tip_layout, "field 'newCarTipLayout'");
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous click has been handled. HookUtil.hookOnClick gets the clicked view first, and only
    // then does the target method run.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          HookUtil.hookOnClick("doClick", p0);
          target.OnTipLoyoutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.home_car_tag, "field 'homeCarTag'");
    target.homeCarTag = finder.castView(view, R.id.home_car_tag, "field 'homeCarTag'");
    view = finder.findRequiredView(source, R.id.home_condition_tag, "field 'homeConditionTag'");
    target.homeConditionTag = finder.castView(view, R.id.home_condition_tag, "field 'homeConditionTag'");
    view = finder.findRequiredView(source, R.id.home_module_tag, "field 'homeModuleTag'");
    target.homeModuleTag = finder.castView(view, R.id.home_module_tag, "field 'homeModuleTag'");
    view = finder.findRequiredView(source, R.id.pop_tag, "field 'tagLayout' and method 'OnPopUpWindow'");
    target.tagLayout = finder.castView(view, R.id.pop_tag, "field 'tagLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          HookUtil.hookOnClick("doClick", p0);
          target.OnPopUpWindow();
        }
      });
    view = finder.findRequiredView(source, R.id.top_ad_layout, "field 'topAdLayout'");
    target.topAdLayout = finder.castView(view, R.id.top_ad_layout, "field 'topAdLayout'");
    view = finder.findRequiredView(source, R.id.applicants_title_layout, "field 'applicantsTitleLayout'");
    target.applicantsTitleLayout = finder.castView(view, R.id.applicants_title_layout, "field 'applicantsTitleLayout'");
    view = finder.findRequiredView(source, R.id.textview_auto_roll, "field 'textview_auto_roll'");
    target.textview_auto_roll = finder.castView(view, R.id.textview_auto_roll, "field 'textview_auto_roll'");
    view = finder.findRequiredView(source, R.id.textview_auto_roll2, "field 'textview_auto_roll2'");
    target.textview_auto_roll2 = finder.castView(view, R.id.textview_auto_roll2, "field 'textview_auto_roll2'");
    view = finder.findRequiredView(source, R.id.new_car_banner, "field 'newCarBanner' and method 'toBMWPage'");
    target.newCarBanner = finder.castView(view, R.id.new_car_banner, "field 'newCarBanner'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          HookUtil.hookOnClick("doClick", p0);
          target.toBMWPage();
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to the views and still hold the
   * target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tip = null;
    target.tipLeft = null;
    target.tipRight = null;
    target.tipLoginLayout = null;
    target.topAd = null;
    target.topIndicator = null;
    target.newCarTipLayout = null;
    target.homeCarTag = null;
    target.homeConditionTag = null;
    target.homeModuleTag = null;
    target.tagLayout = null;
    target.topAdLayout = null;
    target.applicantsTitleLayout = null;
    target.textview_auto_roll = null;
    target.textview_auto_roll2 = null;
    target.newCarBanner = null;
  }
}
