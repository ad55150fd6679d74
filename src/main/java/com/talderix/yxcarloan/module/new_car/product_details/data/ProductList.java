/*
 * Pairs the default loan-calculation Product with the list of loan-package Products, read from the
 * JSON keys defauleLoanCalInfo and productInfo.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 产品下贷款包 Bean
 */
public class ProductList {

    /** 产品参数 */
    @SerializedName("defauleLoanCalInfo")
    private Product defaultLoanCalInfo;

    /** 产品贷款包 */
    @SerializedName("productInfo")
    private List<Product> productInfo;

    /**
     * The accessor names keep the key's spelling, Defaule, while the field is spelled
     * defaultLoanCalInfo.
     */
    public Product getDefauleLoanCalInfo() {
        return defaultLoanCalInfo;
    }

    public List<Product> getProductInfo() {
        return productInfo;
    }

    public void setDefauleLoanCalInfo(Product defaultLoanCalInfo) {
        this.defaultLoanCalInfo = defaultLoanCalInfo;
    }

    public void setProductInfo(List<Product> productInfo) {
        this.productInfo = productInfo;
    }
}
