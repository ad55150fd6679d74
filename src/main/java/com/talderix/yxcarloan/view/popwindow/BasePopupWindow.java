/*
 * Wraps a full-size FixedPopWindow around a view built by the subclass and plays show and exit
 * animations on a child view. The constructor calls the subclass hooks in a fixed order:
 * onCreatePopupView, initAnimaView, initShowAnimation, initExitAnimation, then
 * getClickToDismissView. They run before the subclass constructor's body, so they can't use
 * subclass fields set there. mExiting tracks an exit animation in progress: dismiss sets it, the
 * animation's end closes the window only while it is still set, and showPopupWindow or the
 * window's own dismissal clears it.
 */
package com.talderix.yxcarloan.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.talderix.yxcarloan.view.FixedPopWindow;

/**
 * 下拉弹窗的基类：子类给出弹窗的 View（onCreatePopupView）、做动画的 View（initAnimaView）、
 * 点击即关闭的 View（getClickToDismissView）和显示动画；可选的退出动画播完才真正关闭。
 */
public abstract class BasePopupWindow {

    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private OnDismissListener mOnDismissListener;
    /**
     * True from the start of an exit animation until the window closes or is shown again.
     */
    private boolean mExiting;

    public interface OnDismissListener {
        void onDismiss();
    }

    public BasePopupWindow(Activity context) {
        // Assigned before onCreatePopupView because that hook usually calls createPopupById, which
        // inflates from this context.
        mContext = context;
        mPopupView = onCreatePopupView();
        // FixedPopWindow keeps the MATCH_PARENT height below the anchor on Android 7.0+.
        mPopupWindow = new FixedPopWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty background, together with focusable and outside-touchable, lets the window
        // close on an outside touch or the back key. Those closings call the PopupWindow directly
        // and skip the exit animation.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the window closes, so the flag is never left set on a closed
                // window.
                mExiting = false;
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        mAnimaView = initAnimaView();
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /** 弹窗的 View，一般 return createPopupById(R.layout.xxx) */
    public abstract View onCreatePopupView();

    /** 做显示/退出动画的 View */
    public abstract View initAnimaView();

    /** 点击后关闭弹窗的 View */
    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    /** 退出动画，没有则直接关闭 */
    protected Animation initExitAnimation() {
        return null;
    }

    /**
     * Inflates with a null parent, so the root's layout parameters from the XML are not applied.
     */
    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * 在 anchor 下方显示，占满其下方的屏幕
     */
    public void showPopupWindow(View anchor) {
        // A show during the exit animation clears the flag, so onAnimationEnd skips the dismiss,
        // and stops the animation, so the window stays open without being shown again.
        if (mExiting) {
            // Shown again while the exit animation runs: stay open.
            mExiting = false;
            if (mAnimaView != null) {
                mAnimaView.clearAnimation();
            }
        }
        // An open window is not shown again or re-animated.
        if (mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.showAsDropDown(anchor);
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    /**
     * 关闭；有退出动画时先播完再关
     */
    public void dismiss() {
        // Repeated calls while the exit animation runs do nothing.
        if (!mPopupWindow.isShowing() || mExiting) {
            return;
        }
        if (mAnimaView == null || mExitAnimation == null) {
            mPopupWindow.dismiss();
            return;
        }
        mExiting = true;
        // The listener is set again on every dismiss. Its check of mExiting at the end lets a show
        // that comes in between cancel the close.
        mExitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mExiting) {
                    mPopupWindow.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mAnimaView.startAnimation(mExitAnimation);
    }
}
