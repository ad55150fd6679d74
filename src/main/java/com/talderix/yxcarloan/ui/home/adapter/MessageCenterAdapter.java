/*
 * Fills the item_message_center layout with one entry per message-center category: unread count,
 * title, latest content, push time and a category icon. getTitle supplies the title and falls back
 * to a fixed name chosen by type code. convert picks the icon from the type codes "2001" to
 * "2003", with the first icon as the default.
 */
package com.talderix.yxcarloan.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.home.data.NoticeList;

import java.util.List;

public class MessageCenterAdapter extends a_2<NoticeList.ListDataBean, b_2> {
    public MessageCenterAdapter(@Nullable List<NoticeList.ListDataBean> data) {
        super(R.layout.item_message_center, data);
    }

    /**
     * Returns the item's own title when it is non-empty. Otherwise types "1001", "1002" and "1003"
     * map to fixed names, and any other type keeps the empty or null title.
     */
    private String getTitle(NoticeList.ListDataBean item){
        String title = item.getMsgTitle();
        if (TextUtils.isEmpty(title)){
            switch (item.getMsgType()){
                case "1001":
                    title = "小鑫公告";
                    break;
                case "1002":
                    title = "活动&福利";
                    break;
                case "1003":
                    title = "订单通知";
                    break;
            }
        }
        return title;
    }

    @Override
    protected void convert(b_2 helper, NoticeList.ListDataBean item) {
        helper.a(R.id.tv_number,item.getNoReadNum());
        helper.a(R.id.tv_title,getTitle(item));
        helper.a(R.id.tv_des,TextUtils.isEmpty(item.getMsgContent())?"暂无消息":item.getMsgContent());
        helper.a(R.id.tv_time,item.getPushDate());
        // The count string is parsed for both checks: "0" passes false, "5" passes true and keeps
        // "5", and "150" passes true and then gets "..." for the number view on the line below.
        helper.a(R.id.tv_number,Integer.valueOf(item.getNoReadNum())>0);
        if (Integer.valueOf(item.getNoReadNum())>99){
            helper.a(R.id.tv_number,"...");
        }
        helper.a(R.id.tv_time,!TextUtils.isEmpty(item.getPushDate()));
        helper.a(R.id.ll_message);
        switch(item.getMsgType()) {
            case "2001":
                helper.b(R.id.iv_icon, R.mipmap.message_center_xiaoxin);
                break;
            case "2002":
                helper.b(R.id.iv_icon, R.mipmap.message_center_huodong);

                break;
            case "2003":
                helper.b(R.id.iv_icon, R.mipmap.message_center_tongzhi);
                break;
            default:
                helper.b(R.id.iv_icon, R.mipmap.message_center_xiaoxin);
                break;
        }
    }
}
