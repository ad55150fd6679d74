/*
 * Retrofit endpoints read at start-up, each a POST whose answer is wrapped in BaseHttpResult. Only
 * activateApp has a body, the serialized ActivityAppParam; the rest post nothing.
 */
package com.talderix.yxcarloan.module.main.main_splash.http;

import com.talderix.yxcarloan.config.H5ConfigInfo;
import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.main.main_splash.data.ActivityAppParam;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface SplashService {

    /**
     * The answer's payload is typed Object, and ActivateAppPresenter ignores it.
     */
    @POST(Uri.ACTIVATE_APP)
    Observable<BaseHttpResult<Object>> activateApp(@Body ActivityAppParam param);

    @POST(Uri.CONFIG_INFO_URL)
    Observable<BaseHttpResult<H5ConfigInfo>> getConfigInfo();

    @POST(Uri.HOME_DYNAMIC)
    Observable<BaseHttpResult<List<HomeDynamic>>> getHomeDynamic();

    //收集开关，true 时上传设备信息
    @POST(Uri.INFO_SWITCHER_URL)
    Observable<BaseHttpResult<Boolean>> getInfoSwitcher();
}
