package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;
import com.talderix.yxcarloan.utils.DensityUtil;
import com.talderix.yxcarloan.view.popwindow.BasePopupWindow;

import java.util.List;

/**
 * 产品列表排序弹窗；选项点击由CascadeConditionView在getListView()上设置
 */
public class ProListSortPopupView extends BasePopupWindow {

    private ListView mListView;

    public ProListSortPopupView(Activity context, List<ProListCondition.FilterInfoItem> sortInfo) {
        super(context);
        mListView = (ListView) getPopupWindowView().findViewById(R.id.sort_list);
        mListView.setAdapter(new ProListPopupListViewAdapter(sortInfo));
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
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -DensityUtil.dip2px(getContext(), 500));
        animation.setDuration(200);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    @Override
    protected Animation initShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, -DensityUtil.dip2px(getContext(), 500), 0);
        animation.setDuration(0);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.layout_prolist_sort_popup);
    }
}
