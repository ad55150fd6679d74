/*
 * TextView that draws its text rotated by a number of degrees and shifted by an offset, both read
 * from XML attributes.
 */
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
        // The only constructor takes an AttributeSet. Each attribute that is missing defaults to
        // 0, meaning no rotation or shift.
        TypedArray attribute = context.obtainStyledAttributes(attrs,
                R.styleable.RotateTextView);
        if (attribute != null) {
            mDegree = attribute.getInt(R.styleable.RotateTextView_rotateDegree, 0);
            mTransX = attribute.getDimensionPixelSize(R.styleable.RotateTextView_rotateTransX, 0);
            mTransY = attribute.getDimensionPixelSize(R.styleable.RotateTextView_rotateTransY, 0);
            attribute.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        // Rotates about the measured centre and then translates in the rotated frame, so the
        // offsets move the text along the rotated axes. save/restore keeps the transform from
        // affecting anything drawn afterwards.
        canvas.rotate(mDegree, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        canvas.translate(mTransX, mTransY);
        super.onDraw(canvas);
        canvas.restore();
    }
}
