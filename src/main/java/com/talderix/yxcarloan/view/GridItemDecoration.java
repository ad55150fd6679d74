/*
 * Draws grid dividers for a RecyclerView in two passes. getItemOffsets reserves room below each
 * item and, with vertical lines on, shares each column gap between neighbouring cells; onDraw
 * fills that room with rectangles using one shared Paint. Both passes take the column count from
 * the layout manager and use isLastRow to leave out the last row's bottom line when showLastLine
 * is false. Instances are made only through the Builder.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridLayoutManager 的分割线：行与行之间画 horizontalSpan 高的横线，
 * drawVertical 时列与列之间画 verticalSpan 宽的竖线；showLastLine 决定最后一行下面是否也画横线。
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final float mHorizontalSpan;
    private final float mVerticalSpan;
    private final boolean mDrawVertical;
    private final boolean mShowLastLine;
    private final Paint mPaint;

    private GridItemDecoration(Builder builder) {
        mHorizontalSpan = builder.horizontalSpan;
        mVerticalSpan = builder.verticalSpan;
        mDrawVertical = builder.drawVertical;
        mShowLastLine = builder.showLastLine;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any layout manager that is not a GridLayoutManager counts as one column. Every item is then
     * column 0, which gets no side offsets and no vertical line, so a linear list gets only
     * horizontal lines.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private boolean isLastRow(int position, int itemCount, int spanCount) {
        // Start index of the last row, with one item per span. With 9 items in 3 columns, (9-1)%3
        // is 2, so the last row starts at 9-2-1 = 6 and covers items 6 to 8. With 10 items,
        // (10-1)%3 is 0, so only item 9 is in the last row.
        int lastRowStart = itemCount - ((itemCount - 1) % spanCount) - 1;
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        int bottom = (!mShowLastLine && isLastRow(position, itemCount, spanCount)) ? 0 : (int) mHorizontalSpan;
        int left = 0;
        int right = 0;
        if (mDrawVertical) {
            // Each column gives up the same width, so the cells stay equal.
            left = (int) (column * mVerticalSpan / spanCount);
            // Example with verticalSpan 30 and 3 columns: column 0 gets left 0 and right 20,
            // column 1 gets 10 and 10, and column 2 gets 20 and 0. Each cell loses 20 px, and each
            // gap adds up to 30 (20+10, 10+20).
            right = (int) (mVerticalSpan - (column + 1) * mVerticalSpan / spanCount);
        }
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts right below the child's bottom margin. With vertical lines on, it
            // reaches verticalSpan further right so it also covers the gap beside the child.
            if (mHorizontalSpan > 0 && (mShowLastLine || !isLastRow(position, itemCount, spanCount))) {
                float top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft() - lp.leftMargin, top,
                        child.getRight() + lp.rightMargin + (mDrawVertical ? mVerticalSpan : 0),
                        top + mHorizontalSpan, mPaint);
            }
            // The last column gets no vertical line, which matches the zero right offset that
            // getItemOffsets gives it. The line fills the gap to the child's right over its full
            // height, margins included.
            if (mDrawVertical && mVerticalSpan > 0 && (position % spanCount) != spanCount - 1) {
                float left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop() - lp.topMargin, left + mVerticalSpan,
                        child.getBottom() + lp.bottomMargin, mPaint);
            }
        }
    }

    /**
     * Both spans default to 0, and no space is reserved or drawn until they are set. Other
     * defaults are light grey, vertical lines on, and the last row's line shown.
     */
    public static class Builder {
        private float horizontalSpan;
        private float verticalSpan;
        private int color = Color.LTGRAY;
        private boolean drawVertical = true;
        private boolean showLastLine = true;

        public Builder(Context context) {
        }

        /** 横线高度（px） */
        public Builder setHorizontalSpan(float horizontalSpan) {
            this.horizontalSpan = horizontalSpan;
            return this;
        }

        /** 竖线宽度（px） */
        public Builder setVerticalSpan(float verticalSpan) {
            this.verticalSpan = verticalSpan;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /** 是否画列间竖线 */
        public Builder setDrawVertical(boolean drawVertical) {
            this.drawVertical = drawVertical;
            return this;
        }

        /** 最后一行下面是否画横线 */
        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
