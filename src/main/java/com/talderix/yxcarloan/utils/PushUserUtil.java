/*
 * Opens pages in WebViewActivity after appending the city id to the URL, plus the user id and
 * access token when a user is logged in. When nobody is logged in, each opener first registers a
 * "pushUser" bridge handler. Through it, the page can send back a phone number and token, which
 * the handler decodes with AESUtil and uses to log in through PushUserPresenter.
 */
package com.talderix.yxcarloan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.talderix.yxcarloan.view.webview.WebViewActivity;

/**
 * 推送用户
 */

public class PushUserUtil {

    /**
     * Needs a non-null context and a non-empty URL; otherwise nothing happens.
     */
    public static void addPushUser(Context context, String urlStr, String title, boolean isRefush) {
        if (context != null && !TextUtils.isEmpty(urlStr)) {
            //未登录时注册静默登录监听
            if (!UserModel.getInstance().isExistUserId()){
                addPushUserBridgeHanlder();
            }
            WebViewActivity.openWebView(context, title, addUsedId(urlStr), isRefush);

        }
    }

    public static void addPushUser(Context context, String urlStr, String title, boolean isRefush, boolean isStart) {
        if (context != null && !TextUtils.isEmpty(urlStr)) {

            if (!UserModel.getInstance().isExistUserId()){
                addPushUserBridgeHanlder();
            }
            WebViewActivity.openWebView(context, title, addUsedId(urlStr), isStart, isRefush);
        }
    }

    /**
     * Unlike the other openers, this one does not check the URL; addUsedId returns an empty URL
     * unchanged.
     */
    public static void addPushUser(Context context, String urlStr, boolean isRefush) {
        if (context != null) {
            if (!UserModel.getInstance().isExistUserId()){
                addPushUserBridgeHanlder();
            }
            WebViewActivity.openWebView(context, "", addUsedId(urlStr), isRefush);

        }
    }

    /**
     * The handler ignores empty data and logs in only while still logged out and with both tel and
     * token present, so a message that arrives after a login is dropped.
     */
    public static void addPushUserBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                if (!StrUtil.isEmpty(data)) {
                    H5PushUserModel model = JSONUtils.fromJson(data, H5PushUserModel.class);
                    String tel= model.getTel();
                    String token= model.getToken();
                    if(!UserModel.getInstance().isExistUserId()&&!StrUtil.isEmpty(tel)&&!StrUtil.isEmpty(token)){
                        String encodeToken=AESUtil.decode(token);
                        PushUserPresenter presenter = new PushUserPresenter();
                        presenter.login(tel,encodeToken);
                    }

                }

            }
        });


    }




    /**
     * The title is not shown on the page; it is appended as the source query parameter, and both
     * the URL and the title must be non-empty.
     */
    public static void addPushUserSource(Context context, String urlStr, String title, boolean isRefush) {
        if (context != null && !TextUtils.isEmpty(urlStr) && !TextUtils.isEmpty(title)) {
            if (!UserModel.getInstance().isExistUserId()){
                addPushUserBridgeHanlder();
            }
            WebViewActivity.openWebView(context, "", addUsedId(urlStr, title), isRefush);

        }
    }


    /**
     * A URL without "?" gains "?cityId=10" when the city id is 10, and one that already has "?"
     * gains "&cityId=10". For a logged-in user, "&LoanUserID=" with the decoded user id and
     * "&AccessToken=" with the token follow.
     */
    public static String addUsedId(String urlStr) {
        String userUrlStr = "";
        // A token that is empty or a single space counts as absent, so no user parameters are
        // added.
        if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
            if (!TextUtils.isEmpty(UserModel.getInstance().getUserId())) {
                userUrlStr = userUrlStr + "&LoanUserID=" + (AESUtil.decode(UserModel.getInstance().getUserId()));
            }
            userUrlStr = userUrlStr + "&AccessToken=" + TokenModel.getInstance().getTokenString();

        }
        // An empty urlStr is returned unchanged, without a city id.
        if (!TextUtils.isEmpty(urlStr)) {
            if (urlStr.contains("?")) {
                urlStr = urlStr + "&cityId=" + CityListModel.getInstance().getMyCityId() + userUrlStr;
            } else {
                urlStr = urlStr + "?cityId=" + CityListModel.getInstance().getMyCityId() + userUrlStr;
            }
        }
        return urlStr;
    }

    /**
     * The source parameter is always joined with "&", so an empty urlStr becomes "&source="
     * followed by the source.
     */
    public static String addUsedId(String urlStr, String source) {
        return addUsedId(urlStr) + "&source=" + source;
    }
}
