/*
 * Injection entry point that fills the dependencies of a SettingActivity.
 */
package com.talderix.yxcarloan.module.user.user_setup.deps;

import com.talderix.yxcarloan.ui.setting.SettingActivity;

public interface SettingDeps {

    void inject(SettingActivity settingActivity);
}
