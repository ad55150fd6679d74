package com.talderix.yxcarloan.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox (registered on content://sms/) and hands the verification code of the
 * newest message (its first run of 4 to 6 digits) to the listener.
 */
public class SmsUtil extends ContentObserver {

    public interface SmsUtilListener {
        void sms(String code);
    }

    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Activity mActivity;
    private final SmsUtilListener mListener;
    private String mLastCode;

    public SmsUtil(Handler handler, Activity activity, SmsUtilListener listener) {
        super(handler);
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String body = null;
        try (Cursor cursor = mActivity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                body = cursor.getString(cursor.getColumnIndex("body"));
            }
        } catch (RuntimeException e) {
            Logger.e("SmsUtil", e.getMessage());
        }
        if (body == null) {
            return;
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            String code = matcher.group(1);
            // The inbox changes more than once per message; each code is passed on once.
            if (!code.equals(mLastCode)) {
                mLastCode = code;
                mListener.sms(code);
            }
        }
    }
}
