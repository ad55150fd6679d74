package com.talderix.yxcarloan.main.base;

/**
 * What every presenter contract offers its view.
 */
public interface BasePresenterListener {

    //取消进行中的请求
    void cancel();
}
