// Stand-in for the list adapter's child-click contract as some screens of the app name it (ItemAdapter).
package com.chad.library.adapter.base;

import android.view.View;

/** An adapter whose rows can be looked up by position; {@link a_2} is one. */
public interface ItemAdapter {
    Object getItem(int position);

    /** Told when a child view registered with {@link b_2#a(int)} is clicked. */
    interface ChildClickListener {
        void onItemChildClick(ItemAdapter adapter, View view, int position);
    }
}
