/*
 * Holds one entry of id, image, title, link, terminal code and priority, all as Strings, with
 * plain accessors and no logic.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

public class Sugarbean {

    /**
     * Priority is text, so sorting these entries as strings puts "10" before "9". Parse the value
     * before any numeric ordering.
     */
    private String priority;
    private String sugarId;
    private String sugarImg;
    private String sugarTitle;
    private String sugarUrl;
    private String terminalCode;

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getSugarId() {
        return sugarId;
    }

    public void setSugarId(String sugarId) {
        this.sugarId = sugarId;
    }

    public String getSugarImg() {
        return sugarImg;
    }

    public void setSugarImg(String sugarImg) {
        this.sugarImg = sugarImg;
    }

    public String getSugarTitle() {
        return sugarTitle;
    }

    public void setSugarTitle(String sugarTitle) {
        this.sugarTitle = sugarTitle;
    }

    public String getSugarUrl() {
        return sugarUrl;
    }

    public void setSugarUrl(String sugarUrl) {
        this.sugarUrl = sugarUrl;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }
}
