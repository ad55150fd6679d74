package com.talderix.yxcarloan.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * 自动轮播的 ViewPager：startAutoScroll 后每隔 interval 毫秒翻到下一页，到最后一页后回到第一页。
 * 手指按住时暂停，松开后继续。
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int DEFAULT_INTERVAL = 3000;
    private static final int MSG_SCROLL = 0;

    private long mInterval = DEFAULT_INTERVAL;
    private boolean mIsAutoScroll;
    private boolean mPausedByTouch;
    private final ScrollHandler mHandler = new ScrollHandler(this);

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始自动轮播，第一次翻页在 interval 毫秒后
     */
    public void startAutoScroll() {
        mIsAutoScroll = true;
        sendScrollMessage();
    }

    public void stopAutoScroll() {
        mIsAutoScroll = false;
        mHandler.removeMessages(MSG_SCROLL);
    }

    /**
     * @param interval 翻页间隔（毫秒），从下一次翻页起生效
     */
    public void setInterval(long interval) {
        mInterval = interval;
    }

    private void sendScrollMessage() {
        mHandler.removeMessages(MSG_SCROLL);
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL, mInterval);
    }

    /**
     * Moves one page on; after the last page it goes back to the first.
     */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mIsAutoScroll) {
            mPausedByTouch = true;
            mHandler.removeMessages(MSG_SCROLL);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPausedByTouch) {
            mPausedByTouch = false;
            if (mIsAutoScroll) {
                sendScrollMessage();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsAutoScroll) {
            sendScrollMessage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps mIsAutoScroll, so the pager goes on once it is attached again.
        mHandler.removeMessages(MSG_SCROLL);
        super.onDetachedFromWindow();
    }

    private static class ScrollHandler extends Handler {
        private final WeakReference<AutoScrollViewPager> mPager;

        ScrollHandler(AutoScrollViewPager pager) {
            super(Looper.getMainLooper());
            mPager = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoScrollViewPager pager = mPager.get();
            if (pager != null && msg.what == MSG_SCROLL && pager.mIsAutoScroll) {
                pager.scrollOnce();
                pager.sendScrollMessage();
            }
        }
    }
}
