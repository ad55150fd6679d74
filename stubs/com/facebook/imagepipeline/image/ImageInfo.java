// Stand-in for Fresco's ImageInfo: the size of a loaded image.
package com.facebook.imagepipeline.image;

/**
 * Lacks Fresco's quality-info getter.
 */
public interface ImageInfo {
    int getWidth();

    int getHeight();
}
