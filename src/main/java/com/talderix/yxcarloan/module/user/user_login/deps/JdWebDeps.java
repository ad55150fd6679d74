/*
 * Declares the one entry point that fills a JdWebActivity's injected members.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.ui.JdWebActivity;

public interface JdWebDeps {
    void inject(JdWebActivity jdWebActivity);
}
