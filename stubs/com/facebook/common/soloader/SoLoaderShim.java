// Stand-in for Fresco's SoLoaderShim (Fresco is not used here: see README, Stand-ins).
package com.facebook.common.soloader;

public final class SoLoaderShim {
    private SoLoaderShim() {
    }

    /** Loads a native library the plain Java way; throws UnsatisfiedLinkError when it is absent. */
    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
