/*
 * Data holder for the agreements answer. listData can be null or empty, and the presenter treats
 * both as no agreements.
 */
package com.talderix.yxcarloan.module.user.user_protocol;

import java.util.List;

/**
 * 我的协议: the agreements the user signed. attachmentUrl comes encrypted (AesECBUtil.dec gives the
 * address).
 */
public class getAgreeList {

    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * One agreement entry. attachmentUrl is kept exactly as received, so it must be decrypted
     * before it is opened.
     */
    public static class ListDataBean {

        private String attachmentDesc;
        private String attachmentUrl;

        public String getAttachmentDesc() {
            return attachmentDesc;
        }

        public void setAttachmentDesc(String attachmentDesc) {
            this.attachmentDesc = attachmentDesc;
        }

        public String getAttachmentUrl() {
            return attachmentUrl;
        }

        public void setAttachmentUrl(String attachmentUrl) {
            this.attachmentUrl = attachmentUrl;
        }
    }
}
