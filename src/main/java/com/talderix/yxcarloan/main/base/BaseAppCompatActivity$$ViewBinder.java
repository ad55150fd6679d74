/*
 * Both methods are empty, so binding through this class leaves every field untouched and unbinding
 * releases nothing.
 */
package com.talderix.yxcarloan.main.base;

import butterknife.ButterKnife;

/**
 * Binder of BaseAppCompatActivity, which binds no views itself; the screens' binders extend it.
 */
public class BaseAppCompatActivity$$ViewBinder<T extends BaseAppCompatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
