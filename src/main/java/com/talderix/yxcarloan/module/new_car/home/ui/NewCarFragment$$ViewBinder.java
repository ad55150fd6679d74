/*
 * Connects NewCarFragment's annotated view fields and click handlers to the views of its inflated
 * layout. bind finds each required view by id in the source, casts it to the field's declared type
 * and stores it on the target. For the five clickable ids it installs a DebouncingOnClickListener
 * whose doClick first passes the view to HookUtil.hookOnClick and then calls the matching fragment
 * method. unbind clears only the view fields, so it must follow bind, and the fragment must not
 * use those fields afterwards.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewCarFragment$$ViewBinder<T extends NewCarFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string passed with each id names the member that needs the view, so a
		// missing or wrongly typed view fails with a message pointing at that field or method.
		view = (View) finder.findRequiredView(source, R.id.list_view, "field 'endLoadListView'");
		target.endLoadListView = (EndLoadListView) finder.castView(view, R.id.list_view, "field 'endLoadListView'");
		view = (View) finder.findRequiredView(source, R.id.preferential_img, "field 'mPreferentialImg' and method 'preferentialImgClick'");
		target.mPreferentialImg = (SimpleDraweeView) finder.castView(view, R.id.preferential_img, "field 'mPreferentialImg'");
		// The listener goes on the view just stored in mPreferentialImg; because the single view
		// variable is reused, each setOnClickListener must come right after its own lookup and
		// before view is reassigned.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				HookUtil.hookOnClick("doClick", p0);
				target.preferentialImgClick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.left_text, "field 'textView'");
		target.textView = (TextView) finder.castView(view, R.id.left_text, "field 'textView'");
		view = (View) finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
		target.leftImg = (ImageView) finder.castView(view, R.id.left_img, "field 'leftImg'");
		view = (View) finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
		target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
		view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
		target.titleLayout = (LinearLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
		view = (View) finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'OnSearchClick'");
		target.searchLayout = (LinearLayout) finder.castView(view, R.id.search_layout, "field 'searchLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				HookUtil.hookOnClick("doClick", p0);
				target.OnSearchClick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.suspension, "field 'suspension' and method 'OnSuspensionClick'");
		target.suspension = (SimpleDraweeView) finder.castView(view, R.id.suspension, "field 'suspension'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				HookUtil.hookOnClick("doClick", p0);
				target.OnSuspensionClick();
			}
		});
		// left_layout and right_layout are looked up only to receive click listeners; no field
		// holds them, so unbind has nothing to clear for them.
		view = (View) finder.findRequiredView(source, R.id.left_layout, "method 'OnCityClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				HookUtil.hookOnClick("doClick", p0);
				target.OnCityClick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.right_layout, "method 'OnMsgClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				HookUtil.hookOnClick("doClick", p0);
				target.OnMsgClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Listeners set in bind stay on the views; only the references held by the fragment are
		// dropped here.
		target.endLoadListView = null;
		target.mPreferentialImg = null;
		target.textView = null;
		target.leftImg = null;
		target.rightImg = null;
		target.titleLayout = null;
		target.searchLayout = null;
		target.suspension = null;
	}
}
