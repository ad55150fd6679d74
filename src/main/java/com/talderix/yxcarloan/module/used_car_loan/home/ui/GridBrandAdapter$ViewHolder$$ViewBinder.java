/*
 * Binds the three views of a GridBrandAdapter row holder. bind looks up the text, image and layout
 * views by id in the source and casts each onto its holder field; a missing id makes the lookup
 * fail with the quoted field name. unbind sets those fields back to null so the holder drops its
 * views.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GridBrandAdapter$ViewHolder$$ViewBinder<T extends GridBrandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mText = finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
    target.image = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.mLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'mLayout'"), R.id.layout, "field 'mLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mText = null;
    target.image = null;
    target.mLayout = null;
  }
}
