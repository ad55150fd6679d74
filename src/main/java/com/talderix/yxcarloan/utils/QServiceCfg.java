/*
 * Holds one CosXmlSimpleService in a singleton that is created on first use. The service is
 * configured for a fixed region with debugging off and is authorised through MyCredentialProvider,
 * whose fetchNewCredentials supplies temporary keys.
 */
package com.talderix.yxcarloan.utils;

import android.content.Context;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;

public class QServiceCfg {

    private Context context;

    public CosXmlSimpleService cosXmlService;


    private static volatile QServiceCfg instance;

    private QServiceCfg(Context context) {
        this.context = context;


        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-beijing") // 地域配置，请务必与创建实例时填写的地域配置一致
                .setDebuggable(false)
                .builder();


        //使用临时密钥授权方式
        MyCredentialProvider myCredentialProvider = new MyCredentialProvider();

        cosXmlService = new CosXmlSimpleService(context, serviceConfig, myCredentialProvider);


    }

    /**
     * Only the context from the first call is used; later calls return the same instance whatever
     * context they pass. The volatile field and the lock ensure that only one instance is
     * constructed.
     */
    public static QServiceCfg instance(Context context) {
        if (instance == null) {
            synchronized (QServiceCfg.class) {
                if (instance == null) {
                    instance = new QServiceCfg(context);
                }
            }
        }
        return instance;
    }


}
