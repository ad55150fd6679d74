/*
 * Eager singleton that sends feedback text. HttpResultFunc unwraps the service call,
 * getTokenObservable wraps it, and toSubscribe subscribes it. The Object payload is not used, and
 * FeedbackActivity reacts only to completion.
 */
package com.talderix.yxcarloan.module.user.user_feedback;

import com.talderix.yxcarloan.main.http.HttpMethods;

import rx.Subscriber;

/**
 * 意见反馈请求, with the token.
 */
public class FeedbackHttpMethods extends HttpMethods<FeedbackService> {

    private static FeedbackHttpMethods instance = new FeedbackHttpMethods();

    public static FeedbackHttpMethods getInstance() {
        return instance;
    }

    private FeedbackHttpMethods() {
        super(TOKEN);
    }

    /**
     * Takes the subscriber first, the reverse of the other HttpMethods classes here.
     */
    public void feedback(Subscriber<Object> subscriber, String content) {
        toSubscribe(getTokenObservable(service.feedback(content).map(new HttpResultFunc<Object>())), subscriber);
    }
}
