/*
 * Retrofit interface for the 车服务包 upload requests, all POSTs under /api/CarServicePack whose
 * bodies come back wrapped in BaseHttpResult. Methods marked @FormUrlEncoded send their @Field
 * arguments as form fields named by the annotation. getCarpackInfo, getOcrAuth and signProtocol
 * send no fields at all.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_mine_home.data.getCarpackInfo;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 车服务包资料上传的接口。
 */
public interface CarServicePackService {

    /**
     * 各步骤是否已完成。
     */
    @POST("/api/CarServicePack/GetCarpackInfo")
    Observable<BaseHttpResult<getCarpackInfo>> getCarpackInfo();

    /**
     * 已保存的身份证信息。
     */
    @POST("/api/CarServicePack/GetOcrAuth")
    Observable<BaseHttpResult<getOcrAuth>> getOcrAuth();

    /**
     * All eleven values go up as strings under the field names shown, with faceKey and backKey
     * beside the card's text fields.
     */
    @FormUrlEncoded
    @POST("/api/CarServicePack/SaveCardInfo")
    Observable<BaseHttpResult<Object>> saveCardInfo(@Field("name") String name,
                                                    @Field("sex") String sex,
                                                    @Field("address") String address,
                                                    @Field("faceKey") String faceKey,
                                                    @Field("backKey") String backKey,
                                                    @Field("validStartDate") String validStartDate,
                                                    @Field("validDate") String validDate,
                                                    @Field("nation") String nation,
                                                    @Field("signOrg") String signOrg,
                                                    @Field("cardCode") String cardCode,
                                                    @Field("birth") String birth);

    /**
     * Asks for the code that IdAuthCheck later receives as smsCode.
     */
    @FormUrlEncoded
    @POST("/api/CarServicePack/SendSms")
    Observable<BaseHttpResult<Object>> sendSms(@Field("phone") String phone);

    /**
     * 四要素验证：姓名、证件号、银行卡号、银行预留手机号，加短信验证码。
     */
    @FormUrlEncoded
    @POST("/api/CarServicePack/IdAuthCheck")
    Observable<BaseHttpResult<Object>> getIdAuthCheck(@Field("name") String name,
                                                      @Field("idNumber") String idNumber,
                                                      @Field("bankCardNumber") String bankCardNumber,
                                                      @Field("phone") String phone,
                                                      @Field("smsCode") String smsCode);

    @POST("/api/CarServicePack/SignProtocol")
    Observable<BaseHttpResult<Object>> signProtocol();

    /**
     * The returned map feeds showAuthFace, whose comment lists the keys providerOrderNo, traceId
     * and loginUrl.
     */
    @FormUrlEncoded
    @POST("/api/CarServicePack/GetFaceLogin")
    Observable<BaseHttpResult<Map<String, String>>> getFaceLogin(@Field("traceId") String traceId);
}
