/*
 * Pairs a view and a presenter for the app-version check: the presenter takes the current version
 * string and a download URL, and the view shows the dialogs and the progress dialog.
 */
package com.talderix.yxcarloan.module.user.user_setup.contract;

import android.app.ProgressDialog;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;

public interface AppVersionContract {
    interface View extends BaseViewListener {

        ProgressDialog getProgressDialog();

        void updateDialog(AppVersionBean appVersionBean);

        void showDialog(boolean isMarket);
    }

    interface Presenter extends BasePresenterListener {

        void getAppVersion(String appVersion);

        void downLoadManager(String url);
    }
}
