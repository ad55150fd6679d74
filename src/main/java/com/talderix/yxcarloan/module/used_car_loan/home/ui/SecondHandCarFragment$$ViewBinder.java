package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.talderix.yxcarloan.view.TitleView;

/**
 * AUTO GENERATED CODE BY BUTTERKNIFE - STRICTLY DO NOT EDIT
 */
public class SecondHandCarFragment$$ViewBinder<T extends SecondHandCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'endLoadListView'");
    target.endLoadListView = (EndLoadListView) finder.castView(view, R.id.list_view, "field 'endLoadListView'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = (TitleView) finder.castView(view, R.id.title_view, "field 'mTitleView'");
  }

  @Override
  public void unbind(T target) {
    target.endLoadListView = null;
    target.mTitleView = null;
  }
}
