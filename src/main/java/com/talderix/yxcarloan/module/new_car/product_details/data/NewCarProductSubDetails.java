/*
 * Holds the figures for one new-car loan product as a plain mutable bean: price, down payment,
 * loan, final and monthly amounts, term, repayment mode and deposit, plus three option lists whose
 * element types share the same seven fields. Nothing here computes or checks a value, and each
 * getter returns exactly what the matching setter last stored. Until a setter runs, numbers read
 * 0, flags read false, and the String and the lists are null. The fields carry no serialization
 * annotations, so any mapper that binds by field name has to see keys spelled in this capitalised
 * form.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

import java.util.List;

/**
 * The class keeps no link between its amounts. For example, setting CarPrice to 200000 and
 * DownPaymentRate to 0.3 leaves DownPaymentAmount and LoanAmount at whatever they held before, so
 * a caller that changes one figure must set the dependent ones itself.
 */
public class NewCarProductSubDetails {
    private double CarPrice;
    private int CompanyId;
    private double DownPaymentAmount;
    private double DownPaymentRate;
    private double FinalAmount;
    /**
     * IsApply, IsFinancing and IsFitForFinance are independent flags: the class allows any of
     * their eight combinations and derives none of them from the amounts.
     */
    private boolean IsApply;
    private boolean IsFinancing;
    private boolean IsFitForFinance;
    private double LoanAmount;
    private double MonthlyPayment;
    /**
     * MonthlyPaymentOriginal is a String kept beside the numeric MonthlyPayment; the two are
     * stored separately, and neither setter updates the other.
     */
    private String MonthlyPaymentOriginal;
    private int PackageType;
    private int ProductId;
    private int RepaymentPeriod;
    private int RepaymentWay;
    private double SecurityDepositAmount;
    private double TotalCost;

    /**
     * Each of the three lists is held by reference: the getter returns the same list object the
     * setter received, so edits made through either side are seen by both. A list that was never
     * set stays null rather than empty.
     */
    private List<DepositRateProductOptionsBean> DepositRateProductOptions;

    private List<DownPaymentRateLstBean> DownPaymentRateLst;

    private List<RepaymentPeriodLstBean> RepaymentPeriodLst;

    public double getCarPrice() {
        return CarPrice;
    }

    public void setCarPrice(double CarPrice) {
        this.CarPrice = CarPrice;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int CompanyId) {
        this.CompanyId = CompanyId;
    }

    public double getDownPaymentAmount() {
        return DownPaymentAmount;
    }

    public void setDownPaymentAmount(double DownPaymentAmount) {
        this.DownPaymentAmount = DownPaymentAmount;
    }

    public double getDownPaymentRate() {
        return DownPaymentRate;
    }

    public void setDownPaymentRate(double DownPaymentRate) {
        this.DownPaymentRate = DownPaymentRate;
    }

    public double getFinalAmount() {
        return FinalAmount;
    }

    public void setFinalAmount(double FinalAmount) {
        this.FinalAmount = FinalAmount;
    }

    /**
     * Under JavaBeans naming this getter exposes a property called isApply, while the accessor
     * pair for IsFinancing exposes one called financing and the pair for IsFitForFinance one
     * called fitForFinance. Tools that work through bean introspection therefore see those names,
     * not the field names.
     */
    public boolean isIsApply() {
        return IsApply;
    }

    public void setIsApply(boolean IsApply) {
        this.IsApply = IsApply;
    }

    public boolean isFinancing() {
        return IsFinancing;
    }

    public void setFinancing(boolean financing) {
        IsFinancing = financing;
    }

    public boolean isFitForFinance() {
        return IsFitForFinance;
    }

    public void setFitForFinance(boolean fitForFinance) {
        IsFitForFinance = fitForFinance;
    }

    public double getLoanAmount() {
        return LoanAmount;
    }

    public void setLoanAmount(double LoanAmount) {
        this.LoanAmount = LoanAmount;
    }

    public double getMonthlyPayment() {
        return MonthlyPayment;
    }

    public void setMonthlyPayment(double MonthlyPayment) {
        this.MonthlyPayment = MonthlyPayment;
    }

    public String getMonthlyPaymentOriginal() {
        return MonthlyPaymentOriginal;
    }

    public void setMonthlyPaymentOriginal(String MonthlyPaymentOriginal) {
        this.MonthlyPaymentOriginal = MonthlyPaymentOriginal;
    }

    public int getPackageType() {
        return PackageType;
    }

    public void setPackageType(int PackageType) {
        this.PackageType = PackageType;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    /**
     * This RepaymentPeriod is the single value for the whole object, and each option bean below
     * carries its own RepaymentPeriod and DownPaymentRate. No code here ties the top-level values
     * to any list entry.
     */
    public int getRepaymentPeriod() {
        return RepaymentPeriod;
    }

    public void setRepaymentPeriod(int RepaymentPeriod) {
        this.RepaymentPeriod = RepaymentPeriod;
    }

    public int getRepaymentWay() {
        return RepaymentWay;
    }

    public void setRepaymentWay(int RepaymentWay) {
        this.RepaymentWay = RepaymentWay;
    }

    public double getSecurityDepositAmount() {
        return SecurityDepositAmount;
    }

    public void setSecurityDepositAmount(double SecurityDepositAmount) {
        this.SecurityDepositAmount = SecurityDepositAmount;
    }

    public double getTotalCost() {
        return TotalCost;
    }

    public void setTotalCost(double TotalCost) {
        this.TotalCost = TotalCost;
    }

    public List<DepositRateProductOptionsBean> getDepositRateProductOptions() {
        return DepositRateProductOptions;
    }

    public void setDepositRateProductOptions(List<DepositRateProductOptionsBean> DepositRateProductOptions) {
        this.DepositRateProductOptions = DepositRateProductOptions;
    }

    public List<DownPaymentRateLstBean> getDownPaymentRateLst() {
        return DownPaymentRateLst;
    }

    public void setDownPaymentRateLst(List<DownPaymentRateLstBean> DownPaymentRateLst) {
        this.DownPaymentRateLst = DownPaymentRateLst;
    }

    public List<RepaymentPeriodLstBean> getRepaymentPeriodLst() {
        return RepaymentPeriodLst;
    }

    public void setRepaymentPeriodLst(List<RepaymentPeriodLstBean> RepaymentPeriodLst) {
        this.RepaymentPeriodLst = RepaymentPeriodLst;
    }

    /**
     * Element type of DepositRateProductOptions. Being a static nested class, it can be created
     * without an outer NewCarProductSubDetails. Its seven fields match those of the other two
     * nested beans one for one, but the types are distinct, so an element of one list can only go
     * into another list by copying its fields.
     */
    public static class DepositRateProductOptionsBean {
        private double DownPaymentRate;
        private boolean HasOtherProduct;
        private boolean HasProduct;
        private boolean OptionIsFitForFinance;
        private int ProductID;
        private int RepaymentPeriod;
        private double SecurityDepositRate;

        public double getDownPaymentRate() {
            return DownPaymentRate;
        }

        public void setDownPaymentRate(double DownPaymentRate) {
            this.DownPaymentRate = DownPaymentRate;
        }

        public boolean isHasOtherProduct() {
            return HasOtherProduct;
        }

        public void setHasOtherProduct(boolean HasOtherProduct) {
            this.HasOtherProduct = HasOtherProduct;
        }

        public boolean isHasProduct() {
            return HasProduct;
        }

        public void setHasProduct(boolean HasProduct) {
            this.HasProduct = HasProduct;
        }

        public boolean isOptionIsFitForFinance() {
            return OptionIsFitForFinance;
        }

        public void setOptionIsFitForFinance(boolean OptionIsFitForFinance) {
            this.OptionIsFitForFinance = OptionIsFitForFinance;
        }

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public int getRepaymentPeriod() {
            return RepaymentPeriod;
        }

        public void setRepaymentPeriod(int RepaymentPeriod) {
            this.RepaymentPeriod = RepaymentPeriod;
        }

        public double getSecurityDepositRate() {
            return SecurityDepositRate;
        }

        public void setSecurityDepositRate(double SecurityDepositRate) {
            this.SecurityDepositRate = SecurityDepositRate;
        }
    }

    /**
     * Element type of DownPaymentRateLst, with the same seven fields as
     * DepositRateProductOptionsBean.
     */
    public static class DownPaymentRateLstBean {
        private double DownPaymentRate;
        private boolean HasOtherProduct;
        private boolean HasProduct;
        private boolean OptionIsFitForFinance;
        private int ProductID;
        private int RepaymentPeriod;
        private double SecurityDepositRate;

        public double getDownPaymentRate() {
            return DownPaymentRate;
        }

        public void setDownPaymentRate(double DownPaymentRate) {
            this.DownPaymentRate = DownPaymentRate;
        }

        public boolean isHasOtherProduct() {
            return HasOtherProduct;
        }

        public void setHasOtherProduct(boolean HasOtherProduct) {
            this.HasOtherProduct = HasOtherProduct;
        }

        public boolean isHasProduct() {
            return HasProduct;
        }

        public void setHasProduct(boolean HasProduct) {
            this.HasProduct = HasProduct;
        }

        public boolean isOptionIsFitForFinance() {
            return OptionIsFitForFinance;
        }

        public void setOptionIsFitForFinance(boolean OptionIsFitForFinance) {
            this.OptionIsFitForFinance = OptionIsFitForFinance;
        }

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public int getRepaymentPeriod() {
            return RepaymentPeriod;
        }

        public void setRepaymentPeriod(int RepaymentPeriod) {
            this.RepaymentPeriod = RepaymentPeriod;
        }

        public double getSecurityDepositRate() {
            return SecurityDepositRate;
        }

        /**
         * The int argument is widened on assignment into the double field, so passing 5 stores
         * 5.0.
         */
        public void setSecurityDepositRate(int SecurityDepositRate) {
            this.SecurityDepositRate = SecurityDepositRate;
        }
    }

    /**
     * Element type of RepaymentPeriodLst, again with the same seven fields as the other two option
     * beans.
     */
    public static class RepaymentPeriodLstBean {
        private double DownPaymentRate;
        private boolean HasOtherProduct;
        private boolean HasProduct;
        private boolean OptionIsFitForFinance;
        private int ProductID;
        private int RepaymentPeriod;
        private double SecurityDepositRate;

        public double getDownPaymentRate() {
            return DownPaymentRate;
        }

        public void setDownPaymentRate(double DownPaymentRate) {
            this.DownPaymentRate = DownPaymentRate;
        }

        public boolean isHasOtherProduct() {
            return HasOtherProduct;
        }

        public void setHasOtherProduct(boolean HasOtherProduct) {
            this.HasOtherProduct = HasOtherProduct;
        }

        public boolean isHasProduct() {
            return HasProduct;
        }

        public void setHasProduct(boolean HasProduct) {
            this.HasProduct = HasProduct;
        }

        public boolean isOptionIsFitForFinance() {
            return OptionIsFitForFinance;
        }

        public void setOptionIsFitForFinance(boolean OptionIsFitForFinance) {
            this.OptionIsFitForFinance = OptionIsFitForFinance;
        }

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public int getRepaymentPeriod() {
            return RepaymentPeriod;
        }

        public void setRepaymentPeriod(int RepaymentPeriod) {
            this.RepaymentPeriod = RepaymentPeriod;
        }

        public double getSecurityDepositRate() {
            return SecurityDepositRate;
        }

        /**
         * As in DownPaymentRateLstBean, the int argument is widened to double on assignment, so 3
         * is stored as 3.0.
         */
        public void setSecurityDepositRate(int SecurityDepositRate) {
            this.SecurityDepositRate = SecurityDepositRate;
        }
    }
}
