/*
 * Keeps one round floating button in a system window; it can be dragged around the screen and
 * opens the monitor config screen on a short tap. getInstance lazily creates the single manager.
 * addView builds the button and the window params on first use and attaches the button once,
 * tracked by mIsExists. removeView detaches the button and drops both the view and the window
 * manager, so the next addView rebuilds them. show and hide only toggle the visibility of an
 * existing button. The context last passed to addView builds the view and is also the activity the
 * tap opens from.
 */
package com.talderix.yxcarloan.common.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.monitor.MonitorConfigActivity;
import com.talderix.yxcarloan.utils.DensityUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

public class FloatDraggerManager {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FloatDraggerManager mInstance;

    private View mDraggerView;
    private Context mContext;
    private WindowManager mManager;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * True between addView and removeView; it stops the same view from being added to the window
     * manager twice.
     */
    private boolean mIsExists;

    private FloatDraggerManager() {
    }

    private View creatDraggerView(final Context context) {
        final SimpleDraweeView dragger = new SimpleDraweeView(context);
        dragger.setAlpha(0.8f);
        GenericDraweeHierarchy hierarchy = dragger.getHierarchy();
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.circle);
        hierarchy.setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_XY);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius((float) DensityUtil.dip2px(context, 3));
        roundingParams.setBorderColor(R.color.black);
        roundingParams.setRoundAsCircle(true);
        hierarchy.setRoundingParams(roundingParams);
        dragger.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state: the press time, the raw pointer position at the press and the
            // window position at the press.
            long startNs;
            int lastX;
            int lastY;
            int paramX;
            int paramY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HookUtil.hookOnTouch("onTouch", v, event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startNs = System.nanoTime();
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        // Drag offsets are added to this saved window position, not to the live
                        // one, so repeated moves do not compound.
                        paramX = mLayoutParams.x;
                        paramY = mLayoutParams.y;
                        break;
                    case MotionEvent.ACTION_UP:
                        long endNs = System.nanoTime();
                        // Only the press duration is checked, not the distance, so a quick drag
                        // also counts as a click. If the tap timeout were 100 ms, a 60 ms press
                        // would open the screen and a 150 ms press would not.
                        long l = TimeUnit.NANOSECONDS.toMillis(endNs - startNs);
                        // a short press counts as a click
                        if (ViewConfiguration.getTapTimeout() > l) {
                            FloatDraggerManager.this.onClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;

                        // Example: pressed at raw (200, 500) with the window at (0, 40); the
                        // pointer now at (230, 470) gives dx 30 and dy -30, so the window moves to
                        // (30, 10).
                        mLayoutParams.x = (paramX + dx);
                        mLayoutParams.y = (paramY + dy);

                        // 更新悬浮球控件位置
                        mManager.updateViewLayout(v, mLayoutParams);
                        break;
                    default:
                        break;
                }
                // Consuming ACTION_DOWN keeps the later move and up events of the gesture coming
                // to this listener.
                return true;
            }
        });
        return dragger;
    }

    public static FloatDraggerManager getInstance() {
        if (mInstance == null) {
            synchronized (FloatDraggerManager.class) {
                if (mInstance == null) {
                    mInstance = new FloatDraggerManager();
                }
            }
        }
        return mInstance;
    }


    public void addView(Context context) {
        this.mContext = context;

        if (mDraggerView == null) {
            mDraggerView = creatDraggerView(mContext);
        }
        if (mManager == null) {
            // The window manager comes from the app context, while the view is built from the
            // caller's context.
            mManager = (WindowManager) YXCarLoanApp.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            // TYPE_PHONE places the button above other windows; the not-focusable and
            // not-touch-modal flags let touches outside it reach the windows below.
            mLayoutParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            mLayoutParams.width = DensityUtil.dip2px(mContext, 48);
            mLayoutParams.height = DensityUtil.dip2px(mContext, 48);
            mLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
        // A repeat call while attached only replaces mContext, so a tap opens from the latest
        // caller.
        if (!mIsExists) {
            mManager.addView(mDraggerView, mLayoutParams);
        }
        mIsExists = true;
    }

    public void hide() {
        if (mDraggerView != null) {
            mDraggerView.setVisibility(View.GONE);
        }
    }

    public boolean isExists() {
        return mIsExists;
    }

    public void onClick() {
        // Nothing opens when the stored context is not an Activity.
        if (mContext != null && mContext instanceof Activity) {
            MonitorConfigActivity.openActivity((Activity) mContext);
        }
    }

    public void removeView() {
        if (mManager == null) {
            return;
        }
        if (mDraggerView == null) {
            return;
        }
        // With mManager cleared, the next addView also recreates mLayoutParams, so the button
        // returns to its starting position.
        mManager.removeView(mDraggerView);
        mManager = null;
        mDraggerView = null;
        mIsExists = false;
    }


    public void show() {
        if (mDraggerView != null) {
            mDraggerView.setVisibility(View.VISIBLE);
        }
    }

}
