/*
 * Part of the backend stand-in: what the app asks at start (ads by type, activation, H5 config,
 * configurable entries, collect switch) and the placeholder images the answers point at.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StartApi {

    public static void register(BackendServer s) {
        JsonObject seed = s.seed("start");
        List<String> activations = new CopyOnWriteArrayList<>();
        s.state.put("activations", activations);

        // Ads of the type asked for, image and link addresses made absolute on this server.
        s.route("/app/Api/Ad/GetAdbyType", req -> {
            String type = req.json().has("type") ? req.json().get("type").getAsString() : req.param("type", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (type.equals(ad.get("type").getAsString())) {
                    JsonObject copy = ad.deepCopy();
                    copy.remove("type");
                    for (String key : new String[]{"img_android_1", "url_android_1"}) {
                        if (copy.has(key)) copy.addProperty(key, absolute(req, copy.get(key).getAsString()));
                    }
                    out.add(copy);
                }
            }
            return BackendServer.result(out);
        });
        // Activation: a time stamp and its signature, both required.
        s.route("/App/Api/Statistics/Activation", req -> {
            JsonObject body = req.json();
            if (!body.has("Ts") || !body.has("Sign") || body.get("Sign").getAsString().isEmpty()) {
                return BackendServer.result("1", "参数错误", null);
            }
            activations.add(body.get("Ts").getAsString());
            return BackendServer.result(null);
        });
        s.route("/Comm/Api/ConfigInfo/Init", req -> {
            JsonObject config = seed.getAsJsonObject("config").deepCopy();
            for (String key : config.keySet()) {
                config.addProperty(key, absolute(req, config.get(key).getAsString()));
            }
            return BackendServer.result(config);
        });
        s.route("/App/Api/Config/Dynamic", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("dynamic")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                for (String key : new String[]{"LikeUrl", "ResUrl"}) {
                    if (d.has(key)) d.addProperty(key, absolute(req, d.get(key).getAsString()));
                }
                out.add(d);
            }
            return BackendServer.result(out);
        });
        s.route("/App/Api/Collect/SwitchFlag", req -> BackendServer.result(seed.get("collectSwitch").getAsBoolean()));
        // A solid placeholder image for each picture the data names, its colour taken from its name.
        for (String pictures : new String[]{"/img/*", "/products/img/*", "/usedcar/img/*"}) {
            s.route(pictures, req -> BackendServer.png(req.path, 64));
        }
    }

    /** A path of this server ("img/a.png", "h5/b.html") as a full address; full addresses stay. */
    static String absolute(BackendServer.Request req, String url) {
        if (url.isEmpty() || url.startsWith("http")) return url;
        return "http://" + req.header("Host") + "/" + url;
    }
}
