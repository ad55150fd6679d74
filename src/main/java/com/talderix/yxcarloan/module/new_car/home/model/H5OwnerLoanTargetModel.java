/*
 * Holds one value with a getter only; targetForward is null until something writes the field
 * directly.
 */
package com.talderix.yxcarloan.module.new_car.home.model;

/**
 * What the owner-loan H5 page sends when it needs a login: the page of the same site to open
 * afterwards.
 */
public class H5OwnerLoanTargetModel {

    private String targetForward;

    public String getTargetForward() {
        return targetForward;
    }
}
