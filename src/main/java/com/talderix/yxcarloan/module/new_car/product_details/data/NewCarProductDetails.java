/*
 * Holds the server's loan-package detail for a new car as a flat Gson-bound record, together with
 * three nested option-list types. Gson writes the fields straight from JSON, so each field name is
 * its JSON key, except shareImgUrl and shareLink, which are remapped by annotation. No method
 * computes anything: amounts, rates and their display strings arrive side by side, and each getter
 * returns exactly what was parsed or last set. The detail presenter contract returns this type
 * from getProductDetails, and the View receives it in updateUsedCarProuductDetails.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewCarProductDetails {

    /**
     * Field names start with a capital because, under Gson's default naming, the field name is the
     * JSON key. Renaming any unannotated field changes which key it reads, and an unmatched field
     * stays null, 0 or false.
     */
    private String AdviserCn400;
    private String AdviserExTen;
    /**
     * AdviserId is a String, whereas Adviser.getId returns an int, so matching these flattened
     * adviser fields against an Adviser object needs a conversion.
     */
    private String AdviserId;
    private String AdviserName;
    private String AdviserPhoto;
    private String ApplyUrl;
    /**
     * This class does no rounding or formatting of money amounts or rates. Display-ready forms
     * come separately, in String fields such as MonthlyPaymentText and TotalCostText.
     */
    private double CarPrice;
    private int CommentCount;
    private double CommentScore; //评分
    private int CompanyId;
    private String CompanyLogoImageUrl;
    private String CompanyShortCnName;
    /**
     * The three option lists stay null when their key is absent from the payload, so callers must
     * check for null before iterating, not only for emptiness.
     */
    private List<DepositRateProductOptionsBean> DepositRateProductOptions;
    private String DetailUrl;
    /**
     * DownPaymentAmount and DownPaymentRate are both taken from the server. Nothing here derives
     * one from the other, so setting one leaves the other unchanged and the two can disagree.
     */
    private double DownPaymentAmount;
    private double DownPaymentRate; //首付
    private List<DownPaymentRateLstBean> DownPaymentRateLst;
    /**
     * Unlike the double rate fields, this is an int: Gson rejects a fractional JSON value here
     * with a parse error instead of rounding it.
     */
    private int FavorableRate; //利率
    private double FinalAmount;
    private double FinalPaymentRate;
    private boolean HasAdviser;
    private boolean IsApply;
    /**
     * This is the flag that the detail View's setSwitch takes under the same name. It is read
     * through getIsFitForFinance, not an is-prefixed getter.
     */
    private boolean IsFitForFinance;
    /**
     * Read through isFinancing and written through setFinancing, whose names drop the Is prefix.
     * Gson binds the field itself, so these accessor names do not affect parsing.
     */
    private boolean IsFinancing; //是否显示融资产品
    private boolean IsPromotion;
    private boolean IsPromotionRemainAmount;
    /**
     * LicenseFee, PurchaseTaxFee, ServiceFee, TrafficInsurance and TotalTax are separate doubles.
     * This class never sums them into TotalCost, so whether the total matches its parts depends on
     * the payload.
     */
    private double LicenseFee;
    private double LoanAmount;
    private String LoanPackageId;
    private double MonthRate;
    private double MonthlyPayment;
    /**
     * The Original and Text variants are Strings kept beside the numeric MonthlyPayment and
     * MonthRate, so setting a number does not update its text.
     */
    private String MonthlyPaymentOriginal;
    private String MonthlyPaymentText;
    private String OriginalMonthRate;
    private String PackageDiscount;
    /**
     * The two icon strings and the PackageFeatures list are independent fields; nothing here links
     * an icon to a list entry.
     */
    private String PackageFeatureIcon1;
    private String PackageFeatureIcon2;
    private List<PackageFeaturesBean> PackageFeatures;
    private String PackageGifts;
    private int PackageLoanApplyCount;
    private String PackageOffset;
    /**
     * PackageType, RepaymentWay and RequirementType are bare int codes; this class defines no
     * constants for them and checks no range.
     */
    private int PackageType;
    private String PageShortName;
    private int ProductCount;
    private int ProductId;
    /**
     * The promotion remainder amount and time are Strings, so any arithmetic or date handling on
     * them needs parsing by the caller. IsPromotionRemainAmount is a separate boolean beside them.
     */
    private String PromotionSurplusAmount;
    private String PromotionSurplusTime;
    private double PurchaseTaxFee;
    private String RateText;
    /**
     * RepaymentPeriod is one int, while RepaymentPeriodLst holds RepaymentPeriodLstBean entries
     * that each carry their own RepaymentPeriod and ProductID.
     */
    private int RepaymentPeriod;
    private List<RepaymentPeriodLstBean> RepaymentPeriodLst;
    private int RepaymentWay;
    private int RequirementType;
    private double SecurityDepositAmount;
    private String SecurityDepositRateText;
    private double ServiceFee;
    @SerializedName("ShareImgUrl")
    private String shareImgUrl;
    @SerializedName("ShareLink")
    private String shareLink; //分享链接
    private String ShopUrlLink;
    private String SubHeading;
    private double SuccessScore; //销售成功率
    private double TotalCost;
    private String TotalCostText;
    private double TotalInterest;
    /**
     * Unlike the String TotalCostText, this is typed double, so getTotalSpendText returns a number
     * rather than display text.
     */
    private double TotalSpendText;
    private double TotalTax;
    private double TrafficInsurance;


    public String getAdviserCn400() {
        return AdviserCn400;
    }

    public String getAdviserExTen() {
        return AdviserExTen;
    }

    public String getAdviserId() {
        return AdviserId;
    }

    public String getAdviserName() {
        return AdviserName;
    }

    public String getAdviserPhoto() {
        return AdviserPhoto;
    }

    public String getApplyUrl() {
        return ApplyUrl;
    }

    public double getCarPrice() {
        return CarPrice;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public double getCommentScore() {
        return CommentScore;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public String getCompanyLogoImageUrl() {
        return CompanyLogoImageUrl;
    }

    public String getCompanyShortCnName() {
        return CompanyShortCnName;
    }

    /**
     * List getters return the held list itself, so a caller that adds or removes entries changes
     * this object.
     */
    public List<DepositRateProductOptionsBean> getDepositRateProductOptions() {
        return DepositRateProductOptions;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public double getDownPaymentAmount() {
        return DownPaymentAmount;
    }

    public double getDownPaymentRate() {
        return DownPaymentRate;
    }

    public List<DownPaymentRateLstBean> getDownPaymentRateLst() {
        return DownPaymentRateLst;
    }

    public int getFavorableRate() {
        return FavorableRate;
    }

    public double getFinalAmount() {
        return FinalAmount;
    }

    public double getFinalPaymentRate() {
        return FinalPaymentRate;
    }

    /**
     * The accessor names follow no single pattern (getIsFitForFinance, isIsApply,
     * isPromotionRemainAmount). Renaming an accessor leaves JSON binding unchanged; renaming a
     * field changes it.
     */
    public boolean getIsFitForFinance() {
        return IsFitForFinance;
    }

    public double getLicenseFee() {
        return LicenseFee;
    }

    public double getLoanAmount() {
        return LoanAmount;
    }

    public String getLoanPackageId() {
        return LoanPackageId;
    }

    public double getMonthRate() {
        return MonthRate;
    }

    public double getMonthlyPayment() {
        return MonthlyPayment;
    }

    public String getMonthlyPaymentOriginal() {
        return MonthlyPaymentOriginal;
    }

    public String getMonthlyPaymentText() {
        return MonthlyPaymentText;
    }

    public String getOriginalMonthRate() {
        return OriginalMonthRate;
    }

    public String getPackageDiscount() {
        return PackageDiscount;
    }

    public String getPackageFeatureIcon1() {
        return PackageFeatureIcon1;
    }

    public String getPackageFeatureIcon2() {
        return PackageFeatureIcon2;
    }

    public List<PackageFeaturesBean> getPackageFeatures() {
        return PackageFeatures;
    }

    public String getPackageGifts() {
        return PackageGifts;
    }

    public int getPackageLoanApplyCount() {
        return PackageLoanApplyCount;
    }

    public String getPackageOffset() {
        return PackageOffset;
    }

    public int getPackageType() {
        return PackageType;
    }

    public String getPageShortName() {
        return PageShortName;
    }

    public int getProductCount() {
        return ProductCount;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getPromotionSurplusAmount() {
        return PromotionSurplusAmount;
    }

    public String getPromotionSurplusTime() {
        return PromotionSurplusTime;
    }

    public double getPurchaseTaxFee() {
        return PurchaseTaxFee;
    }

    public String getRateText() {
        return RateText;
    }

    public int getRepaymentPeriod() {
        return RepaymentPeriod;
    }

    public List<RepaymentPeriodLstBean> getRepaymentPeriodLst() {
        return RepaymentPeriodLst;
    }

    public int getRepaymentWay() {
        return RepaymentWay;
    }

    public int getRequirementType() {
        return RequirementType;
    }

    public double getSecurityDepositAmount() {
        return SecurityDepositAmount;
    }

    public String getSecurityDepositRateText() {
        return SecurityDepositRateText;
    }

    public double getServiceFee() {
        return ServiceFee;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShopUrlLink() {
        return ShopUrlLink;
    }

    public String getSubHeading() {
        return SubHeading;
    }

    public double getSuccessScore() {
        return SuccessScore;
    }

    public double getTotalCost() {
        return TotalCost;
    }

    public String getTotalCostText() {
        return TotalCostText;
    }

    public double getTotalInterest() {
        return TotalInterest;
    }

    public double getTotalSpendText() {
        return TotalSpendText;
    }

    public double getTotalTax() {
        return TotalTax;
    }

    public double getTrafficInsurance() {
        return TrafficInsurance;
    }

    public boolean isFinancing() {
        return IsFinancing;
    }

    /**
     * HasAdviser is stored independently of the Adviser* strings; this class neither clears them
     * nor checks them against it.
     */
    public boolean isHasAdviser() {
        return HasAdviser;
    }

    public boolean isIsApply() {
        return IsApply;
    }

    public boolean isIsPromotion() {
        return IsPromotion;
    }

    /**
     * Pairs with setPromotionRemainAmount; both act on IsPromotionRemainAmount.
     */
    public boolean isPromotionRemainAmount() {
        return IsPromotionRemainAmount;
    }

    public void setAdviserCn400(String adviserCn400) {
        AdviserCn400 = adviserCn400;
    }

    public void setAdviserExTen(String adviserExTen) {
        AdviserExTen = adviserExTen;
    }

    public void setAdviserId(String adviserId) {
        AdviserId = adviserId;
    }

    public void setAdviserName(String adviserName) {
        AdviserName = adviserName;
    }

    public void setAdviserPhoto(String adviserPhoto) {
        AdviserPhoto = adviserPhoto;
    }

    public void setApplyUrl(String applyUrl) {
        ApplyUrl = applyUrl;
    }

    public void setCarPrice(double carPrice) {
        CarPrice = carPrice;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setCommentScore(double commentScore) {
        CommentScore = commentScore;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public void setCompanyLogoImageUrl(String companyLogoImageUrl) {
        CompanyLogoImageUrl = companyLogoImageUrl;
    }

    public void setCompanyShortCnName(String companyShortCnName) {
        CompanyShortCnName = companyShortCnName;
    }

    /**
     * Setters store the given reference without copying, so later changes the caller makes to the
     * list show through this object.
     */
    public void setDepositRateProductOptions(List<DepositRateProductOptionsBean> depositRateProductOptions) {
        DepositRateProductOptions = depositRateProductOptions;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    public void setDownPaymentAmount(double downPaymentAmount) {
        DownPaymentAmount = downPaymentAmount;
    }

    public void setDownPaymentRate(double downPaymentRate) {
        DownPaymentRate = downPaymentRate;
    }

    public void setDownPaymentRateLst(List<DownPaymentRateLstBean> downPaymentRateLst) {
        DownPaymentRateLst = downPaymentRateLst;
    }

    public void setFavorableRate(int favorableRate) {
        FavorableRate = favorableRate;
    }

    public void setFinalAmount(double finalAmount) {
        FinalAmount = finalAmount;
    }

    public void setFinalPaymentRate(double finalPaymentRate) {
        FinalPaymentRate = finalPaymentRate;
    }

    public void setFinancing(boolean financing) {
        IsFinancing = financing;
    }

    public void setHasAdviser(boolean hasAdviser) {
        HasAdviser = hasAdviser;
    }

    public void setIsApply(boolean isApply) {
        IsApply = isApply;
    }

    public void setIsFitForFinance(boolean isFitForFinance) {
        IsFitForFinance = isFitForFinance;
    }

    public void setIsPromotion(boolean isPromotion) {
        IsPromotion = isPromotion;
    }

    public void setLicenseFee(double licenseFee) {
        LicenseFee = licenseFee;
    }

    public void setLoanAmount(double loanAmount) {
        LoanAmount = loanAmount;
    }

    public void setLoanPackageId(String loanPackageId) {
        LoanPackageId = loanPackageId;
    }

    public void setMonthRate(double monthRate) {
        MonthRate = monthRate;
    }

    public void setMonthlyPayment(double monthlyPayment) {
        MonthlyPayment = monthlyPayment;
    }

    public void setMonthlyPaymentOriginal(String monthlyPaymentOriginal) {
        MonthlyPaymentOriginal = monthlyPaymentOriginal;
    }

    public void setMonthlyPaymentText(String monthlyPaymentText) {
        MonthlyPaymentText = monthlyPaymentText;
    }

    public void setOriginalMonthRate(String originalMonthRate) {
        OriginalMonthRate = originalMonthRate;
    }

    public void setPackageDiscount(String packageDiscount) {
        PackageDiscount = packageDiscount;
    }

    public void setPackageFeatureIcon1(String packageFeatureIcon1) {
        PackageFeatureIcon1 = packageFeatureIcon1;
    }

    public void setPackageFeatureIcon2(String packageFeatureIcon2) {
        PackageFeatureIcon2 = packageFeatureIcon2;
    }

    public void setPackageFeatures(List<PackageFeaturesBean> packageFeatures) {
        PackageFeatures = packageFeatures;
    }

    public void setPackageGifts(String packageGifts) {
        PackageGifts = packageGifts;
    }

    public void setPackageLoanApplyCount(int packageLoanApplyCount) {
        PackageLoanApplyCount = packageLoanApplyCount;
    }

    public void setPackageOffset(String packageOffset) {
        PackageOffset = packageOffset;
    }

    public void setPackageType(int packageType) {
        PackageType = packageType;
    }

    public void setPageShortName(String pageShortName) {
        PageShortName = pageShortName;
    }

    public void setProductCount(int productCount) {
        ProductCount = productCount;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setPromotionRemainAmount(boolean promotionRemainAmount) {
        IsPromotionRemainAmount = promotionRemainAmount;
    }

    public void setPromotionSurplusAmount(String promotionSurplusAmount) {
        PromotionSurplusAmount = promotionSurplusAmount;
    }

    public void setPromotionSurplusTime(String promotionSurplusTime) {
        PromotionSurplusTime = promotionSurplusTime;
    }

    public void setPurchaseTaxFee(double purchaseTaxFee) {
        PurchaseTaxFee = purchaseTaxFee;
    }

    public void setRateText(String rateText) {
        RateText = rateText;
    }

    public void setRepaymentPeriod(int repaymentPeriod) {
        RepaymentPeriod = repaymentPeriod;
    }

    public void setRepaymentPeriodLst(List<RepaymentPeriodLstBean> repaymentPeriodLst) {
        RepaymentPeriodLst = repaymentPeriodLst;
    }

    public void setRepaymentWay(int repaymentWay) {
        RepaymentWay = repaymentWay;
    }

    public void setRequirementType(int requirementType) {
        RequirementType = requirementType;
    }

    public void setSecurityDepositAmount(double securityDepositAmount) {
        SecurityDepositAmount = securityDepositAmount;
    }

    public void setSecurityDepositRateText(String securityDepositRateText) {
        SecurityDepositRateText = securityDepositRateText;
    }

    public void setServiceFee(double serviceFee) {
        ServiceFee = serviceFee;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShopUrlLink(String shopUrlLink) {
        ShopUrlLink = shopUrlLink;
    }

    public void setSubHeading(String subHeading) {
        SubHeading = subHeading;
    }

    public void setSuccessScore(double successScore) {
        SuccessScore = successScore;
    }

    public void setTotalCost(double totalCost) {
        TotalCost = totalCost;
    }

    public void setTotalCostText(String totalCostText) {
        TotalCostText = totalCostText;
    }

    public void setTotalInterest(double totalInterest) {
        TotalInterest = totalInterest;
    }

    public void setTotalSpendText(double totalSpendText) {
        TotalSpendText = totalSpendText;
    }

    public void setTotalTax(double totalTax) {
        TotalTax = totalTax;
    }

    public void setTrafficInsurance(double trafficInsurance) {
        TrafficInsurance = trafficInsurance;
    }

    /**
     * One entry of RepaymentPeriodLst. It is static so Gson can build it without an enclosing
     * NewCarProductDetails instance. Its fields and types match DownPaymentRateLstBean exactly,
     * yet the two are distinct classes, so neither can be passed where the other is expected.
     */
    public static class RepaymentPeriodLstBean {

        private double DownPaymentRate;
        /**
         * HasProduct and HasOtherProduct default to false when absent, so a missing key reads the
         * same as an explicit false.
         */
        private boolean HasOtherProduct;
        private boolean HasProduct;
        private int ProductID; //产品编号
        private int RepaymentPeriod;
        /**
         * SecurityDepositRate is an int here and in DownPaymentRateLstBean but a double in
         * DepositRateProductOptionsBean, so a fractional JSON value parses only in the latter.
         */
        private int SecurityDepositRate;


        public double getDownPaymentRate() {
            return DownPaymentRate;
        }

        public int getProductID() {
            return ProductID;
        }

        public int getRepaymentPeriod() {
            return RepaymentPeriod;
        }

        public int getSecurityDepositRate() {
            return SecurityDepositRate;
        }

        public boolean isHasOtherProduct() {
            return HasOtherProduct;
        }

        public boolean isHasProduct() {
            return HasProduct;
        }

        public void setDownPaymentRate(double downPaymentRate) {
            DownPaymentRate = downPaymentRate;
        }

        public void setHasOtherProduct(boolean hasOtherProduct) {
            HasOtherProduct = hasOtherProduct;
        }

        public void setHasProduct(boolean hasProduct) {
            HasProduct = hasProduct;
        }

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public void setRepaymentPeriod(int repaymentPeriod) {
            RepaymentPeriod = repaymentPeriod;
        }

        public void setSecurityDepositRate(int securityDepositRate) {
            SecurityDepositRate = securityDepositRate;
        }
    }

    /**
     * One entry of PackageFeatures: an int ID, a Name and an untyped nested list.
     */
    public static class PackageFeaturesBean {
        /**
         * Declared as List<?>, so Gson has no element type and builds each element as a generic
         * value: objects become maps, arrays become lists, numbers become doubles and strings stay
         * strings.
         */
        private List<?> ChildIDNamePairs;
        private int ID;
        private String Name;

        /**
         * Callers must cast elements themselves; the returned list is the parsed one, not a copy.
         */
        public List<?> getChildIDNamePairs() {
            return ChildIDNamePairs;
        }

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public void setChildIDNamePairs(List<?> childIDNamePairs) {
            ChildIDNamePairs = childIDNamePairs;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setName(String name) {
            Name = name;
        }
    }

    /**
     * One entry of DownPaymentRateLst, matching RepaymentPeriodLstBean field for field, and static
     * for the same Gson construction reason.
     */
    public static class DownPaymentRateLstBean {

        private double DownPaymentRate; //首付
        private boolean HasOtherProduct;
        private boolean HasProduct;
        /**
         * The key is ProductID with a capital D, unlike the outer class's ProductId. Gson matches
         * keys case-sensitively, so the two spellings are not interchangeable.
         */
        private int ProductID;
        private int RepaymentPeriod;
        private int SecurityDepositRate;

        public double getDownPaymentRate() {
            return DownPaymentRate;
        }

        public int getProductID() {
            return ProductID;
        }

        public int getRepaymentPeriod() {
            return RepaymentPeriod;
        }

        public int getSecurityDepositRate() {
            return SecurityDepositRate;
        }

        public boolean isHasOtherProduct() {
            return HasOtherProduct;
        }

        public boolean isHasProduct() {
            return HasProduct;
        }

        public void setDownPaymentRate(double downPaymentRate) {
            DownPaymentRate = downPaymentRate;
        }

        public void setHasOtherProduct(boolean hasOtherProduct) {
            HasOtherProduct = hasOtherProduct;
        }

        public void setHasProduct(boolean hasProduct) {
            HasProduct = hasProduct;
        }

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public void setRepaymentPeriod(int repaymentPeriod) {
            RepaymentPeriod = repaymentPeriod;
        }

        public void setSecurityDepositRate(int securityDepositRate) {
            SecurityDepositRate = securityDepositRate;
        }
    }

    /**
     * One entry of DepositRateProductOptions. It has the shape of the other two option beans plus
     * OptionIsFitForFinance, and its SecurityDepositRate is a double.
     */
    public static class DepositRateProductOptionsBean {

        private double DownPaymentRate; //首付
        private boolean HasOtherProduct;
        private boolean HasProduct;
        /**
         * This per-option flag is separate from the outer IsFitForFinance; each option carries its
         * own value, and nothing here combines them.
         */
        private boolean OptionIsFitForFinance; //是否有金融产品
        private int ProductID;
        private int RepaymentPeriod; //产品分期
        private double SecurityDepositRate; //首付比例

        public double getDownPaymentRate() {
            return DownPaymentRate;
        }

        public int getProductID() {
            return ProductID;
        }

        public int getRepaymentPeriod() {
            return RepaymentPeriod;
        }

        /**
         * Returns a double, so code moving values between this bean and the int getters of the
         * other two option beans must convert: 12.5 stays 12.5 here, but an int cast gives 12.
         */
        public double getSecurityDepositRate() {
            return SecurityDepositRate;
        }

        public boolean isHasOtherProduct() {
            return HasOtherProduct;
        }

        public boolean isHasProduct() {
            return HasProduct;
        }

        public boolean isOptionIsFitForFinance() {
            return OptionIsFitForFinance;
        }

        public void setDownPaymentRate(double downPaymentRate) {
            DownPaymentRate = downPaymentRate;
        }

        public void setHasOtherProduct(boolean hasOtherProduct) {
            HasOtherProduct = hasOtherProduct;
        }

        public void setHasProduct(boolean hasProduct) {
            HasProduct = hasProduct;
        }

        public void setOptionIsFitForFinance(boolean optionIsFitForFinance) {
            OptionIsFitForFinance = optionIsFitForFinance;
        }

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public void setRepaymentPeriod(int repaymentPeriod) {
            RepaymentPeriod = repaymentPeriod;
        }

        /**
         * Takes a double to match the field; an int argument widens automatically.
         */
        public void setSecurityDepositRate(double securityDepositRate) {
            SecurityDepositRate = securityDepositRate;
        }
    }
}
