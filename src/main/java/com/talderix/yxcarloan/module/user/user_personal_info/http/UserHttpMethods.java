/*
 * Profile requests on one shared instance built when the class loads. Each method takes
 * UserService's call, maps its BaseHttpResult through HttpResultFunc, wraps it with
 * getTokenObservable and subscribes the caller. The subscriber's type follows the answer: Object
 * for the update, String for the photo, and User for reading and clearing.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 用户信息请求, with the token.
 */
public class UserHttpMethods extends HttpMethods<UserService> {

    private static UserHttpMethods instance = new UserHttpMethods();

    public static UserHttpMethods getInstance() {
        return instance;
    }

    private UserHttpMethods() {
        super(TOKEN);
    }

    public void getUserInfo(Subscriber<User> subscriber) {
        toSubscribe(getTokenObservable(service.getUserInfo().map(new HttpResultFunc<User>())), subscriber);
    }

    public void updateUserInfo(Subscriber<Object> subscriber, String nickName, String birthday, String constellation,
                               String address, String cityId, String cityName, String gender) {
        // The arguments go to the form fields in the same order. cityId and cityName travel as the
        // text given, without any check.
        toSubscribe(getTokenObservable(service.updateUserInfo(nickName, birthday, constellation, address, cityId, cityName, gender)
                .map(new HttpResultFunc<Object>())), subscriber);
    }

    /**
     * Sends the picture as the multipart part "file".
     */
    public void uploadPhoto(Subscriber<String> subscriber, File file) {
        // The JPEG type is declared whatever the file holds. OkHttp reads the file when it writes
        // the request, so the file must still exist after this method returns.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The part is named "file" and carries the file's own name as its filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        toSubscribe(getTokenObservable(service.uploadPhoto(part).map(new HttpResultFunc<String>())), subscriber);
    }

    public void clearUserInfo(Subscriber<User> subscriber) {
        toSubscribe(getTokenObservable(service.clearUserInfo().map(new HttpResultFunc<User>())), subscriber);
    }
}
