/*
 * Form POST to Uri.FEEDBACK that sends the text under the field name Content, with a capital C,
 * and types the response payload as Object.
 */
package com.talderix.yxcarloan.module.user.user_feedback;

import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The token names the user who sends the feedback.
 */
public interface FeedbackService {

    @FormUrlEncoded
    @POST(Uri.FEEDBACK)
    Observable<BaseHttpResult<Object>> feedback(@Field("Content") String content);
}
