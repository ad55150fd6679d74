/*
 * Submits a product application, holding it back until the user is logged in. start() either
 * submits at once or sets mWaitingForLogin and opens LoginActivity with LOGIN_REQUEST_CODE. The
 * held request is then sent by whichever comes first: a later start(), register() or
 * onLoginCompleted(). Each of these checks the flag and the login state, and submit() clears the
 * flag, so once one path has sent the request the others find nothing waiting. A request must be
 * set, through a constructor or setProductSubmitRequest, before start() does anything.
 */
package com.talderix.yxcarloan.module.new_car.product_details.presenter;

import android.app.Activity;

import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitRequest;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitResult;
import com.talderix.yxcarloan.module.new_car.product_details.http.ProductSubmitHttpMethods;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

/**
 * 提交申请意向。未登录时先打开登录页（请求码LOGIN_REQUEST_CODE），申请留待登录后：
 * 页面在onActivityResult里重新提交，或在register()时（回到页面、收到登录事件）补交。
 */
public class ProductSubmitPresenter {

    /**
     * Request code the page matches in onActivityResult, where it calls start() again after login.
     */
    public static final int LOGIN_REQUEST_CODE = 10001;

    private ProductSubmitRequest mProductSubmitRequest;
    private ProgressSubscriber mSubmitSubscriber;
    private Activity mActivity;
    //等登录后再提交
    private boolean mWaitingForLogin = false;
    private boolean mRegistered = false;

    public ProductSubmitPresenter() {
    }

    public ProductSubmitPresenter(ProductSubmitRequest request) {
        mProductSubmitRequest = request;
    }

    public void setProductSubmitRequest(ProductSubmitRequest request) {
        mProductSubmitRequest = request;
    }

    public void start(Activity activity) {
        mActivity = activity;
        // With no request set, the call only records the activity that later receives toasts.
        if (mProductSubmitRequest == null) {
            return;
        }
        if (!UserModel.getInstance().isExistUserId()) {
            // Set before opening the login page so that register() or onLoginCompleted() can send
            // the request once a user id exists.
            mWaitingForLogin = true;
            LoginActivity.openActivity(activity, LOGIN_REQUEST_CODE);
            return;
        }
        submit();
    }

    private void submit() {
        mWaitingForLogin = false;
        // Cancelling the previous subscriber first keeps at most one submission in flight, so a
        // repeated submit replaces the request instead of doubling it.
        cancel();
        mSubmitSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<ProductSubmitResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
            }

            @Override
            public void onNext(ProductSubmitResult result) {
                // Only a non-empty server message is toasted; onError and onCompleted do nothing
                // here.
                if (mActivity != null && result != null && !StrUtil.isEmpty(result.getMessage())) {
                    ToastUtils.show(mActivity, result.getMessage());
                }
            }
        }, mActivity);
        ProductSubmitHttpMethods.getInstance().submit(mSubmitSubscriber, mProductSubmitRequest);
    }

    /**
     * 页面可见时收登录事件；登录已在别处完成的，补交等待中的申请
     */
    public void register() {
        // mRegistered keeps c.a().a(this) and c.a().d(this) paired, so repeated register() or
        // unRegister() calls run each of them only once.
        if (!mRegistered) {
            c.a().a(this);
            mRegistered = true;
        }
        // Covers a login that finished while the page was not registered: the flag is still set,
        // so the request goes out now.
        if (mWaitingForLogin && UserModel.getInstance().isExistUserId()) {
            submit();
        }
    }

    public void unRegister() {
        if (mRegistered) {
            c.a().d(this);
            mRegistered = false;
        }
    }

    @i(a = "event_main_activity_login_tag", b = ThreadMode.MainThread)
    public void onLoginCompleted(BaseResponseEvent event) {
        // Same check as in register(); if submit() already ran through another path, the flag is
        // false and nothing is sent twice.
        if (mWaitingForLogin && UserModel.getInstance().isExistUserId()) {
            submit();
        }
    }

    public void cancel() {
        // Does nothing before the first submit, when no subscriber exists.
        if (mSubmitSubscriber != null) {
            mSubmitSubscriber.cancel();
        }
    }
}
