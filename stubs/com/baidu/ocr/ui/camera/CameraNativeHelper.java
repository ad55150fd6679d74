// Stand-in for Baidu OCR's CameraNativeHelper: there is no native quality-check model here, so init and
// release have nothing to load or free.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public final class CameraNativeHelper {
    private CameraNativeHelper() {
    }

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    /**
     * The callback is never called, so no initialisation error is ever reported.
     */
    public static void init(Context context, String license, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }
}
