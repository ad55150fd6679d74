/*
 * Process-wide client for the message center. Each method wraps a MessageCenterService call, maps
 * its result wrapper to the payload, and passes it with the caller's subscriber to toSubscribe.
 * getNoticeListObservable is the exception: it returns the observable, so NewCarModel can put the
 * notice list among the home requests.
 */
package com.talderix.yxcarloan.module.new_car.home.http;

import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.new_car.home.data.MsgList;
import com.talderix.yxcarloan.module.new_car.home.data.NoticeList;
import com.talderix.yxcarloan.module.new_car.home.data.getPushMsgDetail;

import rx.Observable;
import rx.Subscriber;

/**
 * 消息中心接口, on the new API with the token. The message calls first get a token when none is
 * held; addDevice does not, as TokenHttpMethods sends it right after storing a new one.
 */
public class MessageCenterHttpMethods extends HttpMethods<MessageCenterService> {

    /**
     * Volatile for the unlocked first read in getInstance, so no thread sees a half-built
     * instance.
     */
    private static volatile MessageCenterHttpMethods mInstance;

    private MessageCenterHttpMethods() {
        super(TOKEN, Server.API_New);
    }

    public static MessageCenterHttpMethods getInstance() {
        if (mInstance == null) {
            synchronized (MessageCenterHttpMethods.class) {
                if (mInstance == null) {
                    mInstance = new MessageCenterHttpMethods();
                }
            }
        }
        return mInstance;
    }

    @SuppressWarnings("unchecked")
    public Observable<NoticeList> getNoticeListObservable() {
        // HttpResultFunc2 matches the BaseHttpResult2 wrapper these message endpoints return.
        return getTokenObservable(service.getNoticeList().map(new HttpResultFunc2<NoticeList>()));
    }

    public void getNoticeList(Subscriber<NoticeList> subscriber) {
        toSubscribe(getNoticeListObservable(), subscriber);
    }

    /**
     * One page (from 1) of the messages of one type.
     */
    @SuppressWarnings("unchecked")
    public void getMsgList(Subscriber<MsgList> subscriber, String msgType, int pageNum, int pageSize) {
        // pageNum and pageSize are sent unchanged as form fields, with no range check here, so
        // page 0 or a size of 0 reaches the server as is.
        Observable<MsgList> o = getTokenObservable(service.getMsgList(msgType, pageNum, pageSize)
                .map(new HttpResultFunc2<MsgList>()));
        toSubscribe(o, subscriber);
    }

    @SuppressWarnings("unchecked")
    public void getMsgDetail(Subscriber<getPushMsgDetail> subscriber, String amiId) {
        // Reads by the inbox id (amiId); getPushMsgDetail below reads the same kind of answer by
        // the push id.
        Observable<getPushMsgDetail> o = getTokenObservable(service.getMsgDetail(amiId)
                .map(new HttpResultFunc2<getPushMsgDetail>()));
        toSubscribe(o, subscriber);
    }

    @SuppressWarnings("unchecked")
    public void getPushMsgDetail(Subscriber<getPushMsgDetail> subscriber, String amiMsgId) {
        Observable<getPushMsgDetail> o = getTokenObservable(service.getPushMsgDetail(amiMsgId)
                .map(new HttpResultFunc2<getPushMsgDetail>()));
        toSubscribe(o, subscriber);
    }

    /**
     * 注册推送设备: the push registration id and the phone model, for the token's user.
     */
    public void addDevice(String registrationId, String deviceModel, Subscriber<Object> subscriber) {
        // The terminal field is always "Android", and the answer uses BaseHttpResult, hence
        // HttpResultFunc rather than HttpResultFunc2.
        toSubscribe(service.addDevice(registrationId, deviceModel, "Android")
                .map(new HttpResultFunc<Object>()), subscriber);
    }
}
