/*
 * Carries a car id, a car price as a double, and a product id as plain fields. With no
 * annotations, a reflective mapper uses these capitalized names as keys.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

/**
 * 埋点上传对象bean
 */
public class ProductTraceBean {

    private int CarId;
    private double CarPrice;
    private int ProductId;

    public int getCarId() {
        return CarId;
    }

    public void setCarId(int CarId) {
        this.CarId = CarId;
    }

    public double getCarPrice() {
        return CarPrice;
    }

    public void setCarPrice(double CarPrice) {
        this.CarPrice = CarPrice;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }
}
