/*
 * Adds the same fixed padding around every RecyclerView item, converted once from dp to pixels at
 * construction using the application context.
 */
package com.talderix.yxcarloan.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talderix.yxcarloan.app.YXCarLoanApp;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mBottom;
    private int mTop;
    private int mLeft;
    private int mRight;

    public SpaceItemDecoration(int TopP, int LeftP, int RightP, int BottomP) {

        mTop = (int) ViewUtil.dip2px(YXCarLoanApp.getAppContext(), TopP);
        mLeft = (int) ViewUtil.dip2px(YXCarLoanApp.getAppContext(), LeftP);
        mRight = (int) ViewUtil.dip2px(YXCarLoanApp.getAppContext(), RightP);
        mBottom = (int) ViewUtil.dip2px(YXCarLoanApp.getAppContext(), BottomP);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, so two stacked items are separated by bottom plus top;
        // 8dp each gives a 16dp gap.
        outRect.top = mTop;
        outRect.left = mLeft;
        outRect.right = mRight;
        outRect.bottom = mBottom;
    }
}
