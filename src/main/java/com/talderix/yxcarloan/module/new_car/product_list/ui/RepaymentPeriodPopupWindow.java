/*
 * Shows the repayment periods from the product_repayment_period string array as a drop-down list
 * with one entry marked, 36 at first. The constructor passes repayment_period_list to the base
 * popup and sets the inner adapter on getListView(). Callers move the mark with
 * setRepaymentPeriodMark and read its label with getMarkedText. Every label, in a row or as the
 * marked text, is the array entry put into the prolist_repayment_period format string.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 还款期数列表
 */
public class RepaymentPeriodPopupWindow extends DropDownListPopupWindow {

    /**
     * 期数（月），每项都是整数文本
     */
    public static final String[] REPAYMENT_PERIOD_ARRAY = YXCarLoanApp.getAppContext().getResources().getStringArray(R.array.product_repayment_period);

    public RepaymentPeriodPopupWindow(Activity context) {
        super(context, R.id.repayment_period_list);
        getListView().setAdapter(new RepaymentPeriodListViewAdapter());
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.layout_repayment_period);
    }

    public class RepaymentPeriodListViewAdapter extends BaseAdapter {
        //默认标记36期
        private int mMarkedPos = indexOf("36");

        @Override
        public int getCount() {
            return REPAYMENT_PERIOD_ARRAY.length;
        }

        @Override
        public Object getItem(int position) {
            return REPAYMENT_PERIOD_ARRAY[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so a view is inflated only when the list has none to recycle; that
            // is why every field below is set on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.prolist_popup_listview_item, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.popup_text);
            SimpleDraweeView markView = (SimpleDraweeView) convertView.findViewById(R.id.popup_marked_view);
            textView.setText(periodText(REPAYMENT_PERIOD_ARRAY[position]));
            // Text color and the mark icon both follow mMarkedPos, so a recycled row that was
            // marked before is unmarked again here.
            textView.setTextColor(position == mMarkedPos ? Color.parseColor("#E9474D") : Color.parseColor("#333333"));
            markView.setVisibility(position == mMarkedPos ? View.VISIBLE : View.GONE);
            return convertView;
        }

        /**
         * pos is an index into REPAYMENT_PERIOD_ARRAY; notifyDataSetChanged redraws the rows,
         * which clears the old mark and shows the new one.
         */
        public void setRepaymentPeriodMark(int pos) {
            mMarkedPos = pos;
            notifyDataSetChanged();
        }

        //标记项的显示文字，如“36期”
        public String getMarkedText() {
            return periodText(REPAYMENT_PERIOD_ARRAY[mMarkedPos]);
        }

        private String periodText(String period) {
            return String.format(YXCarLoanApp.getAppContext().getString(R.string.prolist_repayment_period), period);
        }

        /**
         * Linear search by exact string equality. If no entry matches, index 0 is returned, so an
         * array without "36" starts with its first period marked.
         */
        private int indexOf(String period) {
            for (int i = 0; i < REPAYMENT_PERIOD_ARRAY.length; i++) {
                if (REPAYMENT_PERIOD_ARRAY[i].equals(period)) {
                    return i;
                }
            }
            return 0;
        }
    }
}
