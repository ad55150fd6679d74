package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in endpoints of the search area: hot searches (new or used cars), suggestions for the typed
 * text (brands and series whose name or spelling contains it), the series of a brand grouped by
 * maker, and the car types of a series with the dealers' quotes.
 * <p>
 * Seed data: the car catalogue is the products area's (products.brands, .serials, .cars); search.hot
 * holds the hot series per kind (xinche, ershouche), search.makers a maker name per brand id,
 * search.dealerPrices dealer quotes per car id.
 */
public class SearchApi {

    static final String NO_DATA = "100001";
    static final String BAD_REQUEST = "100002";
    static final String BRAND_TYPE = "masterbrand";
    static final String SERIAL_TYPE = "serial";

    public static void register(BackendServer s) {
        s.route("/Comm/Api/Car/HotSearchCarSerials", req -> hot(s, req));
        s.route("/Comm/Api/Car/CarBrandSmartSearch", req -> suggest(s, req));
        s.route("/Comm/Api/Car/GetSerialByBrandsId", req -> serials(s, req));
        s.route("/Product/Api/Product/CarProductListBySid", req -> carTypes(s, req));
    }

    static JsonObject seed(BackendServer s) {
        return s.seed("search");
    }

    static JsonArray catalogue(BackendServer s, String name) {
        JsonObject products = s.seed("products");
        return products.has(name) ? products.getAsJsonArray(name) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    static String abs(BackendServer.Request req, String path) {
        String host = req.header("Host");
        return path == null || path.isEmpty() ? "" : "http://" + (host == null ? "127.0.0.1:8080" : host) + "/" + path;
    }

    static JsonObject brand(BackendServer s, String id) {
        for (JsonElement e : catalogue(s, "brands")) {
            if (str(e.getAsJsonObject(), "Id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static Object hot(BackendServer s, BackendServer.Request req) {
        String type = str(req.json(), "type");
        JsonObject hot = seed(s).getAsJsonObject("hot");
        if (!hot.has(type)) {
            return BackendServer.result(BAD_REQUEST, "参数错误：type", null);
        }
        return BackendServer.result(hot.getAsJsonArray(type));
    }

    /**
     * Brands first, then series; blank text is refused.
     */
    private static Object suggest(BackendServer s, BackendServer.Request req) {
        String text = str(req.json(), "BrandName").toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return BackendServer.result(BAD_REQUEST, "请输入品牌或车系", null);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : catalogue(s, "brands")) {
            JsonObject b = e.getAsJsonObject();
            if (contains(b, text, "Name", "Spell")) {
                out.add(suggestion(str(b, "Id"), str(b, "Name"), str(b, "Name"), BRAND_TYPE));
            }
        }
        for (JsonElement e : catalogue(s, "serials")) {
            JsonObject serial = e.getAsJsonObject();
            JsonObject b = brand(s, str(serial, "MasterBrandId"));
            String brandName = b == null ? "" : str(b, "Name");
            if (contains(serial, text, "Name") || (b != null && contains(b, text, "Name", "Spell"))) {
                String show = str(serial, "Name").startsWith(brandName) ? str(serial, "Name") : brandName + " " + str(serial, "Name");
                out.add(suggestion(str(serial, "SerialId"), str(serial, "Name"), show.trim(), SERIAL_TYPE));
            }
        }
        return BackendServer.result(out);
    }

    private static boolean contains(JsonObject o, String text, String... keys) {
        for (String key : keys) {
            if (str(o, key).toLowerCase(Locale.ROOT).contains(text)) return true;
        }
        return false;
    }

    private static Map<String, Object> suggestion(String id, String name, String show, String type) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("Id", id);
        o.put("Name", name);
        o.put("ShowName", show);
        o.put("Type", type);
        return o;
    }

    /**
     * The brand's series under its maker; a brand off sale has none when only cars on sale are
     * asked for.
     */
    private static Object serials(BackendServer s, BackendServer.Request req) {
        JsonObject param = req.json();
        String brandId = str(param, "BrandsId");
        JsonObject b = brand(s, brandId);
        if (b == null) {
            return BackendServer.result(NO_DATA, "暂无该品牌", null);
        }
        boolean onlyOnSale = param.has("onlyOnSale") && param.get("onlyOnSale").getAsBoolean();
        JsonArray list = new JsonArray();
        if (!onlyOnSale || !b.has("OnSale") || b.get("OnSale").getAsBoolean()) {
            for (JsonElement e : catalogue(s, "serials")) {
                JsonObject serial = e.getAsJsonObject();
                if (!brandId.equals(str(serial, "MasterBrandId"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("Id", str(serial, "SerialId"));
                item.addProperty("Name", str(serial, "Name"));
                item.addProperty("Logo", abs(req, str(serial, "Photo")));
                JsonArray range = serial.getAsJsonArray("PriceRange");
                item.addProperty("PriceRange", range == null || range.size() < 2 ? ""
                        : plain(range.get(0).getAsDouble()) + "-" + plain(range.get(1).getAsDouble()) + "万");
                list.add(item);
            }
        }
        String maker = seed(s).getAsJsonObject("makers").has(brandId)
                ? seed(s).getAsJsonObject("makers").get(brandId).getAsString() : str(b, "Name");
        JsonArray groups = new JsonArray();
        if (list.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("CategoryName", maker);
            group.addProperty("BrandsName", str(b, "Name"));
            group.add("CategoryCollection", list);
            groups.add(group);
        }
        JsonObject out = new JsonObject();
        out.addProperty("BrandsId", brandId);
        out.addProperty("BrandName", str(b, "Name"));
        out.addProperty("BrandLogo", abs(req, str(b, "ImgUrl")));
        out.add("Serials", groups);
        return BackendServer.result(out);
    }

    /**
     * The series' car types grouped by model year (the name's first word), each with its guide
     * price and the dealers' quotes and their average.
     */
    private static Object carTypes(BackendServer s, BackendServer.Request req) {
        String serialId = str(req.json(), "serialId");
        JsonObject serial = null;
        for (JsonElement e : catalogue(s, "serials")) {
            if (str(e.getAsJsonObject(), "SerialId").equals(serialId)) serial = e.getAsJsonObject();
        }
        if (serial == null) {
            return BackendServer.result(NO_DATA, "暂无该车系", null);
        }
        JsonObject b = brand(s, str(serial, "MasterBrandId"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        JsonObject quotes = seed(s).getAsJsonObject("dealerPrices");
        for (JsonElement e : catalogue(s, "cars")) {
            JsonObject car = e.getAsJsonObject();
            if (!serialId.equals(str(car, "SerialId"))) continue;
            String name = str(car, "CarName");
            String year = name.contains(" ") ? name.substring(0, name.indexOf(' ')) : "";
            JsonObject item = new JsonObject();
            item.addProperty("Id", str(car, "CarId"));
            item.addProperty("Name", name);
            item.addProperty("Spell", "");
            item.addProperty("CategoryBasis", year);
            item.addProperty("Price", car.get("CarPrice").getAsDouble());
            JsonArray dealers = quotes.has(str(car, "CarId")) ? quotes.getAsJsonArray(str(car, "CarId")) : new JsonArray();
            item.addProperty("HasCarDealerPrices", dealers.size() > 0);
            item.add("CarDealerPrices", dealers);
            if (dealers.size() > 0) {
                double sum = 0;
                for (JsonElement d : dealers) sum += d.getAsJsonObject().get("Price").getAsDouble();
                String avg = new BigDecimal(sum / dealers.size()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                item.addProperty("AvgPrice", avg);
                item.addProperty("AvgPriceTxt", avg + "万");
            } else {
                item.addProperty("AvgPrice", "");
                item.addProperty("AvgPriceTxt", "");
            }
            groups.computeIfAbsent(year, k -> new JsonArray()).add(item);
        }
        JsonArray selectors = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject selector = new JsonObject();
            selector.addProperty("CategoryName", g.getKey());
            selector.add("categoryCollectionList", g.getValue());
            selectors.add(selector);
        }
        JsonObject out = new JsonObject();
        out.addProperty("BrandsId", str(serial, "MasterBrandId"));
        out.addProperty("BrandName", b == null ? "" : str(b, "Name"));
        out.addProperty("BrandLogo", b == null ? "" : abs(req, str(b, "ImgUrl")));
        out.add("viewCarSelectorList", selectors);
        return BackendServer.result(out);
    }

    static String plain(double v) {
        return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }
}
