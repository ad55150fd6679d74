/*
 * Connects NewCarCommProductView's four display fields to ids in its inflated layout, and routes
 * taps on common_layout to the view's OnClick method. Each lookup goes through findRequiredView,
 * which fails naming the field or method when the id is absent. The tap listener is ButterKnife's
 * DebouncingOnClickListener, which ignores taps repeated in quick succession. It passes the tapped
 * view to HookUtil.hookOnClick before calling OnClick.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewCarCommProductView$$ViewBinder<T extends NewCarCommProductView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.car, "field 'carTextView'");
        target.carTextView = finder.castView(view, R.id.car, "field 'carTextView'");
        view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.sub_title, "field 'subTitleTextView'");
        target.subTitleTextView = finder.castView(view, R.id.sub_title, "field 'subTitleTextView'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.common_layout, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.OnClick();
            }
        });
    }

    /**
     * Only the four fields are cleared. The click listener stays on common_layout, and OnClick
     * reads carTextView for detail cards.
     */
    @Override
    public void unbind(T target) {
        target.carTextView = null;
        target.titleTextView = null;
        target.subTitleTextView = null;
        target.image = null;
    }
}
