/*
 * Builds every server address from one base URL at class load.
 */
package com.talderix.yxcarloan.config;

/**
 * Server addresses. Every API base URL is the value of the system property "yxcarloan.server"
 * (default the local backend on port 8080); H5 pages are that base plus "h5/<name>.html".
 */
public class Server {

    /** The backend's base URL, ending in "/". */
    private static final String BASE = base();

    //主接口
    public static final String API = BASE;

    //新接口（BaseHttpResult2 格式）
    public static final String API_New = BASE;

    //服务条款
    public static final String fuwu_tiaokuan = h5("fuwu_tiaokuan");

    //隐私政策
    public static final String yinsi_zhengce = h5("yinsi_zhengce");

    //帮助中心
    public static final String bangzhu_zhongxin = h5("bangzhu_zhongxin");

    //ETC
    public static final String etc_h5 = h5("etc_h5");

    //签署协议
    public static final String qianshu_xieyi = h5("qianshu_xieyi");

    //借款详情，%s 为查询参数（"?orderId=..."）
    public static final String jiekuanxiangqing = h5("jiekuanxiangqing") + "%s";

    private static String base() {
        String url = System.getProperty("yxcarloan.server", "http://127.0.0.1:8080/");
        // A value without a closing slash gets one, so paths can be appended without a separator
        // check.
        return url.endsWith("/") ? url : url + "/";
    }

    private static String h5(String name) {
        // Uses BASE, so BASE must stay declared above every field that calls h5(); static fields
        // start in text order, and a later BASE would still be null here, giving
        // "nullh5/etc_h5.html". For jiekuanxiangqing, String.format with "?orderId=7" appends the
        // query after ".html".
        return BASE + "h5/" + name + ".html";
    }
}
