/*
 * Posts each saved crash report as JSON to Server.API plus "crash/upload". upload lists the
 * directory on the caller's thread and gives that fixed list to one new background thread, which
 * calls uploadFile for each file in turn. Reports written after the listing wait for the next
 * upload call, and before YXCrashAgent.init nothing is sent.
 */
package com.talderix.yxcarloan.crash.utils;

import android.util.Log;

import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.crash.YXCrashAgent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the crash reports saved by YXCrashAgent, one request each, off the main thread; a report
 * is deleted once the server took it and kept for the next start otherwise.
 */
public class CrashUploadUtil {
    private static final String TAG = "CrashUploadUtil";
    private static final String UPLOAD_PATH = "crash/upload";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void upload() {
        final File dir = YXCrashAgent.getInstance().getCrashDir();
        if (dir == null) {
            return;
        }
        // listFiles gives null while the directory does not exist yet (no crash saved so far) or
        // cannot be read.
        final File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A failure on one file is logged inside uploadFile, and the loop goes on to the
                // next.
                for (File file : files) {
                    uploadFile(file);
                }
            }
        }, "crash-upload").start();
    }

    /** One at a time, so two starts never send the same report twice. */
    private static synchronized void uploadFile(File file) {
        // A file already deleted by an earlier pass over the same list is skipped.
        if (!file.exists()) {
            return;
        }
        try {
            String report = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Request request = new Request.Builder()
                    .url(Server.API + UPLOAD_PATH)
                    .post(RequestBody.create(JSON, report))
                    .build();
            // execute blocks, which is why this runs on the crash-upload thread. A network failure
            // throws and is caught below, and the file is kept for later.
            Response response = CLIENT.newCall(request).execute();
            // Any non-2xx status counts as a failure and keeps the file; the response body is
            // never read.
            boolean ok = response.isSuccessful();
            response.close();
            if (ok && !file.delete()) {
                Log.w(TAG, "uploaded but not deleted: " + file);
            }
        } catch (Exception e) {
            Log.w(TAG, "crash report not uploaded: " + file + " " + e);
        }
    }
}
