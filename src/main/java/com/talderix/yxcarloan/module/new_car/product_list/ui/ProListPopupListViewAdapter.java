/*
 * Draws the sort choices for ProListSortPopupView: each row shows an item's name, and the one row
 * at mMarkedPos gets the marked colour and the check view. markDataUpdate moves the mark and
 * redraws. It is the only way the mark changes, so the owner has to call it after a choice.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;

import java.util.List;

/**
 * 排序弹窗的选项列表，标记一项（默认第0项）
 */
public class ProListPopupListViewAdapter extends BaseAdapter {

    /**
     * The caller's list is held as given, not copied; null is allowed and gives an empty list.
     */
    private final List<ProListCondition.FilterInfoItem> mItems;
    private int mMarkedPos = 0;

    public ProListPopupListViewAdapter(List<ProListCondition.FilterInfoItem> items) {
        mItems = items;
    }

    /**
     * There is no range check: a position with no row leaves every row unmarked.
     */
    public void markDataUpdate(int pos) {
        mMarkedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems == null || position < 0 || position >= mItems.size() ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its inflated layout, but text, colour and check visibility are
            // reset every time, so no old mark survives.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.prolist_popup_listview_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.popup_text);
        View markView = convertView.findViewById(R.id.popup_marked_view);
        ProListCondition.FilterInfoItem item = mItems.get(position);
        textView.setText(item == null ? "" : item.getName());
        boolean marked = position == mMarkedPos;
        // 选中项红字并显示对勾，与首付弹窗一致
        textView.setTextColor(marked ? Color.parseColor("#E9474D") : Color.parseColor("#333333"));
        markView.setVisibility(marked ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
