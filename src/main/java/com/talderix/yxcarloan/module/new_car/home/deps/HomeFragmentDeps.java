/*
 * Dagger builds this component from NewCarModule alone; inject sets the injected fields of the
 * homeFragment it is given.
 */
package com.talderix.yxcarloan.module.new_car.home.deps;

import com.talderix.yxcarloan.ui.home.homeFragment;

import dagger.Component;

/**
 * Component that injects the home tab (homeFragment). DaggerHomeFragmentDeps implements it.
 */
@Component(modules = NewCarModule.class)
public interface HomeFragmentDeps {

    void inject(homeFragment fragment);
}
