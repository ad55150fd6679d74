/*
 * Gson model of the profile returned by the login calls and GetUserInfo. Each field is filled from
 * the JSON key in its SerializedName, so renaming a Java field is harmless, but changing a key
 * stops that value from being read. A key missing from the answer leaves a String field null and
 * cityId at 0.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息: what the login calls and GetUserInfo return. LoanUserId comes encoded (callers pass it
 * through AESUtil.decode); LoanUserId and Pwd are the client id and secret of the token request.
 */
public class User {

    /**
     * The value stays encoded as received; isExistUserId only tests that it is present, not that
     * it decodes.
     */
    @SerializedName("LoanUserId")
    private String loanUserId;

    @SerializedName("Pwd")
    private String pwd;

    @SerializedName("Name")
    private String name;

    @SerializedName("NickName")
    private String nickName;

    @SerializedName("Telphone")
    private String telphone;

    @SerializedName("HeadPortrait")
    private String headPortrait;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("Birthday")
    private String birthday;

    @SerializedName("Constellation")
    private String constellation;

    /**
     * This is an int here, while updateUserInfo sends CityId as a String; a missing key leaves it
     * at 0.
     */
    @SerializedName("CityId")
    private int cityId;

    @SerializedName("CityName")
    private String cityName;

    @SerializedName("Address")
    private String address;

    @SerializedName("RealName")
    private String realName;

    @SerializedName("CertificateNumber")
    private String certificateNumber;

    /**
     * True once a login has filled the loan user id.
     */
    public boolean isExistUserId() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
        // returns false.
        return !TextUtils.isEmpty(loanUserId);
    }

    public String getLoanUserId() {
        return loanUserId;
    }

    /**
     * The setters only change this object in memory; the server sees an edit only through an
     * upload call.
     */
    public void setLoanUserId(String loanUserId) {
        this.loanUserId = loanUserId;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }
}
