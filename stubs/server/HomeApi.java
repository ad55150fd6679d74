/*
 * Part of the backend stand-in: the new-car home (products, conditions, default figures, platform
 * texts, likes, operation places, sugar beans, the activity, the user's tip), the city list and the
 * message center, from seed.json's "home". The home asks with the chosen city in the "CityId"
 * header: cards that list "Cities" are offered only there. Messages are read per user (the
 * token's client); the read state is kept in state "home.read".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HomeApi {

    static final String READ = "home.read";
    /** The message types of the message center, in its order: notices, activities, orders. */
    static final String[] MSG_TYPES = {"2001", "2002", "2003"};
    static final String[] MSG_TYPE_TITLES = {"小鑫公告", "活动&福利", "订单通知"};

    public static void register(BackendServer s) {
        JsonObject seed = s.seed("home");

        s.route("/Comm/Api/City/GetGroupingList", req -> BackendServer.result(seed.get("cities")));

        // The home's parts, image and page addresses made absolute on this server.
        s.route("/app/api/product/home", req ->
                BackendServer.result(forCity(absolute(req, seed.get("productInfo")), cityId(req))));
        s.route("/App/Api/Config/HomeInfoV2", req -> BackendServer.result(absolute(req, seed.get("condition"))));
        s.route("/app/api/product/defaultInfo", req -> BackendServer.result(seed.get("defaultInfo")));
        s.route("/Comm/Api/ConfigInfo/HomeActivity", req -> BackendServer.result(absolute(req, seed.get("homeActivity"))));
        s.route("/App/Api/Recommend/Homev2", req -> BackendServer.result(absolute(req, seed.get("homeLike"))));
        s.route("/Comm/Api/ConfigInfo/ActivytShuan11", req -> BackendServer.result(absolute(req, seed.get("shuang11"))));

        // Operation places of a terminal: the place asked for, by priority, from start, number of them.
        s.route("/operation/place/getPubList", req -> {
            int terminal = req.intParam("terminalCode", 2);
            String place = req.param("place", "4");
            int start = Math.max(0, req.intParam("start", 0));
            int number = req.intParam("number", Integer.MAX_VALUE);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("pubList")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("terminalCode").getAsInt() == terminal && place.equals(o.get("place1").getAsString())) {
                    found.add(o);
                }
            }
            found.sort(Comparator.comparingInt(o -> o.get("priority").getAsInt()));
            JsonArray page = new JsonArray();
            for (int i = start; i < found.size() && page.size() < number; i++) {
                page.add(found.get(i));
            }
            JsonObject out = new JsonObject();
            out.add("place" + place, absolute(req, page));
            return BackendServer.result2(out);
        });
        // The sugar beans of a terminal, by priority.
        s.route("/operation/sugarbean/getPubList", req -> {
            String terminal = req.param("terminalCode", "2");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("sugarBeans")) {
                if (terminal.equals(e.getAsJsonObject().get("terminalCode").getAsString())) {
                    found.add(e.getAsJsonObject());
                }
            }
            found.sort(Comparator.comparingInt(o -> Integer.parseInt(o.get("priority").getAsString())));
            JsonArray out = new JsonArray();
            found.forEach(out::add);
            return BackendServer.result2(absolute(req, out));
        });
        // The tip of the home: a guest's without a login, else from the user's own orders, or
        // whether the user is real-name authenticated.
        s.route("/Api/Home/UserMsgInfo", req -> {
            JsonObject infos = seed.getAsJsonObject("userMsgInfo");
            UserApi.Account a = UserApi.current(s, req);
            Object tip = a == null ? absolute(req, infos.get("guest")) : CreditApi.homeTip(s, req);
            return BackendServer.result(tip != null ? tip : absolute(req, infos.get(MeApi.identified(s, a) ? "certified" : "user")));
        });

        // ---- message center: a token is needed ----
        s.route("/msg/getMsgCenterList", req -> {
            String client = CoreApi.clientOf(s, req);
            if (client == null) {
                return expired();
            }
            Set<String> read = read(s, client);
            JsonArray list = new JsonArray();
            boolean unread = false;
            for (int t = 0; t < MSG_TYPES.length; t++) {
                String type = MSG_TYPES[t];
                List<JsonObject> msgs = messages(seed, type);
                int noRead = 0;
                for (JsonObject m : msgs) {
                    if (!read.contains(m.get("amiId").getAsString())) {
                        noRead++;
                    }
                }
                unread |= noRead > 0;
                JsonObject latest = msgs.isEmpty() ? null : msgs.get(0);
                JsonObject entry = new JsonObject();
                entry.addProperty("msgType", type);
                entry.addProperty("msgId", latest == null ? "" : latest.get("amiMsgId").getAsString());
                entry.addProperty("msgTitle", MSG_TYPE_TITLES[t]);
                entry.addProperty("msgContent", latest == null ? "" : latest.get("amiTitle").getAsString());
                entry.addProperty("pushDate", latest == null ? "" : latest.get("amiDate").getAsString());
                entry.addProperty("noReadNum", String.valueOf(noRead));
                list.add(entry);
            }
            JsonObject out = new JsonObject();
            out.addProperty("hasMsg", unread ? "1" : "0");
            out.add("listData", list);
            return BackendServer.result2(out);
        });
        // One page (pageNum from 1) of one type, newest first; amiIsRead "0" is read, "1" unread.
        s.route("/msg/getMsgList", req -> {
            String client = CoreApi.clientOf(s, req);
            if (client == null) {
                return expired();
            }
            String type = req.param("msgType", "");
            int pageNum = Math.max(1, req.intParam("pageNum", 1));
            int pageSize = Math.max(1, req.intParam("pageSize", 10));
            Set<String> read = read(s, client);
            List<JsonObject> msgs = messages(seed, type);
            JsonArray page = new JsonArray();
            int noRead = 0;
            for (int i = 0; i < msgs.size(); i++) {
                JsonObject m = msgs.get(i);
                boolean isRead = read.contains(m.get("amiId").getAsString());
                if (!isRead) {
                    noRead++;
                }
                if (i >= (pageNum - 1) * pageSize && i < pageNum * pageSize) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"amiId", "amiMsgId", "amimMsgType", "amiTitle", "amiContent", "amiDate", "jumpUrl", "msgUrl"}) {
                        row.add(key, m.get(key));
                    }
                    row.addProperty("amiIsRead", isRead ? "0" : "1");
                    row.addProperty("amiUId", client);
                    row.addProperty("amiSysId", "1");
                    page.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("currNoReadNums", noRead);
            out.addProperty("msgFlag", noRead > 0 ? "1" : "0");
            out.addProperty("totalCount", msgs.size());
            out.add("listData", absolute(req, page));
            return BackendServer.result2(out);
        });
        // A message by its inbox id; reading it marks it read.
        s.route("/msg/getMsgDetails", req -> detail(s, seed, req, "amiId"));
        // A pushed message by its push id; also marks it read.
        s.route("/msg/getPushMsgDetail", req -> detail(s, seed, req, "amiMsgId"));
    }

    static Object detail(BackendServer s, JsonObject seed, BackendServer.Request req, String key) {
        String client = CoreApi.clientOf(s, req);
        if (client == null) {
            return expired();
        }
        String id = req.param(key, "");
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (id.equals(m.get(key).getAsString())) {
                read(s, client).add(m.get("amiId").getAsString());
                JsonObject info = new JsonObject();
                info.add("msgId", m.get("amiMsgId"));
                info.add("msgType", m.get("amimMsgType"));
                info.add("msgTitle", m.get("amiTitle"));
                info.add("msgContent", m.get("amiContent"));
                info.add("msgJumpUrl", m.get("jumpUrl"));
                info.add("msgForwordTitle", m.get("forwordTitle"));
                info.add("msgForwordDigest", m.get("forwordDigest"));
                info.add("msgForwordUrl", m.get("forwordUrl"));
                JsonObject out = new JsonObject();
                out.add("msgDetailInfo", absolute(req, info));
                return BackendServer.result2(out);
            }
        }
        return BackendServer.result2(100001, "消息不存在", null);
    }

    static Map<String, Object> expired() {
        return BackendServer.result2(401, "登录已过期，请重新登录", null);
    }

    /** The messages of one type, newest first. */
    static List<JsonObject> messages(JsonObject seed, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            if (type.equals(e.getAsJsonObject().get("amimMsgType").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Collections.reverseOrder(Comparator.comparing(o -> o.get("amiDate").getAsString())));
        return out;
    }

    @SuppressWarnings("unchecked")
    static Set<String> read(BackendServer s, String client) {
        Map<String, Set<String>> all = (Map<String, Set<String>>) s.state.computeIfAbsent(READ,
                k -> new ConcurrentHashMap<String, Set<String>>());
        return all.computeIfAbsent(client, k -> ConcurrentHashMap.newKeySet());
    }

    /** The city the app asks with (header "CityId"), 0 when none. */
    static int cityId(BackendServer.Request req) {
        try {
            return Integer.parseInt(req.header("CityId"));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A copy without the objects whose "Cities" leave out the city (the key itself is dropped); with
     * no city chosen, only what every city has.
     */
    static JsonElement forCity(JsonElement e, int city) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonObject() && item.getAsJsonObject().has("Cities")
                        && !item.getAsJsonObject().getAsJsonArray("Cities").contains(new JsonPrimitive(city))) {
                    continue;
                }
                out.add(forCity(item, city));
            }
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().equals("Cities")) {
                    out.add(en.getKey(), forCity(en.getValue(), city));
                }
            }
            return out;
        }
        return e;
    }

    /** A copy with every "img/...", "products/img/..." and "h5/..." text made a full address of this server. */
    static JsonElement absolute(BackendServer.Request req, JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(item -> out.add(absolute(req, item)));
            return out;
        }
        if (e.isJsonObject()) {
            Map<String, JsonElement> copy = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(en -> copy.put(en.getKey(), absolute(req, en.getValue())));
            JsonObject out = new JsonObject();
            copy.forEach(out::add);
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("img/") || v.startsWith("products/img/") || v.startsWith("h5/")) {
                return new JsonPrimitive(StartApi.absolute(req, v));
            }
        }
        return e;
    }
}
