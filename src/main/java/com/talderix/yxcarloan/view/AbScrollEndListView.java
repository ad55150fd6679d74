/*
 * Makes the EndLoadListView report the height of all its rows, so it can sit in a ScrollView
 * without shrinking to a single row.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述：自定义在SrcollView中显示的ListView
 */
public class AbScrollEndListView extends EndLoadListView {

    public AbScrollEndListView(Context context) {
        super(context);
    }

    public AbScrollEndListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is replaced. The width spec from the parent passes through
        // unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
