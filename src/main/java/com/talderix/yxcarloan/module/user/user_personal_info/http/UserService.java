/*
 * Retrofit declarations of four profile POSTs to addresses from Uri, each answering in a
 * BaseHttpResult: a read, a form update, a multipart photo upload and a clear.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.http;

import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * The logged-in user's profile; the token names the user.
 */
public interface UserService {

    @POST(Uri.GET_USER)
    Observable<BaseHttpResult<User>> getUserInfo();

    @FormUrlEncoded
    @POST(Uri.UPLOAD_USER_INFO)
    Observable<BaseHttpResult<Object>> updateUserInfo(@Field("NickName") String nickName, @Field("Birthday") String birthday,
                                                      @Field("Constellation") String constellation, @Field("Address") String address,
                                                      @Field("CityId") String cityId, @Field("CityName") String cityName,
                                                      @Field("Gender") String gender);

    /**
     * Answers the address the picture is served at.
     */
    @Multipart
    @POST(Uri.UPLOAD_PHOTO)
    Observable<BaseHttpResult<String>> uploadPhoto(@Part MultipartBody.Part photo);

    /**
     * Empties the profile and ends the login.
     */
    @POST(Uri.ClearUserInfo)
    Observable<BaseHttpResult<User>> clearUserInfo();
}
