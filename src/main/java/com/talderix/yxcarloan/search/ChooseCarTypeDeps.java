/*
 * Singleton-scoped Dagger component whose module supplies what inject places into
 * ChooseCarTypeActivity.
 */
package com.talderix.yxcarloan.search;

import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = ChooseCarTypeModule.class)
public interface ChooseCarTypeDeps {
    void inject(ChooseCarTypeActivity chooseCarTypeActivity);
}
