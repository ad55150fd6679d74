/*
 * Holds the user-centre response as Gson maps it: each @SerializedName gives the JSON key for a
 * field, and the nested UserInfo, Privilege and YiXinEmployeeObj classes map nested objects. Keys
 * absent from the JSON leave fields at Java defaults, so strings and lists may be null, booleans
 * false and ints 0. The privilege adapter reads UserInfo.Privilege entries.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserCenter {
    /**
     * These two order-link fields have no m prefix, unlike the rest, and their getters and setters
     * follow the key names.
     */
    @SerializedName("BoxianOrderUrl")
    private String BoxianOrderUrl;

    @SerializedName("CheDaiOrderUrl")
    private String CheDaiOrderUrl;

    /**
     * HasIdentify is a JSON boolean while HasQualification below is a number, so the two are read
     * with different types.
     */
    @SerializedName("HasIdentify")
    private boolean mHasIdentify;

    /**
     * Kept as an int, so whatever codes the server sends arrive as numbers, and a missing key
     * reads as 0.
     */
    @SerializedName("HasQualification")
    private int mHasQualification;

    @SerializedName("IsLogin")
    private boolean mIsLogin;

    /**
     * Both counts keep the m prefix in their accessor names, getmBaoXianOrderCount and
     * getmOrderCount.
     */
    @SerializedName("BaoXianOrderCount")
    private int mBaoXianOrderCount;

    @SerializedName("OrderCount")
    private int mOrderCount;

    /**
     * Null when the response has no UserInfo object; the profile and privilege fields are reached
     * through it.
     */
    @SerializedName("UserInfo")
    private UserInfo mUserInfo;

    /**
     * Wraps a nested object whose only mapped key is data.
     */
    @SerializedName("YiXinEmployee")
    private YiXinEmployeeObj mYiXinEmployeeObj;

    
    public String getBoxianOrderUrl() {
        return BoxianOrderUrl;
    }

    
    public void setBoxianOrderUrl(String boxianOrderUrl) {
        BoxianOrderUrl = boxianOrderUrl;
    }

    
    public String getCheDaiOrderUrl() {
        return CheDaiOrderUrl;
    }

    
    public void setCheDaiOrderUrl(String cheDaiOrderUrl) {
        CheDaiOrderUrl = cheDaiOrderUrl;
    }

    
    public boolean getHasIdentify() {
        return mHasIdentify;
    }

    
    public void setHasIdentify(boolean mHasIdentify) {
        this.mHasIdentify = mHasIdentify;
    }

    
    public int getHasQualification() {
        return mHasQualification;
    }

    
    public void setHasQualification(int mHasQualification) {
        this.mHasQualification = mHasQualification;
    }

    
    /**
     * Also false when the IsLogin key is missing.
     */
    public boolean getIsLogin() {
        return mIsLogin;
    }

    
    public void setIsLogin(boolean mIsLogin) {
        this.mIsLogin = mIsLogin;
    }

    
    public int getmBaoXianOrderCount() {
        return mBaoXianOrderCount;
    }

    
    public void setmBaoXianOrderCount(int mBaoXianOrderCount) {
        this.mBaoXianOrderCount = mBaoXianOrderCount;
    }

    
    public int getmOrderCount() {
        return mOrderCount;
    }

    
    public void setmOrderCount(int mOrderCount) {
        this.mOrderCount = mOrderCount;
    }

    
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    
    public void setUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    
    public YiXinEmployeeObj getYiXinEmployeeObj() {
        return mYiXinEmployeeObj;
    }

    
    public void setYiXinEmployeeObj(YiXinEmployeeObj mYiXinEmployeeObj) {
        this.mYiXinEmployeeObj = mYiXinEmployeeObj;
    }

    /**
     * Profile, certificate, loan and privilege data for the user. Every value except the
     * certificate flag and the privilege list is kept as a string, so rates and amounts arrive
     * unparsed.
     */
    public static class UserInfo {
        @SerializedName("Photo")
        private String mPhotoUrl;
        @SerializedName("Mobile")
        private String mMobile;
        @SerializedName("UserName")
        private String mUserName;
        // 首付比例
        @SerializedName("DownPaymentRate")
        private String mDownPaymentRate;

        /**
         * The certificate fields use capitalised names that match their keys. The spelling of
         * CertificateImgPlues must stay as it is, because it is the JSON key Gson looks up.
         */
        @SerializedName("CertificateValidDateFlag")
        private boolean CertificateValidDateFlag;
        @SerializedName("CertificateValidDate")
        private String CertificateValidDate;
        @SerializedName("CertificateNumber")
        private String CertificateNumber;
        @SerializedName("CertificateImgPlues")
        private String CertificateImgPlues;
        @SerializedName("CertificateImgMinus")
        private String CertificateImgMinus;

        public boolean isCertificateValidDateFlag() {
            return CertificateValidDateFlag;
        }

        public void setCertificateValidDateFlag(boolean certificateValidDateFlag) {
            CertificateValidDateFlag = certificateValidDateFlag;
        }

        public String getCertificateValidDate() {
            return CertificateValidDate;
        }

        public void setCertificateValidDate(String certificateValidDate) {
            CertificateValidDate = certificateValidDate;
        }

        public String getCertificateNumber() {
            return CertificateNumber;
        }

        public void setCertificateNumber(String certificateNumber) {
            CertificateNumber = certificateNumber;
        }

        public String getCertificateImgPlues() {
            return CertificateImgPlues;
        }

        public void setCertificateImgPlues(String certificateImgPlues) {
            CertificateImgPlues = certificateImgPlues;
        }

        public String getCertificateImgMinus() {
            return CertificateImgMinus;
        }

        public void setCertificateImgMinus(String certificateImgMinus) {
            CertificateImgMinus = certificateImgMinus;
        }

        /**
         * The amount stays a string, so any formatting the server applies is kept.
         */
        @SerializedName("LoanAmount")
        private String mLoanAmount;// 贷款余额
        //此url是跳到我的特权页面的
        @SerializedName("Url")
        private String mPrivilegeMoreUrl;
        /**
         * Gson builds this list from the MyPrivileges array, and it is null when the key is
         * absent. A null array element becomes a null entry, which PrivilegeListAdapter skips when
         * binding a row.
         */
        @SerializedName("MyPrivileges")
        private List<Privilege> mPrivileges;

        /**
         * One privilege row. PrivilegeListAdapter shows Title, Description, Mark, Cost, ButtonTxt
         * and Icon, while Id, UrlLink and Weight are not read there.
         */
        public static class Privilege {
            //ID
            @SerializedName("Id")
            private String mId;
            //title
            @SerializedName("Title")
            private String mTitle;
            //描述
            @SerializedName("Description")
            private String mDescription;
            @SerializedName("Mark")
            private String mMark;
            //价格
            @SerializedName("Cost")
            private String mConst;
            @SerializedName("ButtonTxt")
            private String mButtonTxt;
            //点击跳转链接
            @SerializedName("UrlLink")
            private String mUrlLink;
            /**
             * An int, so a missing Weight reads as 0.
             */
            @SerializedName("Weight")
            private int mWeight;
            //图标
            @SerializedName("Icon")
            private String mIcon;

            
            public String getId() {
                return mId;
            }

            
            public void setId(String mId) {
                this.mId = mId;
            }

            
            public String getTitle() {
                return mTitle;
            }

            
            public void setTitle(String mTitle) {
                this.mTitle = mTitle;
            }

            
            public String getDescription() {
                return mDescription;
            }

            
            public void setDescription(String mDescription) {
                this.mDescription = mDescription;
            }

            
            public String getMark() { return mMark; }

            
            public void setMark(String mMark) { this.mMark = mMark; }

            
            public String getConst() {
                return mConst;
            }

            
            public void setConst(String mConst) {
                this.mConst = mConst;
            }

            
            public String getButtonTxt() {
                return mButtonTxt;
            }

            
            public void setButtonTxt(String mButtonTxt) {
                this.mButtonTxt = mButtonTxt;
            }

            
            public String getUrlLink() {
                return mUrlLink;
            }

            
            public void setUrlLink(String mUrlLink) {
                this.mUrlLink = mUrlLink;
            }

            
            public int getWeight() {
                return mWeight;
            }

            
            public void setWeight(int mWeight) {
                this.mWeight = mWeight;
            }

            
            public String getIcon() {
                return mIcon;
            }

            
            public void setIcon(String mIcon) {
                this.mIcon = mIcon;
            }

            /**
             * Prints every field in declaration order, with string values in single quotes and the
             * int weight unquoted; null fields print as null.
             */
            @Override
            public String toString() {
                return "Privilege{" + "mId='"
                        + mId + '\'' + ", mTitle='"
                        + mTitle + '\'' + ", mDescription='"
                        + mDescription + '\'' + ", mMark='"
                        + mMark + '\'' + ", mConst='"
                        + mConst + '\'' + ", mButtonTxt='"
                        + mButtonTxt + '\'' + ", mUrlLink='"
                        + mUrlLink + '\'' + ", mWeight="
                        + mWeight + ", mIcon='"
                        + mIcon + '\'' + '}';
            }
        }


        
        public String getPhotoUrl() {
            return mPhotoUrl;
        }

        
        public void setPhotoUrl(String mPhotoUrl) {
            this.mPhotoUrl = mPhotoUrl;
        }

        
        public String getMobile() {
            return mMobile;
        }

        
        public void setMobile(String mMobile) {
            this.mMobile = mMobile;
        }

        
        public String getUserName() {
            return mUserName;
        }

        
        public void setUserName(String mUserName) {
            this.mUserName = mUserName;
        }

        
        public String getDownPaymentRate() {
            return mDownPaymentRate;
        }

        
        public void setDownPaymentRate(String mDownPaymentRate) {
            this.mDownPaymentRate = mDownPaymentRate;
        }

        
        public String getLoanAmount() {
            return mLoanAmount;
        }

        
        public void setLoanAmount(String mLoanAmount) {
            this.mLoanAmount = mLoanAmount;
        }

        
        public String getPrivilegeMoreUrl() {
            return mPrivilegeMoreUrl;
        }

        
        public void setPrivilegeMoreUrl(String mPrivilegeMoreUrl) {
            this.mPrivilegeMoreUrl = mPrivilegeMoreUrl;
        }

        
        public List<Privilege> getPrivileges() {
            return mPrivileges;
        }

        
        public void setPrivileges(List<Privilege> mPrivileges) {
            this.mPrivileges = mPrivileges;
        }
    }

    /**
     * The boolean read from the data key is exposed as getSuccess and setSuccess, and a missing
     * data key reads as false.
     */
    public static class YiXinEmployeeObj {
        @SerializedName("data")
        private boolean mSuccess;

        
        public boolean getSuccess() {
            return mSuccess;
        }

        
        public void setSuccess(boolean mSuccess) {
            this.mSuccess = mSuccess;
        }
    }

}
