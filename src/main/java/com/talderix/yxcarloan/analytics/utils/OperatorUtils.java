/*
 * Reads network and SIM details through ConnectivityManager and a shared TelephonyManager,
 * returning small integer codes or strings. Methods that read the SIM check READ_PHONE_STATE first
 * and return a fallback, 0 or the literal text permission denied, when it is missing;
 * getOperatorsName builds on getOperators.
 */
package com.talderix.yxcarloan.analytics.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class OperatorUtils {

    private static TelephonyManager mTelephonyManager;

    /**
     * Codes: 0 for no active network, an unlisted type such as ethernet, or any exception; 1 for
     * Wi-Fi; 4 for LTE when not roaming; 3 for HSDPA, UMTS, or EVDO_0 when not roaming; 2 for
     * every other mobile subtype. A roaming LTE connection matches none of the first three tests
     * and lands in the final else, giving 2.
     */
    public static int getAPNType(Context context) {
        int netType = 0;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo == null) {
                return netType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int subType = networkInfo.getSubtype();
                if (subType == TelephonyManager.NETWORK_TYPE_LTE
                        && !getTelephonyManager(context).isNetworkRoaming()) {
                    netType = 4;
                } else if (subType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || subType == TelephonyManager.NETWORK_TYPE_UMTS
                        || (subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !getTelephonyManager(context).isNetworkRoaming())) {
                    netType = 3;
                } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                        || subType == TelephonyManager.NETWORK_TYPE_EDGE
                        || (subType == TelephonyManager.NETWORK_TYPE_CDMA && !getTelephonyManager(context).isNetworkRoaming())) {
                    netType = 2;
                } else {
                    netType = 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            netType = 0;
        }
        return netType;
    }

    /**
     * Without READ_PHONE_STATE the result is the literal text permission denied, not null, so
     * callers receive it as if it were an id.
     */
    public static String getDeviceId(Context context) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "permission denied";
        }

        return getTelephonyManager(context).getDeviceId();
    }


    /**
     * Returns 0 without permission, for an empty subscriber id, or for an unmatched prefix;
     * otherwise it returns 1, 2 or 3 from the first five digits, and getOperatorsName turns these
     * into names.
     */
    public static int getOperators(Context context) {

        int ope = 0;
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ope;
        }
        String subscriberId = getTelephonyManager(context).getSubscriberId();
        if (!TextUtils.isEmpty(subscriberId)) {

            if (subscriberId.startsWith("46000")
                    || subscriberId.startsWith("46002")
                    || subscriberId.startsWith("46007")) {
                ope = 1;
            } else if (subscriberId.startsWith("46001")
                    || subscriberId.startsWith("46006")) {
                ope = 2;
            } else if (subscriberId.startsWith("46003")
                    || subscriberId.startsWith("46005")) {
                ope = 3;
            }
        }

        return ope;
    }

    /**
     * Returns null for code 0, so callers must handle a missing name.
     */
    public static String getOperatorsName(Context context) {
        String opeStr ;
        switch (getOperators(context)) {
            case 1:
                opeStr = "中国移动";
                break;

            case 3:
                opeStr = "中国电信";
                break;

            case 2:
                opeStr = "中国联通";
                break;

            default:
                opeStr = null;
                break;
        }
        return opeStr;

    }

    /**
     * Uses the same permission fallback as getDeviceId.
     */
    public static String getSubscriberId(Context context) {

        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "permission denied";
        }

        return getTelephonyManager(context).getSubscriberId();
    }


    /**
     * Created from the first context passed and reused for every later call, whatever context
     * those calls pass.
     */
    public static TelephonyManager getTelephonyManager(Context context) {
        if (mTelephonyManager == null) {
            mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return mTelephonyManager;
    }
}
