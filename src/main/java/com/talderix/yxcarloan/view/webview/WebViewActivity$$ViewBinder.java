/*
 * Binds the web screen's views. bind first lets the base binder fill its own fields, then looks up
 * each id in the source and stores that view in the matching field of the target. unbind sets the
 * same fields back to null after the base class does its part. Back and close are kept as plain
 * View fields, so only the typed fields go through castView.
 */
package com.talderix.yxcarloan.view.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when the layout lacks that id, so
     * all seven views must exist in the layout the target inflates.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.web_view_container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.web_view_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.back, "field 'mBackView'");
        target.mBackView = view;
        view = finder.findRequiredView(source, R.id.close, "field 'mCloseView'");
        target.mCloseView = view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = finder.findRequiredView(source, R.id.data_load_progress, "field 'mDataLoadProgress'");
        target.mDataLoadProgress = finder.castView(view, R.id.data_load_progress, "field 'mDataLoadProgress'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    /**
     * After this the target's view fields are null, so any code that reads them has to run before
     * unbind.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mContainer = null;
        target.mBackView = null;
        target.mCloseView = null;
        target.mTitleView = null;
        target.rightImg = null;
        target.mDataLoadProgress = null;
        target.webView = null;
    }
}
