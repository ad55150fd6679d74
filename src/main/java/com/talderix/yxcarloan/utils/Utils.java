package com.talderix.yxcarloan.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talderix.yxcarloan.app.YXCarLoanApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Common helpers: input checks, formats, sizes and app information.
 */
public class Utils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern VALIDATE_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern BLANK = Pattern.compile("\\s*|\\t|\\r|\\n");

    /** Weights and check characters of the 18-digit resident ID (GB 11643). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** Start day of each month's second sign, and the signs from January's first on. */
    private static final int[] CONSTELLATION_EDGE = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * True for null, blank text and the text "null" (what String.valueOf gives for a missing
     * value).
     */
    public static Boolean isStringNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    //空或"0"
    public static boolean stringAndZeroIsNull(String str) {
        return isStringNull(str) || "0".equals(str.trim());
    }

    //11位大陆手机号
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    //4到6位数字验证码
    public static boolean isValidateCodeNO(String code) {
        return code != null && VALIDATE_CODE.matcher(code).matches();
    }

    //汉字姓名，可含间隔号
    public static boolean validateChineseName(String name) {
        return name != null && name.length() >= 2 && CHINESE_NAME.matcher(name).matches();
    }

    /**
     * An 18-character resident ID: 17 digits with a valid birth date, and the check character
     * (digit or X) that the weighted sum gives.
     */
    public static boolean personIdValidation(String id) {
        if (id == null || id.length() != 18) {
            return false;
        }
        String upper = id.toUpperCase(Locale.US);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = upper.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * ID_WEIGHTS[i];
        }
        if (ID_CHECKS[sum % 11] != upper.charAt(17)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date birth = format.parse(upper.substring(6, 14));
            return birth != null && !birth.after(new Date());
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    //去掉空白和换行
    public static String replaceBlank(String str) {
        return str == null ? "" : BLANK.matcher(str).replaceAll("");
    }

    //小写32位MD5
    public static String md5(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    //金额，千分位两位小数：12000 -> 12,000.00
    public static String money(double amount) {
        return new DecimalFormat("#,##0.00").format(amount);
    }

    //星座
    public static String getConstellation(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day < CONSTELLATION_EDGE[month] ? CONSTELLATIONS[month] : CONSTELLATIONS[month + 1];
    }

    //当前时间，秒
    public static String getTimestamps() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    //上次刷新时间
    public static String getFormattedLastRefreshTime(long timeInMillis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(timeInMillis));
    }

    //上次刷新时间（毫秒数文本）；不是数字时为空
    public static String getFormattedLastRefreshTime(String timeInMillis) {
        try {
            return getFormattedLastRefreshTime(Long.parseLong(timeInMillis.trim()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //屏幕宽度（像素），供铺满屏宽的对话框使用
    public static int getScreenHeightDip(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //是否安装了该包名的应用
    public static boolean isInstalled(String packageName) {
        try {
            YXCarLoanApp.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //当前进程名，未知时为null
    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Scales the picture at fromPath to fit width x height and writes it to toFile as JPEG of the
     * given quality.
     */
    public static void transImage(String fromPath, File toFile, int width, int height, int quality) {
        Bitmap source = BitmapFactory.decodeFile(fromPath);
        if (source == null || toFile == null) {
            return;
        }
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        try (OutputStream out = new FileOutputStream(toFile)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Logger.e("Utils", e.getMessage());
        } finally {
            if (scaled != source) {
                scaled.recycle();
            }
            source.recycle();
        }
    }
}
