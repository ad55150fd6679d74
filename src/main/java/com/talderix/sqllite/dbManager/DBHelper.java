/*
 * Owns the single SQLite database behind the dbManager utilities: it creates the four tables on
 * first open and hands out one helper per application context. Each *DBUtils class calls get and
 * uses the package-private table-name constants. The column names those classes use must therefore
 * match the CREATE statements in onCreate.
 */
package com.talderix.sqllite.dbManager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one SQLite database: browsing history, search history, the hot-search cache and the
 * HTTP monitor's records.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "yxcarloan.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when this number is higher than the version stored in the
     * database file.
     */
    private static final int DB_VERSION = 1;

    /**
     * Package-private: only the DBUtils classes in this package use these table names.
     */
    static final String TABLE_BROWSING_HISTORY = "browsing_history";
    static final String TABLE_HISTORY_SEARCH = "history_search";
    static final String TABLE_HOT_SEARCH = "hot_search";
    static final String TABLE_HTTP_INFORMATION = "http_information";

    private static DBHelper mInstance;

    /**
     * One helper for the application; a new Application (as in a fresh process) gets a new one.
     */
    static synchronized DBHelper get(Context context) {
        // Uses the application context when there is one, so every Activity shares one helper;
        // otherwise it falls back to the given context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Identity check: the same Application reuses the existing helper and its open connection.
        if (mInstance == null || mInstance.mContext != app) {
            mInstance = new DBHelper(app);
        }
        return mInstance;
    }

    private final Context mContext;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // browse_time holds epoch milliseconds; BrowsingHistoryDBUtils sorts by it, newest first.
        db.execSQL("CREATE TABLE " + TABLE_BROWSING_HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " user_id TEXT, car_id INTEGER, car_info TEXT, car_price_text TEXT,"
                + " car_serial_img_url TEXT, browse_time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_HISTORY_SEARCH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " serial_id TEXT, key_word TEXT, type TEXT, search_time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_HOT_SEARCH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " car_serial_id TEXT, car_serial_name TEXT)");
        // request_finish_time and response_code may be NULL; HttpInformationDBUtils reads them
        // with isNull into boxed types.
        db.execSQL("CREATE TABLE " + TABLE_HTTP_INFORMATION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " current_date TEXT, domain_ip TEXT, request_type TEXT, request_method TEXT,"
                + " request_url TEXT, request_header TEXT, request_body TEXT, request_error TEXT,"
                + " request_finish_time INTEGER, response_code INTEGER, response_header TEXT,"
                + " response_body TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }
}
