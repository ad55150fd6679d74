// Stand-in for Fresco's AbstractDraweeControllerBuilder: collects the settings of one load.
package com.facebook.drawee.controller;

import android.net.Uri;

public abstract class AbstractDraweeControllerBuilder<BUILDER extends AbstractDraweeControllerBuilder<BUILDER>> {
    protected Uri uri;
    protected ControllerListener listener;
    protected boolean retainImageOnFailure;
    protected boolean tapToRetryEnabled;
    protected boolean autoPlayAnimations;

    @SuppressWarnings("unchecked")
    private BUILDER self() {
        return (BUILDER) this;
    }

    public BUILDER setControllerListener(ControllerListener<?> listener) {
        this.listener = listener;
        return self();
    }

    public BUILDER setRetainImageOnFailure(boolean enabled) {
        this.retainImageOnFailure = enabled;
        return self();
    }

    /** Kept for callers; a failed load here is not retried on tap. */
    public BUILDER setTapToRetryEnabled(boolean enabled) {
        this.tapToRetryEnabled = enabled;
        return self();
    }

    /** Kept for callers; images are shown still. */
    public BUILDER setAutoPlayAnimations(boolean enabled) {
        this.autoPlayAnimations = enabled;
        return self();
    }

    public AbstractDraweeController build() {
        return new AbstractDraweeController(uri, listener, retainImageOnFailure);
    }
}
