/*
 * Shows the down-payment ratios from a string array resource as a list inside a drop-down popup,
 * one row per array entry, with the marked row shown in red and with an icon. Row 0 is always
 * labelled 0% without parsing. Every other entry is parsed as a decimal fraction, multiplied by
 * 100 and cast to int, so 0.5 becomes 50%. getMarkedText formats the marked entry the same way, so
 * its label matches the row text.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.utils.StrUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首付比例列表
 */
public class DownPaymentPopupWindow extends DropDownListPopupWindow {

    /**
     * Loaded once, when the class is first used, through the application context, so that context
     * must already exist by then.
     */
    public static final String[] DOWN_PAYMENT_ARRAY = YXCarLoanApp.getAppContext().getResources().getStringArray(R.array.product_percentage);


    public DownPaymentPopupWindow(Activity context) {
        super(context, R.id.down_payment);
        DownPaymentListViewAdapter adapter = new DownPaymentListViewAdapter();
        getListView().setAdapter(adapter);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.layout_down_payment);
    }

    public class DownPaymentListViewAdapter extends BaseAdapter {
        /**
         * Index 3 stays marked until setDownPaymentMark changes it.
         */
        private int mMarkedPos = 3;

        @Override
        public int getCount() {
            return DOWN_PAYMENT_ARRAY.length;
        }

        @Override
        public Object getItem(int position) {
            return DOWN_PAYMENT_ARRAY[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PopupViewHolder popupViewHolder;
            // The child views are looked up only on inflation, and recycled rows reuse them from
            // the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.prolist_popup_listview_item, parent, false);
                popupViewHolder = new PopupViewHolder();
                popupViewHolder.convertView = convertView;
                popupViewHolder.mPopupMorkView = (SimpleDraweeView) convertView.findViewById(R.id.popup_marked_view);
                popupViewHolder.mPopupTextView = (TextView) convertView.findViewById(R.id.popup_text);
                convertView.setTag(popupViewHolder);
            } else {
                popupViewHolder = (PopupViewHolder) convertView.getTag();
            }
            String text = null;
            if (position == 0) {
                text = "0%";
            } else {
                // The int cast drops any fraction, and a non-numeric entry at any index past 0
                // throws NumberFormatException.
                text = (int) (Double.parseDouble(DOWN_PAYMENT_ARRAY[position]) * 100) + "%";
            }

            popupViewHolder.mPopupTextView.setTextColor(position == mMarkedPos ? Color.parseColor("#E9474D") : Color.parseColor("#333333"));
            if (!StrUtil.isEmpty(text)) {
                popupViewHolder.mPopupTextView.setText(text);
            }
            // The marker icon is shown only on the marked row.
            popupViewHolder.mPopupMorkView.setVisibility((position == mMarkedPos) ? View.VISIBLE : View.GONE);
            popupViewHolder.mPopupTextView.setTextColor(position == mMarkedPos ? Color.parseColor("#E9474D") : Color.parseColor("#333333"));
            return convertView;
        }

        /**
         * Refreshes the list so the old row loses the highlight and the new row gains it.
         */
        public void setDownPaymentMark(int pos) {
            mMarkedPos = pos;
            notifyDataSetChanged();
        }

        private class PopupViewHolder {
            public View convertView;
            public TextView mPopupTextView;
            public SimpleDraweeView mPopupMorkView;
        }

        /**
         * mMarkedPos must be a valid array index, or the lookup throws.
         */
        public String getMarkedText() {
            String text;
            if (mMarkedPos == 0) {
                text = "0%";
            } else {
                text = (int) (Double.parseDouble(DOWN_PAYMENT_ARRAY[mMarkedPos]) * 100) + "%";
            }
            return text;
        }
    }
}
