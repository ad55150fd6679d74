/*
 * Empty Serializable base class with serialVersionUID fixed at 1.
 */
package com.talderix.yxcarloan.common.model;

import java.io.Serializable;

/**
 * 请求参数基类
 */
public class BaseParam implements Serializable {
    private static final long serialVersionUID = 1L;
}
