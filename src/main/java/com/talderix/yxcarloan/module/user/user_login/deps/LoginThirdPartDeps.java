/*
 * Declares the one entry point that fills a LoginThirdPartyView's injected members.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.ui.LoginThirdPartyView;

public interface LoginThirdPartDeps {

    /**
     * 注入
     */
    void inject(LoginThirdPartyView view);
}
