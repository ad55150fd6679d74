/*
 * The presenter takes an ActivityAppParam to report. The view adds nothing to BaseViewListener, so
 * the presenter gets only a Context from it.
 */
package com.talderix.yxcarloan.module.main.main_splash.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.main.main_splash.data.ActivityAppParam;

/**
 * App activation, reported once per start.
 */
public interface ActivateAppContract {
    interface Presenter extends BasePresenterListener {
        void activateApp(ActivityAppParam param);
    }

    interface View extends BaseViewListener {
    }
}
