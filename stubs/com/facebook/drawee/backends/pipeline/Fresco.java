// Stand-in for Fresco's entry point and image pipeline. Fresco 1.x itself was tried under Robolectric and
// cannot run there (SoLoader fails on a null nativeLibraryDir; its pooled buffers need native code), so
// this loads images in plain Java: res://, asset:///, file paths, content:// and http(s) URIs.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class Fresco {

    /** Told on the main thread how a load ended. */
    public interface LoadCallback {
        void onLoaded(Drawable drawable);

        void onFailed(Throwable error);
    }

    private static ImagePipelineConfig config;
    /**
     * Holds at most 32 bitmaps whatever their size, because LruCache counts each entry as one
     * unless sizeOf is overridden. Fresco sizes its caches in bytes.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(32);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FrescoStandIn");
            t.setDaemon(true);
            return t;
        }
    });

    private Fresco() {
    }

    public static void initialize(Context context) {
        initialize(context, ImagePipelineConfig.newBuilder(context).build());
    }

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        // Only the config is kept, for the bitmap config and downsampling in decode. Unlike
        // Fresco.initialize, nothing native is loaded and no pipeline is built.
        config = imagePipelineConfig;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        // Works before initialize here, where Fresco's own builder supplier would not yet exist
        // and the call would fail.
        return new PipelineDraweeControllerBuilder();
    }

    /**
     * Loads the image off the main thread and answers on it. With downsampling on, a bitmap is
     * decoded no larger than needed to cover reqWidth x reqHeight (when known, else full size).
     */
    public static void load(final Context context, final Uri uri, final int reqWidth, final int reqHeight,
                            final LoadCallback callback) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = null;
                Throwable error = null;
                try {
                    drawable = fetch(context, uri, reqWidth, reqHeight);
                } catch (Throwable t) {
                    error = t;
                }
                final Drawable result = drawable;
                final Throwable failure = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onLoaded(result);
                        } else {
                            callback.onFailed(failure);
                        }
                    }
                });
            }
        });
    }

    private static Drawable fetch(Context context, Uri uri, int reqWidth, int reqHeight) throws IOException {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        if ("res".equals(scheme)) {
            // res://<package>/<resource id>
            int id = Integer.parseInt(uri.getLastPathSegment());
            Drawable drawable = context.getResources().getDrawable(id, context.getTheme());
            if (drawable == null) {
                throw new IOException("no drawable " + uri);
            }
            return drawable;
        }
        // The key is the URI alone, so a bitmap decoded small for one request is reused at that
        // size for any later request of the same URI. Fresco's keys include resize options.
        String key = uri.toString();
        Bitmap cached = CACHE.get(key);
        if (cached == null) {
            byte[] bytes = readAll(context, uri, scheme);
            cached = decode(bytes, reqWidth, reqHeight);
            if (cached == null) {
                throw new IOException("not an image: " + uri);
            }
            CACHE.put(key, cached);
        }
        return new BitmapDrawable(context.getResources(), cached);
    }

    private static byte[] readAll(Context context, Uri uri, String scheme) throws IOException {
        InputStream in;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
            }
            in = connection.getInputStream();
        } else if ("asset".equals(scheme)) {
            in = context.getAssets().open(uri.getPath().substring(1));
        } else if ("content".equals(scheme)) {
            in = context.getContentResolver().openInputStream(uri);
        } else if ("file".equals(scheme) || scheme.isEmpty()) {
            in = new FileInputStream(uri.getPath());
        } else {
            throw new IOException("unsupported URI " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static Bitmap decode(byte[] bytes, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config != null ? config.getBitmapConfig() : Bitmap.Config.ARGB_8888;
        if (config != null && config.isDownsampleEnabled() && reqWidth > 0 && reqHeight > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
