package com.talderix.yxcarloan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.talderix.yxcarloan.R;

public class RotateTextView extends AppCompatTextView {

    private int mTransX;
    private int mTransY;
    private int mDegree;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position 0, 1, 2 within the styleable. Reordering its declared
        // attrs changes which value lands in which field.
        TypedArray attribute = context.obtainStyledAttributes(attrs,
                R.styleable.RotateTextView);
        if (attribute != null) {
            mDegree = attribute.getInt(0, 0);
            mTransX = attribute.getDimensionPixelSize(1, 0);
            mTransY = attribute.getDimensionPixelSize(2, 0);
            attribute.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        // The rotation pivots on the view's centre, and the translate after it moves along the
        // rotated axes. save/restore keep this transform from reaching later drawing.
        canvas.rotate(mDegree, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        canvas.translate(mTransX, mTransY);
        super.onDraw(canvas);
        canvas.restore();
    }
}
