/*
 * Retrofit description of the agreements request: a POST with no body fields, whose answer is
 * wrapped in BaseHttpResult2.
 */
package com.talderix.yxcarloan.module.user.user_protocol;

import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult2;

import retrofit2.http.POST;

import rx.Observable;

/**
 * The token names the user whose agreements are listed.
 */
public interface UserProtocolService {

    @POST(Uri.getMyTreaty)
    Observable<BaseHttpResult2<getAgreeList>> getMyTreaty();
}
