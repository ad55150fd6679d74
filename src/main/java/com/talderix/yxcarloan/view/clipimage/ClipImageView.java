/*
 * Shows a bitmap under a dimmed mask with a centred square hole and lets the user pan and
 * pinch-zoom it through one Matrix, mMatrix, which is both the image matrix and the source for
 * clip(). fitToClipRect places the square and the starting scale whenever the bitmap or the view
 * size changes. onScale and finger drags change the matrix, then keepCovering shifts it so the
 * image leaves no gap inside the square. clip() maps the square back through the inverse matrix
 * into bitmap pixels and cuts that region out.
 */
package com.talderix.yxcarloan.view.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 裁剪图片用的 View：中间一个正方形框，框外变暗；图片可拖动、双指缩放，但始终盖满方框。
 * clip() 取出方框里的那部分图片。
 */
public class ClipImageView extends ImageView {

    /**
     * Zoom limit relative to mMinScale: the scale stays within mMinScale to 4 × mMinScale.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private final RectF mClipRect = new RectF();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private final int mHorizontalPadding;
    /**
     * Scale at which the bitmap's shorter side equals the square's side; set by fitToClipRect.
     */
    private float mMinScale;
    private float mLastX;
    private float mLastY;
    /**
     * Finger count when the drag anchor was last set; 0 after UP or CANCEL.
     */
    private int mLastPointerCount;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes ImageView draw through setImageMatrix, which every transform
        // here relies on.
        setScaleType(ScaleType.MATRIX);
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        mMaskPaint.setColor(0xAA000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Example: mMinScale 0.5, current 1.8, factor 1.25 gives 2.25, which is clamped to
                // 2.0, so the matrix is scaled by 2.0/1.8 about the focus. currentScale reads only
                // MSCALE_X, which is enough because the matrix only ever gets uniform scales and
                // translations.
                float target = Math.max(mMinScale, Math.min(mMinScale * MAX_SCALE_FACTOR, current * factor));
                mMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                // Zooming out about an off-centre focus can open a gap in the square, so the image
                // is pushed back.
                keepCovering();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
        fitToClipRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToClipRect();
    }

    /**
     * The square is as wide as the view less the side padding, centred; the image starts scaled
     * to just cover it, centred on it.
     */
    private void fitToClipRect() {
        // Called from both setImageBitmap and onSizeChanged because either may come first; it does
        // nothing until a bitmap and a laid-out size both exist.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1080x1920 view with 60px padding gives side 960, left 60, top 480. A
        // 3000x2000 bitmap gets mMinScale 960/2000 = 0.48, so it is drawn 1440x960, centred, and
        // overhangs the square by 240 on each side.
        float side = Math.min(getWidth(), getHeight()) - 2 * mHorizontalPadding;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        mClipRect.set(left, top, left + side, top + side);
        mMinScale = side / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        // Any earlier pan and zoom are discarded.
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        mMatrix.postTranslate(mClipRect.centerX() - mBitmap.getWidth() * mMinScale / 2f,
                mClipRect.centerY() - mBitmap.getHeight() * mMinScale / 2f);
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Moves the image back so that no part of the square is left uncovered. */
    private void keepCovering() {
        // The bitmap bounds are mapped to view coordinates. Since the scale never falls below
        // mMinScale, the image is at least as large as the square, so at most one edge per axis
        // can sit inside it and one shift per axis is enough. Example: image.left 80 with square
        // left 60 gives dx = -20.
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        if (image.left > mClipRect.left) {
            dx = mClipRect.left - image.left;
        } else if (image.right < mClipRect.right) {
            dx = mClipRect.right - image.right;
        }
        if (image.top > mClipRect.top) {
            dy = mClipRect.top - image.top;
        } else if (image.bottom < mClipRect.bottom) {
            dy = mClipRect.bottom - image.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until a bitmap and a layout exist, touches are handled as in a plain ImageView.
        if (mBitmap == null || mClipRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event, and the pan below runs alongside it, so a pinch
        // also moves with the centre of the fingers.
        mScaleDetector.onTouchEvent(event);
        // The drag follows the centre of all fingers.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // A change in finger count or a new gesture re-anchors at the current centre, so adding or
        // lifting a finger doesn't make the image jump by the shift of that centre.
        if (count != mLastPointerCount || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Moves by how far the centre has moved since the last event, then clamps.
            mMatrix.postTranslate(x - mLastX, y - mLastY);
            keepCovering();
            mLastX = x;
            mLastY = y;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mLastPointerCount = 0;
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mClipRect.isEmpty()) {
            return;
        }
        Path mask = new Path();
        // EVEN_ODD with the square inside the full rectangle fills only the area outside the
        // square.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(mClipRect, Path.Direction.CW);
        canvas.drawPath(mask, mMaskPaint);
        canvas.drawRect(mClipRect, mBorderPaint);
    }

    /**
     * 方框中的图片；还没有布局时取图片正中的正方形
     */
    public Bitmap clip() {
        if (mBitmap == null) {
            return null;
        }
        RectF src;
        // Without a layout there is no square, so the largest centred square of the bitmap is
        // used. For 3000x2000 that is left 500, top 0, side 2000.
        if (mClipRect.isEmpty()) {
            float side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
            float left = (mBitmap.getWidth() - side) / 2f;
            float top = (mBitmap.getHeight() - side) / 2f;
            src = new RectF(left, top, left + side, top + side);
        } else {
            Matrix inverse = new Matrix();
            // Mapping the square through the inverse gives its area in bitmap pixels. In the
            // layout example with no pan, the image's left edge is at -180 and its top at 480. The
            // square 60..1020 by 480..1440 then maps to 500..2500 by 0..2000.
            mMatrix.invert(inverse);
            src = new RectF(mClipRect);
            inverse.mapRect(src);
        }
        // Rounding can push the side or position one pixel past the bitmap. So the side is capped
        // by the bitmap's shorter side, and left and top are clamped into 0..dimension−side to
        // keep createBitmap in bounds.
        int side = Math.round(Math.min(src.width(), src.height()));
        side = Math.min(side, Math.min(mBitmap.getWidth(), mBitmap.getHeight()));
        int left = Math.max(0, Math.min(mBitmap.getWidth() - side, Math.round(src.left)));
        int top = Math.max(0, Math.min(mBitmap.getHeight() - side, Math.round(src.top)));
        return Bitmap.createBitmap(mBitmap, left, top, side, side);
    }
}
