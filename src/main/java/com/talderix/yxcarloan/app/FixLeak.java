/*
 * Clears view references that the input method manager keeps in private fields, so a Context being
 * torn down can be garbage collected. It reads mCurRootView, mServedView and mNextServedView by
 * reflection in that order and sets each field to null when its view belongs to destContext. A
 * view from any other context ends the scan, and a reflection error is printed and only that field
 * is skipped.
 */
package com.talderix.yxcarloan.app;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class FixLeak {

	public static void fixInputMethod(Context destContext) {
		if (null == destContext)
			return;

		InputMethodManager inputMethodManager = null;
		try {
			// The manager is fetched through the application context, so the lookup itself does
			// not hold destContext.
			inputMethodManager = (InputMethodManager) destContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		} catch (Throwable t1) {
			t1.printStackTrace();
		}
		if (inputMethodManager == null)
			return;
		final String[] viewArr = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
		Field field = null;
		Object obj_get = null;
		for (int i = 0; i < viewArr.length; i++) {
			String param = viewArr[i];
			try {
				field = inputMethodManager.getClass().getDeclaredField(param);
				if (field == null) continue;
				if (!field.isAccessible()) field.setAccessible(true);
				obj_get = field.get(inputMethodManager); // 获取imm里的对象
				if (obj_get != null && obj_get instanceof View) {
					View v_get = (View) obj_get;
					if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
						field.set(inputMethodManager, null); // 置空，破坏掉path to gc节点
					} else {
						break;
					}

				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
