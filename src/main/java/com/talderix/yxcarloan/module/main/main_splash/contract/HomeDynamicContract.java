/*
 * Contract between the start-up fetch of configurable entries and its view: HomeDynamicPresenter
 * implements getInfo, and View adds nothing to BaseViewListener.
 */
package com.talderix.yxcarloan.module.main.main_splash.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * The configurable entries; the screens that show them hear of new ones on the event bus.
 */
public interface HomeDynamicContract {
    interface Presenter extends BasePresenterListener {
        void getInfo();
    }

    interface View extends BaseViewListener {
    }
}
