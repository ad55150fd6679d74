/*
 * Holds the new-car home screen data read from JSON, where Gson @SerializedName annotations bind
 * each field to a key. The data has a flash-sale block, lists of recommended-finance and hot-car
 * sections, and two banner lists. Recommended finance and hot cars nest three levels deep: a
 * section holds display settings and a list of positioned groups, and each group holds product
 * records with ids, prices and image links. getSize adds the three section counts together. The
 * nested types are non-static inner classes, so code that builds one directly needs an enclosing
 * instance, as in info.new HotCar().
 */
package com.talderix.yxcarloan.module.new_car.home.data;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.stx.xhb.xbanner.a.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 首页新车产品数据实体类
 */

public class NewCarProductInfo {

    public static final int TOP = 0x232;
    public static final int BOTTOM = 0x233;
    public static final int LEFT = 0x234;
    public static final int RIGHT = 0x235;

    /**
     * 闪购数据
     */
    @SerializedName("ViewFlashSaleCar")
    private FlashSale flashSale;

    /**
     * 推荐车贷产品
     */
    @SerializedName("ViewRecFinance")
    private List<RecommendFinance> recommendFinanceList = new ArrayList<>();

    /**
     * 热销车贷
     */
    @SerializedName("ViewHotCar")
    private List<HotCar> hotCarList = new ArrayList<>();

    /**
     * 车贷Banner
     */
    @SerializedName("ViewBanners")
    private List<ViewBanners> viewBanners = new ArrayList<>();

    /**
     * 宝马Banner
     */
    @SerializedName("BMWBanners")
    private List<ViewBanners> bmwBanners = new ArrayList<>();

    /**
     * Sums the item counts of the flash sale, recommended finance and hot car sections.
     *
     * @return total number of items
     */
    public int getSize() {
        // The flash sale adds at most one, while the two lists add one per section object, not per
        // product inside it. For example, a shown flash sale with two recommended sections and
        // three hot-car sections gives 1 + 2 + 3 = 6. Any null list set through a setter makes
        // this throw through the size helpers below.
        return 0 + getFlashSaleSize() + getRecommendFinanceListSize() + getHotCarListSize();
    }

    public FlashSale getFlashSale() {
        // Returns the block even when its show flag is false, so callers that only want visible
        // content should use getFlashSaleSize or isShow. It is null if the payload had no
        // ViewFlashSaleCar key or setFlashSale was given null.
        return flashSale;
    }

    public int getFlashSaleSize() {
        // The null check runs first, so a missing block counts as 0 instead of throwing. A present
        // block counts as exactly one, however many entries its flashSaleInfoList holds. For
        // example, a block with isShow false and five entries still gives 0.
        return null != flashSale && flashSale.isShow() ? 1 : 0;
    }

    public void setFlashSale(FlashSale flashSale) {
        this.flashSale = flashSale;
    }

    /**
     * 车贷Banner图数据
     */
    public List<ViewBanners> getViewBanners() {
        // Returns the stored list itself, so a caller that edits it changes this object's banner
        // data.
        return viewBanners;
    }

    public void setViewBanners(List<ViewBanners> viewBanners) {
        // Stores the reference as given, so passing null makes getViewBanners return null
        // afterwards.
        this.viewBanners = viewBanners;
    }

    public List<RecommendFinance> getRecommendFinanceList() {
        return recommendFinanceList;
    }

    public int getRecommendFinanceListSize() {
        int size = 0;
        // Walking the iterator gives the same count as calling size(). A null list, for example
        // after setRecommendFinanceList(null), throws NullPointerException here, and getSize
        // throws with it.
        ListIterator<RecommendFinance> iterator = recommendFinanceList.listIterator();
        while (iterator.hasNext()) {
            RecommendFinance next = iterator.next();
            // Every section is counted, including one whose isShow is false. This differs from
            // getFlashSaleSize, which checks the show flag.
            size++;
        }
        return size;
    }


    public void setRecommendFinanceList(List<RecommendFinance> recommendFinanceList) {
        // Replacing the list changes the count returned by getRecommendFinanceListSize and getSize
        // on their next call.
        this.recommendFinanceList = recommendFinanceList;
    }

    public List<HotCar> getHotCarList() {
        return hotCarList;
    }

    public int getHotCarListSize() {
        int size = 0;
        // Same counting as for recommended finance: one per HotCar section, and a null list throws
        // NullPointerException.
        ListIterator<HotCar> iterator = hotCarList.listIterator();
        while (iterator.hasNext()) {
            // Hidden sections (isShow false) still add one here.
            HotCar next = iterator.next();
            size++;
        }
        return size;
    }

    public void setHotCarList(List<HotCar> hotCarList) {
        this.hotCarList = hotCarList;
    }

    public List<ViewBanners> getBmwBanners() {
        // Uses the same ViewBanners type as getViewBanners, so both lists can go through the same
        // banner code.
        return bmwBanners;
    }

    public void setBmwBanners(List<ViewBanners> bmwBanners) {
        this.bmwBanners = bmwBanners;
    }

    /**
     * A flash-sale block with a show flag, a section title and its product entries. The outer
     * getFlashSaleSize reads only the null state and isShow of this block.
     */
    public class FlashSale {
        /**
         * 是否显示
         */
        @SerializedName("IsShow")
        private boolean isShow;
        /**
         * 名称
         */
        @SerializedName("SectionName")
        private String sectionName;

        /**
         * 特价闪购
         */
        @SerializedName("ViewFlashSaleInfoList")
        @Nullable
        private List<FlashSaleInfo> flashSaleInfoList = new ArrayList<>();

        public List<FlashSaleInfo> getFlashSaleInfoList() {
            // The field is marked @Nullable, so callers should check for null before iterating.
            return flashSaleInfoList;
        }

        public void setFlashSaleInfoList(List<FlashSaleInfo> flashSaleInfoList) {
            this.flashSaleInfoList = flashSaleInfoList;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public boolean isShow() {
            // A payload without an IsShow key leaves this at Java's default of false, which makes
            // getFlashSaleSize count the block as 0.
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }

    /**
     * One flash-sale product. Monthly payment, remaining time and payment period arrive as
     * ready-made text, while the price is a number.
     */
    public class FlashSaleInfo {
        /**
         * 产品ID
         */
        @SerializedName("ProductId")
        private int productId;

        /**
         * 标题
         */
        @SerializedName("Title")
        private String title;

        /**
         * 车系ImgUrl
         */
        @SerializedName("CarSerialImgUrl")
        private String carSerialImgUrl;

        /**
         * 车系展示名称
         */
        @SerializedName("CarSerialShowName")
        private String carSerialShowName;

        /**
         * 车型Id
         */
        @SerializedName("CarId")
        private int carId;

        /**
         * 车价
         */
        @SerializedName("CarPrice")
        private double carPrice;

        /**
         * 车系ID
         */
        @SerializedName("CarSerialId")
        private int carSerialId;

        /**
         * 车系名拼写
         */
        @SerializedName("CarSerialAllSpell")
        private String carSerialAllSpell;

        /**
         * 每月还款金额文本
         */
        @SerializedName("MonthlyPaymentText")
        private String monthlyPaymentText;

        /**
         * 剩余时间文本
         */
        @SerializedName("RemainTimeText")
        private String remainTimeText;

        /**
         * 分期数
         */
        @SerializedName("PaymentPeriodText")
        private String paymentPeriodText;

        /**
         * 闪购标签
         */
        @SerializedName("MLabelBottom")
        private String mLabelBottom;

        public String getmLabelBottom() {
            // The accessor name keeps the field's leading m; it reads the value bound to the
            // MLabelBottom key.
            return mLabelBottom;
        }

        public void setmLabelBottom(String mLabelBottom) {
            this.mLabelBottom = mLabelBottom;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCarSerialImgUrl() {
            return carSerialImgUrl;
        }

        public void setCarSerialImgUrl(String carSerialImgUrl) {
            this.carSerialImgUrl = carSerialImgUrl;
        }

        public String getCarSerialShowName() {
            return carSerialShowName;
        }

        public void setCarSerialShowName(String carSerialShowName) {
            this.carSerialShowName = carSerialShowName;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public double getCarPrice() {
            // The price is a double, so any text shown to the user must be formatted from it by
            // the caller.
            return carPrice;
        }

        public void setCarPrice(double carPrice) {
            this.carPrice = carPrice;
        }

        public int getCarSerialId() {
            return carSerialId;
        }

        public void setCarSerialId(int carSerialId) {
            this.carSerialId = carSerialId;
        }

        public String getCarSerialAllSpell() {
            return carSerialAllSpell;
        }

        public void setCarSerialAllSpell(String carSerialAllSpell) {
            this.carSerialAllSpell = carSerialAllSpell;
        }

        public String getMonthlyPaymentText() {
            return monthlyPaymentText;
        }

        public void setMonthlyPaymentText(String monthlyPaymentText) {
            this.monthlyPaymentText = monthlyPaymentText;
        }

        public String getRemainTimeText() {
            return remainTimeText;
        }

        public void setRemainTimeText(String remainTimeText) {
            this.remainTimeText = remainTimeText;
        }

        public String getPaymentPeriodText() {
            return paymentPeriodText;
        }

        public void setPaymentPeriodText(String paymentPeriodText) {
            this.paymentPeriodText = paymentPeriodText;
        }
    }

    /**
     * A recommended-finance section: a title, a show flag, a web link, a row count, and groups
     * read from the key RecommandFinanceList, which must match the payload exactly as written.
     */
    public class RecommendFinance {
        @SerializedName("SectionName")
        private String sectionName;
        @SerializedName("IsShow")
        private boolean isShow;
        @SerializedName("H5Url")
        private String h5Url;
        @SerializedName("RowCount")
        private int rowCount;
        /**
         * 推荐车型
         */
        @SerializedName("RecommandFinanceList")
        @Nullable
        private List<RecommendFinanceList> flashSaleInfoList = new ArrayList<>();

        public List<RecommendFinanceList> getFlashSaleInfoList() {
            // Holds RecommendFinanceList groups, not flash-sale entries. It is marked @Nullable,
            // so check for null before use.
            return flashSaleInfoList;
        }

        public void setFlashSaleInfoList(List<RecommendFinanceList> flashSaleInfoList) {
            this.flashSaleInfoList = flashSaleInfoList;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public int getRowCount() {
            // Only stored here. Nothing in this class limits the number of groups or products to
            // this count.
            return rowCount;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }
    }

    public class HotCar {
        @SerializedName("SectionName")
        private String sectionName;
        @SerializedName("RowCount")
        private int rowCount;
        @SerializedName("IsShow")
        private boolean isShow;
        @SerializedName("H5Url")
        private String h5Url;
        /**
         * 热销车型
         */
        @SerializedName("ViewHotCarContentList")
        private List<HotCarList> flashSaleInfoList = new ArrayList<>();

        public List<HotCarList> getFlashSaleInfoList() {
            // Holds HotCarList groups, each with its own position and products.
            return flashSaleInfoList;
        }

        public void setFlashSaleInfoList(List<HotCarList> flashSaleInfoList) {
            this.flashSaleInfoList = flashSaleInfoList;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public int getRowCount() {
            return rowCount;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }
    }

    /**
     * One positioned group of recommended products, read from BaseRecommandFinance. That key must
     * match the payload exactly as written.
     */
    public class RecommendFinanceList {

        @SerializedName("Position")
        private int position;

        /**
         * 推荐车型
         */
        @SerializedName("BaseRecommandFinance")
        private List<RecommendFinanceInfo> RecommendFinanceContent = new ArrayList<>();

        public int getPosition() {
            // Position is passed through as read from the payload. This class never sorts or
            // checks it.
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<RecommendFinanceInfo> getRecommendFinanceContent() {
            return RecommendFinanceContent;
        }

        public void setRecommendFinanceContent(List<RecommendFinanceInfo> recommendFinanceContent) {
            // The field name starts with an uppercase letter and so differs from the parameter
            // name, which is why the assignment needs no this prefix.
            RecommendFinanceContent = recommendFinanceContent;
        }
    }

    /**
     * One positioned group of hot-car products, read from BaseViewHotCarContent.
     */
    public class HotCarList {

        @SerializedName("Position")
        private int position;

        /**
         * 热销车型
         */
        @SerializedName("BaseViewHotCarContent")
        private List<HotCarInfo> hotCarContent = new ArrayList<>();

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<HotCarInfo> getHotCarInfoContent() {
            // The accessor says HotCarInfoContent, but it reads and writes the hotCarContent
            // field.
            return hotCarContent;
        }

        public void setHotCarInfoContent(List<HotCarInfo> hotCarInfoContent) {
            this.hotCarContent = hotCarInfoContent;
        }
    }


    /**
     * One hot-car product. Unlike flash-sale entries, it adds a dealer id and a label and carries
     * no payment or time text.
     */
    public class HotCarInfo {
        /**
         * 产品ID
         */
        @SerializedName("ProductId")
        private int productId;

        /**
         * 车系Id
         */
        @SerializedName("CarSerialId")
        private int carSerialId;

        /**
         * 经销商ID
         */
        @SerializedName("DealerId")
        private int dealerId;

        /**
         * 车系名拼写
         */
        @SerializedName("CarSerialAllSpell")
        private String carSerialAllSpell;

        /**
         * 车型Id
         */
        @SerializedName("CarId")
        private int carId;

        /**
         * 标题
         */
        @SerializedName("Title")
        private String title;

        /**
         * 标签
         */
        @SerializedName("Label")
        private String label;

        /**
         * 车价
         */
        @SerializedName("CarPrice")
        private double carPrice;

        /**
         * 车系ImgUrl
         */
        @SerializedName("CarSerialImgUrl")
        private String carSerialImgUrl;

        /**
         * 车系展示名称
         */
        @SerializedName("CarSerialShowName")
        private String carSerialShowName;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getCarSerialId() {
            return carSerialId;
        }

        public void setCarSerialId(int carSerialId) {
            this.carSerialId = carSerialId;
        }

        public int getDealerId() {
            return dealerId;
        }

        public void setDealerId(int dealerId) {
            this.dealerId = dealerId;
        }

        public String getCarSerialAllSpell() {
            return carSerialAllSpell;
        }

        public void setCarSerialAllSpell(String carSerialAllSpell) {
            this.carSerialAllSpell = carSerialAllSpell;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public double getCarPrice() {
            return carPrice;
        }

        public void setCarPrice(double carPrice) {
            this.carPrice = carPrice;
        }

        public String getCarSerialImgUrl() {
            return carSerialImgUrl;
        }

        public void setCarSerialImgUrl(String carSerialImgUrl) {
            this.carSerialImgUrl = carSerialImgUrl;
        }

        public String getCarSerialShowName() {
            return carSerialShowName;
        }

        public void setCarSerialShowName(String carSerialShowName) {
            this.carSerialShowName = carSerialShowName;
        }
    }

    /**
     * One recommended finance product. It adds an applicant count, a subtitle, a down payment and
     * a monthly payment to the usual product and car-series fields.
     */
    public class RecommendFinanceInfo {
        /**
         * 产品ID
         */
        @SerializedName("ProductId")
        private int productId;

        /**
         * 标题
         */
        @SerializedName("Title")
        private String title;

        /**
         * 车系ImgUrl
         */
        @SerializedName("CarSerialImgUrl")
        private String carSerialImgUrl;

        /**
         * 车系展示名称
         */
        @SerializedName("CarSerialShowName")
        private String carSerialShowName;

        /**
         * 车型Id
         */
        @SerializedName("CarId")
        private int carId;

        /**
         * 车价
         */
        @SerializedName("CarPrice")
        private double carPrice;

        /**
         * 车系ID
         */
        @SerializedName("CarSerialId")
        private int carSerialId;

        /**
         * 车系名拼写
         */
        @SerializedName("CarSerialAllSpell")
        private String carSerialAllSpell;

        /**
         * 申请人数
         */
        @SerializedName("ApplyNum")
        private int applyNum;

        /**
         * 描述
         */
        @SerializedName("SubTitle")
        private String subTitle;
        /**
         * The down payment is numeric, but the monthly payment below is text, so callers have to
         * treat the two values differently when displaying them.
         */
        @SerializedName("DownPaymentAmount")
        private double downPaymentAmount;
        @SerializedName("MonthlyPayment")
        private String monthlyPayment;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCarSerialImgUrl() {
            return carSerialImgUrl;
        }

        public void setCarSerialImgUrl(String carSerialImgUrl) {
            this.carSerialImgUrl = carSerialImgUrl;
        }

        public String getCarSerialShowName() {
            return carSerialShowName;
        }

        public void setCarSerialShowName(String carSerialShowName) {
            this.carSerialShowName = carSerialShowName;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public double getCarPrice() {
            return carPrice;
        }

        public void setCarPrice(double carPrice) {
            this.carPrice = carPrice;
        }

        public int getCarSerialId() {
            return carSerialId;
        }

        public void setCarSerialId(int carSerialId) {
            this.carSerialId = carSerialId;
        }

        public String getCarSerialAllSpell() {
            return carSerialAllSpell;
        }

        public void setCarSerialAllSpell(String carSerialAllSpell) {
            this.carSerialAllSpell = carSerialAllSpell;
        }

        public int getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(int applyNum) {
            this.applyNum = applyNum;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public double getDownPaymentAmount() {
            return downPaymentAmount;
        }

        public void setDownPaymentAmount(double downPaymentAmount) {
            this.downPaymentAmount = downPaymentAmount;
        }

        public String getMonthlyPayment() {
            return monthlyPayment;
        }

        public void setMonthlyPayment(String monthlyPayment) {
            this.monthlyPayment = monthlyPayment;
        }
    }

    /**
     * Used for both banner lists. It extends b_2 and overrides getXBannerUrl, which is how the
     * banner gets its image link.
     */
    public class ViewBanners extends b_2 {

        @SerializedName("ImgUrl")
        private String imgUrl;
        /**
         * jumpType and linkUrl are only stored here. The override below does not read them.
         */
        @SerializedName("JumpType")
        private int jumpType;
        @SerializedName("LinkUrl")
        private String linkUrl;


        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        @Override
        public String getXBannerUrl() {
            // Returns the image link, so a banner built from these objects shows imgUrl. A null
            // imgUrl is passed through unchanged.
            return imgUrl;
        }
    }
}
