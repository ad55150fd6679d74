/*
 * Shows one line of text at a time and swaps lines with a short vertical slide: the outgoing line
 * moves out while the new line moves in from the same direction. The constructor reads the
 * isShowDot attribute, registers this view as the factory that builds each line's TextView, and
 * installs two Rotate3dAnimation instances as the in and out animations. Callers use next() to put
 * those animations back before switching text.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.utils.Utils;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context mContext;
    /**
     * Read from the isShowDot attribute. When it is true, each line gets the dot_home drawable on
     * its left.
     */
    private boolean isShow = false;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext must be set before init, because setFactory inside init calls makeView, which
        // uses it.
        mContext = context;
        init(attrs);
    }

    private Rotate3dAnimation mInUp;
    private Rotate3dAnimation mOutUp;

    /**
     * Builds a 300 ms accelerating slide. Fill-after is off, so the view is not held in the end
     * state once the slide finishes.
     */
    private Rotate3dAnimation createAnim(boolean turnIn, boolean turnUp) {
        Rotate3dAnimation rotation = new Rotate3dAnimation(turnIn, turnUp);
        rotation.setDuration(300);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    private void init(AttributeSet attrs) {
        //获得自定义属性。
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.scanner_style);
        // Read before setFactory, because setFactory builds the switcher's TextViews at once
        // through makeView, and makeView checks isShow.
        isShow = ta.getBoolean(R.styleable.scanner_style_isShowDot, false);
        ta.recycle();
        setFactory(this);
        mInUp = createAnim(true, true);
        mOutUp = createAnim(false, true);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
    }

    @Override
    public View makeView() {
        // Called for each of the switcher's child views. Every child gets the same single-line,
        // vertically centered, end-ellipsized 13sp style.
        TextView t = new TextView(mContext);
        if (isShow == true) {
            Drawable drawable = getResources().getDrawable(R.mipmap.dot_home);
            // Bounds must be set here because setCompoundDrawables draws the drawable at exactly
            // the bounds it is given.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            t.setCompoundDrawablePadding(Utils.dip2px(mContext, 5));
            t.setCompoundDrawables(drawable, null, null, null);
        }
        t.setTextSize(13f);
        t.setSingleLine(true);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextColor(YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_font_394043));
        return t;
    }

    /**
     * 确保进出动画为向上滚动的动画
     */
    public void next() {
        // Only reassigns when a different animation has been installed. This method does not
        // change the text itself.
        if (getInAnimation() != mInUp) {
            setInAnimation(mInUp);
        }
        if (getOutAnimation() != mOutUp) {
            setOutAnimation(mOutUp);
        }
    }

    /**
     * Despite its name, it only translates along y and applies no rotation. As a non-static inner
     * class, it can read the enclosing switcher's size.
     */
    class Rotate3dAnimation extends Animation {
        private final boolean mTurnIn;
        private final boolean mTurnUp;
        private Camera mCamera;
        private float mCenterX;
        private float mCenterY;

        public Rotate3dAnimation(boolean turnIn, boolean turnUp) {
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // getHeight and getWidth resolve to the enclosing switcher, so the slide distance
            // equals the switcher's height.
            mCenterY = getHeight();
            mCenterX = getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;

            // turnUp gives +1 and false gives -1. Both instances here are created with turnUp
            // true.
            final int derection = mTurnUp ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            if (mTurnIn) {
                // For incoming text, the offset runs from -height at time 0 to 0 at time 1.
                // Example with height 40: at time 0.5 the offset is 40 * (0.5 - 1) = -20.
                camera.translate(0, derection * mCenterY * (interpolatedTime - 1.0f), 0);
            } else {
                // For outgoing text, the offset runs from 0 to height, so it leaves in the same
                // direction the new text arrives from.
                camera.translate(0, derection * mCenterY * (interpolatedTime), 0);
            }
            camera.getMatrix(matrix);
            // restore undoes the translate, so each frame starts from a fresh camera state instead
            // of adding to the previous frame's.
            camera.restore();

            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

    }

}
