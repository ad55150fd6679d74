/*
 * Wraps the default SharedPreferences of the application context in a singleton that is created on
 * first use. Every getter and setter fetches the preferences again, and every write uses commit,
 * which blocks until the change is stored. A missing key comes back as the given default, 0, "" or
 * null depending on the getter.
 */
package com.talderix.yxcarloan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talderix.yxcarloan.app.YXCarLoanApp;

import java.util.Set;

public class PreferenceUtil {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PreferenceUtil instance = null;

    public Context context;

    private PreferenceUtil(Context context) {
        this.context = context;
    }

    /**
     * The lock is taken only while instance is still null, so later calls return without
     * synchronising.
     */
    public static PreferenceUtil getInstance() {
        if (instance == null) {
            synchronized (PreferenceUtil.class) {
                if (instance == null) {
                    instance = new PreferenceUtil(YXCarLoanApp.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Removes every key in the default preferences file, not just keys written through this class.
     */
    public void clearPreference() {
        // 清空数据
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().clear().commit();
    }

    public void clearPreference(String key) {
        // 清空数据
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().remove(key).commit();
    }

    public boolean getBooleanPreference(String key, boolean defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, defValue);
    }

    /**
     * Delegates with 0 as the default.
     */
    public int getIntPreference(String key) {
        return this.getIntPreference(key, 0);
    }

    public int getIntPreference(String key, int defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(key, defValue);
    }

    /**
     * Returns null rather than an empty set when the key is absent; the set returned by
     * SharedPreferences must not be modified.
     */
    public Set<String> getListPreference(String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getStringSet(key, null);
    }

    /**
     * An absent key yields 0.
     */
    public long getLongPreference(String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getLong(key, 0);
    }

    public String getStringPreference(String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key, "");
    }

    public void saveBooleanPreference(String key, boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(key, value).commit();
    }

    public void savePreference(String key, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(key, value).commit();
    }

    public void savePreference(String key, long value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putLong(key, value).commit();
    }

    public void savePreference(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(key, value).commit();
    }
}
