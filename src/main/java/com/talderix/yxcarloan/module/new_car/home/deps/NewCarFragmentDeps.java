/*
 * Same module as HomeFragmentDeps, applied to NewCarFragment; callers get an instance from
 * DaggerNewCarFragmentDeps.create() or its builder.
 */
package com.talderix.yxcarloan.module.new_car.home.deps;

import com.talderix.yxcarloan.module.new_car.home.ui.NewCarFragment;

import dagger.Component;

/**
 * Component that injects the new-car home (NewCarFragment). DaggerNewCarFragmentDeps implements it.
 */
@Component(modules = NewCarModule.class)
public interface NewCarFragmentDeps {

    void inject(NewCarFragment fragment);
}
