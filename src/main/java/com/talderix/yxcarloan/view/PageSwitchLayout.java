/*
 * Stacks two full-size pages and switches between them by scrolling the container itself. Each
 * child is measured to exactly the container's size and laid out at its index times the height,
 * and mPosition chooses which one is scrolled into view. A vertical drag is taken from the
 * children only when the current page reports it has reached its edge. The content follows the
 * finger, and on release snapTo animates through the Scroller, which computeScroll drives frame by
 * frame. Nothing is intercepted until setSwitchPages has supplied both pages.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页切换的容器（商品详情：上页信息，下页图文）。每页占满整个容器；
 * 上页滑到底后继续上拉切到下页，下页在顶部时继续下拉回到上页。
 */
public class PageSwitchLayout extends ViewGroup {

    /** 一页的内容 */
    public interface SwitchPage {
        /** 这一页的 View */
        View getRootView();

        /** 内容已在顶部（下页据此允许下拉回上页） */
        boolean isAtTop();

        /** 内容已在底部（上页据此允许上拉到下页） */
        boolean isAtBottom();
    }

    public interface PageSwitchListener {
        /**
         * @param position 切换后显示的页：0 上页，1 下页
         */
        void onSwitchCompleted(int position);
    }

    private static final int SNAP_DURATION = 400;

    private SwitchPage mTopPage;
    private SwitchPage mBottomPage;
    private PageSwitchListener mListener;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private int mPosition;
    /**
     * mDownY anchors the touch-slop test for starting a drag. mLastY holds the previous event's y,
     * so each move scrolls only by the change since then.
     */
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public PageSwitchLayout(Context context) {
        this(context, null);
    }

    public PageSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 放入上下两页，显示上页
     */
    public void setSwitchPages(SwitchPage topPage, SwitchPage bottomPage) {
        mTopPage = topPage;
        mBottomPage = bottomPage;
        removeAllViews();
        addView(topPage.getRootView());
        addView(bottomPage.getRootView());
        mPosition = 0;
        scrollTo(0, 0);
    }

    public void setPageSnapListener(PageSwitchListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // While a snap is animating, a relayout leaves the scroll offset to the Scroller instead
        // of jumping to the resting position.
        if (!mScroller.isFinished()) {
            return;
        }
        scrollTo(0, mPosition * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTopPage == null || mBottomPage == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // The finger must pass the touch slop in the switching direction: upward on the
                // top page when it is at its bottom, or downward on the bottom page when it is at
                // its top. Once set, mDragging keeps the rest of the gesture away from the
                // children.
                if (mPosition == 0 && dy < -mTouchSlop && mTopPage.isAtBottom()) {
                    mDragging = true;
                } else if (mPosition == 1 && dy > mTouchSlop && mBottomPage.isAtTop()) {
                    mDragging = true;
                }
                mLastY = ev.getY();
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The intercept step has just reset mDragging for the new gesture, so a down that
                // no child handles is normally not claimed.
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger, kept between the two pages.
                int scrollY = (int) (getScrollY() + mLastY - ev.getY());
                // Example with height 1000: at scrollY 0, a finger moving from y 600 to 550
                // scrolls to 50. Results below 0 or above 1000 are clamped to those bounds.
                scrollTo(0, Math.max(0, Math.min(getHeight(), scrollY)));
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // A pull of more than a fifth of the height switches; a shorter one springs back.
                    int target = mPosition;
                    // Example with height 1000 on the top page: a release at scrollY 250 has moved
                    // 250, which is over 200, so the target becomes page 1. A release at 150 snaps
                    // back to page 0.
                    int moved = Math.abs(getScrollY() - mPosition * getHeight());
                    if (moved > getHeight() / 5) {
                        target = 1 - mPosition;
                    }
                    snapTo(target);
                }
                return true;
            default:
                return true;
        }
    }

    private void snapTo(int position) {
        int targetY = position * getHeight();
        mScroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), SNAP_DURATION);
        boolean changed = position != mPosition;
        mPosition = position;
        invalidate();
        // mPosition and the listener change when the animation starts, not when it ends, so
        // onSwitchCompleted fires while the pages are still moving.
        if (changed && mListener != null) {
            mListener.onSwitchCompleted(position);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Asks for another frame, so computeScroll keeps stepping until the Scroller is
            // finished.
            postInvalidate();
        }
    }
}
