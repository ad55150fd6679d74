/*
 * Copies the fragment's five view references out of the inflated layout and clears them again.
 * bind looks up each view by its resource id and casts it to the field's declared type. unbind
 * nulls the same fields, so the fragment holds no views after it is torn down.
 */
package com.talderix.yxcarloan.search.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class SearchHotHisFragment$$ViewBinder<T extends com.talderix.yxcarloan.search.fragment.SearchHotHisFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout that lacks any of these ids fails here, naming the
   * quoted field, instead of leaving that field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_search_gridview_id, "field 'mHotSearchGridView'");
    target.mHotSearchGridView = finder.castView(view, R.id.hot_search_gridview_id, "field 'mHotSearchGridView'");
    view = finder.findRequiredView(source, R.id.history_search_listview_id, "field 'mSearchHistoryListView'");
    target.mSearchHistoryListView = finder.castView(view, R.id.history_search_listview_id, "field 'mSearchHistoryListView'");
    view = finder.findRequiredView(source, R.id.hot_search_layout_id, "field 'mHotSearchLayout'");
    target.mHotSearchLayout = finder.castView(view, R.id.hot_search_layout_id, "field 'mHotSearchLayout'");
    view = finder.findRequiredView(source, R.id.history_search_layout_id, "field 'mHistorySearchLayout'");
    target.mHistorySearchLayout = finder.castView(view, R.id.history_search_layout_id, "field 'mHistorySearchLayout'");
    view = finder.findRequiredView(source, R.id.history_clean_btn, "field 'mHistoryCleanBtn'");
    target.mHistoryCleanBtn = finder.castView(view, R.id.history_clean_btn, "field 'mHistoryCleanBtn'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here would keep
   * its view alive.
   */
  @Override public void unbind(T target) {
    target.mHotSearchGridView = null;
    target.mSearchHistoryListView = null;
    target.mHotSearchLayout = null;
    target.mHistorySearchLayout = null;
    target.mHistoryCleanBtn = null;
  }
}
