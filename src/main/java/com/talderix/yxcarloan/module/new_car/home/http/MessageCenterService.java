package com.talderix.yxcarloan.module.new_car.home.http;

import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.base.BaseHttpResult2;
import com.talderix.yxcarloan.module.new_car.home.data.MsgList;
import com.talderix.yxcarloan.module.new_car.home.data.NoticeList;
import com.talderix.yxcarloan.module.new_car.home.data.getPushMsgDetail;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 消息中心: the user's messages, named by the token.
 */
public interface MessageCenterService {

    //消息中心：每种消息一条（最新一条和未读数）
    @POST(Uri.notice_list)
    Observable<BaseHttpResult2<NoticeList>> getNoticeList();

    //某种消息的一页
    @FormUrlEncoded
    @POST(Uri.getMsgList)
    Observable<BaseHttpResult2<MsgList>> getMsgList(@Field("msgType") String msgType,
                                                    @Field("pageNum") int pageNum,
                                                    @Field("pageSize") int pageSize);

    //消息详情（同时记为已读）
    @FormUrlEncoded
    @POST(Uri.getMsgDetail)
    Observable<BaseHttpResult2<getPushMsgDetail>> getMsgDetail(@Field("amiId") String amiId);

    //推送消息详情
    @FormUrlEncoded
    @POST(Uri.getPushMsgDetail)
    Observable<BaseHttpResult2<getPushMsgDetail>> getPushMsgDetail(@Field("amiMsgId") String amiMsgId);

    //注册推送设备（答复为 head 格式）
    @FormUrlEncoded
    @POST(Uri.addDevice)
    Observable<BaseHttpResult<Object>> addDevice(@Field("registrationId") String registrationId,
                                                 @Field("deviceModel") String deviceModel,
                                                 @Field("terminal") String terminal);
}
