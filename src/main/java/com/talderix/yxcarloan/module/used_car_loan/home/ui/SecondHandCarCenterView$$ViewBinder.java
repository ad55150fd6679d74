package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

/**
 * AUTO GENERATED CODE BY BUTTERKNIFE - STRICTLY DO NOT EDIT
 */
public class SecondHandCarCenterView$$ViewBinder<T extends SecondHandCarCenterView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_price, "field 'gv_price'");
    target.gv_price = (GridView) finder.castView(view, R.id.gv_price, "field 'gv_price'");
    view = finder.findRequiredView(source, R.id.gv_level, "field 'gv_level'");
    target.gv_level = (GridView) finder.castView(view, R.id.gv_level, "field 'gv_level'");
    view = finder.findRequiredView(source, R.id.gv_brand, "field 'gv_brand'");
    target.gv_brand = (GridView) finder.castView(view, R.id.gv_brand, "field 'gv_brand'");
    view = finder.findRequiredView(source, R.id.top_comm_view_1, "field 'topCommonView1'");
    target.topCommonView1 = (UsedCarView) finder.castView(view, R.id.top_comm_view_1, "field 'topCommonView1'");
    view = finder.findRequiredView(source, R.id.top_comm_view_2, "field 'topCommonView2'");
    target.topCommonView2 = (UsedCarView) finder.castView(view, R.id.top_comm_view_2, "field 'topCommonView2'");
    view = finder.findRequiredView(source, R.id.bottom_comm_view_1, "field 'bottom_comm_view_1'");
    target.bottom_comm_view_1 = (UsedCarView) finder.castView(view, R.id.bottom_comm_view_1, "field 'bottom_comm_view_1'");
    view = finder.findRequiredView(source, R.id.bottom_comm_view_2, "field 'bottom_comm_view_2'");
    target.bottom_comm_view_2 = (UsedCarView) finder.castView(view, R.id.bottom_comm_view_2, "field 'bottom_comm_view_2'");
    view = finder.findRequiredView(source, R.id.bottom_comm_view_3, "field 'bottom_comm_view_3'");
    target.bottom_comm_view_3 = (UsedCarView) finder.castView(view, R.id.bottom_comm_view_3, "field 'bottom_comm_view_3'");
    view = finder.findRequiredView(source, R.id.bottom_comm_view_4, "field 'bottom_comm_view_4'");
    target.bottom_comm_view_4 = (UsedCarView) finder.castView(view, R.id.bottom_comm_view_4, "field 'bottom_comm_view_4'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = (LinearLayout) finder.castView(view, R.id.more, "field 'more'");
  }

  @Override
  public void unbind(T target) {
    target.gv_price = null;
    target.gv_level = null;
    target.gv_brand = null;
    target.topCommonView1 = null;
    target.topCommonView2 = null;
    target.bottom_comm_view_1 = null;
    target.bottom_comm_view_2 = null;
    target.bottom_comm_view_3 = null;
    target.bottom_comm_view_4 = null;
    target.more = null;
  }
}
