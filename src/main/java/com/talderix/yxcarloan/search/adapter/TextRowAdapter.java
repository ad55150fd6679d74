/*
 * A base adapter that keeps its own copy of the rows and inflates the subclass's layout for each
 * holder. Each holder looks up its text view once. refreshData and clear replace the rows and
 * redraw everything. onBindViewHolder sets the text, then lets bindRow add extras, then attaches a
 * click forwarder carrying the bound item.
 */
package com.talderix.yxcarloan.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.view.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one text each: the subclass names the row layout, its text view and the text an item
 * shows. A tap on a row goes to the item click listener.
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.RowHolder> {
    /**
     * refreshData copies the caller's list into this one. Later changes to the caller's list reach
     * the adapter only at the next refresh.
     */
    private final List<T> mList = new ArrayList<>();
    private final int mLayoutId;
    private final int mTextId;
    private OnRecyclerItemClickListener<T> mOnItemClickListener;

    TextRowAdapter(int layoutId, int textId) {
        mLayoutId = layoutId;
        mTextId = textId;
    }

    /** The text the row of item shows. */
    protected abstract CharSequence getText(T item);

    /** Draws what a row shows besides its text; nothing by default. */
    protected void bindRow(View itemView, T item) {
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    //替换全部数据, null empties the list
    public void refreshData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The text id goes to
        // the holder, so findViewById runs once per holder, not on every bind.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false), mTextId);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final T item = mList.get(position);
        holder.tvText.setText(getText(item));
        bindRow(holder.itemView, item);
        // A new listener on every bind replaces the one for the row's previous item, so a recycled
        // row never reports an older item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (mOnItemClickListener != null) {
                    // The position is read at tap time with getAdapterPosition, while item is the
                    // one bound. If the row is being removed, the listener can receive -1
                    // (NO_POSITION).
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView tvText;

        RowHolder(View itemView, int textId) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(textId);
        }
    }
}
