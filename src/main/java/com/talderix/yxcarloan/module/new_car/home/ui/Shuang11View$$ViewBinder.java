/*
 * Binds the close icon and poster image of a Shuang11View to its fields and routes poster clicks
 * to posterImgClick. The poster gets a debouncing listener that records the click before calling
 * the target, and unbind clears both fields.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class Shuang11View$$ViewBinder<T extends com.talderix.yxcarloan.module.new_car.home.ui.Shuang11View>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
        target.mClose = finder.<ImageView>castView(view, R.id.close, "field 'mClose'");
        // The description names both the field and the method because this one view serves both.
        view = finder.findRequiredView(source, R.id.poster_img, "field 'mPosterImg' and method 'posterImgClick'");
        target.mPosterImg = finder.<SimpleDraweeView>castView(view, R.id.poster_img, "field 'mPosterImg'");
        // Only the poster gets a listener here; the close icon's listener is set in the dialog's
        // onCreate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                HookUtil.hookOnClick("doClick",p0);
                target.posterImgClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mClose = null;
        target.mPosterImg = null;
    }
}
