/*
 * Copies the filter bar's thirteen layout views into the matching fields of
 * BudgetFilterCarExpandTabView, and sets them back to null on unbind. bind has to run on the
 * inflated tab-bar layout, because every lookup targets that view tree by id.
 */
package com.talderix.yxcarloan.budgetfiltercar.activity;

import android.view.View;

import com.talderix.yxcarloan.R;

/**
 * The type parameter lets the same binder serve subclasses of the tab view. Fields are written
 * directly, so they must stay non-private in the target class.
 */
public class BudgetFilterCarExpandTabView$$ViewBinder<T extends com.talderix.yxcarloan.budgetfiltercar.activity.BudgetFilterCarExpandTabView> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and then cast to the field's declared type.
   * findRequiredView fails with the quoted field description when an id is missing, so every id
   * listed here must exist in the inflated layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_layout, "field 'mBrandLayout'");
    target.mBrandLayout = finder.castView(view, R.id.brand_layout, "field 'mBrandLayout'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'mSortLayout'");
    target.mSortLayout = finder.castView(view, R.id.sort_layout, "field 'mSortLayout'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = finder.castView(view, R.id.price_layout, "field 'mPriceLayout'");
    view = finder.findRequiredView(source, R.id.more_filter_layout, "field 'mMoreFilterLayout'");
    target.mMoreFilterLayout = finder.castView(view, R.id.more_filter_layout, "field 'mMoreFilterLayout'");
    view = finder.findRequiredView(source, R.id.sort_text, "field 'mSortText'");
    target.mSortText = finder.castView(view, R.id.sort_text, "field 'mSortText'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'mPriceText'");
    target.mPriceText = finder.castView(view, R.id.price_text, "field 'mPriceText'");
    view = finder.findRequiredView(source, R.id.budget_brand_text, "field 'mBrandText'");
    target.mBrandText = finder.castView(view, R.id.budget_brand_text, "field 'mBrandText'");
    view = finder.findRequiredView(source, R.id.more_filter_text, "field 'mMoreFilterText'");
    target.mMoreFilterText = finder.castView(view, R.id.more_filter_text, "field 'mMoreFilterText'");
    view = finder.findRequiredView(source, R.id.sort_img, "field 'mSortImg'");
    target.mSortImg = finder.castView(view, R.id.sort_img, "field 'mSortImg'");
    view = finder.findRequiredView(source, R.id.price_img, "field 'mPriceImg'");
    target.mPriceImg = finder.castView(view, R.id.price_img, "field 'mPriceImg'");
    view = finder.findRequiredView(source, R.id.brand_img, "field 'mBrandImg'");
    target.mBrandImg = finder.castView(view, R.id.brand_img, "field 'mBrandImg'");
    view = finder.findRequiredView(source, R.id.more_filter_img, "field 'mMoreFilterImg'");
    target.mMoreFilterImg = finder.castView(view, R.id.more_filter_img, "field 'mMoreFilterImg'");
    view = finder.findRequiredView(source, R.id.more_filter_tab_mark_view, "field 'mMoreFilterMarkView'");
    target.mMoreFilterMarkView = finder.castView(view, R.id.more_filter_tab_mark_view, "field 'mMoreFilterMarkView'");
  }

  /**
   * Drops every reference set in bind, so the target stops holding the views. After this, any use
   * of these fields in the tab view would meet null.
   */
  @Override public void unbind(T target) {
    target.mBrandLayout = null;
    target.mSortLayout = null;
    target.mPriceLayout = null;
    target.mMoreFilterLayout = null;
    target.mSortText = null;
    target.mPriceText = null;
    target.mBrandText = null;
    target.mMoreFilterText = null;
    target.mSortImg = null;
    target.mPriceImg = null;
    target.mBrandImg = null;
    target.mMoreFilterImg = null;
    target.mMoreFilterMarkView = null;
  }
}
