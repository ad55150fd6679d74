/*
 * Registry contract for subscriptions keyed by tag: add, query, remove, and cancel one or all.
 */
package com.talderix.yxcarloan.network;

import rx.Subscriber;

public interface IRxActionManager {
    Subscriber add(String tag, Subscriber subscriber);

    void remove(String tag);

    boolean isHave(String isHave);

    void cancel(String tag);

    void cancelAll();

    void removeAll();
}
