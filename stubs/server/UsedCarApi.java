package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the used-car area: the used-car tab (header pictures, latest trades, quick
 * picks by price and level with hot brands, latest published cars of the city) and the used-car
 * list with its filter groups, filtered, sorted and paged, and the matching total.
 * <p>
 * Seed data: usedcar.filters are the list's filter groups; usedcar.cars the cars on sale, with
 * price and down payment in 万, mileage in 万公里, first registration year (age = currentYear - Year).
 * A list request (JSON) carries CityId, MasterBrandId, BrandId (series), PageIndex (offset),
 * PageSize and FilterItems [{ItemKey, ItemValue[]}]: values of one group are alternatives, groups
 * all apply; ranges are low|high (inclusive, an empty side is open); an empty value means no limit.
 */
public class UsedCarApi {

    static final String BAD_REQUEST = "100002";

    public static void register(BackendServer s) {
        s.route("/Used/Api/ListPage/ListPageBaseInfo", req -> BackendServer.result(seed(s).getAsJsonArray("filters")));
        s.route("/Used/Api/ListPage/ListPageUCarInfo", req -> list(s, req));
        s.route("/Used/Api/ListPage/ListPageUCarTotalInfo", req -> total(s, req));
        s.route("/Used/Api/Home/DefaultInfo", req -> headerAds(s, req));
        s.route("/Used/api/UsedCar/LatestTrade", req -> BackendServer.result(seed(s).getAsJsonArray("trades")));
        s.route("/Used/Api/Home/GetSpendMoneyToDriveInfo", req -> BackendServer.result(center(s, req)));
        s.route("/Used/Api/Home/GetUsedHotCarInfo", req -> BackendServer.result(latest(s, req)));
    }

    static JsonObject seed(BackendServer s) {
        return s.seed("usedcar");
    }

    static String abs(BackendServer.Request req, String path) {
        String host = req.header("Host");
        return path == null || path.isEmpty() ? "" : "http://" + (host == null ? "127.0.0.1:8080" : host) + "/" + path;
    }

    // ---- the list ----

    private static Object list(BackendServer s, BackendServer.Request req) {
        JsonObject param = req.json();
        try {
            List<JsonObject> cars = matching(s, param);
            sort(cars, param);
            int offset = Math.max(0, intOf(param, "PageIndex"));
            int size = intOf(param, "PageSize");
            int end = size <= 0 ? cars.size() : Math.min(cars.size(), offset + size);
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = offset; i < end; i++) {
                page.add(listItem(req, cars.get(i)));
            }
            return BackendServer.result(page);
        } catch (IllegalArgumentException e) {
            return BackendServer.result(BAD_REQUEST, "参数错误：" + e.getMessage(), null);
        }
    }

    private static Object total(BackendServer s, BackendServer.Request req) {
        try {
            Map<String, Object> total = new LinkedHashMap<>();
            total.put("UCarTotal", matching(s, req.json()).size());
            return BackendServer.result(total);
        } catch (IllegalArgumentException e) {
            return BackendServer.result(BAD_REQUEST, "参数错误：" + e.getMessage(), null);
        }
    }

    /**
     * The cars of the city (none given: all cities), brand and series that pass every filter group.
     */
    static List<JsonObject> matching(BackendServer s, JsonObject param) {
        String city = strOf(param, "CityId");
        int brand = intOf(param, "MasterBrandId");
        int series = intOf(param, "BrandId");
        int year = seed(s).get("currentYear").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed(s).getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (!city.isEmpty() && !"0".equals(city) && !city.equals(car.get("CityId").getAsString())) continue;
            if (brand != 0 && brand != car.get("MasterBrandId").getAsInt()) continue;
            if (series != 0 && series != car.get("BrandId").getAsInt()) continue;
            if (passes(car, param, year)) out.add(car);
        }
        return out;
    }

    private static boolean passes(JsonObject car, JsonObject param, int currentYear) {
        JsonArray items = param.has("FilterItems") && param.get("FilterItems").isJsonArray()
                ? param.getAsJsonArray("FilterItems") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String key = strOf(item, "ItemKey");
            List<String> values = new ArrayList<>();
            if (item.has("ItemValue") && item.get("ItemValue").isJsonArray()) {
                for (JsonElement v : item.getAsJsonArray("ItemValue")) {
                    if (!v.isJsonNull() && !v.getAsString().trim().isEmpty()) values.add(v.getAsString().trim());
                }
            }
            // A group with nothing chosen (or only 不限), and the sort order, limit nothing.
            if (values.isEmpty() || key.isEmpty() || "o".equals(key)) continue;
            boolean any = false;
            for (String value : values) {
                if (matches(car, key, value, currentYear)) {
                    any = true;
                    break;
                }
            }
            if (!any) return false;
        }
        return true;
    }

    private static boolean matches(JsonObject car, String key, String value, int currentYear) {
        switch (key) {
            case "d":
                return inRange(car.get("DownPayment").getAsDouble(), value);
            case "c":
                return inRange(car.get("Price").getAsDouble(), value);
            case "y":
                return inRange(currentYear - car.get("Year").getAsInt(), value);
            case "g":
                return inRange(car.get("Mileage").getAsDouble(), value);
            case "f":
                return inRange(car.get("Displacement").getAsDouble(), value);
            case "l":
                return value.equals(car.get("Level").getAsString());
            case "k":
                return value.equals(car.get("Source").getAsString());
            case "e":
                return value.equals(car.get("GearBox").getAsString());
            case "i":
                return value.equals(car.get("Standard").getAsString());
            default:
                throw new IllegalArgumentException(key);
        }
    }

    //low|high, both ends included, an empty end open
    static boolean inRange(double v, String range) {
        String[] parts = range.split("\\|", -1);
        try {
            double low = parts[0].trim().isEmpty() ? Double.NEGATIVE_INFINITY : Double.parseDouble(parts[0].trim());
            double high = parts.length < 2 || parts[1].trim().isEmpty() ? Double.POSITIVE_INFINITY : Double.parseDouble(parts[1].trim());
            return v >= low && v <= high;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(range);
        }
    }

    /**
     * o: 1 newest published, 2 cheapest, 3 dearest, 4 youngest, 5 least driven; else the seed's order.
     */
    private static void sort(List<JsonObject> cars, JsonObject param) {
        String order = "";
        if (param.has("FilterItems") && param.get("FilterItems").isJsonArray()) {
            for (JsonElement e : param.getAsJsonArray("FilterItems")) {
                JsonObject item = e.getAsJsonObject();
                if ("o".equals(strOf(item, "ItemKey")) && item.has("ItemValue") && item.getAsJsonArray("ItemValue").size() > 0) {
                    order = item.getAsJsonArray("ItemValue").get(0).getAsString();
                }
            }
        }
        Comparator<JsonObject> by;
        switch (order) {
            case "1":
                by = Comparator.comparing((JsonObject c) -> c.get("PublishTime").getAsString()).reversed();
                break;
            case "2":
                by = Comparator.comparingDouble(c -> c.get("Price").getAsDouble());
                break;
            case "3":
                by = Comparator.comparingDouble((JsonObject c) -> c.get("Price").getAsDouble()).reversed();
                break;
            case "4":
                by = Comparator.comparingInt((JsonObject c) -> c.get("Year").getAsInt()).reversed();
                break;
            case "5":
                by = Comparator.comparingDouble(c -> c.get("Mileage").getAsDouble());
                break;
            default:
                return;
        }
        cars.sort(by);
    }

    static Map<String, Object> listItem(BackendServer.Request req, JsonObject car) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("UcarID", car.get("UcarID").getAsInt());
        String brand = car.get("MasterBrandName").getAsString();
        String series = car.get("BrandName").getAsString();
        o.put("CarFullName", (series.startsWith(brand) ? series : brand + " " + series) + " " + car.get("CarName").getAsString());
        o.put("CarImage", abs(req, car.get("CarImage").getAsString()));
        o.put("YearAndMileage", car.get("Year").getAsInt() + "年/" + plain(car.get("Mileage").getAsDouble()) + "万公里");
        o.put("FullPayment", money(car.get("Price").getAsDouble()) + "万");
        o.put("DownPaymentText", "首付" + money(car.get("DownPayment").getAsDouble()) + "万");
        o.put("CityName", car.get("CityName").getAsString());
        return o;
    }

    // ---- the used-car tab ----

    private static Object headerAds(BackendServer s, BackendServer.Request req) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (JsonElement e : seed(s).getAsJsonArray("headerAds")) {
            JsonObject ad = e.getAsJsonObject();
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("img_android_1", abs(req, strOf(ad, "img_android_1")));
            o.put("url_android_1", abs(req, strOf(ad, "url_android_1")));
            o.put("title_android", strOf(ad, "title_android"));
            ads.add(o);
        }
        return BackendServer.result(ads);
    }

    /**
     * Quick picks: the list's price and level entries named in the seed, and the hot brands.
     */
    private static Object center(BackendServer s, BackendServer.Request req) {
        Map<String, Object> center = new LinkedHashMap<>();
        center.put("Prices", picks(s, "c", seed(s).getAsJsonArray("centerPrices")));
        center.put("Levels", picks(s, "l", seed(s).getAsJsonArray("centerLevels")));
        JsonArray brands = new JsonArray();
        for (JsonElement e : seed(s).getAsJsonArray("hotBrands")) {
            JsonObject brand = e.getAsJsonObject().deepCopy();
            brand.addProperty("Logo", abs(req, strOf(brand, "Logo")));
            brands.add(brand);
        }
        center.put("HotBrand", brands);
        return center;
    }

    private static JsonObject picks(BackendServer s, String parentKey, JsonArray keys) {
        JsonArray list = new JsonArray();
        for (JsonElement g : seed(s).getAsJsonArray("filters")) {
            JsonObject group = g.getAsJsonObject();
            if (!parentKey.equals(strOf(group, "ParentKey"))) continue;
            for (JsonElement c : group.getAsJsonArray("CategoryList")) {
                if (keys.contains(c.getAsJsonObject().get("CategoryKey"))) {
                    JsonObject pick = c.getAsJsonObject().deepCopy();
                    pick.addProperty("IsSelected", true);
                    list.add(pick);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ParentKey", parentKey);
        o.add("CategoryList", list);
        return o;
    }

    /**
     * The city's latest published cars, newest first.
     */
    private static Object latest(BackendServer s, BackendServer.Request req) {
        JsonObject param = new JsonObject();
        param.addProperty("CityId", req.param("cityId", ""));
        List<JsonObject> cars = matching(s, param);
        cars.sort(Comparator.comparing((JsonObject c) -> c.get("PublishTime").getAsString()).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        int count = seed(s).get("latestCount").getAsInt();
        for (int i = 0; i < Math.min(count, cars.size()); i++) {
            out.add(listItem(req, cars.get(i)));
        }
        return out;
    }

    // ---- helpers ----

    static int intOf(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key);
        }
    }

    static String strOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    static String money(double v) {
        return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String plain(double v) {
        return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }
}
