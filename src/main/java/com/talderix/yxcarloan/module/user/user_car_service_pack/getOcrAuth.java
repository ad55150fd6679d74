/*
 * Holds the OCR auth response: a status flag and a nested UserInfoBean with ID card fields, each
 * with a plain getter and setter. The presenter uses name, cardCode, faceUrl and backUrl to
 * prefill the view. When images already exist, it sends faceKey, backKey and the remaining fields
 * with the save request in place of new upload paths.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack;

public class getOcrAuth {

    private boolean authStatus;
    private UserInfoBean info;

    public UserInfoBean getInfo() {
        return info;
    }

    public boolean isAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus;
    }

    public void setInfo(UserInfoBean info) {
        this.info = info;
    }

    /**
     * Card data stored on the server. The presenter reads getInfo() without a null check, so a
     * response must include info.
     */
    public static class UserInfoBean {

        private String address;
        /**
         * backKey and faceKey replace the new COS paths in the save request, while backUrl and
         * faceUrl are only given to the view for display.
         */
        private String backKey;
        private String backUrl;
        /**
         * When it has eight characters it is reformatted with dashes before saving, and validDate
         * and validStartDate are handled the same way.
         */
        private String birth;
        private String cardCode;
        private String faceKey;
        private String faceUrl;
        private String name;
        private String nation;
        private String sex;
        private String signOrg;
        private String status;
        /**
         * The presenter sends validDate as the end of the validity period and validStartDate as
         * its start.
         */
        private String validDate;
        private String validStartDate;

        public String getAddress() {
            return address;
        }

        public String getBackKey() {
            return backKey;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public String getBirth() {
            return birth;
        }

        public String getCardCode() {
            return cardCode;
        }

        public String getFaceKey() {
            return faceKey;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getName() {
            return name;
        }

        public String getNation() {
            return nation;
        }

        public String getSex() {
            return sex;
        }

        public String getSignOrg() {
            return signOrg;
        }

        public String getStatus() {
            return status;
        }

        public String getValidDate() {
            return validDate;
        }

        public String getValidStartDate() {
            return validStartDate;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBackKey(String backKey) {
            this.backKey = backKey;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public void setFaceKey(String faceKey) {
            this.faceKey = faceKey;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSignOrg(String signOrg) {
            this.signOrg = signOrg;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }

        public void setValidStartDate(String validStartDate) {
            this.validStartDate = validStartDate;
        }
    }
}
