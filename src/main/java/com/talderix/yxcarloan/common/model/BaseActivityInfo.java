/*
 * Serializable base for activity info, with sourceId empty until a caller sets it.
 */
package com.talderix.yxcarloan.common.model;

import java.io.Serializable;

public class BaseActivityInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    //从哪个Activity进入当前Activity
    public String sourceId = "";
}
