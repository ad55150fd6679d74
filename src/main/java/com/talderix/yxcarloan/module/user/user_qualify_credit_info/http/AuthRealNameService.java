package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 实名认证的接口。
 */
public interface AuthRealNameService {

    /**
     * 提交身份证正反面在云存储中的路径和识别出的信息。
     */
    @FormUrlEncoded
    @POST("/api/RealName/RealNameAuthenticationNew")
    Observable<BaseHttpResult<Object>> RealNameAuthenticationNew(@Field("faceKey") String faceKey,
                                                                 @Field("backKey") String backKey,
                                                                 @Field("name") String name,
                                                                 @Field("idNumber") String idNumber,
                                                                 @Field("sex") String sex,
                                                                 @Field("nation") String nation,
                                                                 @Field("birth") String birth,
                                                                 @Field("address") String address,
                                                                 @Field("validDate") String validDate,
                                                                 @Field("validStartDate") String validStartDate,
                                                                 @Field("signOrg") String signOrg);

    /**
     * 标题里的额度文字，例如“60000元”。
     */
    @FormUrlEncoded
    @POST("/api/RealName/GetTitleInfo")
    Observable<BaseHttpResult<String>> getTitleInfo(@Field("typeId") int typeId);

    /**
     * 当前用户已认证的姓名和证件号。
     */
    @POST("/api/RealName/GetRealNameInfo")
    Observable<BaseHttpResult<User>> getRealNameInfo();

    /**
     * 姓名加证件号认证。
     */
    @FormUrlEncoded
    @POST("/api/RealName/RealNameAuth")
    Observable<BaseHttpResult<Object>> realNameAuth(@Field("name") String name,
                                                    @Field("certificateType") int certificateType,
                                                    @Field("certificateNumber") String certificateNumber);
}
