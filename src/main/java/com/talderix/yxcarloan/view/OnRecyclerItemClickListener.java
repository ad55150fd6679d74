/*
 * Callback for a tapped RecyclerView item, giving its view, position and data.
 */
package com.talderix.yxcarloan.view;

import android.view.View;

/**
 * RecyclerView 条目点击
 *
 * @param <T> 条目数据
 */
public interface OnRecyclerItemClickListener<T> {

    void onItemClick(View view, int position, T item);
}
