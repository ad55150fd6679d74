/*
 * Adapts a list to an AdapterView through BaseViewHolder rows. getView takes the holder from a
 * recycled row's tag, or asks the subclass for a new one, then feeds it the item. Any tagged
 * holder is reused whatever the position, so all rows must be of one holder type.
 */
package com.talderix.yxcarloan.common.ui.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

import java.util.List;

/**
 * A list adapter whose rows are BaseViewHolders of one kind; a recycled row keeps its holder.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    protected BaseAppCompatActivity mActivity;

    public SimpleAdapter(List<T> list, BaseAppCompatActivity activity) {
        mList = list;
        mActivity = activity;
    }

    /** A new holder for the row at position. */
    public abstract BaseViewHolder<T> getItemHolder(int position);

    /** Shows another list (kept by reference). */
    public void setData(List<T> list) {
        // The list is not copied, so changes made to it later show after the next
        // notifyDataSetChanged.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no items from it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
            holder = (BaseViewHolder<T>) convertView.getTag();
        } else {
            holder = getItemHolder(position);
        }
        holder.setData(getItem(position));
        return holder.getRootView();
    }
}
