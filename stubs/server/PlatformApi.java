package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in endpoints of the platform services: the analytics upload (AnalyticsProtocol), the crash
 * report upload (CrashUploadUtil) and the installed-apps upload (AppInfoCollectSevice). Each keeps
 * what it received in the shared state, in arrival order, and prints a line about it.
 */
public class PlatformApi {
    public static final String ANALYTICS = "platform.analytics";
    public static final String CRASHES = "platform.crashes";
    public static final String APP_INFO = "platform.appinfo";

    private static BackendServer server;

    public static void register(BackendServer s) {
        server = s;
        s.route("/analytics/upload", req -> {
            JsonObject body = req.json();
            int events = body.has("events") && body.get("events").isJsonArray() ? body.getAsJsonArray("events").size() : 0;
            store(s, ANALYTICS, body);
            System.out.println("[server] analytics: " + events + " event(s) from " + body.get("appkey"));
            return BackendServer.result(null);
        });
        s.route("/crash/upload", req -> {
            JsonObject body = req.json();
            store(s, CRASHES, body);
            System.out.println("[server] crash report: " + body.get("exception"));
            return BackendServer.result(null);
        });
        s.route("/App/Api/Collect/MachineInfo", req -> {
            JsonObject body = req.json();
            store(s, APP_INFO, body);
            int apps = body.has("apps") && body.get("apps").isJsonArray() ? body.getAsJsonArray("apps").size() : 0;
            System.out.println("[server] app info: " + apps + " app(s) of device " + body.get("deviceId"));
            return BackendServer.result(null);
        });
    }

    @SuppressWarnings("unchecked")
    private static void store(BackendServer s, String key, JsonObject body) {
        List<JsonObject> list = (List<JsonObject>) s.state.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<JsonObject>()));
        list.add(body);
    }

    /** What the running stand-in received under key (ANALYTICS, CRASHES, APP_INFO), oldest first. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> received(String key) {
        if (server == null) {
            return new ArrayList<>();
        }
        List<JsonObject> list = (List<JsonObject>) server.state.get(key);
        if (list == null) {
            return new ArrayList<>();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
