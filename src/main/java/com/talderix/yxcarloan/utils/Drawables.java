package com.talderix.yxcarloan.utils;

import android.content.res.Resources;

/**
 * The application's resources, kept for drawable lookups outside a context.
 */
public class Drawables {

    private static Resources sResources;

    public static void init(Resources resources) {
        sResources = resources;
    }
}
