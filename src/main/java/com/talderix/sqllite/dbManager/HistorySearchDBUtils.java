/*
 * Keeps the search history in the history_search table. asynInsertData queues each write on one
 * shared background thread. That write deletes any earlier row with the same keyword and serial id
 * before inserting, so a repeated search moves to the top instead of appearing twice. getData and
 * clear run on the calling thread. Rows are read back newest first by search_time, then by _id.
 */
package com.talderix.sqllite.dbManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talderix.sqllite.entity.HistorySearchDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The user's search history, newest first.
 */
public class HistorySearchDBUtils {
    /**
     * Replaced by getInstance whenever DBHelper.get returns a different helper.
     */
    private static HistorySearchDBUtils mInstance;
    /** Writes off the main thread, one after another, so their order is kept. */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();
    private final DBHelper mHelper;

    private HistorySearchDBUtils(DBHelper helper) {
        mHelper = helper;
    }

    public static synchronized HistorySearchDBUtils getInstance(Context context) {
        DBHelper helper = DBHelper.get(context);
        if (mInstance == null || mInstance.mHelper != helper) {
            mInstance = new HistorySearchDBUtils(helper);
        }
        return mInstance;
    }

    /**
     * Stores the search on a background thread; the same keyword and id searched again moves to
     * the top instead of showing twice.
     */
    public void asynInsertData(final HistorySearchDB history) {
        // The time is taken on the calling thread when asynInsertData is called, not when the
        // queued write runs; it is both stored in the row and set on the object.
        final long time = System.currentTimeMillis();
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    // IFNULL maps NULL columns to '' and nonNull does the same for the arguments,
                    // so a missing keyword or id still matches an earlier row that also lacked it.
                    // Example: keyword 'abc' with a null serial id deletes both ('abc', NULL) and
                    // ('abc', '') rows.
                    db.delete(DBHelper.TABLE_HISTORY_SEARCH, "IFNULL(key_word, '') = ? AND IFNULL(serial_id, '') = ?",
                            new String[]{nonNull(history.getKeyWord()), nonNull(history.getSerialId())});
                    ContentValues values = new ContentValues();
                    values.put("serial_id", history.getSerialId());
                    values.put("key_word", history.getKeyWord());
                    values.put("type", history.getType());
                    values.put("search_time", time);
                    // The caller's object receives the time and the row id on the writer thread,
                    // after asynInsertData has already returned.
                    history.setSearchTime(time);
                    history.setId(db.insert(DBHelper.TABLE_HISTORY_SEARCH, null, values));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * All stored searches, newest first; never null.
     */
    public List<HistorySearchDB> getData() {
        List<HistorySearchDB> list = new ArrayList<>();
        // Rows with equal search_time fall back to _id DESC, so the later insert is listed first.
        Cursor c = mHelper.getReadableDatabase().query(DBHelper.TABLE_HISTORY_SEARCH, null,
                null, null, null, null, "search_time DESC, _id DESC");
        try {
            while (c.moveToNext()) {
                HistorySearchDB h = new HistorySearchDB();
                h.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                h.setSerialId(c.getString(c.getColumnIndexOrThrow("serial_id")));
                h.setKeyWord(c.getString(c.getColumnIndexOrThrow("key_word")));
                h.setType(c.getString(c.getColumnIndexOrThrow("type")));
                h.setSearchTime(c.getLong(c.getColumnIndexOrThrow("search_time")));
                list.add(h);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Turns null into '' so the argument lines up with the IFNULL(..., '') in the delete.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Removes every row, on the calling thread.
     */
    public void clear() {
        mHelper.getWritableDatabase().delete(DBHelper.TABLE_HISTORY_SEARCH, null, null);
    }
}
