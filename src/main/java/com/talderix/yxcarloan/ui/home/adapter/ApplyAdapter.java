/*
 * Supplies single-line text views to a marquee view and writes one recent application into each:
 * the user call name, the loan company name and the approved quota in units of ten thousand (万).
 * onCreateView builds the view, and onBindView reads the entry at the given position from the
 * inherited mDatas list and sets the text on l.
 */
package com.talderix.yxcarloan.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.module.new_car.home.data.NewCarDefaultInfo;
import com.talderix.yxcarloan.view.marquee.XMarqueeView;
import com.talderix.yxcarloan.view.marquee.XMarqueeViewAdapter;

import java.math.BigDecimal;
import java.util.List;

//首页-显示借款信息
public class ApplyAdapter extends XMarqueeViewAdapter<NewCarDefaultInfo.RecentApplyOrder> {

    /**
     * Context used only to construct the TextViews in onCreateView.
     */
    private Context mContext;

    public ApplyAdapter(List<NewCarDefaultInfo.RecentApplyOrder> dataList, Context context) {
        super(dataList);
        mContext = context;
    }

    @Override
    public void onBindView(View r, View l, final int position) {
        // Divides the quota by 10000 and rounds half-up to two places, so 123456 becomes 12.35;
        // doubleValue keeps no trailing zeros, so 150000 prints as 15.0.
        double showMoney = new BigDecimal((double) mDatas.get(position).getApproveQuota() / 10000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String apply = mDatas.get(position).getUserCallName() + " " + mDatas.get(position).getLoanCompanyName() + " " + showMoney + "万";
        ((TextView) l).setText(apply);
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(Color.parseColor("#282828"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }
}
