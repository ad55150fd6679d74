/*
 * Wires CityLocationView: bind resolves four required views from source, casts each into its
 * field, and attaches debounced click listeners to two of them. A tap on the layout row reports
 * the click to HookUtil and then calls the target's city-select handler. A tap on the error text
 * does the same and then calls the location handler. unbind only clears the four fields and leaves
 * both listeners attached.
 */
package com.talderix.yxcarloan.city.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

public class CityLocationView$$ViewBinder<T extends CityLocationView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'OnSelcetCityCick'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The listener captures the final target, so clicks reach the instance that was bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The hook call runs before the target's handler on every click that the debouncer lets
        // through.
        HookUtil.hookOnClick("doClick",p0);
        target.OnSelcetCityCick();
      }
    });
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.err_text, "field 'errTextView' and method 'OnLoationCick'");
    target.errTextView = finder.castView(view, R.id.err_text, "field 'errTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        HookUtil.hookOnClick("doClick",p0);
        target.OnLoationCick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.textView = null;
    target.titleView = null;
    target.errTextView = null;
  }
}
