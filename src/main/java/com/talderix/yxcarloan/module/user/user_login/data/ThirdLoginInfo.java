/*
 * Holds a third-party login's integer type code and open id as a mutable pair, read and written
 * through plain getters and setters.
 */
package com.talderix.yxcarloan.module.user.user_login.data;

public class ThirdLoginInfo {

    /**
     * Stays 0 until setThirdType is called.
     */
    private int thirdType;
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }


}
