/*
 * Wires GuideActivity's three bound views from its layout: bind looks up each required id through
 * the Finder and casts it into the matching field, and unbind sets those same fields back to null.
 */
package com.talderix.yxcarloan.module.main.main_splash.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in any error about a missing id; castView then
    // narrows the plain View to the field's declared type.
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'mGuideViewPager'");
    target.mGuideViewPager = finder.castView(view, R.id.guide_viewpager, "field 'mGuideViewPager'");
    view = finder.findRequiredView(source, R.id.splash_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.splash_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.guide_go_home, "field 'goHome'");
    target.goHome = finder.castView(view, R.id.guide_go_home, "field 'goHome'");
  }

  @Override public void unbind(T target) {
    target.mGuideViewPager = null;
    target.indicator = null;
    target.goHome = null;
  }
}
