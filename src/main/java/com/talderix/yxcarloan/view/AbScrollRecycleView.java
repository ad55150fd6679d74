/*
 * A RecyclerView subclass that only forwards the three standard constructors and adds no behavior
 * of its own.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AbScrollRecycleView extends RecyclerView {
    public AbScrollRecycleView(Context context) {
        super(context);
    }

    public AbScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbScrollRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
