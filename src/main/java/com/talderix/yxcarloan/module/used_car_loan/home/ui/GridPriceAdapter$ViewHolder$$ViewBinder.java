/*
 * Binds a GridPriceAdapter row holder. bind finds the text and layout views by id in the source
 * and casts them onto the holder's fields. unbind nulls both fields again.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class GridPriceAdapter$ViewHolder$$ViewBinder<T extends GridPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mText = finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
    target.mLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'mLayout'"), R.id.layout, "field 'mLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mText = null;
    target.mLayout = null;
  }
}
