// Stand-in for Fresco's ImagePipelineConfig: the bitmap settings the image loader uses.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;

public final class ImagePipelineConfig {
    private final Bitmap.Config bitmapsConfig;
    private final boolean downsampleEnabled;

    private ImagePipelineConfig(Builder builder) {
        this.bitmapsConfig = builder.bitmapsConfig;
        this.downsampleEnabled = builder.downsampleEnabled;
    }

    /**
     * The context is ignored here, whereas Fresco's builder keeps it to set up caches and other
     * defaults.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapsConfig;
    }

    /** When on, a large image is decoded at a reduced size that still covers its view. */
    public boolean isDownsampleEnabled() {
        return downsampleEnabled;
    }

    public static final class Builder {
        private Bitmap.Config bitmapsConfig = Bitmap.Config.ARGB_8888;
        private boolean downsampleEnabled;

        private Builder() {
        }

        public Builder setBitmapsConfig(Bitmap.Config config) {
            this.bitmapsConfig = config;
            return this;
        }

        public Builder setDownsampleEnabled(boolean enabled) {
            this.downsampleEnabled = enabled;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
