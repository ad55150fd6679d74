/*
 * Injection entry point that fills the dependencies of a SetupActivity.
 */
package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.module.user.user_setup.ui.SetupActivity;

public interface SetupDeps {

    void inject(SetupActivity setupActivity);
}
