/*
 * Carries one order's repayment card between screens as a Parcelable. Every field comes from the
 * server answer except orderId, which only setOrderId fills. The Parcel constructor and
 * writeToParcel must keep the same field order, because Parcel strings are read back purely by
 * position.
 */
package com.talderix.yxcarloan.module.user.repayment_card_information;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个订单的还款卡。持卡人姓名、证件号、卡号和手机号由服务端用 AESUtil 加密后下发；
 * orderId 由页面补上，以便随对象传给短信弹框和修改页面。
 */
public class RepaymentCardInformationBean implements Parcelable {

    private String orderId;
    private String realName;
    private String idCardNo;
    private String bankCardNo;
    private String bankName;
    private String mobile;

    /**
     * Leaves every field null; orderId is the only one that can be set afterwards.
     */
    public RepaymentCardInformationBean() {
    }

    /**
     * Reads in the order writeToParcel wrote: orderId, realName, idCardNo, bankCardNo, bankName,
     * mobile. Swapping two reads would silently exchange their values.
     */
    protected RepaymentCardInformationBean(Parcel in) {
        orderId = in.readString();
        realName = in.readString();
        idCardNo = in.readString();
        bankCardNo = in.readString();
        bankName = in.readString();
        mobile = in.readString();
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(realName);
        dest.writeString(idCardNo);
        dest.writeString(bankCardNo);
        dest.writeString(bankName);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the bean from a Parcel through this CREATOR; newArray only sizes the array.
     */
    public static final Creator<RepaymentCardInformationBean> CREATOR = new Creator<RepaymentCardInformationBean>() {
        @Override
        public RepaymentCardInformationBean createFromParcel(Parcel in) {
            return new RepaymentCardInformationBean(in);
        }

        @Override
        public RepaymentCardInformationBean[] newArray(int size) {
            return new RepaymentCardInformationBean[size];
        }
    };
}
