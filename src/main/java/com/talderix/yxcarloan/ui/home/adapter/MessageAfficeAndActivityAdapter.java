/*
 * For each announcement or activity message, passes the date, title and content to the helper for
 * the item_home_message_list layout. The message type then decides whether the order block or the
 * image block is visible.
 */
package com.talderix.yxcarloan.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.home.data.MsgList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 公告和活动消息
 */
public class MessageAfficeAndActivityAdapter extends a_2<MsgList.ListDataBean, b_2> {

    public MessageAfficeAndActivityAdapter(@Nullable List<MsgList.ListDataBean> data) {
        super(R.layout.item_home_message_list, data);
    }

    @Override
    protected void convert(b_2 helper, MsgList.ListDataBean item) {
    helper.a(R.id.tv_time,item.getAmiDate());
        helper.a(R.id.tv_title,item.getAmiTitle());
        helper.a(R.id.tv_desc,item.getAmiContent());
        // The literal comes first, so a null read flag gives false instead of throwing; only "0"
        // yields true.
        helper.a(R.id.iv_no_red_message,"0".equals(item.getAmiIsRead()));
        helper.a(R.id.fl_look_info);
        // Both branches set the visibility of ll_order. The "2003" branch also hides sdv_image,
        // while the other branch shows it only when the message URL is non-empty.
        if ("2003".equals(item.getAmimMsgType())) {
            helper.b(R.id.sdv_image).setVisibility(View.GONE);
            helper.b(R.id.ll_order).setVisibility(View.VISIBLE);
            helper.a(R.id.tv_order_phone);
        }else{
            helper.b(R.id.ll_order).setVisibility(View.GONE);
            SimpleDraweeView view = helper.b(R.id.sdv_image);
            view.setVisibility(TextUtils.isEmpty(item.getMsgUrl()) ? View.GONE : View.VISIBLE);
            view.setImageURI(item.getMsgUrl());
        }
    }
}
