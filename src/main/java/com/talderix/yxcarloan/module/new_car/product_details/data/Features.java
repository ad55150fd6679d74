/*
 * Holds one immutable pair of a type, TYPE_ICON or TYPE_NAME, and a name; nothing checks that the
 * type is one of the two.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

/**
 * 特色功能弹窗的一项；类型 0：图标特色，1：特色功能名称
 */
public class Features {

    public static final int TYPE_ICON = 0;
    public static final int TYPE_NAME = 1;

    private final int mType;
    private final String mName;

    public Features(int type, String name) {
        mType = type;
        mName = name;
    }

    public int getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }
}
