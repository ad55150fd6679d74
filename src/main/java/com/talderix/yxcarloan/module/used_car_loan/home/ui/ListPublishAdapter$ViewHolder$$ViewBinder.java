/*
 * Binds the six views of a ListPublishAdapter row holder. bind looks up the car image, the name,
 * date, down payment and price texts, and the divider by id in the source. Each one except the
 * divider is cast to its field type, and a missing id fails with the quoted field name. unbind
 * clears all six fields.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ListPublishAdapter$ViewHolder$$ViewBinder<T extends ListPublishAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.sdv_car_img = finder.castView((View) finder.findRequiredView(source, R.id.sdv_car_img, "field 'sdv_car_img'"), R.id.sdv_car_img, "field 'sdv_car_img'");
    target.tv_publish_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_name, "field 'tv_publish_name'"), R.id.tv_publish_name, "field 'tv_publish_name'");
    target.tv_publish_date = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_date, "field 'tv_publish_date'"), R.id.tv_publish_date, "field 'tv_publish_date'");
    target.tv_publish_downpayment = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_downpayment, "field 'tv_publish_downpayment'"), R.id.tv_publish_downpayment, "field 'tv_publish_downpayment'");
    target.tv_publish_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_price, "field 'tv_publish_price'"), R.id.tv_publish_price, "field 'tv_publish_price'");
    // The divider field is a plain View, so it is only found and needs no cast to a narrower type.
    target.view_line = (View) finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind(T target) {
    target.sdv_car_img = null;
    target.tv_publish_name = null;
    target.tv_publish_date = null;
    target.tv_publish_downpayment = null;
    target.tv_publish_price = null;
    target.view_line = null;
  }
}
