/*
 * Makes every subclass supply sub_tag through setTag. setTag runs inside this constructor, before
 * the subclass's own field initializers.
 */
package com.talderix.yxcarloan.network;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    protected String sub_tag;

    public BaseSubscriber() {
        setTag();
    }
    protected abstract void setTag();
}
