/*
 * Holds six boolean flags and a dataStatus string. It is the type the user-centre View receives in
 * updateCarpackInfo and clickCarpackInfo.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.data;

public class getCarpackInfo {


    /**
     * hasAgreement : true
     * isAuth : false
     * isFaceCheck:false
     * isFourElementsCheck : true/false
     * hasPic:true/false
     * hasOrder:true/false
     *
     */

    private boolean hasAgreement;
    private boolean isAuth;
    private boolean isFourElementsCheck;
    private boolean hasPic;
    private boolean hasOrder;
    private boolean isFaceCheck;
    /**
     * dataStatus is the only non-boolean field and is absent from the key list above; it is a
     * string that stays null until set.
     */
    private String dataStatus;


    public boolean isHasAgreement() {
        return hasAgreement;
    }

    public void setHasAgreement(boolean hasAgreement) {
        this.hasAgreement = hasAgreement;
    }

    /**
     * Accessor names add is or get to the full field name, giving isIsAuth, isIsFourElementsCheck
     * and isIsFaceCheck.
     */
    public boolean isIsAuth() {
        return isAuth;
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isIsFourElementsCheck() {
        return isFourElementsCheck;
    }

    public void setIsFourElementsCheck(boolean isFourElementsCheck) {
        this.isFourElementsCheck = isFourElementsCheck;
    }

    public boolean isHasPic() {
        return hasPic;
    }

    public void setHasPic(boolean hasPic) {
        this.hasPic = hasPic;
    }

    public boolean isHasOrder() {
        return hasOrder;
    }

    public void setHasOrder(boolean hasOrder) {
        this.hasOrder = hasOrder;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public boolean isIsFaceCheck() {
        return isFaceCheck;
    }

    public void setIsFaceCheck(boolean isFaceCheck) {
        this.isFaceCheck = isFaceCheck;
    }
}
