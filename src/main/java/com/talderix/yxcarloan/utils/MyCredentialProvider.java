/*
 * Supplies temporary session credentials to a lifecycle credential provider by calling
 * GetTxKeyHttpMethods and copying the returned secret id, key, token and expiry into a
 * SessionQCloudCredentials. One-element arrays let the anonymous listener write values that the
 * enclosing method reads once get_tx_key returns. Any field the listener has not filled keeps its
 * initial empty string or zero.
 */
package com.talderix.yxcarloan.utils;

import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.TxKeyBean;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.http.GetTxKeyHttpMethods;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import org.greenrobot.eventbus.c;

/**
 * 说明：腾讯云上传临时密钥
 */

public class MyCredentialProvider extends BasicLifecycleCredentialProvider {
    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

        final String[] tmpSecretId = {""};
        final String[] tmpSecretKey = {""};
        final String[] sessionToken = {""};
        final long[] expiredTime = {0};
        final long[] beginTime = {0};


        GetTxKeyHttpMethods.getInstance().get_tx_key(new HttpSubscriber<TxKeyBean>(new SubscriberOnNextListener<TxKeyBean>() {
            @Override
            public void onNext(TxKeyBean result) {
                if (result != null) {
                    tmpSecretId[0] = result.getCredentials().getTmpSecretId();
                    tmpSecretKey[0] = result.getCredentials().getTmpSecretKey();
                    sessionToken[0] = result.getCredentials().getToken();
                    // Begin time is the current time in whole seconds, derived from milliseconds,
                    // e.g. 5,999 ms becomes 5.
                    beginTime[0] = System.currentTimeMillis() / 1000;
                    expiredTime[0] = result.getExpiredTime() ;
                }else{
                    // A null result goes through the same error path, so a missing result and a
                    // reported error are handled alike.
                    onError("腾讯临时秘钥获取出错", "-1");
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final String errThrowable, String errMsg) {
                // errThrowable is not used; only errMsg reaches the log, after the failure tag and
                // a new BaseResponseEvent are handed to c.a().b.
                c.a().b("event_get_tx_key_faile_tag", new BaseResponseEvent());
                Logger.e("MyCredentialProvider", errMsg);
            }
        }, null));

        // The values used here are whatever the listener has written by this point; untouched
        // fields stay "" or 0.
        QCloudLifecycleCredentials mySessionCredentials = new SessionQCloudCredentials(tmpSecretId[0],
                tmpSecretKey[0],
                sessionToken[0],
                beginTime[0],
                expiredTime[0]);
        return mySessionCredentials;


    }
}
