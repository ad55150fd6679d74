package com.talderix.yxcarloan.analytics.net.base;

import okhttp3.Callback;

/**
 * The outcome of an analytics request, on OkHttp's thread.
 */
public interface ProtocolCallBack extends Callback {
}
