/*
 * An ExpandableListView that measures to the full height of its rows, so it can be placed inside a
 * ScrollView without being cut short.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 描述：ExpandableListView
 * <p/>
 * 可以在SrcollView中显示
 */
public class AbExpandListView extends ExpandableListView {

    public AbExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is Integer.MAX_VALUE >> 2 because MeasureSpec keeps only 30 bits for the size.
        // AT_MOST lets every group and child row count toward the measured height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
