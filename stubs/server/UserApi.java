/*
 * Part of the backend stand-in: the login area's endpoints and the accounts. SMS login codes are
 * generated, printed on this console and checked; a password set by code is the one the next
 * password login checks; a third-party open id logs in once it is bound to a phone; a withdrawn
 * account can no longer log in. Accounts are seeded from seed.json's "user" key and kept in the
 * shared state; MeApi reads and saves their profiles.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import server.BackendServer.Refused;

public class UserApi {

    /** Codes the app's login screens read (LoginPresenter, ThirdPartyPresenter, HttpSubscriber). */
    static final String CODE_LOGIN_ERROR = "511000";
    static final String PHONE_ERROR = "511001";
    static final String PASSWORD_ERROR = "511002";
    static final String CODE_ERROR = "511003";
    static final String NO_DATA = "100001";
    static final String TOKEN_EXPIRE = "401";

    /** The profile fields an account keeps, as User names them. */
    static final String[] PROFILE = {"Name", "NickName", "HeadPortrait", "Gender", "Birthday", "Constellation", "CityId",
            "CityName", "Address", "RealName", "CertificateNumber"};

    private static final SecureRandom RANDOM = new SecureRandom();

    private static BackendServer server;

    /** One account. The client id is the encoded loan user id; secret is the token's client secret. */
    static class Account {
        final String phone;
        final long id;
        final String clientId;
        final String secret;
        /** MD5 (lower-case hex) of the password; null until one is set by code. */
        volatile String passwordMd5;
        volatile boolean withdrawn;
        final Map<String, Object> profile = new ConcurrentHashMap<>();

        Account(String phone, long id) {
            this.phone = phone;
            this.id = id;
            this.clientId = CoreApi.aesEncode(String.valueOf(id));
            this.secret = UUID.randomUUID().toString().replace("-", "");
        }

        /** The User the app reads (LoanUserId and Pwd are the token's client id and secret). */
        Map<String, Object> user() {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("LoanUserId", clientId);
            u.put("Pwd", secret);
            u.put("Telphone", phone);
            u.putAll(profile);
            return u;
        }
    }

    public static void register(BackendServer s) {
        server = s;
        s.state.put("user.accounts", new ConcurrentHashMap<String, Account>());
        s.state.put("user.codes", new ConcurrentHashMap<String, String>());
        s.state.put("user.thirdParty", new ConcurrentHashMap<String, String>());
        s.state.put("user.jdCodes", new ConcurrentHashMap<String, String>());
        s.state.put("user.nextId", new AtomicLong(10001));
        JsonObject seed = s.seed("user");
        if (seed.has("accounts")) {
            for (JsonElement e : seed.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                Account account = create(s, a.get("phone").getAsString());
                if (a.has("password")) {
                    account.passwordMd5 = md5(a.get("password").getAsString());
                }
                if (a.has("profile")) {
                    for (Map.Entry<String, JsonElement> p : a.getAsJsonObject("profile").entrySet()) {
                        account.profile.put(p.getKey(), p.getValue().isJsonPrimitive() && p.getValue().getAsJsonPrimitive().isNumber()
                                ? (Object) p.getValue().getAsInt() : p.getValue().getAsString());
                    }
                }
                if (a.has("thirdParty")) {
                    for (JsonElement t : a.getAsJsonArray("thirdParty")) {
                        JsonObject third = t.getAsJsonObject();
                        thirdParty(s).put(third.get("type").getAsInt() + ":" + third.get("openId").getAsString(), account.phone);
                    }
                }
            }
        }

        s.routeResult("/Api/LoginEncrypt/GetCodeV2", UserApi::getCode);
        s.routeResult("/Api/LoginEncrypt/ByCode", UserApi::loginByCode);
        s.routeResult("/Api/LoginEncrypt/ByPwd", UserApi::loginByPassword);
        s.routeResult("/Api/LoginEncrypt/GetThirdParty", UserApi::loginByThirdParty);
        s.routeResult("/Api/LoginEncrypt/ByThirdBindPhone", UserApi::bindPhone);
        s.routeResult("/Api/LoginEncrypt/OnlyCheckCode", UserApi::checkCode);
        s.routeResult("/Api/UserEncrypt/SetPasswordByCode", UserApi::setPasswordByCode);
        s.routeResult("/Api/User/LogOut", UserApi::logOut);
        s.routeResult("/api/UserEncrypt/GetUserLoginInfo", UserApi::loginInfo);
        s.routeResult("/api/UserEncrypt/UserLoginOut", UserApi::withdraw);
        s.route("/oauth/authorize", req -> jdLoginPage(s, req));
        // JD's code exchange shares the token path with CoreApi's client-credentials grant.
        s.route("/oauth/token", req -> "authorization_code".equals(req.param("grant_type"))
                ? jdToken(s, req) : CoreApi.issue(s, req));
        s.route("/sms/sendSmsCode", req -> sendSmsCode(s, req));
        s.route("/sms/validCode", req -> validSmsCode(s, req));
    }

    // ---- for the other areas ----

    /** The account of the request's token, or null without a valid token. */
    static Account current(BackendServer s, BackendServer.Request req) {
        String client = CoreApi.clientOf(s, req);
        if (client == null) {
            return null;
        }
        for (Account a : accounts(s).values()) {
            if (a.clientId.equals(client)) {
                return a;
            }
        }
        return null;
    }

    /** Like current, but refuses a missing or expired token with 401. */
    static Account loggedIn(BackendServer s, BackendServer.Request req) throws Refused {
        Account a = current(s, req);
        if (a == null) {
            throw new Refused(TOKEN_EXPIRE, "登录已过期，请重新登录");
        }
        return a;
    }

    /** True when the request carries a token of an account that was withdrawn since. */
    static boolean withdrawnToken(BackendServer s, BackendServer.Request req) {
        String token = req.header("Authorization");
        if (token == null) {
            return false;
        }
        token = token.trim().substring(token.trim().lastIndexOf(' ') + 1);
        @SuppressWarnings("unchecked")
        Map<String, String> withdrawnTokens = (Map<String, String>) s.state.computeIfAbsent("user.withdrawnTokens",
                k -> new ConcurrentHashMap<String, String>());
        return withdrawnTokens.containsKey(token);
    }

    /** The login code the running stand-in last sent to phone (what it printed), or null. */
    public static String sentCode(String phone) {
        return server == null ? null : codes(server).get(phone);
    }

    // ---- codes ----

    /** Sends a login code: generated, printed here (the SMS of this stand-in) and kept until used. */
    static Object getCode(BackendServer s, BackendServer.Request req) throws Refused {
        String phone = phone(req.param("mobile"));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes(s).put(phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return null;
    }

    /** Checks phone's code; a used code is gone, so each code logs in once. */
    private static void checkCode(BackendServer s, String phone, String code, boolean use, String errorCode) throws Refused {
        String sent = codes(s).get(phone);
        if (sent == null || !sent.equals(code == null ? null : code.trim())) {
            throw new Refused(errorCode, "验证码错误");
        }
        if (use) {
            codes(s).remove(phone);
        }
    }

    /**
     * A code for a phone given as AESUtil.aes (hex), as SMSDialog sends it: four digits, printed
     * here. Answers in the new API's envelope.
     */
    static Object sendSmsCode(BackendServer s, BackendServer.Request req) {
        String phone = CoreApi.aesHexDecode(req.param("phone", ""));
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return BackendServer.result2(Integer.parseInt(PHONE_ERROR), "请输入正确的手机号", null);
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        codes(s).put("sms:" + phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return BackendServer.result2(null);
    }

    /** "成功" when smsCode is the one sent to the phone; the code is then used up. */
    static Object validSmsCode(BackendServer s, BackendServer.Request req) {
        String phone = CoreApi.aesHexDecode(req.param("phone", ""));
        String sent = phone == null ? null : codes(s).get("sms:" + phone);
        if (sent == null || !sent.equals(req.param("smsCode", "").trim())) {
            return BackendServer.result2(Integer.parseInt(CODE_ERROR), "验证码错误", null);
        }
        codes(s).remove("sms:" + phone);
        return BackendServer.result2("成功");
    }

    // ---- logins ----

    /** SMS-code login; a phone seen for the first time gets a new account. */
    static Object loginByCode(BackendServer s, BackendServer.Request req) throws Refused {
        String phone = phone(req.param("Mobile"));
        checkCode(s, phone, req.param("Code"), true, CODE_LOGIN_ERROR);
        return login(s, accountFor(s, phone));
    }

    /** Password login: the MD5 the app sends (or the login secret an H5 page hands over). */
    static Object loginByPassword(BackendServer s, BackendServer.Request req) throws Refused {
        String phone = phone(req.param("Mobile"));
        Account a = accounts(s).get(phone);
        if (a == null || a.passwordMd5 == null) {
            throw new Refused(PHONE_ERROR, "该手机号尚未设置密码，请使用验证码登录");
        }
        String pwd = req.param("Pwd", "");
        if (!pwd.equalsIgnoreCase(a.passwordMd5) && !pwd.equals(a.secret)) {
            throw new Refused(PASSWORD_ERROR, "密码错误");
        }
        return login(s, a);
    }

    /** Login by a platform's open id; an open id not bound to a phone answers NO_DATA. */
    static Object loginByThirdParty(BackendServer s, BackendServer.Request req) throws Refused {
        String key = thirdKey(req.param("ThirdType"), req.param("OpenID"));
        String phone = thirdParty(s).get(key);
        if (phone == null) {
            throw new Refused(NO_DATA, "请绑定手机号");
        }
        return login(s, accounts(s).get(phone));
    }

    /** Binds an open id to the phone its code was sent to, then logs in. */
    static Object bindPhone(BackendServer s, BackendServer.Request req) throws Refused {
        String phone = phone(req.param("Mobile"));
        String key = thirdKey(req.param("ThirdType"), req.param("OpenID"));
        checkCode(s, phone, req.param("Code"), true, CODE_ERROR);
        Account a = accountFor(s, phone);
        if (a.withdrawn) {
            throw new Refused(PHONE_ERROR, "该账号已注销");
        }
        thirdParty(s).put(key, phone);
        return login(s, a);
    }

    private static Object login(BackendServer s, Account a) throws Refused {
        if (a.withdrawn) {
            throw new Refused(PHONE_ERROR, "该账号已注销");
        }
        CoreApi.registerClient(s, a.clientId, a.secret);
        System.out.println("[server] login of " + a.phone);
        return a.user();
    }

    // ---- password ----

    /** Only checks the code (before the new password is asked); the code stays for SetPasswordByCode. */
    static Object checkCode(BackendServer s, BackendServer.Request req) throws Refused {
        checkCode(s, phone(req.param("Mobile")), req.param("code"), false, CODE_ERROR);
        return null;
    }

    /** Sets the password with the phone's code (8 to 16 letters and digits, both kinds), and logs in. */
    static Object setPasswordByCode(BackendServer s, BackendServer.Request req) throws Refused {
        String phone = phone(req.param("mobile"));
        String password = req.param("NewPassword", "");
        if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
            throw new Refused(PASSWORD_ERROR, "请输入8-16位字母和数字组合的密码");
        }
        checkCode(s, phone, req.param("code"), true, CODE_ERROR);
        Account a = accountFor(s, phone);
        if (a.withdrawn) {
            throw new Refused(PHONE_ERROR, "该账号已注销");
        }
        a.passwordMd5 = md5(password);
        System.out.println("[server] password set for " + phone);
        return login(s, a);
    }

    // ---- session and account ----

    /** Ends the login: the account's tokens no longer work. */
    static Object logOut(BackendServer s, BackendServer.Request req) throws Refused {
        Account a = loggedIn(s, req);
        endSession(s, a);
        System.out.println("[server] logout of " + a.phone);
        return null;
    }

    /** LogOutStatus "1" once the account's withdrawal is applied for. */
    static Object loginInfo(BackendServer s, BackendServer.Request req) throws Refused {
        Account a = loggedIn(s, req);
        Map<String, String> info = new LinkedHashMap<>();
        info.put("LogOutStatus", a.withdrawn ? "1" : "0");
        return info;
    }

    /** Withdraws the account: it can no longer log in, and its tokens end. */
    @SuppressWarnings("unchecked")
    static Object withdraw(BackendServer s, BackendServer.Request req) throws Refused {
        Account a = loggedIn(s, req);
        a.withdrawn = true;
        Map<String, String> withdrawnTokens = (Map<String, String>) s.state.computeIfAbsent("user.withdrawnTokens",
                k -> new ConcurrentHashMap<String, String>());
        for (Map.Entry<String, String> e : CoreApi.tokenClients(s).entrySet()) {
            if (e.getValue().equals(a.clientId)) {
                withdrawnTokens.put(e.getKey(), a.phone);
            }
        }
        endSession(s, a);
        System.out.println("[server] account withdrawn: " + a.phone);
        return null;
    }

    /** The account's tokens end, and its secret gets no new one until the next login. */
    static void endSession(BackendServer s, Account a) {
        CoreApi.revokeClient(s, a.clientId);
        CoreApi.clients(s).remove(a.clientId);
    }

    // ---- JD login page ----

    /**
     * Stands in for JD's login page: the user enters a JD account; the page goes back to
     * redirect_uri with a code that /oauth/token (grant authorization_code) trades for the account.
     */
    static Object jdLoginPage(BackendServer s, BackendServer.Request req) {
        String redirect = req.param("redirect_uri", "");
        String state = req.param("state", "");
        String account = req.param("jd_account");
        // Any non-blank account name is accepted with no password, and a code is issued at once,
        // so this page never refuses a login; the login page of the provider it imitates checks
        // the account's credentials first.
        if (account != null && !account.trim().isEmpty()) {
            String code = UUID.randomUUID().toString().replace("-", "");
            jdCodes(s).put(code, "jd_" + account.trim());
            return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + redirect + "?code=" + code + "&amp;state="
                    + state + "\"></head><body></body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>京东登录</title></head><body>"
                + "<form method=\"get\" action=\"/oauth/authorize\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + redirect + "\">"
                + "<input type=\"hidden\" name=\"state\" value=\"" + state + "\">"
                + "京东账号 <input name=\"jd_account\"> <button type=\"submit\">登录</button></form></body></html>";
    }

    /**
     * The JD code exchange (JDApiService's /oauth/token with grant_type authorization_code): the
     * account behind a code of the login page, as "uid"; each code works once.
     */
    public static Object jdToken(BackendServer s, BackendServer.Request req) {
        // Only the code is read here: client_id, client_secret and redirect_uri are never checked,
        // and the answer carries no token_type. A standard OAuth 2.0 authorization-code exchange
        // checks the client and the redirect_uri, and its token response always includes
        // token_type.
        String uid = jdCodes(s).remove(req.param("code", ""));
        if (uid == null) {
            throw new IllegalArgumentException("invalid_grant");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        answer.put("uid", uid);
        return answer;
    }

    // ---- helpers ----

    /** The phone an encoded number (AESUtil.encode) stands for; refused unless it is a mobile number. */
    static String phone(String encoded) throws Refused {
        String phone = encoded == null ? null : CoreApi.aesDecode(encoded);
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new Refused(PHONE_ERROR, "请输入正确的手机号");
        }
        return phone;
    }

    private static Account accountFor(BackendServer s, String phone) {
        Account a = accounts(s).get(phone);
        return a != null ? a : create(s, phone);
    }

    private static Account create(BackendServer s, String phone) {
        long id = ((AtomicLong) s.state.get("user.nextId")).getAndIncrement();
        Account a = new Account(phone, id);
        Account before = accounts(s).putIfAbsent(phone, a);
        return before != null ? before : a;
    }

    private static String thirdKey(String type, String openId) throws Refused {
        if (type == null || openId == null || openId.trim().isEmpty()) {
            throw new Refused(NO_DATA, "请绑定手机号");
        }
        return type.trim() + ":" + openId.trim();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Account> accounts(BackendServer s) {
        return (Map<String, Account>) s.state.get("user.accounts");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> codes(BackendServer s) {
        return (Map<String, String>) s.state.get("user.codes");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> thirdParty(BackendServer s) {
        return (Map<String, String>) s.state.get("user.thirdParty");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> jdCodes(BackendServer s) {
        return (Map<String, String>) s.state.get("user.jdCodes");
    }
}
