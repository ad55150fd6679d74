// Stand-in for Fresco's SimpleDraweeView: an ImageView that loads the image at a URI (see Fresco stand-in).
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Shows the hierarchy's placeholder until the image of the current controller has loaded; a load
 * that ends after another URI was set is dropped. Listeners hear onSubmit, then onFinalImageSet or
 * onFailure, on the main thread.
 */
public class SimpleDraweeView extends ImageView implements GenericDraweeHierarchy.Host {
    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);
    private AbstractDraweeController controller;
    private Drawable image;

    public SimpleDraweeView(Context context) {
        super(context);
        init();
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** An image given in the layout (android:src) becomes the placeholder. */
    private void init() {
        if (getDrawable() != null) {
            hierarchy.setPlaceholderImage(getDrawable(), ScalingUtils.ScaleType.CENTER_INSIDE);
        } else {
            onHierarchyChanged();
        }
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
    }

    public void setImageURI(String uri) {
        setImageURI(uri == null || uri.isEmpty() ? null : Uri.parse(uri));
    }

    public DraweeController getController() {
        return controller;
    }

    @SuppressWarnings("unchecked")
    public void setController(DraweeController draweeController) {
        // Fresco takes any DraweeController; here anything but an AbstractDraweeController fails
        // this cast with a ClassCastException.
        final AbstractDraweeController c = (AbstractDraweeController) draweeController;
        this.controller = c;
        if (c == null || c.getUri() == null || c.getUri().toString().isEmpty()) {
            image = null;
            onHierarchyChanged();
            return;
        }
        final ControllerListener listener = c.getControllerListener();
        if (listener != null) {
            // The caller context is always null here, where Fresco passes the one the controller
            // was built with.
            listener.onSubmit(c.getId(), null);
        }
        Fresco.load(getContext(), c.getUri(), getWidth(), getHeight(), new Fresco.LoadCallback() {
            @Override
            public void onLoaded(final Drawable drawable) {
                if (controller != c) {
                    return;
                }
                image = drawable;
                onHierarchyChanged();
                if (listener != null) {
                    ImageInfo info = new ImageInfo() {
                        @Override
                        public int getWidth() {
                            return drawable.getIntrinsicWidth();
                        }

                        @Override
                        public int getHeight() {
                            return drawable.getIntrinsicHeight();
                        }
                    };
                    listener.onFinalImageSet(c.getId(), info,
                            drawable instanceof Animatable ? (Animatable) drawable : null);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                if (controller != c) {
                    return;
                }
                if (!c.isRetainImageOnFailure()) {
                    image = null;
                    onHierarchyChanged();
                }
                if (listener != null) {
                    listener.onFailure(c.getId(), error);
                }
            }
        });
    }

    /** Shows the image (or the placeholder) with the hierarchy's scale type and rounding. */
    @Override
    public void onHierarchyChanged() {
        ScalingUtils.ScaleType scaleType = image != null ? hierarchy.getActualImageScaleType()
                : hierarchy.getPlaceholderScaleType();
        // Drawables swap at once here; Fresco's hierarchy by default fades the final image in over
        // the placeholder.
        super.setImageDrawable(image != null ? image : hierarchy.getPlaceholderImage());
        setScaleType(scaleType.toImageViewScaleType());
        if (scaleType == ScalingUtils.ScaleType.FOCUS_CROP) {
            applyFocusCrop();
        }
        final RoundingParams rounding = hierarchy.getRoundingParams();
        if (rounding != null && (rounding.getRoundAsCircle() || rounding.getCornersRadius() > 0)) {
            // Clips the whole view to its outline, where Fresco rounds the drawn image itself; the
            // border color is never drawn here.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (rounding.getRoundAsCircle()) {
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    } else {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), rounding.getCornersRadius());
                    }
                }
            });
            setClipToOutline(true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (image != null && hierarchy.getActualImageScaleType() == ScalingUtils.ScaleType.FOCUS_CROP) {
            applyFocusCrop();
        }
    }

    /** Scales the image to cover the view and keeps the focus point as near the view's centre as it can. */
    private void applyFocusCrop() {
        Drawable d = getDrawable();
        int vw = getWidth(), vh = getHeight();
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float scale = Math.max(vw / dw, vh / dh);
        PointF focus = hierarchy.getActualImageFocusPoint();
        float dx = Math.min(0, Math.max(vw - dw * scale, vw / 2f - focus.x * dw * scale));
        float dy = Math.min(0, Math.max(vh - dh * scale, vh / 2f - focus.y * dh * scale));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
