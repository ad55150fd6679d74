/*
 * A PopupWindow that, on API 24 and later, replaces a MATCH_PARENT height with the space from the
 * anchor's visible bottom edge down to the display bottom. The adjustment runs just before each
 * drop-down show, through either showAsDropDown overload.
 */
package com.talderix.yxcarloan.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 修正 Android 7.0 起 showAsDropDown 的问题：高度为 MATCH_PARENT 时弹窗会盖满整个屏幕，
 * 这里改为只占锚点下方的部分。
 */
public class FixedPopWindow extends PopupWindow {

    /**
     * The height given to the constructor. Because this value never changes, a later setHeight
     * call does not change whether the MATCH_PARENT adjustment applies.
     */
    private final int mRequestedHeight;

    public FixedPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        mRequestedHeight = height;
    }

    @Override
    public void showAsDropDown(View anchor) {
        fixHeight(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fixHeight(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fixHeight(View anchor) {
        if (Build.VERSION.SDK_INT >= 24 && mRequestedHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a display 1920 px tall with the anchor's visible bottom at 300 gives the
            // popup a height of 1620 px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(height);
        }
    }
}
