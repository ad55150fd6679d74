/*
 * Empty Serializable base class for results, with serialVersionUID fixed at 1.
 */
package com.talderix.yxcarloan.common.model;

import java.io.Serializable;

public class BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;
}
