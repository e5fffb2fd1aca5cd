/*
 * Stand-in for the backend's tools: used-vehicle valuation (range from the catalogue price, age, mileage
 * and city), the user's driving licences (add, edit, set current, delete, list) and the violation query
 * (violations are added by tests through BackendServer.addViolation).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import static backend.BackendServer.d;
import static backend.BackendServer.date;
import static backend.BackendServer.err;
import static backend.BackendServer.n;
import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;

final class ToolApi {
    private ToolApi() {
    }

    static void routes(BackendServer b) {
        b.on("GET", "/api/v1/DataCenter/vehicle/*/range", r -> valuation(b, r));

        b.on("GET", "/api/v1/UserVehicle/querylicense", r -> ok(licences(b, r.user())));
        b.on("POST", "/api/v1/UserVehicle/addlicense", r -> {
            JsonObject u = r.user();
            String problem = invalid(r);
            if (problem != null) return err(problem);
            JsonObject l = o("userId", s(u, "id"), "isDefault", licences(b, u).isEmpty());
            copy(r, l);
            return ok(b.add("licences", "l", l));
        });
        b.on("PUT", "/api/v1/UserVehicle/updatelicense", r -> {
            JsonObject l = licence(b, r);
            String problem = invalid(r);
            if (problem != null) return err(problem);
            copy(r, l);
            return ok(l);
        });
        b.on("PUT", "/api/v1/UserVehicle/setdefault", r -> {
            JsonObject l = licence(b, r);
            licences(b, r.user()).forEach(x -> x.addProperty("isDefault", x == l));
            return ok(null);
        });
        b.on("DELETE", "/api/v1/UserVehicle/deletelicense", r -> {
            JsonObject l = licence(b, r);
            b.table("licences").remove(l);
            List<JsonObject> left = licences(b, r.user());
            if (l.get("isDefault").getAsBoolean() && !left.isEmpty()) left.get(0).addProperty("isDefault", true);
            return ok(null);
        });

        b.on("GET", "/api/v1/violation/query", r -> {
            JsonObject v = r.has("carUserId") ? VehicleApi.mine(b, r, r.s("carUserId")) : null;
            r.user();
            String plate = v != null ? s(v, "plateNumber") : r.s("plateNumber");
            if (plate.isEmpty()) return o("ret", 1, "message", "请输入车牌号", "resultCode", "400", "resultMsg", "请输入车牌号");
            JsonArray records = new JsonArray();
            b.where("violations", w -> plate.equals(s(w, "plateNumber"))).forEach(records::add);
            return o("ret", 0, "message", "", "resultCode", "200", "resultMsg", "", "plateNumber", plate, "peccancyRecords", records);
        });
    }

    /**
     * Range in 10k yuan: catalogue price x 0.85 per year of age x (1 - 0.8% per 10k km, at least 40%) x the city's
     * factor; "good" is 92% and "normal" 84% of "excellent"; dealers buy at 90-95%, private sales at 97-103%.
     */
    private static JsonObject valuation(BackendServer b, BackendServer.Req r) {
        JsonObject m = ReferenceApi.model(b, r.args.get(0));
        LocalDate registered = date(r.s("firstRegtime"));
        if (m == null || registered == null || registered.isAfter(b.today())) return new JsonObject();
        double years = ChronoUnit.MONTHS.between(registered, b.today()) / 12.0;
        JsonObject factors = b.ref.getAsJsonObject("cityFactors");
        double city = factors.has(r.s("areaCode")) ? factors.get(r.s("areaCode")).getAsDouble() : 1.0;
        double base = d(m.getAsJsonObject("model"), "Price") * Math.pow(0.85, years)
                * Math.max(0.4, 1 - 0.008 * r.d("miles")) * city;
        return o("excellent", range(base), "good", range(base * 0.92), "normal", range(base * 0.84));
    }

    private static JsonObject range(double v) {
        return o("purchase", o("min", n(v * 0.90), "max", n(v * 0.95)), "personal", o("min", n(v * 0.97), "max", n(v * 1.03)));
    }

    private static List<JsonObject> licences(BackendServer b, JsonObject u) {
        return b.where("licences", l -> s(l, "userId").equals(s(u, "id")));
    }

    private static JsonObject licence(BackendServer b, BackendServer.Req r) {
        JsonObject u = r.user();
        JsonObject l = b.find("licences", "id", r.s("id"));
        if (l == null || !s(l, "userId").equals(s(u, "id"))) throw new BackendServer.Fail(404, "驾驶证不存在");
        return l;
    }

    /** Licence number 18 characters, archive number 12 digits, a readable first-issue date when given. */
    private static String invalid(BackendServer.Req r) {
        if (!r.s("driverLicenseNumber").matches("[0-9A-Za-z]{18}")) return "请输入正确的驾驶证号";
        if (!r.s("archivesNumber").matches("\\d{12}")) return "请输入正确的档案编号";
        LocalDate first = date(r.s("firstReceiveDate"));
        if (r.has("firstReceiveDate") && first == null) return "请选择初次领证日期";
        return null;
    }

    private static void copy(BackendServer.Req r, JsonObject l) {
        for (String k : new String[]{"driverLicenseNumber", "archivesNumber", "district"}) l.addProperty(k, r.s(k));
        LocalDate first = date(r.s("firstReceiveDate"));
        l.addProperty("firstReceiveDate", first == null ? "" : first.format(BackendServer.DAY));
    }
}
