/*
 * Holds a batch of messages as a deserializer fills it: an unread count, a flag string, a total
 * count and the list of entries. None of its fields carry @SerializedName, so they bind by field
 * name. The ListDataBean entries are the type the message contracts pass between presenter and
 * view.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

import java.util.List;



public class MsgList {



    /**
     * currNoReadNums and totalCount are ints that stay 0 if absent, so a missing count and a real
     * zero look the same.
     */
    private int currNoReadNums;
    private String msgFlag;
    private int totalCount;
    /**
     * Null until set, so a missing listData must be handled apart from an empty list.
     */
    private List<ListDataBean> listData;

    public int getCurrNoReadNums() {
        return currNoReadNums;
    }

    public void setCurrNoReadNums(int currNoReadNums) {
        this.currNoReadNums = currNoReadNums;
    }

    public String getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(String msgFlag) {
        this.msgFlag = msgFlag;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * Every field is a String, even amiIsRead and amiDate. Reading them as a flag or a time needs
     * parsing elsewhere, since this class does none.
     */
    public static class ListDataBean {

        private String amiContent;
        private String amiDate;
        private String amiId;
        private String amiIsRead;
        /**
         * Matches the String amiMsgId parameter of NewCarContract.Presenter.clickNotifyView by
         * name and type.
         */
        private String amiMsgId;
        private String amiSysId;
        private String amiTitle;
        private String amiUId;
        /**
         * Spelled amimMsgType, so binding by name needs that exact key.
         */
        private String amimMsgType;
        /**
         * jumpUrl and msgUrl are separate fields, and this class sets no rule on which one a
         * caller opens.
         */
        private String jumpUrl;
        private String msgUrl;

        public String getAmiContent() {
            return amiContent;
        }

        public void setAmiContent(String amiContent) {
            this.amiContent = amiContent;
        }

        public String getAmiDate() {
            return amiDate;
        }

        public void setAmiDate(String amiDate) {
            this.amiDate = amiDate;
        }

        public String getAmiId() {
            return amiId;
        }

        public void setAmiId(String amiId) {
            this.amiId = amiId;
        }

        public String getAmiIsRead() {
            return amiIsRead;
        }

        public void setAmiIsRead(String amiIsRead) {
            this.amiIsRead = amiIsRead;
        }

        public String getAmiMsgId() {
            return amiMsgId;
        }

        public void setAmiMsgId(String amiMsgId) {
            this.amiMsgId = amiMsgId;
        }

        public String getAmiSysId() {
            return amiSysId;
        }

        public void setAmiSysId(String amiSysId) {
            this.amiSysId = amiSysId;
        }

        public String getAmiTitle() {
            return amiTitle;
        }

        public void setAmiTitle(String amiTitle) {
            this.amiTitle = amiTitle;
        }

        public String getAmiUId() {
            return amiUId;
        }

        public void setAmiUId(String amiUId) {
            this.amiUId = amiUId;
        }

        public String getAmimMsgType() {
            return amimMsgType;
        }

        public void setAmimMsgType(String amimMsgType) {
            this.amimMsgType = amimMsgType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getMsgUrl() {
            return msgUrl;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }
    }
}
