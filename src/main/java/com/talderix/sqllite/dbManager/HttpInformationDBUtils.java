/*
 * Stores one http_information row per recorded HTTP call and reads the rows back for the monitor's
 * filtered lists. insertData copies every field of an HttpInformationDB into a row, and all the
 * query methods go through the private query, which maps rows back. That mapping keeps NULL
 * response codes and times as null. Filters split rows by response-code band and by
 * request_finish_time against HIGH_TIME_CONSUMING_MS; _id DESC lists the newest first because ids
 * rise with each insert.
 */
package com.talderix.sqllite.dbManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.talderix.sqllite.entity.HttpInformationDB;

import java.util.ArrayList;
import java.util.List;

/**
 * The HTTP monitor's records: one row per call, read back by the monitor's lists.
 */
public class HttpInformationDBUtils {
    /** A call taking at least this long (ms) counts as time-consuming. */
    public static final long HIGH_TIME_CONSUMING_MS = 1000;

    /**
     * Replaced by getInstance whenever DBHelper.get returns a different helper.
     */
    private static HttpInformationDBUtils mInstance;
    private final DBHelper mHelper;

    private HttpInformationDBUtils(DBHelper helper) {
        mHelper = helper;
    }

    public static synchronized HttpInformationDBUtils getInstance(Context context) {
        DBHelper helper = DBHelper.get(context);
        if (mInstance == null || mInstance.mHelper != helper) {
            mInstance = new HttpInformationDBUtils(helper);
        }
        return mInstance;
    }

    /**
     * Writes the row straight away on the calling thread; null Long or Integer fields are stored
     * as SQL NULL. The new row id, or -1 on failure, is set on info.
     */
    public void insertData(HttpInformationDB info) {
        ContentValues v = new ContentValues();
        v.put("current_date", info.getCurrent_date());
        v.put("domain_ip", info.getDomain_ip());
        v.put("request_type", info.getRequest_type());
        v.put("request_method", info.getRequest_method());
        v.put("request_url", info.getRequest_url());
        v.put("request_header", info.getRequest_header());
        v.put("request_body", info.getRequest_body());
        v.put("request_error", info.getRequest_error());
        v.put("request_finish_time", info.getRequest_finish_time());
        v.put("response_code", info.getResponse_code());
        v.put("response_header", info.getResponse_header());
        v.put("response_body", info.getResponse_body());
        info.setId(mHelper.getWritableDatabase().insert(DBHelper.TABLE_HTTP_INFORMATION, null, v));
    }

    /**
     * Deletes every record on the calling thread.
     */
    public void removeAll() {
        mHelper.getWritableDatabase().delete(DBHelper.TABLE_HTTP_INFORMATION, null, null);
    }

    /** Every call, newest first. */
    public List<HttpInformationDB> queryAll() {
        return query(null, null, "_id DESC");
    }

    /** Calls answered with a 4xx code, newest first. */
    public List<HttpInformationDB> query400() {
        // The string arguments are compared as numbers because the column has INTEGER affinity.
        // Example: 404 passes (at least 400 and below 500); 500 does not, and neither does a row
        // with a NULL code.
        return query("response_code >= ? AND response_code < ?", new String[]{"400", "500"}, "_id DESC");
    }

    /** Calls answered with a 5xx code, newest first. */
    public List<HttpInformationDB> query500() {
        // Rows with a NULL code, meaning no response came, are left out, since a comparison with
        // NULL is never true.
        return query("response_code >= ?", new String[]{"500"}, "_id DESC");
    }

    /** Calls of at least HIGH_TIME_CONSUMING_MS, slowest first. */
    public List<HttpInformationDB> queryHighTimeConsuming() {
        // Example with the 1000 ms bound: calls of 1000 and 2500 ms are listed, 2500 first; a 999
        // ms call is not. A NULL time falls in neither this list nor the low one.
        return query("request_finish_time >= ?", new String[]{String.valueOf(HIGH_TIME_CONSUMING_MS)},
                "request_finish_time DESC, _id DESC");
    }

    /** Calls under HIGH_TIME_CONSUMING_MS, fastest first. */
    public List<HttpInformationDB> queryLowTimeConsuming() {
        // Among calls of equal time, the newest comes first.
        return query("request_finish_time < ?", new String[]{String.valueOf(HIGH_TIME_CONSUMING_MS)},
                "request_finish_time ASC, _id DESC");
    }

    /**
     * selection and args are passed to SQLiteDatabase.query as a WHERE clause with ? placeholders;
     * a null selection returns every row.
     */
    private List<HttpInformationDB> query(String selection, String[] args, String orderBy) {
        List<HttpInformationDB> list = new ArrayList<>();
        Cursor c = mHelper.getReadableDatabase().query(DBHelper.TABLE_HTTP_INFORMATION, null,
                selection, args, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                HttpInformationDB h = new HttpInformationDB();
                h.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                h.setCurrent_date(c.getString(c.getColumnIndexOrThrow("current_date")));
                h.setDomain_ip(c.getString(c.getColumnIndexOrThrow("domain_ip")));
                h.setRequest_type(c.getString(c.getColumnIndexOrThrow("request_type")));
                h.setRequest_method(c.getString(c.getColumnIndexOrThrow("request_method")));
                h.setRequest_url(c.getString(c.getColumnIndexOrThrow("request_url")));
                h.setRequest_header(c.getString(c.getColumnIndexOrThrow("request_header")));
                h.setRequest_body(c.getString(c.getColumnIndexOrThrow("request_body")));
                h.setRequest_error(c.getString(c.getColumnIndexOrThrow("request_error")));
                // The isNull check keeps a missing time as null instead of whatever getLong
                // returns for NULL.
                int time = c.getColumnIndexOrThrow("request_finish_time");
                h.setRequest_finish_time(c.isNull(time) ? null : c.getLong(time));
                int code = c.getColumnIndexOrThrow("response_code");
                // Same for the code: a call that got no response keeps a null code.
                h.setResponse_code(c.isNull(code) ? null : c.getInt(code));
                h.setResponse_header(c.getString(c.getColumnIndexOrThrow("response_header")));
                h.setResponse_body(c.getString(c.getColumnIndexOrThrow("response_body")));
                list.add(h);
            }
        } finally {
            // Closed in finally so a missing column does not leak the cursor.
            c.close();
        }
        return list;
    }
}
