/*
 * Part of the backend stand-in: the credit area's endpoints. Real-name auth (ID card data, the
 * upload key and the cloud storage the pictures are uploaded to), qualifications, the car service pack (data upload steps, orders, audit), the
 * repayment card and its change confirmed by an SMS code, and the repayment plan. Seed data comes
 * from seed.json's "credit" key (each order's owner is a seed account's phone: a user sees and
 * changes only its own); what users save lives in the shared state. SMS codes are printed on this
 * console.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.BackendServer.Refused;

public class CreditApi {

    /** Codes the app's HttpSubscriber knows: 100001 no data, 511003 wrong SMS code. */
    static final String NO_DATA = "100001";
    static final String CODE_ERROR = "511003";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int FACE_CHECKS_A_DAY = 5;

    /** What one user saved in this area. */
    static class UserData {
        boolean hasPic, isAuth, isFourElementsCheck, hasAgreement, isFaceCheck;
        /** The ID card: name, cardCode, sex, nation, birth, address, validStartDate, validDate, signOrg, faceKey, backKey. */
        final Map<String, String> idCard = new ConcurrentHashMap<>();
        /** The bank card of the four-element check: bankCardNo, bankName, mobile. */
        final Map<String, String> bankCard = new ConcurrentHashMap<>();
        /** Chosen option id per qualification module, and the credit card count. */
        final Map<Integer, Integer> qualifications = new ConcurrentHashMap<>();
        int cardCount;
        String faceDay;
        int faceCalls;
    }

    /** A card change waiting for its SMS code. */
    static class CardChange {
        String orderId, code;
        Map<String, String> card;
    }

    private static BackendServer server;

    public static void register(BackendServer s) {
        server = s;
        s.state.put("credit.users", new ConcurrentHashMap<String, UserData>());
        s.state.put("credit.smsCodes", new ConcurrentHashMap<String, String>());
        s.state.put("credit.cardChanges", new ConcurrentHashMap<String, CardChange>());
        s.state.put("credit.cosKeys", new ConcurrentHashMap<String, JsonObject>());
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : s.seed("credit").getAsJsonArray("orders")) {
            orders.add(e.getAsJsonObject().deepCopy());
        }
        s.state.put("credit.orders", orders);

        s.routeResult("/api/Cos/GetTempKey", CreditApi::tempKey);
        Map<String, byte[]> objects = new ConcurrentHashMap<>();
        s.route("/cos/*", req -> cosObject(s, objects, req));
        s.routeResult("/api/RealName/RealNameAuthenticationNew", CreditApi::realNameByIdCard);
        s.routeResult("/api/RealName/Identity", CreditApi::identity);
        s.routeResult("/api/RealName/GetTitleInfo", CreditApi::titleInfo);
        s.routeResult("/api/RealName/GetRealNameInfo", CreditApi::realNameInfo);
        s.routeResult("/api/RealName/RealNameAuth", CreditApi::realNameAuth);
        s.routeResult("/api/Credit/GetCreditBaseInfo", CreditApi::creditBaseInfo);
        s.routeResult("/api/Credit/UpMyCreditInfo", CreditApi::upMyCreditInfo);
        s.routeResult("/api/Credit/BindingCreditCard", CreditApi::bindingCreditCard);
        s.routeResult("/api/CarServicePack/GetCarpackInfo", CreditApi::carpackInfo);
        s.routeResult("/api/CarServicePack/GetOcrAuth", CreditApi::ocrAuth);
        s.routeResult("/api/CarServicePack/SaveCardInfo", CreditApi::saveCardInfo);
        s.routeResult("/api/CarServicePack/SendSms", CreditApi::sendSms);
        s.routeResult("/api/CarServicePack/IdAuthCheck", CreditApi::idAuthCheck);
        s.routeResult("/api/CarServicePack/SignProtocol", CreditApi::signProtocol);
        s.routeResult("/api/CarServicePack/GetFaceLogin", CreditApi::faceLogin);
        s.routeResult("/api/CarServicePack/GetOrderList", CreditApi::orderList);
        s.routeResult("/api/CarServicePack/GetOrderDetail", CreditApi::orderDetail);
        s.routeResult("/api/CarServicePack/SubmitAudit", CreditApi::submitAudit);
        s.routeResult("/api/CarServicePack/GetPaymentCard", CreditApi::paymentCard);
        s.routeResult("/api/CarServicePack/GetSupportBankList", CreditApi::supportBanks);
        s.routeResult("/api/CarServicePack/SendChangeCardCode", CreditApi::sendChangeCardCode);
        s.routeResult("/api/CarServicePack/UpdatePaymentCard", CreditApi::updatePaymentCard);
        s.routeResult("/api/Repayment/GetRepaymentPlan", CreditApi::repaymentPlan);
    }

    // ---- who is asking ----

    /** The user (the client the token was issued to); a missing or unknown token is refused with 401. */
    static String userKey(BackendServer s, BackendServer.Request req) throws Refused {
        String client = CoreApi.clientOf(s, req);
        if (client == null) {
            throw new Refused(CoreApi.TOKEN_EXPIRE, "登录已过期，请重新登录");
        }
        return client;
    }

    @SuppressWarnings("unchecked")
    static UserData user(BackendServer s, BackendServer.Request req) throws Refused {
        String key = userKey(s, req);
        return ((Map<String, UserData>) s.state.get("credit.users")).computeIfAbsent(key, k -> new UserData());
    }

    /** The four-element check code the running stand-in last sent to phone (what it printed), or null. */
    @SuppressWarnings("unchecked")
    public static String sentCode(String phone) {
        return server == null ? null : ((Map<String, String>) server.state.get("credit.smsCodes")).get(phone);
    }

    /** The code of the card change of the order waiting for it (what it printed), or null. */
    @SuppressWarnings("unchecked")
    public static String cardChangeCode(String orderId) {
        if (server == null) {
            return null;
        }
        for (CardChange c : ((Map<String, CardChange>) server.state.get("credit.cardChanges")).values()) {
            if (c.orderId.equals(orderId)) {
                return c.code;
            }
        }
        return null;
    }

    /**
     * For the user center (UserCenter.UserInfo's names): the client's ID card number, validity
     * (yyyy-MM-dd as sent, or 长期; the flag is true while it has not expired) and the picture keys
     * that /api/RealName/Identity reads. Null before the real-name auth.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> certificate(BackendServer s, String client) {
        UserData u = ((Map<String, UserData>) s.state.get("credit.users")).get(client);
        if (u == null || !u.isAuth) {
            return null;
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("CertificateNumber", u.idCard.get("cardCode"));
        c.put("CertificateValidDate", u.idCard.getOrDefault("validDate", ""));
        c.put("CertificateValidDateFlag", !expired(u.idCard.get("validDate")));
        c.put("CertificateImgPlues", u.idCard.get("faceKey"));
        c.put("CertificateImgMinus", u.idCard.get("backKey"));
        return c;
    }

    static String base(BackendServer.Request req) {
        String host = req.header("Host");
        return "http://" + (host == null ? "127.0.0.1:8080" : host) + "/";
    }

    /** Where an uploaded picture is read back (the cloud storage stand-in stores under cos/). */
    static String pictureUrl(BackendServer.Request req, String key) {
        return base(req) + "cos/" + key;
    }

    static String need(BackendServer.Request req, String name, String message) throws Refused {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Refused("100002", message);
        }
        return v.trim();
    }

    // ---- upload key and real-name auth ----

    @SuppressWarnings("unchecked")
    static Object tempKey(BackendServer s, BackendServer.Request req) throws Refused {
        String owner = userKey(s, req);
        long expired = System.currentTimeMillis() / 1000 + 1800;
        JsonObject credentials = new JsonObject();
        credentials.addProperty("tmpSecretId", "tmp" + UUID.randomUUID().toString().replace("-", ""));
        credentials.addProperty("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
        credentials.addProperty("token", UUID.randomUUID().toString());
        JsonObject kept = credentials.deepCopy();
        kept.addProperty("owner", owner);
        kept.addProperty("expiredTime", expired);
        ((Map<String, JsonObject>) s.state.get("credit.cosKeys")).put(credentials.get("tmpSecretId").getAsString(), kept);
        JsonObject key = new JsonObject();
        key.add("credentials", credentials);
        key.addProperty("expiredTime", expired);
        return key;
    }

    /**
     * The cloud storage: the COS stand-in puts an object (PUT, signed with an unexpired key from
     * GetTempKey); a GET reads it back as it was put.
     */
    @SuppressWarnings("unchecked")
    static Object cosObject(BackendServer s, Map<String, byte[]> objects, BackendServer.Request req) {
        String key = req.path.substring("/cos/".length());
        if (!"PUT".equals(req.method)) {
            return objects.get(key);
        }
        JsonObject k = ((Map<String, JsonObject>) s.state.get("credit.cosKeys")).get(String.valueOf(req.header("x-cos-secret-id")));
        if (k == null || !k.get("token").getAsString().equals(req.header("x-cos-security-token"))
                || k.get("expiredTime").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new IllegalArgumentException("invalid credentials");
        }
        objects.put(key, req.raw);
        return "";
    }

    /** Real-name auth with the uploaded ID card pictures and the recognised fields. */
    static Object realNameByIdCard(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        Map<String, String> card = checkedIdCard(req, "idNumber");
        if (u.isAuth && card.get("cardCode").equals(u.idCard.get("cardCode"))) {
            throw new Refused("600005", "您已完成实名认证");
        }
        if (u.isAuth) {
            throw new Refused("3002", "证件与已认证的信息不一致");
        }
        u.idCard.putAll(card);
        u.hasPic = true;
        u.isAuth = true;
        return null;
    }

    /**
     * The ID card fields of a save: name and number checked, both picture keys present, dates
     * as sent. numberField is the number's parameter name.
     */
    static Map<String, String> checkedIdCard(BackendServer.Request req, String numberField) throws Refused {
        String name = need(req, "name", "请填写姓名");
        String number = need(req, numberField, "请填写身份证号").toUpperCase();
        if (!isChineseName(name) || !isIdNumber(number)) {
            throw new Refused("3001", "身份证信息填写有误");
        }
        Map<String, String> card = new LinkedHashMap<>();
        card.put("name", name);
        card.put("cardCode", number);
        card.put("faceKey", need(req, "faceKey", "请上传身份证正面"));
        card.put("backKey", need(req, "backKey", "请上传身份证反面"));
        for (String f : new String[]{"sex", "nation", "birth", "address", "validDate", "validStartDate", "signOrg"}) {
            card.put(f, req.param(f, ""));
        }
        return card;
    }

    /** The two pictures of the user's ID card, front then back, readable as URLs. */
    static Object identity(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        String face = req.param("faceKey", u.idCard.get("faceKey"));
        String back = req.param("backKey", u.idCard.get("backKey"));
        if (face == null || !face.equals(u.idCard.get("faceKey")) || back == null || !back.equals(u.idCard.get("backKey"))) {
            throw new Refused(NO_DATA, "没有找到身份证照片");
        }
        List<String> urls = new ArrayList<>();
        urls.add(pictureUrl(req, face));
        urls.add(pictureUrl(req, back));
        return urls;
    }

    static Object titleInfo(BackendServer s, BackendServer.Request req) throws Refused {
        JsonObject titles = s.seed("credit").getAsJsonObject("realNameTitles");
        String type = req.param("typeId", "1");
        if (!titles.has(type)) {
            throw new Refused(NO_DATA, "没有该类标题");
        }
        return titles.get(type).getAsString();
    }

    static Object realNameInfo(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        if (!u.isAuth) {
            throw new Refused(NO_DATA, "尚未实名认证");
        }
        Map<String, String> user = new LinkedHashMap<>();
        user.put("RealName", u.idCard.get("name"));
        user.put("CertificateNumber", u.idCard.get("cardCode"));
        return user;
    }

    /** Real-name auth by name and ID number (certificate type 105 is the ID card). */
    static Object realNameAuth(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        String name = need(req, "name", "请填写姓名");
        String number = need(req, "certificateNumber", "请填写证件号码").toUpperCase();
        if (!"105".equals(req.param("certificateType")) || !isChineseName(name) || !isIdNumber(number)) {
            throw new Refused("3001", "证件信息填写有误");
        }
        if (u.isAuth && !(name.equals(u.idCard.get("name")) && number.equals(u.idCard.get("cardCode")))) {
            throw new Refused("3002", "证件与已认证的信息不一致");
        }
        u.idCard.put("name", name);
        u.idCard.put("cardCode", number);
        u.isAuth = true;
        return null;
    }

    // ---- qualifications ----

    static Object creditBaseInfo(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        JsonArray modules = s.seed("credit").getAsJsonArray("creditModules").deepCopy();
        for (JsonElement m : modules) {
            Integer chosen = u.qualifications.get(m.getAsJsonObject().get("moduleId").getAsInt());
            for (JsonElement o : m.getAsJsonObject().getAsJsonArray("baseInfo")) {
                o.getAsJsonObject().addProperty("isSelected", chosen != null && chosen == o.getAsJsonObject().get("id").getAsInt());
            }
        }
        return modules;
    }

    /** Every module needs one of its own options; the ids arrive under these names. */
    static Object upMyCreditInfo(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        Map<Integer, String> fields = new LinkedHashMap<>();
        fields.put(2, "careerId");
        fields.put(3, "creditId");
        fields.put(4, "houseStateId");
        fields.put(5, "insuranceId");
        fields.put(6, "fundsId");
        Map<Integer, Integer> chosen = new LinkedHashMap<>();
        for (JsonElement m : s.seed("credit").getAsJsonArray("creditModules")) {
            JsonObject module = m.getAsJsonObject();
            int id = module.get("moduleId").getAsInt();
            int option = req.intParam(fields.get(id), -1);
            boolean known = false;
            for (JsonElement o : module.getAsJsonArray("baseInfo")) {
                known |= o.getAsJsonObject().get("id").getAsInt() == option;
            }
            if (!known) {
                throw new Refused("100002", "请选择" + module.get("moduleName").getAsString());
            }
            chosen.put(id, option);
        }
        int cards = req.intParam("cardCount", -1);
        if (cards < 0 || cards > 99) {
            throw new Refused("100002", "请填写正确的信用卡张数");
        }
        u.qualifications.putAll(chosen);
        u.cardCount = cards;
        return null;
    }

    /** authState -1 when the card is not a valid card of a known bank, 0 a credit card, 1 a debit card. */
    static Object bindingCreditCard(BackendServer s, BackendServer.Request req) throws Refused {
        user(s, req);
        String number = req.param("bankId", "").replace(" ", "");
        JsonObject card = new JsonObject();
        JsonObject bank = luhn(number) ? bankOf(s, number) : null;
        if (bank == null) {
            card.addProperty("authState", -1);
            return card;
        }
        boolean credit = false;
        for (JsonElement bin : bank.getAsJsonArray("creditBins")) {
            credit |= number.startsWith(bin.getAsString());
        }
        card.addProperty("authState", credit ? 0 : 1);
        card.addProperty("bankName", bank.get("bankName").getAsString());
        return card;
    }

    // ---- car service pack: data upload steps ----

    /** The caller's orders: those seeded for its account's phone. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> orders(BackendServer s, BackendServer.Request req) {
        UserApi.Account a = UserApi.current(s, req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : (List<JsonObject>) s.state.get("credit.orders")) {
            if (a != null && a.phone.equals(o.get("owner").getAsString())) {
                mine.add(o);
            }
        }
        return mine;
    }

    /** Refused, failed or settled: nothing more happens to the order. */
    static boolean closed(JsonObject o) {
        return Arrays.asList("1005", "1007", "1009", "1013").contains(o.get("oaOrderStatus").getAsString());
    }

    /** Waiting for the user's data and the audit. */
    static boolean awaitingData(JsonObject o) {
        return Arrays.asList("1001", "1002", "1003").contains(o.get("oaOrderStatus").getAsString());
    }

    static Object carpackInfo(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("hasPic", u.hasPic);
        info.put("isAuth", u.isAuth);
        info.put("isFourElementsCheck", u.isFourElementsCheck);
        info.put("hasAgreement", u.hasAgreement);
        info.put("isFaceCheck", u.isFaceCheck);
        List<JsonObject> mine = orders(s, req);
        info.put("hasOrder", mine.stream().anyMatch(o -> !closed(o)));
        // 1001 waiting for the data, 1002 being filled in (the me tab offers the upload for both),
        // 1003 complete or no order waiting for it
        boolean complete = u.hasPic && u.isFourElementsCheck && u.hasAgreement;
        info.put("dataStatus", complete || mine.stream().noneMatch(CreditApi::awaitingData) ? "1003" : u.hasPic ? "1002" : "1001");
        return info;
    }

    static Object ocrAuth(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        if (!u.hasPic) {
            throw new Refused(NO_DATA, "尚未上传身份证");
        }
        Map<String, String> info = new LinkedHashMap<>(u.idCard);
        info.put("faceUrl", pictureUrl(req, u.idCard.get("faceKey")));
        info.put("backUrl", pictureUrl(req, u.idCard.get("backKey")));
        info.put("status", u.isAuth ? "1" : "0");
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("authStatus", u.isAuth);
        auth.put("info", info);
        return auth;
    }

    /** Step 1: the ID card. Once real-name authenticated, only the same number may be saved. */
    static Object saveCardInfo(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        Map<String, String> card = checkedIdCard(req, "cardCode");
        if (u.isAuth && !card.get("cardCode").equals(u.idCard.get("cardCode"))) {
            throw new Refused("3002", "证件与已认证的信息不一致");
        }
        u.idCard.putAll(card);
        u.hasPic = true;
        return null;
    }

    @SuppressWarnings("unchecked")
    static Object sendSms(BackendServer s, BackendServer.Request req) throws Refused {
        user(s, req);
        String phone = req.param("phone", "");
        if (!isMobile(phone)) {
            throw new Refused("511001", "手机号格式错误");
        }
        String code = smsCode();
        ((Map<String, String>) s.state.get("credit.smsCodes")).put(phone, code);
        System.out.println("[server] SMS code for the four-element check to " + phone + ": " + code);
        return null;
    }

    /** Step 2: name, ID number, bank card and its phone, with the code sent to that phone. */
    @SuppressWarnings("unchecked")
    static Object idAuthCheck(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        if (!u.hasPic) {
            throw new Refused("3019", "请先上传身份证");
        }
        String phone = req.param("phone", "");
        Map<String, String> codes = (Map<String, String>) s.state.get("credit.smsCodes");
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(req.param("smsCode"))) {
            throw new Refused(CODE_ERROR, "验证码错误");
        }
        if (!req.param("name", "").equals(u.idCard.get("name"))
                || !req.param("idNumber", "").toUpperCase().equals(u.idCard.get("cardCode"))) {
            throw new Refused("3002", "姓名或身份证号与证件不一致，");
        }
        String number = req.param("bankCardNumber", "");
        JsonObject bank = luhn(number) ? bankOf(s, number) : null;
        if (bank == null) {
            throw new Refused("3003", "银行卡号有误，");
        }
        codes.remove(phone);
        u.bankCard.put("bankCardNo", number);
        u.bankCard.put("bankName", bank.get("bankName").getAsString());
        u.bankCard.put("mobile", phone);
        u.isAuth = true;
        u.isFourElementsCheck = true;
        return null;
    }

    /** Step 3: the agreement, after the four-element check. */
    static Object signProtocol(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        if (!u.isFourElementsCheck) {
            throw new Refused("3019", "请先完成四要素验证");
        }
        u.hasAgreement = true;
        return null;
    }

    /** Step 4: the face check page, at most FACE_CHECKS_A_DAY times a day. */
    static Object faceLogin(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        if (!u.hasAgreement) {
            throw new Refused("3019", "请先签署协议");
        }
        String today = LocalDate.now().toString();
        synchronized (u) {
            if (!today.equals(u.faceDay)) {
                u.faceDay = today;
                u.faceCalls = 0;
            }
            if (u.faceCalls >= FACE_CHECKS_A_DAY) {
                throw new Refused("3020", "今日识别次数已达到5次上限，请明日再试");
            }
            u.faceCalls++;
        }
        String traceId = req.param("traceId", UUID.randomUUID().toString().replace("-", ""));
        Map<String, String> face = new LinkedHashMap<>();
        face.put("providerOrderNo", "FACE" + System.currentTimeMillis());
        face.put("traceId", traceId);
        face.put("loginUrl", base(req) + "h5/face_check.html?traceId=" + traceId);
        return face;
    }

    // ---- car service pack: orders ----

    /** One of the caller's orders; another user's is refused as one that does not exist. */
    static JsonObject order(BackendServer s, BackendServer.Request req, String orderId) throws Refused {
        for (JsonObject o : orders(s, req)) {
            if (o.get("oaOrderId").getAsString().equals(orderId)) {
                return o;
            }
        }
        throw new Refused(NO_DATA, "订单不存在");
    }

    static String statusText(BackendServer s, String status) {
        JsonObject texts = s.seed("credit").getAsJsonObject("statusTexts");
        return texts.has(status) ? texts.get(status).getAsString() : "";
    }

    /** An order as the app shows it: the status text added, the picture made absolute, no card or owner. */
    static JsonObject shown(BackendServer s, BackendServer.Request req, JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("card");
        out.remove("owner");
        out.addProperty("oaOrderStatusText", statusText(s, o.get("oaOrderStatus").getAsString()));
        String pic = o.get("carPic").getAsString();
        out.addProperty("carPic", pic.startsWith("/") ? base(req) + pic.substring(1) : pic);
        return out;
    }

    /** Orders newest first, pageIndex from 1; hasOrderActive when some order is not closed. */
    static Object orderList(BackendServer s, BackendServer.Request req) throws Refused {
        user(s, req);
        int index = Math.max(1, req.intParam("pageIndex", 1));
        int size = Math.max(1, req.intParam("pageSize", 10));
        List<JsonObject> all = newestFirst(orders(s, req));
        List<JsonObject> page = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(shown(s, req, all.get(i)));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("hasOrderActive", all.stream().anyMatch(o -> !closed(o)));
        list.put("orderList", page);
        return list;
    }

    static Object orderDetail(BackendServer s, BackendServer.Request req) throws Refused {
        user(s, req);
        return shown(s, req, order(s, req, req.param("orderId", "")));
    }

    static List<JsonObject> newestFirst(List<JsonObject> orders) {
        orders.sort((a, b) -> b.get("oaOrderDate").getAsString().compareTo(a.get("oaOrderDate").getAsString()));
        return orders;
    }

    /**
     * An order waiting for audit (1001 to 1003) goes to 1004 once the user's data is complete and
     * the ID card has not expired.
     */
    static Object submitAudit(BackendServer s, BackendServer.Request req) throws Refused {
        UserData u = user(s, req);
        JsonObject o;
        try {
            o = order(s, req, req.param("orderId", ""));
        } catch (Refused r) {
            throw new Refused("3023", "订单已失效");
        }
        synchronized (o) {
            if (!awaitingData(o)) {
                throw new Refused("3023", "订单已失效");
            }
            if (!(u.hasPic && u.isFourElementsCheck && u.hasAgreement)) {
                throw new Refused("3019", "您的信息尚未完善");
            }
            if (expired(u.idCard.get("validDate"))) {
                throw new Refused("3018", "身份证已过期");
            }
            o.addProperty("oaOrderStatus", "1004");
            o.addProperty("oaOrderNote", "1002");
        }
        return "0000";
    }

    /** True for a yyyy-MM-dd date before today; "长期" and unreadable dates never expire. */
    static boolean expired(String date) {
        try {
            return LocalDate.parse(date).isBefore(LocalDate.now());
        } catch (Exception e) {
            return false;
        }
    }

    // ---- repayment card ----

    static Map<String, String> cardOf(JsonObject order) throws Refused {
        if (!order.has("card") || order.get("card").isJsonNull()) {
            throw new Refused("2009", "暂无还款卡信息");
        }
        Map<String, String> card = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : order.getAsJsonObject("card").entrySet()) {
            card.put(e.getKey(), e.getValue().getAsString());
        }
        return card;
    }

    /** The holder's name, ID, card number and phone go out encrypted as the app's AESUtil does. */
    static Object paymentCard(BackendServer s, BackendServer.Request req) throws Refused {
        user(s, req);
        Map<String, String> card = cardOf(order(s, req, req.param("orderId", "")));
        Map<String, String> out = new LinkedHashMap<>();
        out.put("realName", aesEncode(card.get("realName")));
        out.put("idCardNo", aesEncode(card.get("idCardNo")));
        out.put("bankCardNo", aesEncode(card.get("bankCardNo")));
        out.put("bankName", card.get("bankName"));
        out.put("mobile", aesEncode(card.get("mobile")));
        return out;
    }

    static Object supportBanks(BackendServer s, BackendServer.Request req) throws Refused {
        user(s, req);
        List<Map<String, String>> banks = new ArrayList<>();
        for (JsonElement b : s.seed("credit").getAsJsonArray("banks")) {
            Map<String, String> bank = new LinkedHashMap<>();
            bank.put("bankName", b.getAsJsonObject().get("bankName").getAsString());
            banks.add(bank);
        }
        return banks;
    }

    /**
     * Checks the new card against the order's holder and the chosen bank, then sends a code to the
     * card's reserved phone. Any mismatch is 2008.
     */
    @SuppressWarnings("unchecked")
    static Object sendChangeCardCode(BackendServer s, BackendServer.Request req) throws Refused {
        user(s, req);
        String orderId = req.param("orderId", "");
        Map<String, String> card = cardOf(order(s, req, orderId));
        String number = aesDecode(req.param("bankCardNo"));
        String mobile = aesDecode(req.param("mobile"));
        String bankName = req.param("bankName", "");
        JsonObject bank = luhn(number) ? bankOf(s, number) : null;
        if (!card.get("realName").equals(req.param("realName")) || !card.get("idCardNo").equals(req.param("idCardNo"))
                || bank == null || !bank.get("bankName").getAsString().equals(bankName) || !isMobile(mobile)) {
            throw new Refused("2008", "银行卡信息核验不通过");
        }
        CardChange change = new CardChange();
        change.orderId = orderId;
        change.code = smsCode();
        change.card = new LinkedHashMap<>(card);
        change.card.put("bankCardNo", number);
        change.card.put("bankName", bankName);
        change.card.put("mobile", mobile);
        String contractCode = "CC" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Map<String, CardChange> changes = (Map<String, CardChange>) s.state.get("credit.cardChanges");
        // a new code replaces the one sent before for this order
        changes.values().removeIf(c -> c.orderId.equals(orderId));
        changes.put(contractCode, change);
        System.out.println("[server] SMS code for the card change of order " + orderId + " to " + mobile + ": " + change.code);
        Map<String, String> out = new LinkedHashMap<>();
        out.put("contractCode", contractCode);
        return out;
    }

    @SuppressWarnings("unchecked")
    static Object updatePaymentCard(BackendServer s, BackendServer.Request req) throws Refused {
        user(s, req);
        Map<String, CardChange> changes = (Map<String, CardChange>) s.state.get("credit.cardChanges");
        CardChange change = changes.get(req.param("contractCode", ""));
        if (change == null || !change.orderId.equals(req.param("orderId"))) {
            throw new Refused("2010", "请重新获取验证码");
        }
        if (!change.code.equals(req.param("validCode"))) {
            throw new Refused(CODE_ERROR, "验证码错误");
        }
        JsonObject o = order(s, req, change.orderId);
        changes.remove(req.param("contractCode"));
        JsonObject card = new JsonObject();
        change.card.forEach(card::addProperty);
        o.add("card", card);
        return "修改还款卡成功！";
    }

    // ---- repayment plan ----

    /** The plan of the caller's order with that bank number. */
    static Object repaymentPlan(BackendServer s, BackendServer.Request req) throws Refused {
        user(s, req);
        for (JsonObject o : orders(s, req)) {
            if (o.has("bankNumber") && o.get("bankNumber").getAsString().equals(req.param("bankNumber"))) {
                return plan(s, o);
            }
        }
        throw new Refused(NO_DATA, "没有该笔分期");
    }

    /**
     * Each period repays an equal share of the order's loan amount. Periods fall on the 15th of
     * consecutive months from the seed's first due month (counted from now); the first ones are
     * repaid. Unpaid periods due before today are overdue.
     */
    static Map<String, Object> plan(BackendServer s, JsonObject order) {
        JsonObject plan = s.seed("credit").getAsJsonObject("repaymentPlans").getAsJsonObject(order.get("bankNumber").getAsString());
        int n = plan.get("periods").getAsInt();
        int repaid = plan.get("repaid").getAsInt();
        String loan = order.get("rpLoanAmount").getAsString();
        double each = Math.round(Double.parseDouble(loan) * 100 / n) / 100.0;
        String amount = money(each);
        LocalDate today = LocalDate.now();
        LocalDate first = today.withDayOfMonth(15).plusMonths(plan.get("firstDueMonthsFromNow").getAsInt());
        List<Map<String, Object>> periods = new ArrayList<>();
        int overdue = 0;
        int current = 0;
        for (int i = 1; i <= n; i++) {
            LocalDate due = first.plusMonths(i - 1);
            boolean isRepaid = i <= repaid;
            boolean isOverdue = !isRepaid && due.isBefore(today);
            overdue += isOverdue ? 1 : 0;
            if (current == 0 && !isRepaid) {
                current = i;
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("period", i);
            p.put("repaymentDate", due.format(DateTimeFormatter.ISO_LOCAL_DATE));
            p.put("amount", amount);
            p.put("isRepaid", isRepaid);
            p.put("isOverdue", isOverdue);
            periods.add(p);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("isOverdue", overdue > 0);
        r.put("overdueTipInfo", overdue > 0 ? "您已逾期" + overdue + "期，请尽快还款" : "");
        r.put("curPeriod", current == 0 ? n : current);
        r.put("curShdRepaymentAmount", current == 0 ? "0" : money(each * Math.max(1, overdue)));
        r.put("curShdRepaymentDate", current == 0 ? "" : periods.get(current - 1).get("repaymentDate"));
        r.put("noRepaymentAmount", money(each * (n - repaid)));
        r.put("loanAmount", loan);
        r.put("loanPeriod", n);
        r.put("repaymentPeriodsAccount", repaid);
        r.put("noRepaymentPeriodsAccount", n - repaid);
        r.put("overduePeriodAccount", overdue);
        r.put("repaymentAmount", money(each * repaid));
        r.put("planList", periods);
        return r;
    }

    /**
     * The new-car home's tip for the caller's orders (UserMsgInfo's names): 7 with the current
     * period of the newest loan still going, else 6 with the newest order still going; null
     * without either.
     */
    static Map<String, Object> homeTip(BackendServer s, BackendServer.Request req) {
        JsonObject loan = null, going = null;
        for (JsonObject o : newestFirst(orders(s, req))) {
            if (!closed(o)) {
                going = going == null ? o : going;
                loan = loan == null && o.has("bankNumber") ? o : loan;
            }
        }
        if (going == null) {
            return null;
        }
        Map<String, Object> tip = new LinkedHashMap<>();
        tip.put("StatusValue", loan != null ? 7 : 6);
        tip.put("Priority", 3);
        tip.put("LinkUrl", "");
        if (loan != null) {
            Map<String, Object> plan = plan(s, loan);
            tip.put("MsgInfo", plan.get("curShdRepaymentDate"));
            tip.put("HeadTitle", plan.get("curShdRepaymentAmount"));
            tip.put("OrderId", loan.get("bankNumber").getAsString());
        } else {
            tip.put("MsgInfo", going.get("oaCarSerialName").getAsString() + "&" + statusText(s, going.get("oaOrderStatus").getAsString()));
            tip.put("HeadTitle", "");
            tip.put("OrderId", going.get("oaOrderId").getAsString());
        }
        return tip;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    // ---- checks ----

    static boolean isChineseName(String name) {
        return name.matches("[\\u4e00-\\u9fa5·]{2,15}");
    }

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** An 18-character ID number: a real birth date and the right check character. */
    static boolean isIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        } catch (Exception e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static boolean luhn(String number) {
        if (number == null || !number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** The seed bank whose debit or credit card number prefixes the number starts with, or null. */
    static JsonObject bankOf(BackendServer s, String number) {
        for (JsonElement b : s.seed("credit").getAsJsonArray("banks")) {
            for (String kind : new String[]{"bins", "creditBins"}) {
                for (JsonElement bin : b.getAsJsonObject().getAsJsonArray(kind)) {
                    if (number.startsWith(bin.getAsString())) {
                        return b.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    static String smsCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    static String aesEncode(String text) {
        return CoreApi.aesEncode(text);
    }

    /** "" for a text that does not decrypt. */
    static String aesDecode(String text) {
        String plain = text == null || text.isEmpty() ? null : CoreApi.aesDecode(text);
        return plain == null ? "" : plain;
    }
}
