/*
 * Supplies single-line grey text views to a marquee view and shows the display text of one
 * platform entry from the inherited mDatas list in each. onCreateView builds the view with a fixed
 * color, 13sp text and end ellipsis. onBindView sets the text and attaches the entry itself as the
 * view's tag.
 */
package com.talderix.yxcarloan.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.module.new_car.home.data.NewCarPlatform;
import com.talderix.yxcarloan.view.marquee.XMarqueeView;
import com.talderix.yxcarloan.view.marquee.XMarqueeViewAdapter;

import java.util.List;

//首页-显示平台热抢推荐
public class HotAdapter extends XMarqueeViewAdapter<NewCarPlatform.Platform> {

    private Context mContext;

    public HotAdapter(List<NewCarPlatform.Platform> dataList, Context context) {
        super(dataList);
        mContext = context;
    }

    @Override
    public void onBindView(View r, View l, final int position) {
        ((TextView) l).setText(mDatas.get(position).getTextView());
        // Storing the bound Platform as the tag lets any code that holds this view get the entry
        // back with getTag.
        l.setTag(mDatas.get(position));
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
