/*
 * Reports network state through the application context's ConnectivityManager and builds an SSL
 * socket factory that trusts only the certificate bundled in assets. getSocketFactory relies on
 * getHttpsCerInputStream, which copies the asset into memory so the asset stream can be closed at
 * once. Each of these two methods returns null when loading fails.
 */
package com.talderix.yxcarloan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talderix.yxcarloan.app.YXCarLoanApp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 网络相关工具类
 *
 */
public class NetUtil {
    /**
     * These codes are strings and are returned exactly as they are by getNetWorkType.
     */
    private static final String NETWORK_NOTYPE = "0";

    private static final String NETWORK_MOBILE = "1";

    private static final String NETWORK_WIFI = "2";

    private static final String HTTPS_CER_PATH = "yinxin_https.cer";

    /**
     * Returns "1" for mobile, "2" for Wi-Fi, and "0" when there is no active network or it is any
     * other type.
     */
    public static String getNetWorkType() {
        String netType = NETWORK_NOTYPE;
        Context ctx = YXCarLoanApp.getAppContext();
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if (info != null) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    netType = NETWORK_MOBILE;

                    break;
                case ConnectivityManager.TYPE_WIFI:
                    netType = NETWORK_WIFI;
                    break;

                default:
                    break;
            }
        }
        return netType;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) YXCarLoanApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is active but still connecting counts as not connected.
        return info != null && info.isConnected();

    }

    /**
     * The key store starts empty and receives the one bundled certificate under alias "0". A
     * TrustManagerFactory built from it supplies the context's trust managers, and no key managers
     * are given, so no client certificate is offered. Any exception along the way is printed and
     * null is returned.
     */
    public static SSLSocketFactory getSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        InputStream inputStream = getHttpsCerInputStream();

        try {
            // 初始化秘钥库为系统默认的秘钥库,也是Java默认的秘钥库.
            // 初始化秘钥库
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty store, which is required before entries can be set.
            keyStore.load(null);
            keyStore.setCertificateEntry("0", certificateFactory.generateCertificate(inputStream));

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 信任库
            TrustManagerFactory tf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tf.init(keyStore);
            sslContext.init(null, tf.getTrustManagers(), new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sslSocketFactory;
    }

    /**
     * Reads the whole asset into a byte array and wraps it, so the returned stream stays usable
     * after the asset stream is closed in finally. An IOException while opening or reading gives
     * null.
     */
    public static InputStream getHttpsCerInputStream() {
        InputStream inputStream = null;
        InputStream tmp = null;
        try {
            tmp = YXCarLoanApp.getAppContext().getAssets().open(HTTPS_CER_PATH);
            if (tmp != null) {
                byte[] byteArray = FileUtil.toByteArray(tmp);
                inputStream = new ByteArrayInputStream(byteArray);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (tmp != null) {
                try {
                    tmp.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return inputStream;
    }
}
