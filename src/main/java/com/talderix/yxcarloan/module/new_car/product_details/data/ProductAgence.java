/*
 * Models a car series for the loan flow: brand logo and name, the series display name, and a list
 * of model-year groups read from viewCarSelectorList. Each ProductAgenceYear holds a category name
 * and its car options and presents them as one flat, header-first list. Position 0 is the category
 * name and positions 1 to n are the options, so getItemCount, getItem and getAgence all shift the
 * index by one. Each AgenceProductOption carries a car's name, price, id and average price, plus
 * its own list of dealer quotes as the nested Product4sOption.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 车贷车辆信息Bean
 */

public class ProductAgence {

    @SerializedName("BrandLogo")
    private String brandLogo;
    @SerializedName("BrandName")
    private String brandName;
    @SerializedName("CarSerialShowName")
    private String carSerialShowName;

    @SerializedName("viewCarSelectorList")
    private ArrayList<ProductAgenceYear> agenceProductYear;

    public ArrayList<ProductAgenceYear> getAgenceProductYear() {
        return agenceProductYear;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarSerialShowName() {
        return carSerialShowName;
    }

    public void setAgenceProductYear(ArrayList<ProductAgenceYear> agenceProductYear) {
        this.agenceProductYear = agenceProductYear;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCarSerialShowName(String carSerialShowName) {
        this.carSerialShowName = carSerialShowName;
    }

    /**
     * ProductAgenceYear and the classes nested in it are non-static inner classes, so code that
     * creates one by hand needs an instance of the enclosing class.
     */
    public class ProductAgenceYear {

        @SerializedName("CategoryName")
        private String categoryName;
        @SerializedName("categoryCollectionList")
        private ArrayList<AgenceProductOption> agenceProductList;

        /**
         * Returns the option behind a flat position, or null. Position 0 (the header row),
         * negative positions, positions past the end and a list that ArrayUtils.isEmpty reports
         * empty all give null. With three options, position 3 reads index 2, while position 4
         * fails the check 3 > 3 and returns null. Callers must handle the null.
         */
        public AgenceProductOption getAgence(int position){
            if (!ArrayUtils.isEmpty(agenceProductList) && (position > 0)){
                if (agenceProductList.size() > position - 1){
                    return agenceProductList.get(position - 1);
                }
            }

            return null;
        }

        public ArrayList<AgenceProductOption> getAgenceProductList() {
            return agenceProductList;
        }

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Builds the row text for a flat position. Position 0 gives categoryName; any other
         * position joins the name, price and id of option position-1 with commas, so an option
         * named "A" priced "10" with id 7 yields "A,10,7". Unlike getAgence there is no bounds or
         * null guard, so the position must stay within 0 to getItemCount()-1. A null name or price
         * is written into the text as "null".
         */
        public String getItem(int position) {
            if (position == 0) {
                return categoryName;
            }
            else {
                return (agenceProductList.get(position - 1).getName() + "," +
                        agenceProductList.get(position - 1).getPrice() + "," +
                        agenceProductList.get(position - 1).getId());
            }
        }

        /**
         * Returns one more than the option count to make room for the header row at position 0, so
         * three options give 4. The list must be non-null when this is called.
         */
        public int getItemCount() {
            return agenceProductList.size() + 1;
        }

        public void setAgenceProductList(ArrayList<AgenceProductOption> agenceProductList) {
            this.agenceProductList = agenceProductList;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public class AgenceProductOption {

            @SerializedName("Name")
            private String name;
            @SerializedName("Price")
            private String price;
            /**
             * id is an int while price is a String; getItem joins both into its text through
             * string concatenation.
             */
            @SerializedName("Id")
            private int id;
            @SerializedName("Spell")
            private String spell;
            @SerializedName("CategoryBasis")
            private String categoryBasis;
            @SerializedName("AvgPrice")
            private String avgPrice;
            @SerializedName("AvgPriceTxt")
            private String avgPriceTxt;
            @SerializedName("HasCarDealerPrices")
            private boolean hasCarDealerPrices;
            /**
             * Dealer quotes for this car, read from CarDealerPrices. The elements are the
             * Product4sOption nested below, not Product4s.Product4sOption, and the two types are
             * not interchangeable.
             */
            @SerializedName("CarDealerPrices")
            private ArrayList<Product4sOption> Product4sList;

            public String getAvgPrice() {
                return avgPrice;
            }

            public String getAvgPriceTxt() {
                return avgPriceTxt;
            }

            public String getCategoryBasis() {
                return categoryBasis;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public ArrayList<Product4sOption> getProduct4sList() {
                return Product4sList;
            }

            public String getSpell() {
                return spell;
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

            public void setCategoryBasis(String categoryBasis) {
                this.categoryBasis = categoryBasis;
            }

            public void setHasCarDealerPrices(boolean hasCarDealerPrices) {
                this.hasCarDealerPrices = hasCarDealerPrices;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProduct4sList(ArrayList<Product4sOption> product4sList) {
                Product4sList = product4sList;
            }

            public void setSpell(String spell) {
                this.spell = spell;
            }

            /**
             * The keys here are capitalized (DealerId, BizMode, VendorPrice, DealerShortName), in
             * line with the surrounding AgenceProductOption keys.
             */
            public class Product4sOption {

                @SerializedName("DealerId")
                private String dealerId;
                @SerializedName("BizMode")
                private String bizMode;
                @SerializedName("VendorPrice")
                private String vendorPrice;
                @SerializedName("DealerShortName")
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

    }


}
