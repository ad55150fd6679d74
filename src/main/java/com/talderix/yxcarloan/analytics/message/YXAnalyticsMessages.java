/*
 * Every change to the pending list runs in tasks on one worker thread, so mPending and
 * mScheduledUpload need no locks. storeEvents adds an event and either uploads at once or arms a
 * single delayed upload. upload moves the whole list into a batch and hands it to UploadUtil.
 * Failed or refused batches come back through requeue, which also runs on the worker. The worker
 * thread is a daemon, so it does not keep the process alive.
 */
package com.talderix.yxcarloan.analytics.message;

import com.talderix.yxcarloan.analytics.config.Constants;
import com.talderix.yxcarloan.analytics.net.base.ProtocolCallBack;
import com.talderix.yxcarloan.analytics.store.Event;
import com.talderix.yxcarloan.analytics.utils.LogUtil;
import com.talderix.yxcarloan.analytics.utils.UploadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The queue of analytics events. Stored events wait on one worker thread and go up in batches:
 * UPLOAD_INTERVAL after the first of a batch, or at once when UPLOAD_BATCH_SIZE are waiting. A
 * batch that fails goes back to the front of the queue for the next upload.
 */
public class YXAnalyticsMessages {
    private static final YXAnalyticsMessages INSTANCE = new YXAnalyticsMessages();

    /**
     * A single thread runs tasks one at a time in the order they were submitted, and that is what
     * keeps mPending consistent.
     */
    private final ScheduledExecutorService mWorker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "yx-analytics");
            t.setDaemon(true);
            return t;
        }
    });
    /** Touched only on the worker thread. */
    private final List<Event> mPending = new ArrayList<>();
    /**
     * At most one delayed upload is armed at a time; null or done means none is.
     */
    private ScheduledFuture<?> mScheduledUpload;

    private YXAnalyticsMessages() {
    }

    public static YXAnalyticsMessages getInstance() {
        return INSTANCE;
    }

    /** Queues one event for the next upload. */
    public void storeEvents(final Event event) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                mPending.add(event);
                // Example with a batch size of 20: the 20th waiting event triggers an upload now,
                // while the 1st to 19th only make sure a timer is running.
                if (mPending.size() >= Constants.UPLOAD_BATCH_SIZE) {
                    upload();
                } else {
                    scheduleUpload();
                }
            }
        });
    }

    /** Sends the init event (app start) off the calling thread. */
    public void postInit() {
        // Runs on the same worker, so it waits behind any earlier queued stores and uploads.
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                UploadUtil.uploadInit();
            }
        });
    }

    private void scheduleUpload() {
        // A running timer is kept, not restarted, so the delay counts from the first event of a
        // batch rather than the last.
        if (mScheduledUpload == null || mScheduledUpload.isDone()) {
            mScheduledUpload = mWorker.schedule(new Runnable() {
                @Override
                public void run() {
                    upload();
                }
            }, Constants.UPLOAD_INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    private void upload() {
        // upload is reached both from the timer and from a full batch; cancelling drops a timer
        // that would otherwise fire again after a batch-size upload.
        if (mScheduledUpload != null) {
            mScheduledUpload.cancel(false);
            mScheduledUpload = null;
        }
        if (mPending.isEmpty()) {
            return;
        }
        // Copied before clearing, so events stored while the request is in flight start a new
        // batch.
        final List<Event> batch = new ArrayList<>(mPending);
        mPending.clear();
        // The callbacks never touch mPending themselves; requeue hands the batch back to the
        // worker thread.
        UploadUtil.uploadEvent(batch, new ProtocolCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("analytics upload failed: " + e);
                requeue(batch);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                // The status code can still be read for the log after the response is closed.
                response.close();
                if (!ok) {
                    LogUtil.i("analytics upload refused: " + response.code());
                    requeue(batch);
                }
            }
        });
    }

    private void requeue(final List<Event> batch) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                // Index 0 puts the failed events ahead of newer ones, keeping the upload order by
                // store time. Example: batch [a, b] fails while c waits, and the list becomes [a,
                // b, c].
                mPending.addAll(0, batch);
                // The retry waits UPLOAD_INTERVAL instead of running at once, unless new events
                // fill a batch first.
                scheduleUpload();
            }
        });
    }
}
