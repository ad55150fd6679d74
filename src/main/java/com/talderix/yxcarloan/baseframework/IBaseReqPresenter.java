/*
 * start sends the request, using the context for any progress or error display; cancel stops its
 * result from being delivered.
 */
package com.talderix.yxcarloan.baseframework;

import android.content.Context;

/**
 * A presenter that sends its request on start and drops it on cancel.
 */
public interface IBaseReqPresenter {

    void start(Context context);

    void cancel();
}
