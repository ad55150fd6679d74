/*
 * A GridView that adds nothing of its own; both constructors pass straight through to
 * AbScrollGridView.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 等滚动容器里的 GridView：高度展开到全部行（同 AbScrollGridView）。
 */
public class MyGridView extends AbScrollGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
