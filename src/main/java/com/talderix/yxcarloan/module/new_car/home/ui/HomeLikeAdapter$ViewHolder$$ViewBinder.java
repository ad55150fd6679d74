/*
 * Finds the eight child views of a liked-car row by id, casts each one to its declared widget type
 * and assigns it to the matching ViewHolder field. The lookup fails if any id is missing from the
 * layout. unbind sets all eight fields back to null so the holder no longer keeps the row's views.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeLikeAdapter$ViewHolder$$ViewBinder<T extends HomeLikeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names passed as the last argument label the error raised when the lookup or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.home_like_list_layout, "field 'likeView'");
    target.likeView = (RelativeLayout) finder.castView(view, R.id.home_like_list_layout, "field 'likeView'");
    view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
    target.carName = (TextView) finder.castView(view, R.id.car_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.car_price, "field 'carPrice'");
    target.carPrice = (TextView) finder.castView(view, R.id.car_price, "field 'carPrice'");
    view = finder.findRequiredView(source, R.id.car_financial_products, "field 'carFinancialProducts'");
    target.carFinancialProducts = (TextView) finder.castView(view, R.id.car_financial_products, "field 'carFinancialProducts'");
    view = finder.findRequiredView(source, R.id.car_money, "field 'carMoney'");
    target.carMoney = (TextView) finder.castView(view, R.id.car_money, "field 'carMoney'");
    view = finder.findRequiredView(source, R.id.car_month, "field 'carMonth'");
    target.carMonth = (TextView) finder.castView(view, R.id.car_month, "field 'carMonth'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = (FrameLayout) finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.car_photo, "field 'carPhoto'");
    target.carPhoto = (SimpleDraweeView) finder.castView(view, R.id.car_photo, "field 'carPhoto'");
  }

  /**
   * Each field that bind fills is cleared here, so this list must change whenever a binding is
   * added or removed.
   */
  public void unbind(T target) {
    target.likeView = null;
    target.carName = null;
    target.carPrice = null;
    target.carFinancialProducts = null;
    target.carMoney = null;
    target.carMonth = null;
    target.line = null;
    target.carPhoto = null;
  }
}
