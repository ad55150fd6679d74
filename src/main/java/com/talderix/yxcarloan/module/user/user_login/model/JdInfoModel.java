/*
 * Holds the latest JdDefaultInfo in a singleton that is created eagerly. JdModel and JdPresenter
 * write it after a Jd login, and other code reads it; get and set both lock on the instance.
 */
package com.talderix.yxcarloan.module.user.user_login.model;

import com.talderix.yxcarloan.module.user.user_login.data.JdDefaultInfo;

public class JdInfoModel {
    private static JdInfoModel instance = new JdInfoModel();
    private JdDefaultInfo jdDefaultInfo = new JdDefaultInfo();

    private JdInfoModel() {
    }

    public static JdInfoModel getInstance() {
        return instance;
    }

    public JdDefaultInfo getJdDefaultInfo() {
        synchronized (this) {
            return jdDefaultInfo;
        }
    }

    public void setJdDefaultInfo(JdDefaultInfo jdDefaultInfo) {
        synchronized (this) {
            this.jdDefaultInfo = jdDefaultInfo;
        }
    }
}
