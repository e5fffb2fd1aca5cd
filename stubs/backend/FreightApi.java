/*
 * Stand-in for the backend's freight marketplace: goods sources (cargo itineraries: publish, the hall with
 * region / truck filters, my sources by state, finish / cancel / delete) and car sources (vehicle
 * itineraries: publish, edit, show / hide in the hall, the hall, mine). Newest first.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.iso;
import static backend.BackendServer.merge;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;

final class FreightApi {
    private static final String[] REGION_KEYS = {"beginProCode", "beginCityCode", "beginDistCode", "endProCode", "endCityCode", "endDistCode"};

    private FreightApi() {
    }

    static void routes(BackendServer b) {
        b.on("POST", "/api/v1/freight/cargo-itineraries/list", r -> {
            List<Double> lengths = new ArrayList<>();
            r.all("carLength").forEach(x -> lengths.add(num(x)));
            return b.page(r, newest(b.where("goods", g -> "1".equals(s(g, "state")) && regionsMatch(r, g)
                    && (!r.has("carTypeId") || r.s("carTypeId").equals(s(g, "carTypeId")))
                    && (lengths.isEmpty() || overlaps(g.get("carLength"), lengths)))));
        });
        b.on("POST", "/api/v1/freight/cargo-itineraries", r -> {
            JsonObject u = r.user();
            JsonObject g = r.body.deepCopy();
            g.remove("id");
            check(r, "goodsName", "请输入货物名称");
            regions(b, g);
            g.addProperty("userId", s(u, "id"));
            g.addProperty("state", "1");
            g.addProperty("createdAt", b.nowIso());
            g.addProperty("updatedAt", b.nowIso());
            g.addProperty("planBeginTime", iso(s(g, "planBeginTime")));
            g.addProperty("planEndTime", iso(s(g, "planEndTime")));
            JsonArray names = new JsonArray();
            if (g.has("goodsType") && g.get("goodsType").isJsonArray()) {
                for (JsonElement t : g.getAsJsonArray("goodsType")) {
                    for (JsonElement known : b.ref.getAsJsonArray("goodsTypes")) {
                        if (s(known.getAsJsonObject(), "value").equals(t.getAsString())) names.add(s(known.getAsJsonObject(), "text"));
                    }
                }
            }
            g.add("goodsTypeName", names);
            return ok(b.add("goods", "gs", g));
        });
        b.on("POST", "/api/v1/freight/cargo-itineraries/list/own", r -> {
            JsonObject u = r.user();
            return b.page(r, newest(b.where("goods", g -> s(g, "userId").equals(s(u, "id"))
                    && (!r.has("state") || r.s("state").equals(s(g, "state")))
                    && (!r.has("isPersonal") || r.s("isPersonal").equals(s(g, "isPersonal"))))));
        });
        b.on("PATCH", "/api/v1/freight/cargo-itineraries/*", r -> {
            JsonObject g = own(b, r, "goods", r.args.get(0));
            if (!r.s("state").matches("[123]")) throw new BackendServer.Fail(400, "状态不正确");
            g.addProperty("state", r.s("state"));
            g.addProperty("updatedAt", b.nowIso());
            return ok(null);
        });
        b.on("DELETE", "/api/v1/freight/cargo-itineraries/*", r -> {
            b.table("goods").remove(own(b, r, "goods", r.args.get(0)));
            return ok(null);
        });

        b.on("GET", "/api/v1/freights/vehicle-itineraries/paging", r -> {
            List<Double> lengths = new ArrayList<>();
            r.all("carLength").forEach(x -> lengths.add(num(x)));
            return b.page(r, newest(b.where("carSources", c -> {
                JsonObject car = c.getAsJsonObject("carjsonModel");
                return (!r.has("isEnable") || r.s("isEnable").equals(s(c, "isEnable"))) && regionsMatch(r, c)
                        && (!r.has("carTypeId") || r.s("carTypeId").equals(s(car, "carTypeId")))
                        && (lengths.isEmpty() || lengths.contains(num(s(car, "carLength"))));
            })));
        });
        b.on("POST", "/api/v1/freights/vehicle-itineraries", r -> saveCar(b, r, null));
        b.on("PUT", "/api/v1/freights/vehicle-itineraries", r -> saveCar(b, r, own(b, r, "carSources", r.s("id"))));
        b.on("PATCH", "/api/v1/freights/vehicle-itineraries/enable", r -> {
            JsonObject c = own(b, r, "carSources", r.s("id"));
            c.addProperty("isEnable", Boolean.parseBoolean(r.s("isEnable")));
            c.addProperty("updatedAt", b.nowIso());
            return ok(null);
        });
        b.on("GET", "/api/v1/freights/vehicle-itineraries/paging/filter-by-user", r -> {
            JsonObject u = r.user();
            return b.page(r, newest(b.where("carSources", c -> s(c, "userId").equals(s(u, "id"))
                    && (!r.has("isPersonal") || r.s("isPersonal").equals(s(c, "isPersonal"))))));
        });
    }

    private static Object saveCar(BackendServer b, BackendServer.Req r, JsonObject existing) {
        JsonObject u = r.user();
        if (!r.body.has("carjsonModel") || !r.body.get("carjsonModel").isJsonObject()) throw new BackendServer.Fail(400, "请选择车辆");
        JsonObject c = existing != null ? existing : new JsonObject();
        merge(c, r.body, "id", "userId");
        regions(b, c);
        c.addProperty("userId", s(u, "id"));
        c.addProperty("updatedAt", b.nowIso());
        if (existing == null) {
            c.addProperty("createdAt", b.nowIso());
            b.add("carSources", "cs", c);
        }
        return ok(c);
    }

    /** Fills begin/end province, city and district codes and names from the district codes; both are required. */
    private static void regions(BackendServer b, JsonObject item) {
        for (String side : new String[]{"begin", "end"}) {
            String dist = s(item, side + "DistCode");
            if (dist.length() != 6) throw new BackendServer.Fail(400, "begin".equals(side) ? "请选择装货地" : "请选择卸货地");
            String pro = dist.substring(0, 2) + "0000", city = dist.substring(0, 4) + "00";
            item.addProperty(side + "ProCode", pro);
            item.addProperty(side + "CityCode", city);
            item.addProperty(side + "ProName", ReferenceApi.region(b, pro));
            item.addProperty(side + "CityName", ReferenceApi.region(b, city));
            item.addProperty(side + "DistName", ReferenceApi.region(b, dist));
        }
        if (s(item, "telNumber").isEmpty()) throw new BackendServer.Fail(400, "请输入联系电话");
    }

    private static void check(BackendServer.Req r, String field, String message) {
        if (!r.has(field)) throw new BackendServer.Fail(400, message);
    }

    private static boolean regionsMatch(BackendServer.Req r, JsonObject item) {
        for (String k : REGION_KEYS) if (r.has(k) && !r.s(k).equals(s(item, k))) return false;
        return true;
    }

    private static boolean overlaps(JsonElement have, List<Double> wanted) {
        if (have == null || !have.isJsonArray()) return false;
        for (JsonElement e : have.getAsJsonArray()) if (wanted.contains(e.getAsDouble())) return true;
        return false;
    }

    private static List<JsonObject> newest(List<JsonObject> items) {
        items.sort(Comparator.comparing((JsonObject x) -> s(x, "updatedAt")).reversed());
        return items;
    }

    private static JsonObject own(BackendServer b, BackendServer.Req r, String table, String id) {
        JsonObject u = r.user();
        JsonObject item = b.find(table, "id", id);
        if (item == null || !s(item, "userId").equals(s(u, "id"))) throw new BackendServer.Fail(404, "很抱歉，您访问的内容不存在。");
        return item;
    }
}
