/*
 * Holds one version-check result, with plain getters and setters: version text, remark, update
 * flag, download URL and whether the app is in a market.
 */
package com.talderix.yxcarloan.module.user.user_setup.data;

public class AppVersionBean {

    private String version;
    private String remark;
    /**
     * The update flag is stored as text rather than as a boolean, unlike isInMarket.
     */
    private String isUpd;
    private String appUrl;
    private boolean isInMarket;

    public String getAppUrl() {
        return appUrl;
    }

    public String getIsUpd() {
        return isUpd;
    }

    public String getRemark() {
        return remark;
    }

    public String getVersion() {
        return version;
    }

    public boolean isInMarket() {

        return isInMarket;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setInMarket(boolean inMarket) {
        isInMarket = inMarket;
    }

    public void setIsUpd(String isUpd) {
        this.isUpd = isUpd;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
