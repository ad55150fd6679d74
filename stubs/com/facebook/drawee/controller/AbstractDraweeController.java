// Stand-in for Fresco's AbstractDraweeController: one image to load and the listener to tell.
package com.facebook.drawee.controller;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

import java.util.concurrent.atomic.AtomicInteger;

public class AbstractDraweeController implements DraweeController {
    private static final AtomicInteger IDS = new AtomicInteger();

    private final String id = String.valueOf(IDS.getAndIncrement());
    private final Uri uri;
    private final ControllerListener listener;
    private final boolean retainImageOnFailure;

    protected AbstractDraweeController(Uri uri, ControllerListener listener, boolean retainImageOnFailure) {
        this.uri = uri;
        this.listener = listener;
        this.retainImageOnFailure = retainImageOnFailure;
    }

    public String getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public ControllerListener getControllerListener() {
        return listener;
    }

    /** Whether the last image stays shown when a new load fails. */
    public boolean isRetainImageOnFailure() {
        return retainImageOnFailure;
    }
}
