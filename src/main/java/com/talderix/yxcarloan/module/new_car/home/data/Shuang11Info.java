/*
 * Wraps one activity record read from the AcInfo key. The record holds a name, a type, two enabled
 * flags each paired with a resource link (ResUrl with Enabled, SmallResUrl with SmallEnabled), and
 * a return link. The class only stores these values, and callers check the flags before using the
 * matching links.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 双十一活动信息
 */
public class Shuang11Info {

    @SerializedName("AcInfo")
    private AcInfo acInfo;

    public AcInfo getAcInfo() {
        return acInfo;
    }

    public void setAcInfo(AcInfo acInfo) {
        this.acInfo = acInfo;
    }

    /**
     * A non-static inner class, so building one directly requires a Shuang11Info instance, as in
     * info.new AcInfo().
     */
    public class AcInfo {

        /**
         * These fields have package access, so other classes in this package can read or write
         * them without the accessors.
         */
        @SerializedName("ActivityName")
        String activityName;
        @SerializedName("ActivityType")
        String activityType;
        /**
         * A missing Enabled or SmallEnabled key leaves the flag at Java's default of false.
         */
        @SerializedName("Enabled")
        boolean enabled;
        @SerializedName("ResUrl")
        String resUrl;
        @SerializedName("ReturnUrl")
        String returnUrl;
        @SerializedName("SmallEnabled")
        boolean smallEnabled;
        @SerializedName("SmallResUrl")
        String smallResUrl;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getResUrl() {
            return resUrl;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public boolean isSmallEnabled() {
            return smallEnabled;
        }

        public void setSmallEnabled(boolean smallEnabled) {
            this.smallEnabled = smallEnabled;
        }

        public String getSmallResUrl() {
            return smallResUrl;
        }

        public void setSmallResUrl(String smallResUrl) {
            this.smallResUrl = smallResUrl;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }
    }
}
