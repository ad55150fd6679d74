/*
 * Turns an uncaught exception into a JSON report file, then passes it on to the handler that was
 * installed before. init must run first: it stores the application context and config, and
 * installs the single INSTANCE as the process-wide default handler while keeping the earlier one.
 * On a crash, uncaughtException builds and writes the report in saveCrash, then forwards the same
 * thread and throwable. CrashUploadUtil reads the same directory through getCrashDir.
 */
package com.talderix.yxcarloan.crash;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.talderix.yxcarloan.crash.config.YXCrashConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Catches uncaught exceptions: each one is written as a report file under files/crash (uploaded
 * at the next start by CrashUploadUtil), then handed to the handler that was there before, so the
 * app still ends as it would have.
 */
public class YXCrashAgent implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "YXCrashAgent";
    private static final String DIR = "crash";
    private static final YXCrashAgent INSTANCE = new YXCrashAgent();
    private static boolean sDebug;

    private YXCrashConfig mConfig;
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private YXCrashAgent() {
    }

    public static YXCrashAgent getInstance() {
        return INSTANCE;
    }

    /** In debug mode each caught crash is also logged. */
    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public void init(Context context, YXCrashConfig config) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mConfig = config;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Guards against a repeated init. Without it, a second call would store this agent as
        // mDefaultHandler, and uncaughtException would call itself without end. A repeated init
        // still replaces mContext and mConfig.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /** Null before init. */
    public Context getContext() {
        return mContext;
    }

    /** Where the reports wait for upload; null before init. */
    public File getCrashDir() {
        return mContext == null ? null : new File(mContext.getFilesDir(), DIR);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any Exception while saving is only logged, so a failed write never stops the earlier
        // handler from running.
        try {
            saveCrash(thread, ex);
        } catch (Exception e) {
            Log.e(TAG, "crash report not saved", e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrash(Thread thread, Throwable ex) throws IOException {
        // stackTrace gets the full printStackTrace text, causes included, while exception gets
        // only ex.toString().
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        // One timestamp serves both crashTime and the file name crash_<epoch millis>.json, so the
        // two always agree.
        long now = System.currentTimeMillis();
        // A LinkedHashMap keeps insertion order, so the JSON fields come out in the order they are
        // put here.
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("crashTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
        report.put("thread", thread.getName());
        report.put("exception", ex.toString());
        report.put("stackTrace", stack.toString());
        if (mConfig != null) {
            report.put("appKey", mConfig.getAppKey());
            report.put("appVersion", mConfig.getAppVersion());
            report.put("channel", mConfig.getChannel());
            report.put("deviceId", mConfig.getDeviceId());
            report.put("userId", mConfig.getUserId());
            report.put("network", mConfig.getNetwork());
            report.put("brand", mConfig.getBrand());
            report.put("model", mConfig.getModel());
            report.put("version", mConfig.getVersion());
            report.put("debug", mConfig.isDebug());
        }
        if (sDebug) {
            Log.e(TAG, stack.toString());
        }
        File dir = getCrashDir();
        // If the directory is missing and cannot be made, the report is dropped without a log, and
        // the earlier handler still runs.
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        File file = new File(dir, "crash_" + now + ".json");
        // FileOutputStream replaces any file of that name. Closing in finally releases the handle
        // even if the write throws, and that IOException then lands in uncaughtException's catch.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(new Gson().toJson(report).getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }
}
