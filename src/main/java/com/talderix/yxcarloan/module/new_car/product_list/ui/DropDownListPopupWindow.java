/*
 * Base for the drop-down choice lists. A subclass supplies the layout through onCreatePopupView
 * and the id of its ListView. BasePopupWindow drives showing and dismissing with the two
 * animations defined here, which move the popup_anima view. Callers set adapters and item
 * listeners on getListView().
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.utils.DensityUtil;
import com.talderix.yxcarloan.view.popwindow.BasePopupWindow;

/**
 * A choice list that drops down under the condition bar (首付, 期数, 排序): it shows at once, slides
 * up by 500dp over 200 ms on dismiss, and a tap on the mask closes it. The layout holds popup_anima
 * and the list.
 */
abstract class DropDownListPopupWindow extends BasePopupWindow {

    private final ListView mListView;

    DropDownListPopupWindow(Activity context, int listId) {
        super(context);
        // The lookup runs right after the base constructor and searches the popup's own view, so
        // listId must name a ListView in the subclass layout.
        mListView = (ListView) getPopupWindowView().findViewById(listId);
    }

    public ListView getListView() {
        return mListView;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    protected Animation initExitAnimation() {
        // The negative y end slides the panel upward, out of sight, rather than down.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -DensityUtil.dip2px(getContext(), 500));
        animation.setDuration(200);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    @Override
    protected Animation initShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, -DensityUtil.dip2px(getContext(), 500), 0);
        // The start offset matches the exit animation's end, so a non-zero duration here would
        // slide the panel down from that same spot.
        animation.setDuration(0);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
