/*
 * Caches the hot-search list in the hot_search table so it can be shown before a fresh list
 * arrives. insertData appends the server's beans in one transaction, and getData reads them back
 * by _id, which keeps the server's order. insertData only appends, so replacing the cache means
 * calling clear first.
 */
package com.talderix.sqllite.dbManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talderix.sqllite.entity.HotSearchDB;
import com.talderix.yxcarloan.search.bean.HotSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The last hot-search list from the server, shown before the next one arrives.
 */
public class HotSearchDBUtils {
    private static HotSearchDBUtils mInstance;
    private final DBHelper mHelper;

    private HotSearchDBUtils(DBHelper helper) {
        mHelper = helper;
    }

    public static synchronized HotSearchDBUtils getInstance(Context context) {
        DBHelper helper = DBHelper.get(context);
        if (mInstance == null || mInstance.mHelper != helper) {
            mInstance = new HotSearchDBUtils(helper);
        }
        return mInstance;
    }

    /**
     * Appends the list in its order.
     */
    public void insertData(List<HotSearchBean> list) {
        // A null list is ignored; an empty list commits an empty transaction.
        if (list == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Each row gets a higher _id than the one before, in list order, and getData later
            // sorts by that id.
            for (HotSearchBean bean : list) {
                ContentValues values = new ContentValues();
                values.put("car_serial_id", bean.getCarSerialID());
                values.put("car_serial_name", bean.getCarSerialName());
                // The returned id is not kept; HotSearchDB ids come only from getData.
                db.insert(DBHelper.TABLE_HOT_SEARCH, null, values);
            }
            // One commit covers the whole list, so a failure part-way through leaves the table as
            // it was.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The cached list in the server's order; never null.
     */
    public List<HotSearchDB> getData() {
        List<HotSearchDB> list = new ArrayList<>();
        // _id ASC gives back the order in which insertData wrote the rows.
        Cursor c = mHelper.getReadableDatabase().query(DBHelper.TABLE_HOT_SEARCH, null,
                null, null, null, null, "_id ASC");
        try {
            while (c.moveToNext()) {
                HotSearchDB h = new HotSearchDB();
                h.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                h.setCarSerialID(c.getString(c.getColumnIndexOrThrow("car_serial_id")));
                h.setCarSerialName(c.getString(c.getColumnIndexOrThrow("car_serial_name")));
                list.add(h);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Deletes every cached row on the calling thread.
     */
    public void clear() {
        mHelper.getWritableDatabase().delete(DBHelper.TABLE_HOT_SEARCH, null, null);
    }
}
