/*
 * Part of the backend stand-in: the me area's endpoints. The logged-in user's profile (read back
 * after it is saved, the avatar, clearing it), the user center with its privileges, the tools of
 * the me tab, the user's agreements, feedback (stored and printed) and the version check. Seed
 * data comes from seed.json's "me" key; accounts are UserApi's.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer.Refused;

public class MeApi {

    public static final String FEEDBACK = "me.feedback";

    private static BackendServer server;

    public static void register(BackendServer s) {
        server = s;
        s.state.put(FEEDBACK, Collections.synchronizedList(new ArrayList<Map<String, String>>()));
        Map<String, byte[]> photos = new ConcurrentHashMap<>();
        s.state.put("me.photos", photos);
        s.state.put("me.photoCount", new AtomicInteger());
        JsonObject seed = s.seed("me");

        s.routeResult("/Api/UserEncrypt/GetUserInfo", (srv, req) -> UserApi.loggedIn(srv, req).user());
        s.routeResult("/Api/UserEncrypt/UpdateUserInfo", MeApi::updateUserInfo);
        s.routeResult("/Api/User/UploadPhoto", MeApi::uploadPhoto);
        s.routeResult("/api/UserEncrypt/ClearUserInfo", MeApi::clearUserInfo);
        s.routeResult("/App/Api/User/IndexV2", (srv, req) -> center(srv, req, seed));
        s.routeResult("/App/Api/Config/ToolsV3", (srv, req) -> seed.has("tools") ? seed.getAsJsonArray("tools") : new JsonArray());
        s.routeResult("/Api/User/Feedback", MeApi::feedback);
        s.route("/carpackOrder/getFileUrl", req -> protocols(s, req, seed));
        s.route("/api/appversion/checkVersionApp", req -> checkVersion(req, seed));
        // A saved avatar, as it was uploaded.
        s.route("/upload/photo/*", req -> photos.get(req.path));
    }

    /** What the running stand-in was told by feedback: phone and content, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> feedback() {
        if (server == null) {
            return new ArrayList<>();
        }
        List<Map<String, String>> list = (List<Map<String, String>>) server.state.get(FEEDBACK);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    // ---- profile ----

    /** Saves the fields sent; GetUserInfo and the next login answer them. */
    static Object updateUserInfo(BackendServer s, BackendServer.Request req) throws Refused {
        UserApi.Account a = UserApi.loggedIn(s, req);
        for (String field : new String[]{"NickName", "Birthday", "Constellation", "Address", "CityName", "Gender"}) {
            String v = req.param(field);
            if (v != null) {
                a.profile.put(field, v);
            }
        }
        if (req.param("CityId") != null) {
            try {
                a.profile.put("CityId", Integer.parseInt(req.param("CityId").trim()));
            } catch (NumberFormatException e) {
                throw new Refused("100002", "城市错误");
            }
        }
        System.out.println("[server] profile of " + a.phone + " saved: " + a.profile);
        return null;
    }

    /** Keeps the avatar and answers the address it is shown from. */
    @SuppressWarnings("unchecked")
    static Object uploadPhoto(BackendServer s, BackendServer.Request req) throws Refused {
        UserApi.Account a = UserApi.loggedIn(s, req);
        byte[] picture = CoreApi.parts(req).get("file");
        if (picture == null || picture.length == 0) {
            throw new Refused("100002", "请选择头像");
        }
        int n = ((AtomicInteger) s.state.get("me.photoCount")).incrementAndGet();
        String path = "/upload/photo/" + a.id + "_" + n + ".png";
        ((Map<String, byte[]>) s.state.get("me.photos")).put(path, picture);
        String url = "http://" + req.header("Host") + path;
        a.profile.put("HeadPortrait", url);
        return url;
    }

    /** Empties the profile and ends the login. */
    static Object clearUserInfo(BackendServer s, BackendServer.Request req) throws Refused {
        UserApi.Account a = UserApi.loggedIn(s, req);
        a.profile.clear();
        UserApi.endSession(s, a);
        System.out.println("[server] profile of " + a.phone + " cleared, logged out");
        return null;
    }

    // ---- user center ----

    /**
     * The center of the token's user, with the ID card data of its real-name auth; without a login
     * only IsLogin false.
     */
    static Object center(BackendServer s, BackendServer.Request req, JsonObject seed) {
        UserApi.Account a = UserApi.current(s, req);
        Map<String, Object> center = new LinkedHashMap<>();
        center.put("IsLogin", a != null);
        if (a == null) {
            return center;
        }
        String base = "http://" + req.header("Host") + "/";
        center.put("CheDaiOrderUrl", base + "h5/chedai_order.html");
        center.put("BoxianOrderUrl", base + "h5/baoxian_order.html");
        center.put("HasIdentify", identified(s, a));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("UserName", a.profile.getOrDefault("NickName", a.phone));
        info.put("Mobile", a.phone);
        info.put("Photo", a.profile.get("HeadPortrait"));
        info.put("MyPrivileges", seed.has("privileges") ? seed.getAsJsonArray("privileges") : new JsonArray());
        Map<String, Object> certificate = CreditApi.certificate(s, a.clientId);
        if (certificate != null) {
            info.putAll(certificate);
        }
        center.put("UserInfo", info);
        return center;
    }

    /** Real-name authenticated: a RealName in the profile, or the credit area's auth of its client. */
    static boolean identified(BackendServer s, UserApi.Account a) {
        return a.profile.get("RealName") != null || CreditApi.certificate(s, a.clientId) != null;
    }

    // ---- agreements, feedback, version ----

    /**
     * The agreements of the token's user (seeded by phone), their addresses encrypted as
     * AesECBUtil reads them. A withdrawn account's token answers 1002, on which the app ends the
     * session.
     */
    static Object protocols(BackendServer s, BackendServer.Request req, JsonObject seed) {
        if (UserApi.withdrawnToken(s, req)) {
            return BackendServer.result2(1002, "账号已注销", null);
        }
        UserApi.Account a = UserApi.current(s, req);
        if (a == null) {
            return BackendServer.result2(401, "登录已过期，请重新登录", null);
        }
        List<Map<String, String>> list = new ArrayList<>();
        JsonObject byPhone = seed.has("protocols") ? seed.getAsJsonObject("protocols") : new JsonObject();
        if (byPhone.has(a.phone)) {
            for (JsonElement e : byPhone.getAsJsonArray(a.phone)) {
                JsonObject p = e.getAsJsonObject();
                Map<String, String> item = new LinkedHashMap<>();
                item.put("attachmentDesc", p.get("desc").getAsString());
                item.put("attachmentUrl", CoreApi.ecbEncode("http://" + req.header("Host") + "/" + p.get("page").getAsString()));
                list.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("listData", list);
        return BackendServer.result2(answer);
    }

    /** Stores the token's user's feedback. */
    @SuppressWarnings("unchecked")
    static Object feedback(BackendServer s, BackendServer.Request req) throws Refused {
        UserApi.Account a = UserApi.loggedIn(s, req);
        String content = req.param("Content", "").trim();
        if (content.isEmpty()) {
            throw new Refused("100002", "请填写反馈内容");
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("phone", a.phone);
        record.put("content", content);
        ((List<Map<String, String>>) s.state.get(FEEDBACK)).add(record);
        System.out.println("[server] feedback from " + a.phone + ": " + content);
        return null;
    }

    /**
     * Compares the app's version with the newest one: isUpd "3" current, "2" optional update,
     * "1" forced (older than the lowest version still served).
     */
    static Object checkVersion(BackendServer.Request req, JsonObject seed) {
        String version = req.param("version", "");
        if (version.isEmpty()) {
            return BackendServer.result2(1001, "缺少版本号", null);
        }
        JsonObject latest = seed.getAsJsonObject("version");
        String newest = latest.get("version").getAsString();
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("version", newest);
        bean.put("remark", latest.get("remark").getAsString());
        bean.put("appUrl", latest.get("appUrl").getAsString());
        bean.put("isInMarket", latest.get("isInMarket").getAsBoolean());
        if (compare(version, newest) >= 0) {
            bean.put("isUpd", "3");
        } else if (compare(version, latest.get("minVersion").getAsString()) < 0) {
            bean.put("isUpd", "1");
        } else {
            bean.put("isUpd", "2");
        }
        return BackendServer.result2(bean);
    }

    /** Dotted versions by their numbers: "2.10.0" is newer than "2.9.1". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
