// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder under its shortened release name (b_2).
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of {@link a_2}: finds its views by id (cached) and sets them. Shortened names:
 * a(id, text) setText, a(id, resId) setImageResource, b(id, resId) setBackgroundRes,
 * c(id, color) setTextColor, a(id, visible) setGone (VISIBLE or GONE), a(id) addOnClickListener,
 * b(id) getView.
 */
public class b_2 extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private a_2 adapter;

    public b_2(View view) {
        super(view);
    }

    void setAdapter(a_2 adapter) {
        this.adapter = adapter;
    }

    /** getView. */
    @SuppressWarnings("unchecked")
    public <T extends View> T b(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** setText. */
    public b_2 a(int viewId, CharSequence value) {
        TextView view = b(viewId);
        view.setText(value);
        return this;
    }

    /** setImageResource. */
    public b_2 a(int viewId, int imageResId) {
        ImageView view = b(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** setBackgroundRes. */
    public b_2 b(int viewId, int backgroundRes) {
        View view = b(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /** setTextColor. */
    public b_2 c(int viewId, int textColor) {
        TextView view = b(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /** setGone: VISIBLE when true, else GONE. */
    public b_2 a(int viewId, boolean visible) {
        View view = b(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** addOnClickListener: a click on this child goes to the adapter's child-click listener. */
    public b_2 a(int viewId) {
        View view = b(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.onChildClick(v, getLayoutPosition());
                    }
                }
            });
        }
        return this;
    }
}
