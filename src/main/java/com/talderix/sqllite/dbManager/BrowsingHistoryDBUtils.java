/*
 * Stores and reads per-user car browsing history in the browsing_history table of the shared
 * DBHelper database. getInstance ties one instance to the current DBHelper. insertData replaces
 * any earlier row for the same user and car inside one transaction and stamps a time.
 * queryBrowsingHistory reads one user's rows back, latest browse_time first. A null user id counts
 * as a user of its own: both methods match it with IS NULL, because '= ?' never matches NULL in
 * SQL.
 */
package com.talderix.sqllite.dbManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talderix.sqllite.entity.BrowsingHistoryDB;

import java.util.ArrayList;
import java.util.List;

/**
 * The cars each user looked at, newest first.
 */
public class BrowsingHistoryDBUtils {
    /**
     * Rebuilt by getInstance whenever DBHelper.get returns a different helper, so it never
     * outlives the database helper it wraps.
     */
    private static BrowsingHistoryDBUtils mInstance;
    private final DBHelper mHelper;

    private BrowsingHistoryDBUtils(DBHelper helper) {
        mHelper = helper;
    }

    public static synchronized BrowsingHistoryDBUtils getInstance(Context context) {
        DBHelper helper = DBHelper.get(context);
        // Compares by identity: a new helper, from a new application context, gives a new
        // instance.
        if (mInstance == null || mInstance.mHelper != helper) {
            mInstance = new BrowsingHistoryDBUtils(helper);
        }
        return mInstance;
    }

    /**
     * Records a viewed car; the same car viewed again by the same user moves to the top.
     */
    public void insertData(BrowsingHistoryDB history) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // A '= NULL' test never matches in SQL, so a null user id needs the IS NULL form and
            // one argument fewer.
            boolean noUser = history.getUserId() == null;
            // Deleting first leaves one row per user and car, carrying the newest time; the
            // transaction keeps the delete and the insert together.
            db.delete(DBHelper.TABLE_BROWSING_HISTORY, noUser ? "user_id IS NULL AND car_id = ?" : "user_id = ? AND car_id = ?",
                    noUser ? new String[]{String.valueOf(history.getCarId())}
                            : new String[]{String.valueOf(history.getUserId()), String.valueOf(history.getCarId())});
            ContentValues values = new ContentValues();
            values.put("user_id", history.getUserId());
            values.put("car_id", history.getCarId());
            values.put("car_info", history.getCarInfo());
            values.put("car_price_text", history.getCarPriceText());
            values.put("car_serial_img_url", history.getCarSerialImgUrl());
            // A browse time of 0 or less counts as unset, so the current clock time is stored
            // instead.
            values.put("browse_time", history.getBrowseTime() > 0 ? history.getBrowseTime() : System.currentTimeMillis());
            // The new row id, or -1 when SQLiteDatabase.insert fails, is written back into the
            // caller's object.
            history.setId(db.insert(DBHelper.TABLE_BROWSING_HISTORY, null, values));
            // Without this call, endTransaction rolls back both the delete and the insert.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The user's history, newest first; never null.
     */
    public List<BrowsingHistoryDB> queryBrowsingHistory(String userId) {
        List<BrowsingHistoryDB> list = new ArrayList<>();
        // _id DESC breaks ties between equal browse times, so the later insert is listed first.
        Cursor c = mHelper.getReadableDatabase().query(DBHelper.TABLE_BROWSING_HISTORY, null,
                userId == null ? "user_id IS NULL" : "user_id = ?",
                userId == null ? null : new String[]{String.valueOf(userId)}, null, null, "browse_time DESC, _id DESC");
        try {
            while (c.moveToNext()) {
                BrowsingHistoryDB h = new BrowsingHistoryDB();
                h.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                h.setUserId(c.getString(c.getColumnIndexOrThrow("user_id")));
                h.setCarId(c.getLong(c.getColumnIndexOrThrow("car_id")));
                h.setCarInfo(c.getString(c.getColumnIndexOrThrow("car_info")));
                h.setCarPriceText(c.getString(c.getColumnIndexOrThrow("car_price_text")));
                h.setCarSerialImgUrl(c.getString(c.getColumnIndexOrThrow("car_serial_img_url")));
                h.setBrowseTime(c.getLong(c.getColumnIndexOrThrow("browse_time")));
                list.add(h);
            }
        } finally {
            // Closed in finally so a missing column, which makes getColumnIndexOrThrow throw, does
            // not leak the cursor.
            c.close();
        }
        return list;
    }
}
