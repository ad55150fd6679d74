/*
 * Static helpers that show the soft keyboard, either by toggling it through the system input
 * method service or by asking it to open for a given view, optionally after a delay.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {
    /**
     * 显示输入法
     */
    public static void showInputMethod(Context context) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard, so if it is already showing this call may hide it
        // rather than show it.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 显示输入法（打开软键盘）
     *
     * @param view 输入EidtText
     */
    public static void showInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The request applies to this view, which normally needs input focus for the keyboard
            // to appear.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 显示输入法（打开软键盘）
     *
     * @param view  输入EidtText
     * @param delay 延时打开
     */
    public static void showInputMethod(final View view, long delay) {
        // A null view does nothing. Otherwise the request runs after the given number of
        // milliseconds on the view's message queue.
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInputMethod(view);
                }
            }, delay);
        }
    }
}
