/*
 * Shows and hides a bottom popup made of a parent container, a dimming mask and a content panel.
 * startAnim fades the mask in and slides the content up from one panel-height below its resting
 * place. finishAnim reverses both before hiding the parent. On the way in, the parent becomes
 * visible only when the slide starts.
 */
package com.talderix.yxcarloan.module.user.calculator.common;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.talderix.yxcarloan.common.utils.UIUtils;

public class PopupAnimHelper {

    /**
     * @param maskView    mMaskView蒙板
     * @param contentView mContentView
     * @param parentV     mParentView最外层
     * @param anim        是否动画
     */
    public static void startAnim(final View maskView, final View contentView,
                                 final View parentV, boolean anim) {
        if (anim) {
            ViewCompat.setAlpha(maskView, 0);
            ViewCompat.animate(maskView).alpha(1)
                    .setDuration(300l).start();
        } else {
            // Without animation the mask jumps to full alpha from whatever alpha it had, since no
            // reset to 0 is made here.
            ViewCompat.animate(maskView).alpha(1)
                    .setDuration(0l).start();
        }
        // A panel that has never been measured reports zero height; measuring it first gives the
        // slide a real starting offset instead of zero.
        if (contentView.getMeasuredHeight() == 0) {
            UIUtils.measure(contentView);
        }
        // The slide-in always lasts 300 ms, even when anim is false; the flag only controls the
        // mask fade.
        ViewCompat.setTranslationY(contentView, contentView.getMeasuredHeight());

        ViewCompat.animate(contentView).translationY(0)
                .setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                parentV.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(View view) {
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        }).start();
    }

    public static void finishAnim(final View maskView, final View contentView,
                                  final View parentV, boolean anim) {
        if (anim) {
            ViewCompat.animate(maskView).alpha(0)
                    .setDuration(300l).start();
            // Uses the laid-out height, so a 400 px panel moves from 0 down to 400 px while the
            // mask fades over the same 300 ms.
            ViewCompat.animate(contentView).translationY(contentView.getHeight())
                    .setDuration(300).setListener(new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                }

                @Override
                public void onAnimationEnd(View view) {
                    parentV.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(View view) {
                }
            }).start();
        } else {
            // Without animation the parent disappears at once and the mask alpha and content
            // offset stay as they are; the next startAnim resets the offset before sliding.
            parentV.setVisibility(View.GONE);
        }
    }
}
