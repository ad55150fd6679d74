/*
 * Carries a loan-product listing: the loan amount and down payment as strings, a row count, and a
 * list of ProductInfos entries. Each entry describes one loan package from a lender. It holds
 * company name and logo, package name, monthly payment and unit, total cost, comment score and
 * count, apply count, requirement strings, two feature icons, and flags for top, recommended,
 * minus and promotion. It also holds an AdviserInfoBean and a list of BenefitListBean. No field
 * has a serialization annotation, so a reflective mapper such as Gson matches JSON keys to the
 * field names exactly as written, capital first letters included, and renaming a field changes the
 * key it expects.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

import java.util.List;

public class ProductInfosBean {

    private String LoanMoney;
    private String DownPayment;
    /**
     * RowCount is stored as received; nothing here checks it against the size of ProductInfos.
     */
    private int RowCount;
    /**
     * This field shares its name with the nested type ProductInfos. Java reads the name as the
     * type in declarations such as List<ProductInfos> and as the field in expressions, so both
     * uses resolve.
     */
    private List<ProductInfos> ProductInfos;

    public String getLoanMoney() {
        return LoanMoney;
    }

    public void setLoanMoney(String LoanMoney) {
        this.LoanMoney = LoanMoney;
    }

    public String getDownPayment() {
        return DownPayment;
    }

    public void setDownPayment(String DownPayment) {
        this.DownPayment = DownPayment;
    }

    public int getRowCount() {
        return RowCount;
    }

    public void setRowCount(int RowCount) {
        this.RowCount = RowCount;
    }

    public List<ProductInfos> getProductInfos() {
        return ProductInfos;
    }

    public void setProductInfos(List<ProductInfos> ProductInfos) {
        this.ProductInfos = ProductInfos;
    }

    /**
     * This is a static nested class, so instances need no enclosing ProductInfosBean, unlike the
     * inner classes in Product4s and ProductAgence.
     */
    public static class ProductInfos {

        private AdviserInfoBean AdviserInfo;
        private String CompanyName;
        private int ApplyCount;
        private String CompanyLogoUrl;
        private int Id;
        /**
         * Values missing from the input keep the Java defaults: booleans stay false, ints 0, the
         * double 0.0, and strings, lists and AdviserInfo null. The getters return them unchanged.
         */
        private boolean IsMinus;
        private int ApplicationType;
        private String SubHeading;
        private String RecommendText;
        private String PackageName;
        private String MonthlyPayment;
        private String MonthlyPaymentUnit;
        /**
         * CommentScore is numeric while money values such as MonthlyPayment and TotalCost are
         * strings, passed through without parsing.
         */
        private double CommentScore;
        private String TotalCost;
        //评论数
        private int CommentCount;
        private boolean IsTop;
        //推荐表示
        private boolean IsRecommended;
        private List<String> Requirements;
        private List<BenefitListBean> BenefitList;
        private String PackageFeatureIcon1;
        private String PackageFeatureIcon2;

        /**
         * These accessors sit above the HasPromotion field they use. Declaration order has no
         * effect on compilation or on reflective mapping.
         */
        public boolean isHasPromotion() {
            return HasPromotion;
        }

        public void setHasPromotion(boolean hasPromotion) {
            HasPromotion = hasPromotion;
        }

        //是否有活动
        private boolean HasPromotion;

        public String getPackageFeatureIcon1() {
            return PackageFeatureIcon1;
        }

        public void setPackageFeatureIcon1(String packageFeatureIcon1) {
            PackageFeatureIcon1 = packageFeatureIcon1;
        }

        public String getPackageFeatureIcon2() {
            return PackageFeatureIcon2;
        }

        public void setPackageFeatureIcon2(String packageFeatureIcon2) {
            PackageFeatureIcon2 = packageFeatureIcon2;
        }


        public String getMonthlyPaymentUnit() {
            return MonthlyPaymentUnit;
        }

        public void setMonthlyPaymentUnit(String monthlyPaymentUnit) {
            MonthlyPaymentUnit = monthlyPaymentUnit;
        }

        /**
         * The getter names keep the field's Is prefix after the usual is, as in isIsRecommended,
         * isIsTop and isIsMinus. Callers must use these names as they stand.
         */
        public boolean isIsRecommended() {
            return IsRecommended;
        }

        public void setIsRecommended(boolean IsRecommended) {
            this.IsRecommended = IsRecommended;
        }

        public boolean isIsTop() {
            return IsTop;
        }

        public void setIsTop(boolean IsTop) {
            this.IsTop = IsTop;
        }

        public AdviserInfoBean getAdviserInfo() {
            return AdviserInfo;
        }

        public void setAdviserInfo(AdviserInfoBean AdviserInfo) {
            this.AdviserInfo = AdviserInfo;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public int getApplyCount() {
            return ApplyCount;
        }

        public void setApplyCount(int ApplyCount) {
            this.ApplyCount = ApplyCount;
        }

        public String getCompanyLogoUrl() {
            return CompanyLogoUrl;
        }

        public void setCompanyLogoUrl(String CompanyLogoUrl) {
            this.CompanyLogoUrl = CompanyLogoUrl;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public boolean isIsMinus() {
            return IsMinus;
        }

        public void setIsMinus(boolean IsMinus) {
            this.IsMinus = IsMinus;
        }

        public int getApplicationType() {
            return ApplicationType;
        }

        public void setApplicationType(int ApplicationType) {
            this.ApplicationType = ApplicationType;
        }

        public String getSubHeading() {
            return SubHeading;
        }

        public void setSubHeading(String SubHeading) {
            this.SubHeading = SubHeading;
        }

        public String getRecommendText() {
            return RecommendText;
        }

        public void setRecommendText(String RecommendText) {
            this.RecommendText = RecommendText;
        }

        public String getPackageName() {
            return PackageName;
        }

        public void setPackageName(String PackageName) {
            this.PackageName = PackageName;
        }

        public String getMonthlyPayment() {
            return MonthlyPayment;
        }

        public void setMonthlyPayment(String MonthlyPayment) {
            this.MonthlyPayment = MonthlyPayment;
        }

        public double getCommentScore() {
            return CommentScore;
        }

        public void setCommentScore(double CommentScore) {
            this.CommentScore = CommentScore;
        }

        public String getTotalCost() {
            return TotalCost;
        }

        public void setTotalCost(String TotalCost) {
            this.TotalCost = TotalCost;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public List<String> getRequirements() {
            return Requirements;
        }

        public void setRequirements(List<String> Requirements) {
            this.Requirements = Requirements;
        }

        public List<BenefitListBean> getBenefitList() {
            return BenefitList;
        }

        public void setBenefitList(List<BenefitListBean> BenefitList) {
            this.BenefitList = BenefitList;
        }

        /**
         * Holds the adviser fields as received. No method here combines CN400 with ExTen or
         * interprets CallType.
         */
        public static class AdviserInfoBean {

            private String Photo;
            private String CN400;
            private int Id;
            private int ExTen;
            private String Name;
            private int CallType;

            public String getPhoto() {
                return Photo;
            }

            public void setPhoto(String Photo) {
                this.Photo = Photo;
            }

            public String getCN400() {
                return CN400;
            }

            public void setCN400(String CN400) {
                this.CN400 = CN400;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getExTen() {
                return ExTen;
            }

            public void setExTen(int ExTen) {
                this.ExTen = ExTen;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getCallType() {
                return CallType;
            }

            public void setCallType(int CallType) {
                this.CallType = CallType;
            }
        }

        /**
         * A single benefit line: its text and an int type whose values are not interpreted
         * anywhere in this class.
         */
        public static class BenefitListBean {

            private String BenefitText;
            private int BenefitType;

            public String getBenefitText() {
                return BenefitText;
            }

            public void setBenefitText(String BenefitText) {
                this.BenefitText = BenefitText;
            }

            public int getBenefitType() {
                return BenefitType;
            }

            public void setBenefitType(int BenefitType) {
                this.BenefitType = BenefitType;
            }
        }
    }
}
