// Stand-in for Fresco's PipelineDraweeControllerBuilder: builds a controller for one URI.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

public class PipelineDraweeControllerBuilder extends AbstractDraweeControllerBuilder<PipelineDraweeControllerBuilder> {

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(String uri) {
        this.uri = uri == null ? null : Uri.parse(uri);
        return this;
    }
}
