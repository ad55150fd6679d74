/*
 * Carries the car id, product id and source as ints for a loan calculation. Unset fields read as
 * 0, and nothing here validates them.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

/**
 * 产品计算贷款附带参数
 */

public class ProductParam {
    private int carId;
    private int productId;
    private int source;

    public int getCarId() {
        return carId;
    }

    public int getProductId() {
        return productId;
    }

    public int getSource() {
        return source;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
