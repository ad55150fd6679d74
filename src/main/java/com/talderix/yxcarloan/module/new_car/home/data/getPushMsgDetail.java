/*
 * Answer body of both message-detail calls in MessageCenterHttpMethods. The outer object only
 * wraps MsgDetailInfoBean, whose getters read the message, its jump page and its sharing texts.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

/**
 * 消息详情: one message of the message center (read by its push id or by its inbox id), with the
 * page it opens and what sharing that page shows.
 */
public class getPushMsgDetail {

    /**
     * Null when the answer carries no msgDetailInfo, so callers check it before reading the bean.
     */
    private MsgDetailInfoBean msgDetailInfo;

    public MsgDetailInfoBean getMsgDetailInfo() {
        return msgDetailInfo;
    }

    public static class MsgDetailInfoBean {
        private String msgId;
        //2001 公告, 2002 活动, 2003 订单动态
        private String msgType;
        private String msgTitle;
        private String msgContent;
        private String msgJumpUrl;
        //分享标题、摘要、图片
        private String msgForwordTitle;
        private String msgForwordDigest;
        private String msgForwordUrl;

        public String getMsgId() {
            return msgId;
        }

        /**
         * A string, so the codes in the field comment are compared as text; for example,
         * "2003".equals(getMsgType()) for order news.
         */
        public String getMsgType() {
            return msgType;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgJumpUrl() {
            return msgJumpUrl;
        }

        public String getMsgForwordTitle() {
            return msgForwordTitle;
        }

        public String getMsgForwordDigest() {
            return msgForwordDigest;
        }

        public String getMsgForwordUrl() {
            return msgForwordUrl;
        }
    }
}
