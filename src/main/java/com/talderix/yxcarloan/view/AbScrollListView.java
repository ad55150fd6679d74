/*
 * A ListView that reports the combined height of all its rows, so a ScrollView can hold it without
 * the list shrinking to one row.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 描述：自定义在SrcollView中显示的ListView
 */
public class AbScrollListView extends ListView {

    public AbScrollListView(Context context) {
        super(context);
    }

    public AbScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbScrollListView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's 30-bit size field.
        // AT_MOST lets every row count toward the height, while the width spec is kept as given.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
