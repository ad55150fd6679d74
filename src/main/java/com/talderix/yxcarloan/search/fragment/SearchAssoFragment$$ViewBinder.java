/*
 * Binds the result RecyclerView into SearchAssoFragment: bind looks the view up by id in the given
 * source and assigns the cast view to the fragment's package-visible field, and unbind clears that
 * field again.
 */
package com.talderix.yxcarloan.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class SearchAssoFragment$$ViewBinder<T extends SearchAssoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.asso_result_listview_id, "field 'mAssoResultListView'");
    target.mAssoResultListView = finder.castView(view, R.id.asso_result_listview_id, "field 'mAssoResultListView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the view be collected after the fragment's view is torn down.
    target.mAssoResultListView = null;
  }
}
