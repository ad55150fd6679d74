/*
 * Data holder for one order's detail, filled from the body of the GetOrderDetail response. It has
 * getters only, so screens read it but never change it. Prices and amounts stay strings exactly as
 * the server sent them, and the order id is the only numeric field.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail;

/**
 * 一个车服务包订单的详情。oaOrderNote 决定底部按钮（1001、1002 提示，1003 还款相关按钮），
 * oaOrderStatus 决定顶部提示。
 */
public class CarServicePackInfoDetail {

    /**
     * Numeric here, while GetOrderDetail and SubmitAudit take order ids as strings, so callers
     * convert it.
     */
    private long oaOrderId;
    private String oaVerifyCode;
    private String oaOrderDate;
    private String oaAlixCode;
    private String oaCarMasterName;
    private String oaCarBrandName;
    private String oaCarSerialName;
    private String oaCarYear;
    private String oaCarName;
    private String oaCarReferPrice;
    private String carPic;
    private String orgName;
    private String rpLoanAmount;
    private String oaOrderNote;
    /**
     * Code behind the top hint; oaOrderStatusText carries the matching text.
     */
    private String oaOrderStatus;
    private String oaOrderStatusText;
    /**
     * A primitive, so a response without this field reads as false.
     */
    private boolean oaEarlyRepayStatus;

    public long getOaOrderId() {
        return oaOrderId;
    }

    public String getOaVerifyCode() {
        return oaVerifyCode;
    }

    public String getOaOrderDate() {
        return oaOrderDate;
    }

    /**
     * 申请编号。
     */
    public String getOaAlixCode() {
        return oaAlixCode;
    }

    public String getOaCarMasterName() {
        return oaCarMasterName;
    }

    public String getOaCarBrandName() {
        return oaCarBrandName;
    }

    public String getOaCarSerialName() {
        return oaCarSerialName;
    }

    public String getOaCarYear() {
        return oaCarYear;
    }

    public String getOaCarName() {
        return oaCarName;
    }

    /**
     * 参考报价，单位万元。
     */
    public String getOaCarReferPrice() {
        return oaCarReferPrice;
    }

    public String getCarPic() {
        return carPic;
    }

    /**
     * 放款机构。
     */
    public String getOrgName() {
        return orgName;
    }

    /**
     * 贷款金额，单位元。
     */
    public String getRpLoanAmount() {
        return rpLoanAmount;
    }

    public String getOaOrderNote() {
        return oaOrderNote;
    }

    public String getOaOrderStatus() {
        return oaOrderStatus;
    }

    public String getOaOrderStatusText() {
        return oaOrderStatusText;
    }

    /**
     * 是否已申请提前还款。
     */
    public boolean isOaEarlyRepayStatus() {
        return oaEarlyRepayStatus;
    }
}
