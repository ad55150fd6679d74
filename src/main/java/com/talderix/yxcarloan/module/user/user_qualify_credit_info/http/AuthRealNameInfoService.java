package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 查看身份信息的接口。
 */
public interface AuthRealNameInfoService {

    /**
     * 把身份证正反面的存储路径换成可显示的地址，按正面、反面的顺序返回。
     */
    @FormUrlEncoded
    @POST("/api/RealName/Identity")
    Observable<BaseHttpResult<List<String>>> identity(@Field("faceKey") String faceKey, @Field("backKey") String backKey);
}
