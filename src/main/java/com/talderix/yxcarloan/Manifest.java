package com.talderix.yxcarloan;

public final class Manifest {
  public static final class permission {
    /**
     * Name of the custom JPush message permission, prefixed with the application id.
     */
    public static final String JPUSH_MESSAGE="com.talderix.yxcarloan.permission.JPUSH_MESSAGE";
  }
}
