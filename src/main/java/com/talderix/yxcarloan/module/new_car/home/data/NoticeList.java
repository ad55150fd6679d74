/*
 * Holds a notice payload: a hasMsg value and a list of message entries, each with content, id,
 * title, type, unread count and push time. Every value, including counts and dates, is kept as a
 * String, so callers parse them before any math or comparison.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

import java.util.List;

/**
 * 通知数据
 */

public class NoticeList {

    private String hasMsg;
    /**
     * Has no initializer, so it stays null until setListData is called or a mapper fills it.
     */
    private List<ListDataBean> listData;

    public String getHasMsg() {
        return hasMsg;
    }

    public void setHasMsg(String hasMsg) {
        this.hasMsg = hasMsg;
    }

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * A static nested class, so it can be created without a NoticeList instance, unlike the inner
     * classes in NewCarProductInfo.
     */
    public static class ListDataBean {

        private String msgContent;
        private String msgId;
        private String msgTitle;
        private String msgType;
        /**
         * The unread count is text, for example "3", and must be parsed before it can be added or
         * compared.
         */
        private String noReadNum;
        private String pushDate;

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getNoReadNum() {
            return noReadNum;
        }

        public void setNoReadNum(String noReadNum) {
            this.noReadNum = noReadNum;
        }

        public String getPushDate() {
            return pushDate;
        }

        public void setPushDate(String pushDate) {
            this.pushDate = pushDate;
        }
    }
}
