/*
 * Holds one process-wide ProListIntroduce behind an eagerly created singleton, so every caller
 * reads and replaces the same value; it starts as an empty instance, not null.
 */
package com.talderix.yxcarloan.module.new_car.product_list.model;

import com.talderix.yxcarloan.module.new_car.product_list.data.ProListIntroduce;

public class ProListModel {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ProListModel mProListModel = new ProListModel();
    private ProListIntroduce mProListIntroduce = new ProListIntroduce();

    private ProListModel() {
    }

    public static ProListModel getInstance() {
        return mProListModel;
    }

    public ProListIntroduce getProListIntroduce() {
        return mProListIntroduce;
    }

    public void setProListIntroduce(ProListIntroduce mProListIntroduce) {
        this.mProListIntroduce = mProListIntroduce;
    }
}
