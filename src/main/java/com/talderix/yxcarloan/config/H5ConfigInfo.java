/*
 * Holds the H5 page addresses that Gson fills from the config answer. Each @SerializedName key
 * must match the JSON key exactly, spelling included, or its field stays null. The getters and
 * setters only read and write the fields.
 */
package com.talderix.yxcarloan.config;

import com.google.gson.annotations.SerializedName;

/**
 * H5 page addresses from the config request (ConfigInfo); empty until that answer is stored.
 */
public class H5ConfigInfo {

    //H5 域名，为空表示配置尚未获取
    @SerializedName("Domain")
    private String domain;

    //帮助（贷款）页
    @SerializedName("HelpUrl")
    private String helpUrl;

    //开走吧
    @SerializedName("RentUrl")
    private String rentUrl;

    //汽车保险
    @SerializedName("CarInsuranceRediectUrl")
    private String carInsuranceRediectUrl;

    /**
     * Key and field follow the server's naming; renaming the field is harmless, but changing the
     * annotation breaks parsing.
     */
    @SerializedName("InitBndk")
    private String initBndk;

    @SerializedName("InitYwdUrl")
    private String initYwdUrl;

    //二手车
    @SerializedName("ErCarRedictUrl")
    private String erCarRedictUrl;

    @SerializedName("CreditUrl")
    private String creditUrl;

    @SerializedName("FlagshipUrl")
    private String flagshipUrl;

    @SerializedName("YiXinTyd")
    private String yiXinTyd;

    /**
     * Gson sets the fields directly, so these accessors serve only the app's own code.
     */
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getRentUrl() {
        return rentUrl;
    }

    public void setRentUrl(String rentUrl) {
        this.rentUrl = rentUrl;
    }

    public String getCarInsuranceRediectUrl() {
        return carInsuranceRediectUrl;
    }

    public void setCarInsuranceRediectUrl(String carInsuranceRediectUrl) {
        this.carInsuranceRediectUrl = carInsuranceRediectUrl;
    }

    public String getInitBndk() {
        return initBndk;
    }

    public void setInitBndk(String initBndk) {
        this.initBndk = initBndk;
    }

    public String getInitYwdUrl() {
        return initYwdUrl;
    }

    public void setInitYwdUrl(String initYwdUrl) {
        this.initYwdUrl = initYwdUrl;
    }

    public String getErCarRedictUrl() {
        return erCarRedictUrl;
    }

    public void setErCarRedictUrl(String erCarRedictUrl) {
        this.erCarRedictUrl = erCarRedictUrl;
    }

    public String getCreditUrl() {
        return creditUrl;
    }

    public void setCreditUrl(String creditUrl) {
        this.creditUrl = creditUrl;
    }

    public String getFlagshipUrl() {
        return flagshipUrl;
    }

    public void setFlagshipUrl(String flagshipUrl) {
        this.flagshipUrl = flagshipUrl;
    }

    public String getYiXinTyd() {
        return yiXinTyd;
    }

    public void setYiXinTyd(String yiXinTyd) {
        this.yiXinTyd = yiXinTyd;
    }
}
