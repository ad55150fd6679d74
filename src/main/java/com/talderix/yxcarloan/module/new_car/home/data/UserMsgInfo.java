/*
 * Gson record of the home tip for the logged-in user. The string fields start as empty strings, so
 * a missing key reads as empty, and only getters are exposed.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

import com.google.gson.annotations.SerializedName;

/**
 * 用户消息信息: the tip line of the new-car home for the logged-in user. StatusValue picks the
 * block NewCarHeaderView shows (1 unlisted, 3 not certified, 4 certified, 5 qualification,
 * 6 applied, 7 loan); Priority 1 shows MsgInfo as the tip and opens LinkUrl, 3 keeps the block.
 * For an applied order MsgInfo holds "application&status".
 */
public class UserMsgInfo {

    @SerializedName("StatusValue")
    private int statusValue;
    @SerializedName("MsgInfo")
    private String msgInfo = "";
    @SerializedName("HeadTitle")
    private String headTitle = "";
    @SerializedName("Priority")
    private int priority;
    @SerializedName("LinkUrl")
    private String linkUrl = "";
    @SerializedName("OrderId")
    private String orderId = "";

    public int getStatusValue() {
        return statusValue;
    }

    /**
     * Also maps an explicit null to empty, so an applied order's text can be split at '&' without
     * a null check; for example, "submitted&review" gives two parts.
     */
    public String getMsgInfo() {
        return msgInfo == null ? "" : msgInfo;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public int getPriority() {
        return priority;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOrderId() {
        return orderId;
    }
}
