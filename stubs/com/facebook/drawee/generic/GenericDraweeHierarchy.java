// Stand-in for Fresco's GenericDraweeHierarchy: placeholder, scale type, focus point and rounding of one SimpleDraweeView.
package com.facebook.drawee.generic;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {

    /** The view that shows this hierarchy; told when something changes. */
    public interface Host {
        void onHierarchyChanged();
    }

    private final Host host;
    private Drawable placeholder;
    private ScalingUtils.ScaleType placeholderScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
    private ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
    private PointF focusPoint = new PointF(0.5f, 0.5f);
    private RoundingParams roundingParams;

    /**
     * Fresco builds a hierarchy through GenericDraweeHierarchyBuilder; here it is made with the
     * view that hosts it, and every setter calls that view back.
     */
    public GenericDraweeHierarchy(Host host) {
        this.host = host;
    }

    public void setPlaceholderImage(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        this.placeholder = drawable;
        this.placeholderScaleType = scaleType;
        host.onHierarchyChanged();
    }

    public Drawable getPlaceholderImage() {
        return placeholder;
    }

    public ScalingUtils.ScaleType getPlaceholderScaleType() {
        return placeholderScaleType;
    }

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return actualImageScaleType;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        this.actualImageScaleType = scaleType;
        host.onHierarchyChanged();
    }

    /** For FOCUS_CROP: the point of the image (0..1 each way) kept in view, e.g. (0, 0) the top left. */
    public void setActualImageFocusPoint(PointF focusPoint) {
        this.focusPoint = new PointF(focusPoint.x, focusPoint.y);
        host.onHierarchyChanged();
    }

    public PointF getActualImageFocusPoint() {
        return focusPoint;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
        host.onHierarchyChanged();
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }
}
