/*
 * Binds MainActivity's views for ButterKnife. bind first runs the superclass binder, then looks up
 * R.id.main_layout as a required view and casts it into mainLayout. unbind runs the superclass
 * unbind and then sets that field back to null.
 */
package com.talderix.yxcarloan.module.main.main_home.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        target.mainLayout = (LinearLayout) finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    }

    @Override
	public void unbind(T target) {
		super.unbind(target);

        target.mainLayout = null;
    }
}
