/*
 * Process-wide holder, created when the class loads, for a single real-name authentication title
 * string that stays null until setRealNameAuthTitle is called.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.model;

public class RealNameAuthModel {

    private static RealNameAuthModel instance = new RealNameAuthModel();

    public static RealNameAuthModel getInstance() {
        return instance;
    }

    private String realNameAuthTitle;

    public String getRealNameAuthTitle() {
        return realNameAuthTitle;
    }

    public void setRealNameAuthTitle(String realNameAuthTitle) {
        this.realNameAuthTitle = realNameAuthTitle;
    }

}
