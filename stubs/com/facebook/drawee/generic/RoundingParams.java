// Stand-in for Fresco's RoundingParams: round as a circle, or with rounded corners and a border.
package com.facebook.drawee.generic;

/**
 * Keeps one radius, not Fresco's per-corner radii, and lacks its static asCircle factory.
 */
public class RoundingParams {
    private boolean roundAsCircle;
    private float cornersRadius;
    private int borderColor;

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    public boolean getRoundAsCircle() {
        return roundAsCircle;
    }

    public RoundingParams setCornersRadius(float radius) {
        this.cornersRadius = radius;
        return this;
    }

    public float getCornersRadius() {
        return cornersRadius;
    }

    public RoundingParams setBorderColor(int color) {
        this.borderColor = color;
        return this;
    }

    public int getBorderColor() {
        return borderColor;
    }
}
