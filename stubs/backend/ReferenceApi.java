/*
 * Stand-in for the backend's reference data (regions, truck types and lengths, goods types, protocols,
 * app version, news, insurance companies, the brand / series / model catalogue) read from
 * reference-data.json, and for the two error-report sinks, which keep what they get.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;

final class ReferenceApi {
    private ReferenceApi() {
    }

    static void routes(BackendServer b) {
        b.on("GET", "/api/v1/district/select/1", r -> regions(b, c -> c.endsWith("0000")));
        b.on("GET", "/api/v1/district/select/2", r -> regions(b, c -> c.endsWith("00") && !c.endsWith("0000")));
        b.on("GET", "/api/v1/district/query/*", r -> {
            String city = r.args.get(0);
            return regions(b, c -> city.length() == 6 && c.startsWith(city.substring(0, 4)) && !c.endsWith("00"));
        });
        b.on("GET", "/api/v1/freights/vehicle-types/paging", r -> b.ref.get("vehicleTypes"));
        b.on("GET", "/api/v1/enum/GoodsSourceTypes", r -> b.ref.get("goodsTypes"));
        b.on("GET", "/api/v1/System/getprotocols", r -> o("success", true, "data", b.ref.get("protocols")));
        b.on("GET", "/app-api/v1/app/last-version", r -> ok(b.ref.get("version")));
        b.on("GET", "/api/v1/System/getversion", r -> {
            JsonObject v = b.ref.getAsJsonObject("version");
            boolean same = s(v, "versionName").equals(r.s("version"));
            return ok(o("id", "v1", "channelType", 25, "systemName", "android", "version", s(v, "versionName"),
                    "updateContent", s(v, "publishTips"), "updateWebsite", s(v, "publishAddress"), "updateAt", b.nowIso(),
                    "isNew", same ? 1 : 0, "isForce", "1".equals(s(v, "upgradeType"))));
        });
        b.on("GET", "/api/v1/commoncontenthelp-froms/custmodalForApp", r -> {
            List<JsonObject> news = new ArrayList<>();
            b.ref.getAsJsonArray("news").forEach(e -> news.add(e.getAsJsonObject()));
            JsonObject page = b.list(r, news);
            page.addProperty("success", true);
            return page;
        });
        b.on("GET", "/api/v1/InsuranceCompanies", r -> b.ref.get("insuranceCompanies"));
        b.on("GET", "/api/vehicle/Brand/TopBrandList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.ref.getAsJsonArray("brands")) {
                JsonObject brand = e.getAsJsonObject().deepCopy();
                brand.remove("Makers");
                out.add(brand);
            }
            return o("Data", out);
        });
        b.on("GET", "/api/vehicle/Brand/GetChildListByParentId", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.ref.getAsJsonArray("brands")) {
                if (!s(e.getAsJsonObject(), "Id").equals(r.s("parentId"))) continue;
                for (JsonElement m : e.getAsJsonObject().getAsJsonArray("Makers")) {
                    JsonObject maker = m.getAsJsonObject().deepCopy();
                    maker.getAsJsonArray("Vehicle_Series").forEach(x -> x.getAsJsonObject().remove("Models"));
                    out.add(maker);
                }
            }
            return o("Data", out);
        });
        b.on("GET", "/api/vehicle/Info/YearInfoListBySeriesID", r -> {
            Map<String, JsonArray> byYear = new TreeMap<>();
            JsonObject series = series(b, r.s("seriesid"));
            if (series != null) {
                for (JsonElement m : series.getAsJsonArray("Models")) {
                    byYear.computeIfAbsent(s(m.getAsJsonObject(), "Year"), y -> new JsonArray()).add(m);
                }
            }
            JsonArray out = new JsonArray();
            byYear.forEach((year, models) -> out.add(o("Year", year, "infolist", models)));
            return o("Data", out);
        });
        b.on("POST", "/api/sendmsg", r -> report(b, r));
        b.on("POST", "/app-api/v1/app/error-record", r -> report(b, r));
    }

    private static JsonObject report(BackendServer b, BackendServer.Req r) {
        b.table("reports").add(r.body.deepCopy());
        return ok(null);
    }

    private static JsonObject regions(BackendServer b, java.util.function.Predicate<String> which) {
        JsonArray data = new JsonArray();
        b.ref.getAsJsonObject("regions").entrySet().forEach(e -> {
            String c = e.getKey(); // parentId: the value of the province of a city, of the city of a district
            String parent = c.endsWith("0000") ? "0" : c.endsWith("00") ? c.substring(0, 2) + "0000" : c.substring(0, 4) + "00";
            if (which.test(c)) data.add(o("code", c, "label", e.getValue().getAsString(), "value", c, "parentId", parent));
        });
        return o("count", data.size(), "pageIndex", 1, "data", data);
    }

    /** Name of a region code ("" when unknown). */
    static String region(BackendServer b, String code) {
        JsonObject regions = b.ref.getAsJsonObject("regions");
        return code != null && regions.has(code) ? regions.get(code).getAsString() : "";
    }

    static JsonObject series(BackendServer b, String id) {
        for (JsonElement brand : b.ref.getAsJsonArray("brands")) {
            for (JsonElement maker : brand.getAsJsonObject().getAsJsonArray("Makers")) {
                for (JsonElement x : maker.getAsJsonObject().getAsJsonArray("Vehicle_Series")) {
                    if (s(x.getAsJsonObject(), "Id").equals(id)) return x.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A catalogue model with its brand and series: {brand, series, model}, or null. */
    static JsonObject model(BackendServer b, String id) {
        for (JsonElement brand : b.ref.getAsJsonArray("brands")) {
            for (JsonElement maker : brand.getAsJsonObject().getAsJsonArray("Makers")) {
                for (JsonElement x : maker.getAsJsonObject().getAsJsonArray("Vehicle_Series")) {
                    for (JsonElement m : x.getAsJsonObject().getAsJsonArray("Models")) {
                        if (s(m.getAsJsonObject(), "Id").equals(id)) return o("brand", brand, "series", x, "model", m);
                    }
                }
            }
        }
        return null;
    }
}
