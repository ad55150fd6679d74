/*
 * Keeps one process-wide map from a request tag to its Subscriber, and every method holds the
 * instance lock. A caller adds a subscriber when a request starts and asks isHave before starting
 * a duplicate. When the request ends, the caller either removes the tag or cancels it; cancelling
 * also unsubscribes. cancelAll unsubscribes everything, while removeAll only forgets the entries.
 */
package com.talderix.yxcarloan.network;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Running requests by tag, so a screen can skip a request while the same one runs and cancel it
 * when it leaves.
 */
public class RxApiManager implements IRxActionManager {

    private static RxApiManager sInstance;

    private final Map<String, Subscriber> mMap = new HashMap<>();

    private RxApiManager() {
    }

    public static synchronized RxApiManager getsInstance() {
        if (sInstance == null) {
            sInstance = new RxApiManager();
        }
        return sInstance;
    }

    @Override
    public synchronized Subscriber add(String tag, Subscriber subscriber) {
        // A second add with the same tag replaces the first entry without unsubscribing it.
        mMap.put(tag, subscriber);
        return subscriber;
    }

    @Override
    public synchronized void remove(String tag) {
        if (tag != null) {
            mMap.remove(tag);
        }
    }

    //该标签的请求仍在进行
    @Override
    public synchronized boolean isHave(String tag) {
        Subscriber subscriber = mMap.get(tag);
        // A finished or cancelled subscriber counts as not running, even while its entry is still
        // in the map.
        return subscriber != null && !subscriber.isUnsubscribed();
    }

    @Override
    public synchronized void cancel(String tag) {
        Subscriber subscriber = mMap.remove(tag);
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    @Override
    public synchronized void cancelAll() {
        for (Subscriber subscriber : mMap.values()) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
            }
        }
        mMap.clear();
    }

    @Override
    public synchronized void removeAll() {
        mMap.clear();
    }
}
