/*
 * Eagerly created singleton that holds the latest CarImage so views can read it without a request.
 * It starts with an empty CarImage, so a read before any set gets an object whose URL is null.
 */
package com.talderix.yxcarloan.car.budget_car_choose.model;

import com.talderix.yxcarloan.car.budget_car_choose.data.CarImage;

/**
 * carImage实体  单例赋值  给view层直接获取carImage实体
 */

public class CarImageModel {
    private static CarImageModel instance = new CarImageModel();
    /**
     * 车图信息
     */
    private CarImage carImage = new CarImage();

    public static CarImageModel getInstance() {
        return instance;
    }

    public CarImage getCarImage() {
        return carImage;
    }

    public void setCarImage(CarImage carImage) {
        this.carImage = carImage;
    }
}
