/*
 * Wraps the Jd login request from ApiClient so that each emitted JdDefaultInfo is stored in the
 * JdInfoModel singleton and then passed on unchanged. JdPresenter subscribes to the returned
 * Observable and picks its schedulers.
 */
package com.talderix.yxcarloan.module.user.user_login.model;

import com.talderix.yxcarloan.module.user.user_login.contract.JdContract;
import com.talderix.yxcarloan.module.user.user_login.data.JdDefaultInfo;
import com.talderix.yxcarloan.network.ApiClient;

import rx.Observable;
import rx.functions.Func1;

/**
 * 京东登录
 */

public class JdModel implements JdContract.IJdModel {
    @Override
    public Observable getObservable(String sessionKey, String unionId, String appkey, String expires, String granttype, String refreshToken) {
        return ApiClient.getInstance().JdLogin(sessionKey, unionId, appkey, expires, granttype, refreshToken)
                .map(new Func1<JdDefaultInfo, JdDefaultInfo>() {
                    @Override
                    public JdDefaultInfo call(JdDefaultInfo jdDefaultInfo) {
                        // Runs inside map, so the value is stored before the subscriber's onNext
                        // receives it.
                        JdInfoModel.getInstance().setJdDefaultInfo(jdDefaultInfo);
                        return jdDefaultInfo;
                    }
                });
    }
}
