/*
 * Binds NewCarCommTitleView's left title, right-hand text, right-hand container and divider to ids
 * in its inflated layout, and nulls all four on unbind. Each lookup fails with the quoted field
 * name when an id is absent. line is declared as a plain View, so the found view is assigned
 * without castView.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class NewCarCommTitleView$$ViewBinder<T extends NewCarCommTitleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.next_text, "field 'nextTextView'");
    target.nextTextView = finder.castView(view, R.id.next_text, "field 'nextTextView'");
    view = finder.findRequiredView(source, R.id.next_layout, "field 'nextLayout'");
    target.nextLayout = finder.castView(view, R.id.next_layout, "field 'nextLayout'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.nextTextView = null;
    target.nextLayout = null;
    target.line = null;
  }
}
