/*
 * Opens the inherited validate-code screen in one of two flows, always for a result. Both
 * openActivity overloads go through start, which puts the flow type and the third-party account
 * into the intent. start also uses the flow type as the request code, so the caller's
 * onActivityResult can tell which flow came back.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.ui;

import android.app.Activity;
import android.content.Intent;

import com.talderix.yxcarloan.ui.account.ValidateCodeActivity;

/**
 * 验证码 for LoginActivity: the validate-code screen, opened either to retrieve the password or to
 * bind a phone to a third-party account. The flow's type is also the request code.
 */
public class ShareValidateCodeActivity extends ValidateCodeActivity {

    /**
     * 忘记密码---验证码---重置密码
     */
    public static void openActivity(Activity activity) {
        // This flow has no third-party account, but thirdType 0 and a null openId are still put in
        // the intent.
        start(activity, RETRIEVE_PASSWORD, 0, null);
    }

    /**
     * 绑定手机号: thirdType and openId are the third-party account that has no phone yet.
     */
    public static void openActivity(Activity activity, int thirdType, String openId) {
        start(activity, ADD_PHONE_NUMBER, thirdType, openId);
    }

    private static void start(Activity activity, int type, int thirdType, String openId) {
        Intent intent = new Intent(activity, ShareValidateCodeActivity.class);
        intent.putExtra("thirdType", thirdType);
        intent.putExtra("openId", openId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, type);
    }
}
