/*
 * Declares the two me-tab calls for Retrofit. Both are POSTs with no parameters to addresses from
 * Uri, and UserCenterHttpMethods maps each BaseHttpResult answer to its data type.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.http;

import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserTools;

import java.util.List;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 我的: the user's center (the token names the user) and the tools of the me tab.
 */
public interface UserCenterService {

    @POST(Uri.GET_USER_CENTER)
    Observable<BaseHttpResult<UserCenter>> getUserCenterInfo();

    @POST(Uri.GET_USER_TOOLS)
    Observable<BaseHttpResult<List<UserTools>>> getUserToolsInfo();
}
