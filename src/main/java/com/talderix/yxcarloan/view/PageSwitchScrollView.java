/*
 * A ScrollView that stops intercepting a touch gesture once its horizontal travel since
 * ACTION_DOWN exceeds its vertical travel, so the child gets sideways swipes; in every other case
 * ScrollView's own interception decides.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 横向滑动距离大于纵向时不拦截事件，交给子View（如页面切换）处理
 */
public class PageSwitchScrollView extends ScrollView {

    private float xLast;
    private float yLast;

    private float xDistance, yDistance;

    public PageSwitchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = e.getX();
                yLast = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = e.getX();
                final float curY = e.getY();

                // Travel sums the absolute size of each move, so direction changes still add up:
                // moves of +5 then -5 in x give xDistance 10.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(e);
    }
}
