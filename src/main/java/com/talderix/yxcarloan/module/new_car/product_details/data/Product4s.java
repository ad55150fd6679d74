/*
 * Holds a dealer-price response for a car loan product. The JSON keys in the annotations fill a
 * flag for whether dealer prices exist, an average price with its display text, and a list of
 * per-dealer options. Each Product4sOption carries one dealer's id, business mode, quoted price
 * and short name, all as strings. Callers read through the getters, and the setters let code build
 * or adjust an instance by hand.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 车贷产品json Bean
 */

public class Product4s {

    /**
     * Nothing here ties this flag to the list. Product4sList stays null whenever the
     * CarDealerPrices key is missing, whatever the flag says, and its getter returns it without a
     * null check.
     */
    @SerializedName("HasCarDealerPrices")
    private boolean hasCarDealerPrices;
    @SerializedName("AvgPrice")
    private String avgPrice;
    @SerializedName("AvgPriceTxt")
    private String avgPriceTxt;
    @SerializedName("CarDealerPrices")
    private ArrayList<Product4sOption> Product4sList;

    public String getAvgPrice() {
        return avgPrice;
    }

    public String getAvgPriceTxt() {
        return avgPriceTxt;
    }

    public ArrayList<Product4sOption> getProduct4sList() {
        return Product4sList;
    }

    public boolean isHasCarDealerPrices() {
        return hasCarDealerPrices;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setAvgPriceTxt(String avgPriceTxt) {
        this.avgPriceTxt = avgPriceTxt;
    }

    public void setHasCarDealerPrices(boolean hasCarDealerPrices) {
        this.hasCarDealerPrices = hasCarDealerPrices;
    }

    public void setProduct4sList(ArrayList<Product4sOption> product4sList) {
        Product4sList = product4sList;
    }

    /**
     * This is a non-static inner class, so code that creates one needs an enclosing Product4s, as
     * in outer.new Product4sOption(). Its keys start lower-case, such as dealerId and vendorPrice.
     * The dealer option nested in ProductAgence uses capitalized keys, so JSON written for one of
     * these types does not fill the other.
     */
    public class Product4sOption {

        @SerializedName("dealerId")
        private String dealerId;
        @SerializedName("bizMode")
        private String bizMode;
        @SerializedName("vendorPrice")
        private String vendorPrice;
        @SerializedName("dealerShortName")
        private String dealerShortName;

        public String getBizMode() {
            return bizMode;
        }

        public String getDealerId() {
            return dealerId;
        }

        public String getDealerShortName() {
            return dealerShortName;
        }

        public String getVendorPrice() {
            return vendorPrice;
        }

        public void setBizMode(String bizMode) {
            this.bizMode = bizMode;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public void setDealerShortName(String dealerShortName) {
            this.dealerShortName = dealerShortName;
        }

        public void setVendorPrice(String vendorPrice) {
            this.vendorPrice = vendorPrice;
        }
    }
}
