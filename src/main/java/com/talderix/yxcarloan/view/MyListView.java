/*
 * A ListView that adds nothing of its own; both constructors pass straight through to
 * AbScrollListView.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 等滚动容器里的 ListView：高度展开到全部条目（同 AbScrollListView）。
 */
public class MyListView extends AbScrollListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
