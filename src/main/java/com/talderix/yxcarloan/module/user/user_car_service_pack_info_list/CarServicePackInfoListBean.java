/*
 * Data holder for one page of the order list: a flag for whether the user has an active order,
 * plus the page's orders as OrderListBean items. The outer class has getters only. Each order's
 * status code and status text also have setters, so an order's shown status can be changed in
 * place.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack_info_list;

import java.util.List;

/**
 * 车服务包订单列表的一页。hasOrderActive 为 true 时不显示办理流程的引导。
 */
public class CarServicePackInfoListBean {

    private boolean hasOrderActive;
    /**
     * May be null or empty, and the list presenter treats both as an empty page.
     */
    private List<OrderListBean> orderList;

    public boolean isHasOrderActive() {
        return hasOrderActive;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * 一个订单。oaOrderStatus 是状态码（1001 至 1003 待提交审核，1004 审核中，...），
     * oaOrderStatusText 是它的文字。
     */
    public static class OrderListBean {

        /**
         * Numeric, while SubmitAudit takes the order id as a string, so callers convert it.
         */
        private long oaOrderId;
        private String oaVerifyCode;
        private String oaOrderDate;
        private String oaCarMasterName;
        private String oaCarBrandName;
        private String oaCarSerialName;
        private String oaCarYear;
        private String oaCarName;
        private String oaOrderStatus;
        private String oaOrderStatusText;
        private String carPic;

        public long getOaOrderId() {
            return oaOrderId;
        }

        public String getOaVerifyCode() {
            return oaVerifyCode;
        }

        public String getOaOrderDate() {
            return oaOrderDate;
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

        public String getOaOrderStatus() {
            return oaOrderStatus;
        }

        /**
         * Setting the code leaves oaOrderStatusText untouched, so callers set both to keep the
         * code and its text matching.
         */
        public void setOaOrderStatus(String oaOrderStatus) {
            this.oaOrderStatus = oaOrderStatus;
        }

        public String getOaOrderStatusText() {
            return oaOrderStatusText;
        }

        public void setOaOrderStatusText(String oaOrderStatusText) {
            this.oaOrderStatusText = oaOrderStatusText;
        }

        public String getCarPic() {
            return carPic;
        }
    }
}
