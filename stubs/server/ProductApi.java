package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import server.BackendServer.Refused;

/**
 * Stand-in endpoints of the products area: the new-car loan product list (conditions, car
 * introduction, products filtered, sorted and paged), product details and their options, the
 * view trace, the application, the budget filter, and the brand choice with its brand image.
 * <p>
 * Seed data: products.packages are loan packages; each offers down payment rates and repayment
 * periods, and one (package, rate, period) is one product, with id
 * packageId * 10000 + rate% * 100 + period. Amounts are worked out from the car price (万元):
 * down payment = price * rate, loan = the rest, monthly payment = loan / period + loan * monthRate.
 * State: "products.traces" (the traces received), "products.applications" (the applications),
 * "products.applyCounts" (applications per package on top of the seed's count).
 */
public class ProductApi {

    public static final String TRACES = "products.traces";
    public static final String APPLICATIONS = "products.applications";
    static final String APPLY_COUNTS = "products.applyCounts";

    static final String NO_DATA = "100001";
    static final String BAD_REQUEST = "100002";
    static final String TOKEN_EXPIRE = "401";

    //预算选车按月利率0.45%估算月供
    static final double BUDGET_MONTH_RATE = 0.0045;
    //首付比例由低到高，零首付最后（只有无其它比例符合时才用）
    static final double[] BUDGET_RATES = {0.1, 0.2, 0.3, 0.4, 0.5, 0.0};
    //月供不符时依次改用的期数，先36期
    static final int[] PREFERRED_PERIODS = {36, 24, 48, 12, 60};

    private static final AtomicLong ORDER_NO = new AtomicLong(100000);

    public static void register(BackendServer s) {
        s.state.put(TRACES, new CopyOnWriteArrayList<JsonObject>());
        s.state.put(APPLICATIONS, new CopyOnWriteArrayList<JsonObject>());
        s.state.put(APPLY_COUNTS, new ConcurrentHashMap<Integer, Integer>());

        s.routeResult("/App/Api/Product/GetProductListCondition", (sv, req) -> seed(sv).getAsJsonObject("conditions"));
        s.routeResult("/App/Api/Product/GetProductListIntroduce", ProductApi::introduce);
        s.routeResult("/App/Api/Product/GetProductList", ProductApi::productList);
        s.routeResult("/App/Api/Car/GetCarInfo", ProductApi::carInfo);
        s.routeResult("/App/Api/Product/GetProductDetail", ProductApi::productDetail);
        s.routeResult("/App/Api/Product/GetProductSubDetail", ProductApi::productSubDetail);
        s.routeResult("/App/Api/Trace/UploadCarInfo", ProductApi::trace);
        s.routeResult("/App/Api/Config/OrderApplication", ProductApi::apply);
        s.routeResult("/Product/Api/Product/GetFilterConditionV2", (sv, req) -> budgetCondition(sv, req));
        s.routeResult("/Product/Api/Product/FilterChangeCarV2", ProductApi::budgetFilter);
        s.routeResult("/Comm/Api/Car/SelectCar", ProductApi::brands);
        s.routeResult("/comm/api/car/GetCarBaseInfoByImageSize", ProductApi::brandImage);
    }

    static JsonObject seed(BackendServer s) {
        return s.seed("products");
    }

    static String base(BackendServer.Request req) {
        String host = req.header("Host");
        return "http://" + (host == null ? "127.0.0.1:8080" : host) + "/";
    }

    static String abs(BackendServer.Request req, String path) {
        return path == null || path.isEmpty() ? "" : base(req) + path;
    }

    // ---- seed lookups ----

    static JsonObject car(BackendServer s, int carId) {
        for (JsonElement e : seed(s).getAsJsonArray("cars")) {
            if (e.getAsJsonObject().get("CarId").getAsInt() == carId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject packageOf(BackendServer s, int packageId) {
        for (JsonElement e : seed(s).getAsJsonArray("packages")) {
            if (e.getAsJsonObject().get("PackageId").getAsInt() == packageId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject company(BackendServer s, int companyId) {
        for (JsonElement e : seed(s).getAsJsonArray("companies")) {
            if (e.getAsJsonObject().get("CompanyId").getAsInt() == companyId) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intParam(BackendServer.Request req, String name) throws Refused {
        String v = req.param(name);
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refused(BAD_REQUEST, "参数错误：" + name);
        }
    }

    static double doubleParam(BackendServer.Request req, String name) throws Refused {
        String v = req.param(name);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refused(BAD_REQUEST, "参数错误：" + name);
        }
    }

    static String wan(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    // ---- products ----

    /** One product: a package at a down payment rate and repayment period, priced for a car. */
    static class Product {
        JsonObject pkg;
        int packageId;
        double rate;
        int period;
        double carPrice;

        int id() {
            return productId(packageId, rate, period);
        }

        double loan() {
            return Math.round(carPrice * (1 - rate) * 10000);
        }

        double downPayment() {
            return Math.round(carPrice * rate * 10000);
        }

        double monthRate() {
            return pkg.get("MonthRate").getAsDouble();
        }

        long monthly() {
            return Math.round(loan() / period + loan() * monthRate());
        }

        long interest() {
            return Math.round(loan() * monthRate() * period);
        }

        long totalCost() {
            return interest() + pkg.get("ServiceFee").getAsLong();
        }
    }

    static int productId(int packageId, double rate, int period) {
        return packageId * 10000 + (int) Math.round(rate * 100) * 100 + period;
    }

    static boolean offers(JsonArray values, double value) {
        for (JsonElement e : values) {
            if (Math.abs(e.getAsDouble() - value) < 0.001) {
                return true;
            }
        }
        return false;
    }

    static boolean forCar(JsonObject pkg, int carId) {
        JsonArray carIds = pkg.getAsJsonArray("CarIds");
        return carIds == null || carIds.size() == 0 || offers(carIds, carId);
    }

    /** The product with this id for the car, or null when the package does not offer it. */
    static Product product(BackendServer s, int productId, int carId, double carPrice) {
        JsonObject pkg = packageOf(s, productId / 10000);
        if (pkg == null) {
            return null;
        }
        Product p = new Product();
        p.pkg = pkg;
        p.packageId = productId / 10000;
        p.rate = (productId / 100 % 100) / 100.0;
        p.period = productId % 100;
        p.carPrice = carPrice;
        if (!offers(pkg.getAsJsonArray("Rates"), p.rate) || !offers(pkg.getAsJsonArray("Periods"), p.period) || !forCar(pkg, carId)) {
            return null;
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    static int applyCount(BackendServer s, JsonObject pkg) {
        Integer extra = ((Map<Integer, Integer>) s.state.get(APPLY_COUNTS)).get(pkg.get("PackageId").getAsInt());
        return pkg.get("ApplyCount").getAsInt() + (extra == null ? 0 : extra);
    }

    /** The car named by carId, or the first car of serialId when carId is 0. */
    static Object introduce(BackendServer s, BackendServer.Request req) throws Refused {
        int carId = intParam(req, "carId");
        int serialId = intParam(req, "serialId");
        JsonObject car = null;
        for (JsonElement e : seed(s).getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject();
            if (carId != 0 ? c.get("CarId").getAsInt() == carId : c.get("SerialId").getAsInt() == serialId) {
                car = c;
                break;
            }
        }
        if (car == null) {
            throw new Refused(NO_DATA, "暂无该车型");
        }
        JsonObject o = carJson(req, car);
        String dealerId = req.param("dealerId");
        o.addProperty("DealerId", dealerId == null || dealerId.isEmpty() ? "0" : dealerId);
        o.addProperty("ShareLink", base(req) + "h5/prolist_share.html?carId=" + car.get("CarId").getAsInt());
        o.addProperty("ShareImgUrl", abs(req, str(car, "CarSerialImgUrl")));
        return o;
    }

    static JsonObject carJson(BackendServer.Request req, JsonObject car) {
        JsonObject o = new JsonObject();
        o.addProperty("CarId", car.get("CarId").getAsInt());
        o.addProperty("CarName", str(car, "CarName"));
        o.addProperty("CarSerialShowName", str(car, "CarSerialShowName"));
        o.addProperty("CarSerialImgUrl", abs(req, str(car, "CarSerialImgUrl")));
        JsonObject price = new JsonObject();
        price.addProperty("CarPriceText", wan(car.get("CarPrice").getAsDouble()));
        o.add("CarPrice", price);
        return o;
    }

    /**
     * Products for the car at the requested down payment rate and period, kept when they pass the
     * company, discount and qualification filters, sorted by SortName and cut to the page.
     */
    static Object productList(BackendServer s, BackendServer.Request req) throws Refused {
        JsonObject body = req.json();
        int carId = body.has("CarId") ? body.get("CarId").getAsInt() : 0;
        double carPrice = body.has("CarPrice") ? body.get("CarPrice").getAsDouble() : 0;
        JsonObject car = car(s, carId);
        if (carPrice <= 0 && car != null) {
            carPrice = car.get("CarPrice").getAsDouble();
        }
        if (carPrice <= 0) {
            throw new Refused(BAD_REQUEST, "缺少车价");
        }
        double rate = body.has("DownPaymentRate") ? body.get("DownPaymentRate").getAsDouble() : 0.3;
        int period = body.has("RepaymentPeriod") ? body.get("RepaymentPeriod").getAsInt() : 36;
        int companyId = body.has("CompanyId") ? body.get("CompanyId").getAsInt() : 0;
        boolean discount = body.has("Discount") && body.get("Discount").getAsBoolean();
        String sortName = body.has("SortName") && !body.get("SortName").isJsonNull() ? body.get("SortName").getAsString() : "default";
        JsonObject marked = new JsonObject();
        if (body.has("ParsDict") && !body.get("ParsDict").isJsonNull()) {
            try {
                marked = JsonParser.parseString(body.get("ParsDict").getAsString()).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refused(BAD_REQUEST, "资质条件格式错误");
            }
        }
        int pageIndex = Math.max(1, body.has("PageIndex") ? body.get("PageIndex").getAsInt() : 1);
        int pageSize = Math.max(1, body.has("PageSize") ? body.get("PageSize").getAsInt() : 6);

        List<Product> found = new ArrayList<>();
        for (JsonElement e : seed(s).getAsJsonArray("packages")) {
            JsonObject pkg = e.getAsJsonObject();
            Product p = product(s, productId(pkg.get("PackageId").getAsInt(), rate, period), carId, carPrice);
            if (p == null) {
                continue;
            }
            if (companyId != 0 && pkg.get("CompanyId").getAsInt() != companyId) {
                continue;
            }
            if (discount && str(pkg, "PromotionText").isEmpty()) {
                continue;
            }
            if (!qualifies(pkg, marked)) {
                continue;
            }
            found.add(p);
        }
        if ("monthly".equals(sortName)) {
            found.sort(Comparator.comparingLong(Product::monthly));
        } else if ("total_cost".equals(sortName)) {
            found.sort(Comparator.comparingLong(Product::totalCost));
        } else if ("apply_count".equals(sortName)) {
            found.sort(Comparator.comparingInt((Product p) -> applyCount(s, p.pkg)).reversed());
        }
        if (found.isEmpty()) {
            throw new Refused(NO_DATA, "暂无符合条件的方案");
        }
        JsonArray infos = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            infos.add(productInfo(s, req, found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("RowCount", found.size());
        data.addProperty("DownPayment", wan(carPrice * rate));
        data.addProperty("LoanMoney", wan(carPrice * (1 - rate)));
        data.add("ProductInfos", infos);
        return data;
    }

    /** Every chosen qualification ({moduleId: itemId}) is accepted by the package; modules it does not list accept all. */
    static boolean qualifies(JsonObject pkg, JsonObject marked) {
        JsonObject accepted = pkg.getAsJsonObject("Qualifications");
        for (Map.Entry<String, JsonElement> m : marked.entrySet()) {
            if (accepted != null && accepted.has(m.getKey()) && !offers(accepted.getAsJsonArray(m.getKey()), m.getValue().getAsDouble())) {
                return false;
            }
        }
        return true;
    }

    static JsonObject productInfo(BackendServer s, BackendServer.Request req, Product p) {
        JsonObject company = company(s, p.pkg.get("CompanyId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("Id", p.id());
        o.addProperty("PackageId", p.packageId);
        o.addProperty("PackageName", str(p.pkg, "PackageName"));
        o.addProperty("CompanyId", p.pkg.get("CompanyId").getAsInt());
        o.addProperty("CompanyName", str(company, "CompanyName"));
        o.addProperty("CompanyLogoUrl", abs(req, str(company, "LogoUrl")));
        o.addProperty("MonthlyPayment", String.valueOf(p.monthly()));
        o.addProperty("TotalCost", String.valueOf(p.totalCost()));
        o.addProperty("ApplyCount", applyCount(s, p.pkg));
        o.addProperty("PromotionText", str(p.pkg, "PromotionText"));
        o.add("Features", p.pkg.getAsJsonArray("Features").deepCopy());
        JsonElement adviser = p.pkg.get("Adviser");
        o.add("AdviserInfo", adviser == null || adviser.isJsonNull() ? null : adviser.deepCopy());
        return o;
    }

    // ---- product details ----

    static Object carInfo(BackendServer s, BackendServer.Request req) throws Refused {
        JsonObject car = car(s, intParam(req, "carId"));
        if (car == null) {
            throw new Refused(NO_DATA, "暂无该车型");
        }
        return carJson(req, car);
    }

    /** The product of the request (carId, productId, carPrice in 万元; the car's price when 0). */
    static Product requestedProduct(BackendServer s, BackendServer.Request req) throws Refused {
        int carId = intParam(req, "carId");
        double carPrice = doubleParam(req, "carPrice");
        JsonObject car = car(s, carId);
        if (carPrice <= 0 && car != null) {
            carPrice = car.get("CarPrice").getAsDouble();
        }
        Product p = product(s, intParam(req, "productId"), carId, carPrice);
        if (p == null) {
            throw new Refused(NO_DATA, "暂无该产品");
        }
        return p;
    }

    static Object productDetail(BackendServer s, BackendServer.Request req) throws Refused {
        Product p = requestedProduct(s, req);
        int cityId = intParam(req, "cityId");
        JsonObject company = company(s, p.pkg.get("CompanyId").getAsInt());
        JsonObject o = amounts(s, req, p);
        JsonElement adviserElement = p.pkg.get("Adviser");
        JsonObject adviser = adviserElement == null || adviserElement.isJsonNull() ? null : adviserElement.getAsJsonObject();
        o.addProperty("HasAdviser", adviser != null);
        o.addProperty("AdviserId", adviser == null ? "" : str(adviser, "Id"));
        o.addProperty("AdviserName", adviser == null ? "" : str(adviser, "Name"));
        o.addProperty("AdviserCn400", adviser == null ? "" : str(adviser, "CN400"));
        o.addProperty("AdviserExTen", adviser == null ? "" : str(adviser, "ExTen"));
        o.addProperty("CompanyLogoImageUrl", abs(req, str(company, "LogoUrl")));
        o.addProperty("CompanyShortCnName", str(company, "CompanyName"));
        o.addProperty("ShopUrlLink", abs(req, str(company, "ShopUrlLink")));
        o.addProperty("PageShortName", str(p.pkg, "PackageName"));
        o.addProperty("LoanPackageId", String.valueOf(p.packageId));
        o.addProperty("SubHeading", str(p.pkg, "SubHeading"));
        o.addProperty("PackageDiscount", str(p.pkg, "PackageDiscount"));
        o.addProperty("PackageGifts", str(p.pkg, "PackageGifts"));
        o.addProperty("PackageOffset", str(p.pkg, "PackageOffset"));
        JsonArray icons = p.pkg.getAsJsonArray("FeatureIcons");
        o.addProperty("PackageFeatureIcon1", icons.size() > 0 ? icons.get(0).getAsString() : "");
        o.addProperty("PackageFeatureIcon2", icons.size() > 1 ? icons.get(1).getAsString() : "");
        JsonArray features = new JsonArray();
        int n = 0;
        for (JsonElement f : p.pkg.getAsJsonArray("Features")) {
            JsonObject feature = new JsonObject();
            feature.addProperty("ID", ++n);
            feature.addProperty("Name", f.getAsString());
            features.add(feature);
        }
        o.add("PackageFeatures", features);
        o.addProperty("IsPromotion", !str(p.pkg, "PromotionText").isEmpty());
        o.addProperty("PackageLoanApplyCount", applyCount(s, p.pkg));
        o.addProperty("MonthRate", p.monthRate());
        o.addProperty("RateText", String.format(java.util.Locale.US, "月利率%.2f%%", p.monthRate() * 100));
        o.addProperty("MonthlyPaymentText", p.monthly() + "元");
        o.addProperty("TotalInterest", p.interest());
        o.addProperty("ServiceFee", p.pkg.get("ServiceFee").getAsDouble());
        o.addProperty("TotalCostText", p.totalCost() + "元");
        o.addProperty("DetailUrl", base(req) + "h5/product_detail.html?productId=" + p.id());
        o.addProperty("ApplyUrl", base(req) + "h5/apply.html?productId=" + p.id());
        o.addProperty("ShareLink", base(req) + "h5/product_share.html?productId=" + p.id());
        o.addProperty("ShareImgUrl", abs(req, str(company, "LogoUrl")));
        JsonArray cityIds = p.pkg.getAsJsonArray("CityIds");
        o.addProperty("IsApply", cityIds == null || cityIds.size() == 0 || offers(cityIds, cityId));
        return o;
    }

    static Object productSubDetail(BackendServer s, BackendServer.Request req) throws Refused {
        return amounts(s, req, requestedProduct(s, req));
    }

    /**
     * What details and sub details share: the amounts and the options, each option naming the
     * product it switches to.
     */
    static JsonObject amounts(BackendServer s, BackendServer.Request req, Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("ProductId", p.id());
        o.addProperty("CompanyId", p.pkg.get("CompanyId").getAsInt());
        o.addProperty("CarPrice", Math.round(p.carPrice * 10000));
        o.addProperty("DownPaymentRate", p.rate);
        o.addProperty("DownPaymentAmount", p.downPayment());
        o.addProperty("LoanAmount", p.loan());
        o.addProperty("RepaymentPeriod", p.period);
        o.addProperty("RepaymentWay", 1);
        o.addProperty("MonthlyPayment", p.monthly());
        o.addProperty("MonthlyPaymentOriginal", String.valueOf(p.monthly()));
        o.addProperty("TotalCost", p.totalCost());
        o.addProperty("IsApply", true);
        o.addProperty("IsFinancing", false);
        o.addProperty("IsFitForFinance", p.loan() <= p.pkg.get("MaxLoanAmount").getAsDouble() * 10000);
        JsonArray rates = new JsonArray();
        for (JsonElement r : p.pkg.getAsJsonArray("Rates")) {
            rates.add(option(productId(p.packageId, r.getAsDouble(), p.period), r.getAsDouble(), p.period));
        }
        o.add("DownPaymentRateLst", rates);
        JsonArray periods = new JsonArray();
        for (JsonElement n : p.pkg.getAsJsonArray("Periods")) {
            periods.add(option(productId(p.packageId, p.rate, n.getAsInt()), p.rate, n.getAsInt()));
        }
        o.add("RepaymentPeriodLst", periods);
        o.add("DepositRateProductOptions", new JsonArray());
        return o;
    }

    static JsonObject option(int productId, double rate, int period) {
        JsonObject o = new JsonObject();
        o.addProperty("ProductID", productId);
        o.addProperty("DownPaymentRate", rate);
        o.addProperty("RepaymentPeriod", period);
        o.addProperty("HasProduct", true);
        o.addProperty("HasOtherProduct", false);
        o.addProperty("SecurityDepositRate", 0);
        return o;
    }

    // ---- trace and application ----

    @SuppressWarnings("unchecked")
    static Object trace(BackendServer s, BackendServer.Request req) throws Refused {
        JsonObject body = req.json();
        if (!body.has("CarId")) {
            throw new Refused(BAD_REQUEST, "缺少车型");
        }
        ((List<JsonObject>) s.state.get(TRACES)).add(body);
        return new JsonObject();
    }

    /** An application of the logged-in user for an existing product; it counts towards the package's applications. */
    @SuppressWarnings("unchecked")
    static Object apply(BackendServer s, BackendServer.Request req) throws Refused {
        if (!CoreApi.checkToken(s, req)) {
            throw new Refused(TOKEN_EXPIRE, "请先登录");
        }
        JsonObject body = req.json();
        int carId = body.has("CarId") ? body.get("CarId").getAsInt() : 0;
        int productId = body.has("ProductId") ? body.get("ProductId").getAsInt() : 0;
        if (car(s, carId) == null || product(s, productId, carId, 0) == null) {
            throw new Refused(NO_DATA, "该产品不可申请");
        }
        String orderId = "YX" + ORDER_NO.incrementAndGet();
        JsonObject kept = body.deepCopy();
        kept.addProperty("OrderId", orderId);
        kept.addProperty("ClientId", CoreApi.clientOf(s, req));
        ((List<JsonObject>) s.state.get(APPLICATIONS)).add(kept);
        ((Map<Integer, Integer>) s.state.get(APPLY_COUNTS)).merge(productId / 10000, 1, Integer::sum);
        JsonObject o = new JsonObject();
        o.addProperty("OrderId", orderId);
        o.addProperty("Message", "申请已提交，贷款顾问将尽快与您联系");
        return o;
    }

    // ---- budget filter ----

    static Object budgetCondition(BackendServer s, BackendServer.Request req) {
        JsonObject o = seed(s).getAsJsonObject("budget").deepCopy();
        for (JsonElement e : o.getAsJsonArray("brandInfo")) {
            JsonObject brand = e.getAsJsonObject();
            brand.addProperty("LogoUrl", abs(req, str(brand, "LogoUrl")));
        }
        return o;
    }

    /** The term a module's selection names, or null for none / -1 (no limit). */
    static JsonObject term(BackendServer s, Map<String, Integer> pars, int moduleId) {
        Integer termId = pars.get(String.valueOf(moduleId));
        if (termId == null || termId == -1) {
            return null;
        }
        for (JsonElement m : seed(s).getAsJsonObject("budget").getAsJsonArray("baseInfo")) {
            if (m.getAsJsonObject().get("ModuleId").getAsInt() == moduleId) {
                for (JsonElement t : m.getAsJsonObject().getAsJsonArray("TermList")) {
                    if (t.getAsJsonObject().get("TermId").getAsInt() == termId) {
                        return t.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** value lies in the term's range [from, to), or is from when the range is [from, from] (e.g. 零首付). */
    static boolean inRange(JsonObject term, double value) {
        JsonArray range = term.getAsJsonArray("Range");
        return range.size() < 2 || value == range.get(0).getAsDouble()
                || (value >= range.get(0).getAsDouble() && value < range.get(1).getAsDouble());
    }

    static long budgetMonthly(double price, double rate, int period) {
        double loan = price * (1 - rate) * 10000;
        return Math.round(loan / period + loan * BUDGET_MONTH_RATE);
    }

    /**
     * Serials whose price, level and brand match, with a down payment rate and period that a package
     * offers for the car and that meet the down payment, monthly payment and term choices (default
     * 30% and 36 months); parsDict maps
     * module ids to term ids, "8" to a brand id, -1 for no limit.
     */
    static Object budgetFilter(BackendServer s, BackendServer.Request req) throws Refused {
        JsonObject body = req.json();
        Map<String, Integer> pars = new LinkedHashMap<>();
        if (body.has("parsDict") && !body.get("parsDict").isJsonNull()) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body.get("parsDict").getAsString()).getAsJsonObject().entrySet()) {
                    pars.put(e.getKey(), e.getValue().getAsInt());
                }
            } catch (RuntimeException e) {
                throw new Refused(BAD_REQUEST, "筛选条件格式错误");
            }
        }
        int pageIndex = Math.max(1, body.has("pageIndex") ? body.get("pageIndex").getAsInt() : 1);
        int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 30);
        JsonObject price = term(s, pars, 2);
        JsonObject down = term(s, pars, 3);
        JsonObject monthly = term(s, pars, 4);
        JsonObject limit = term(s, pars, 5);
        JsonObject level = term(s, pars, 6);
        Integer brand = pars.get("8");

        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed(s).getAsJsonArray("serials")) {
            JsonObject serial = e.getAsJsonObject();
            JsonArray priceRange = serial.getAsJsonArray("PriceRange");
            double minPrice = priceRange.get(0).getAsDouble();
            double maxPrice = priceRange.get(1).getAsDouble();
            if (price != null) {
                JsonArray r = price.getAsJsonArray("Range");
                if (r.size() > 1 && (maxPrice < r.get(0).getAsDouble() || minPrice >= r.get(1).getAsDouble())) {
                    continue;
                }
            }
            if (level != null && serial.get("Level").getAsInt() != level.get("TermId").getAsInt()) {
                continue;
            }
            if (brand != null && brand > 0 && serial.get("MasterBrandId").getAsInt() != brand) {
                continue;
            }
            double rate = -1;
            int period = -1;
            int[] periods = limit != null ? new int[]{limit.getAsJsonArray("Range").get(0).getAsInt()} : PREFERRED_PERIODS;
            search:
            for (double r : down == null ? new double[]{0.3} : BUDGET_RATES) {
                if (down != null && !inRange(down, minPrice * r)) {
                    continue;
                }
                for (int n : monthly == null && limit == null ? new int[]{36} : periods) {
                    if ((monthly == null || inRange(monthly, budgetMonthly(minPrice, r, n)))
                            && budgetProductId(s, serial.get("CarId").getAsInt(), r, n) != 0) {
                        rate = r;
                        period = n;
                        break search;
                    }
                }
            }
            if (period < 0) {
                continue;
            }
            found.add(budgetObj(s, req, serial, rate, period));
        }
        int sort = pars.containsKey("1") ? pars.get("1") : -1;
        if (sort == 1) {
            found.sort(Comparator.comparingDouble(o -> o.getAsJsonArray("CarSerialPriceRange").get(0).getAsDouble()));
        } else if (sort == 2) {
            found.sort(Comparator.comparingDouble((JsonObject o) -> o.getAsJsonArray("CarSerialPriceRange").get(0).getAsDouble()).reversed());
        }
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            page.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("Total", found.size());
        data.add("BudgetList", page);
        return data;
    }

    static JsonObject budgetObj(BackendServer s, BackendServer.Request req, JsonObject serial, double rate, int period) {
        int carId = serial.get("CarId").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("CarId", carId);
        o.addProperty("CarSerialShowName", str(serial, "Name"));
        JsonArray photos = new JsonArray();
        photos.add(abs(req, str(serial, "Photo")));
        o.add("CarSerialPhotoList", photos);
        o.add("CarSerialFuelConsumptionPer100KmRange", serial.getAsJsonArray("Fuel").deepCopy());
        o.add("CarSerialPriceRange", serial.getAsJsonArray("PriceRange").deepCopy());
        o.add("CarSerialEngineDisplacementList", serial.getAsJsonArray("Displacements").deepCopy());
        o.addProperty("DownPaymentRate", rate);
        o.addProperty("RepaymentPeriod", period);
        o.addProperty("ProductId", budgetProductId(s, carId, rate, period));
        return o;
    }

    /** The first package's product for the car at this rate and period, or 0 when no package offers it. */
    static int budgetProductId(BackendServer s, int carId, double rate, int period) {
        for (JsonElement e : seed(s).getAsJsonArray("packages")) {
            int productId = productId(e.getAsJsonObject().get("PackageId").getAsInt(), rate, period);
            if (product(s, productId, carId, 1) != null) {
                return productId;
            }
        }
        return 0;
    }

    // ---- brand choice ----

    static boolean hasType(JsonObject brand, String type) {
        for (JsonElement t : brand.getAsJsonArray("Types")) {
            if (t.getAsString().equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** Brands of the type (xinche, ershouche), on sale only when asked, grouped by first letter; the hot ones apart. */
    static Object brands(BackendServer s, BackendServer.Request req) throws Refused {
        String type = req.param("type", "xinche");
        boolean onlyOnSale = "true".equalsIgnoreCase(req.param("onlyOnSale"));
        Map<String, JsonArray> byLetter = new TreeMap<>();
        JsonArray hot = new JsonArray();
        for (JsonElement e : seed(s).getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (!hasType(b, type) || (onlyOnSale && !b.get("OnSale").getAsBoolean())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("Id", b.get("Id").getAsInt());
            item.addProperty("Name", str(b, "Name"));
            item.addProperty("ImgUrl", abs(req, str(b, "ImgUrl")));
            item.addProperty("Spell", str(b, "Spell"));
            item.addProperty("CategoryName", str(b, "Letter"));
            byLetter.computeIfAbsent(str(b, "Letter"), k -> new JsonArray()).add(item);
            if (b.get("Hot").getAsBoolean()) {
                JsonObject h = new JsonObject();
                h.addProperty("Id", b.get("Id").getAsInt());
                h.addProperty("Name", str(b, "Name"));
                h.addProperty("Logo", abs(req, str(b, "ImgUrl")));
                hot.add(h);
            }
        }
        if (byLetter.isEmpty()) {
            throw new Refused(NO_DATA, "暂无品牌");
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byLetter.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("CategoryName", g.getKey());
            group.add("CategoryCollection", g.getValue());
            groups.add(group);
        }
        JsonObject o = new JsonObject();
        o.add("FirstLetterBrandList", groups);
        o.add("RecCarMasterBrandList", hot);
        return o;
    }

    /** The brand's image (or, for a car id, its serial's) at the asked size. */
    static Object brandImage(BackendServer s, BackendServer.Request req) throws Refused {
        int id = intParam(req, "carId");
        int size = intParam(req, "imgSize");
        String path = null;
        for (JsonElement e : seed(s).getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) {
                path = str(e.getAsJsonObject(), "ImgUrl");
            }
        }
        if (path == null) {
            JsonObject car = car(s, id);
            path = car == null ? null : str(car, "CarSerialImgUrl");
        }
        if (path == null) {
            throw new Refused(NO_DATA, "暂无图片");
        }
        JsonObject o = new JsonObject();
        o.addProperty("CarSerialImgUrl", abs(req, path) + "?size=" + size);
        return o;
    }
}
