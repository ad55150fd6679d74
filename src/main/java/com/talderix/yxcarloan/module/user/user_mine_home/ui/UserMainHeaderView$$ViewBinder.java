/*
 * Wires the header view's eight widget fields to views found by id and releases them again. bind
 * looks up each required view in source and casts it to the field's declared type; unbind sets
 * every one of those fields back to null.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserMainHeaderView$$ViewBinder<T extends UserMainHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout lacking any of these eight ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.head_userinfo_layout, "field 'mUserInfoView'");
    // castView checks the found view against the field type, so a layout widget of another class
    // fails here instead of at a later use.
    target.mUserInfoView = (RelativeLayout) finder.castView(view, R.id.head_userinfo_layout, "field 'mUserInfoView'");
    view = finder.findRequiredView(source, R.id.user_info_name_id, "field 'mUserInfoNameTextView'");
    target.mUserInfoNameTextView = (TextView) finder.castView(view, R.id.user_info_name_id, "field 'mUserInfoNameTextView'");
    view = finder.findRequiredView(source, R.id.user_login_id, "field 'mUserLoginTextView'");
    target.mUserLoginTextView = (TextView) finder.castView(view, R.id.user_login_id, "field 'mUserLoginTextView'");
    view = finder.findRequiredView(source, R.id.user_header_icon_id, "field 'mHeadIconView'");
    target.mHeadIconView = (SimpleDraweeView) finder.castView(view, R.id.user_header_icon_id, "field 'mHeadIconView'");
    view = finder.findRequiredView(source, R.id.setting_icon, "field 'mSettingView'");
    target.mSettingView = (SimpleDraweeView) finder.castView(view, R.id.setting_icon, "field 'mSettingView'");
    view = finder.findRequiredView(source, R.id.promote_amount_view, "field 'mPromoteAmountView'");
    target.mPromoteAmountView = (TextView) finder.castView(view, R.id.promote_amount_view, "field 'mPromoteAmountView'");
    view = finder.findRequiredView(source, R.id.real_name_txt, "field 'mRealNameTxt'");
    target.mRealNameTxt = (TextView) finder.castView(view, R.id.real_name_txt, "field 'mRealNameTxt'");
    view = finder.findRequiredView(source, R.id.real_certificate_txt, "field 'mRealCertificateTxt'");
    target.mRealCertificateTxt = (TextView) finder.castView(view, R.id.real_certificate_txt, "field 'mRealCertificateTxt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the inflated views; any code that reads
    // a field after unbind sees null.
    target.mUserInfoView = null;
    target.mUserInfoNameTextView = null;
    target.mUserLoginTextView = null;
    target.mHeadIconView = null;
    target.mSettingView = null;
    target.mPromoteAmountView = null;
    target.mRealNameTxt = null;
    target.mRealCertificateTxt = null;
  }
}
