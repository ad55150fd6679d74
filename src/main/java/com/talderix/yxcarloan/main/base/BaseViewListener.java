/*
 * Lets a presenter reach a Context through its view without depending on an activity type.
 */
package com.talderix.yxcarloan.main.base;

import android.content.Context;

/**
 * What every view contract offers its presenter.
 */
public interface BaseViewListener {

    Context getContext();
}
