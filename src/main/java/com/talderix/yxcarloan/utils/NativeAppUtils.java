/*
 * Lists installed packages through PackageManager and turns each one into a NativeAppInfoBean
 * holding its label, package name, first-install time as text and a system-app flag. filterApp
 * decides the flag, and getAllApps stores the inverse of its answer. As a result, updated system
 * apps and non-system apps are both reported as not being system apps.
 */
package com.talderix.yxcarloan.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NativeAppUtils {
    /**
     * Returns true when the package is an updated system app or lacks FLAG_SYSTEM; only
     * preinstalled system apps that were never updated return false.
     */
    private static boolean filterApp(ApplicationInfo info) {
        // 有些系统应用是可以更新的，如果用户自己下载了一个系统的应用来更新了原来的，它还是系统应用，这个就是判断这种情况的
        if ((info.flags & android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return true;
        } else if ((info.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
            return true;
        }
        return false;
    }

    public static List<NativeAppInfoBean> getAllApps(Context context) {
        PackageManager pManager = context.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also includes packages that were removed but kept their data.
        List<PackageInfo> pInfo = pManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<NativeAppInfoBean> appInfoList = new ArrayList<NativeAppInfoBean>();
        for (PackageInfo pi : pInfo) {
            NativeAppInfoBean nativeAppInfoBean = new NativeAppInfoBean();

            final String packageName = pi.packageName;
            // 安装时间
            final long installTime = pi.firstInstallTime;
            // firstInstallTime is epoch milliseconds, rendered in the device's default time zone
            // on a 24-hour clock; a new formatter is made for every package.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString = formatter.format(new Date(installTime));
            nativeAppInfoBean.setFirstInstallTime(dateString);
            ApplicationInfo aInfo = pi.applicationInfo;

            // loadLabel gives the display name and falls back to the package name when the app has
            // no label.
            final String appName = aInfo.loadLabel(pManager).toString();
            nativeAppInfoBean.setPackageName(packageName);
            nativeAppInfoBean.setAppName(appName);

            // Inverted on purpose: true from filterApp means the app is stored with isSystemApp
            // false.
            if (filterApp(aInfo)) {
                nativeAppInfoBean.setSystemApp(false);
            } else {
                nativeAppInfoBean.setSystemApp(true);
            }
            appInfoList.add(nativeAppInfoBean);
        }
        return appInfoList;
    }

    /**
     * Plain holder filled by getAllApps; toString prints all four fields for logging.
     */
    public static class NativeAppInfoBean {
        private String appName;//应用名字
        private String packageName;//应用包名
        private boolean isSystemApp;//是否为内置的系统应用，false 否, true 系统
        private String firstInstallTime;  //"2012-05-12 08:08:00"

        public String getAppName() {
            return appName;
        }

        public String getFirstInstallTime() {
            return firstInstallTime;
        }

        public String getPackageName() {
            return packageName;
        }

        public boolean isSystemApp() {
            return isSystemApp;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setFirstInstallTime(String firstInstallTime) {
            this.firstInstallTime = firstInstallTime;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSystemApp(boolean systemApp) {
            isSystemApp = systemApp;
        }

        @Override
        public String toString() {
            return "NativeAppInfo{" +
                    "appName='" + appName + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", isSystemApp=" + isSystemApp +
                    ", firstInstallTime='" + firstInstallTime + '\'' +
                    '}';
        }
    }
}
