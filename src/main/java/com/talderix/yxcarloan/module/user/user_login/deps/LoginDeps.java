/*
 * Declares the one entry point that fills a LoginActivity's injected members.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;

public interface LoginDeps {
    void inject(LoginActivity loginActivity);
}
