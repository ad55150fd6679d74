/*
 * Declares the one entry point that fills a LoginRevisionActivity's injected members.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.ui.account.LoginRevisionActivity;

public interface RevisionLoginDeps {
    void inject(LoginRevisionActivity loginRevisionActivity);
}
