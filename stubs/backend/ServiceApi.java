/*
 * Stand-in for the backend's vehicle services: annual inspection (next date from registration date and
 * vehicle type), maintenance (cycles per model, records, next date / mileage and the countdowns) and the
 * insurance reminder. The counts a vehicle shows are computed for today on every read.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.d;
import static backend.BackendServer.date;
import static backend.BackendServer.err;
import static backend.BackendServer.merge;
import static backend.BackendServer.n;
import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;
import static backend.BackendServer.stamp;

final class ServiceApi {
    private ServiceApi() {
    }

    static void routes(BackendServer b) {
        b.on("POST", "/api/v1/UserVehicle/calulate", r -> {
            JsonObject due = inspection(b, (int) r.d("carType"), date(r.s("registerDate")));
            return due == null ? err("请选择正确的注册日期") : ok(due);
        });
        b.on("PUT", "/api/v1/UserVehicle/updateinsection", r -> {
            JsonObject v = VehicleApi.mine(b, r, r.s("id"));
            if (date(r.s("registerDate")) == null) return err("请选择正确的注册日期");
            v.addProperty("carType", (int) r.d("carType"));
            v.addProperty("accidentType", (int) r.d("accidentType"));
            v.addProperty("registerDate", date(r.s("registerDate")).format(BackendServer.DAY));
            return ok(null);
        });

        b.on("GET", "/api/v1/maintain/GetMaintainCycle", r -> {
            if (!r.has("carModelId")) return err("该车型暂无保养数据，请先完善车型");
            return cycle(b, r.s("carModelId")).deepCopy();
        });
        b.on("GET", "/api/v1/vehicles/*/maintain", r -> {
            JsonObject c = cycle(b, r.args.get(0));
            return o("maintainInfo", o("maintainVehicle", c, "maintainProjects", b.ref.get("maintainProjects")));
        });
        b.on("PUT", "/api/v1/maintain/CalculateCountDown", r -> {
            JsonObject v = VehicleApi.mine(b, r, r.s("carUserId"));
            if (date(r.s("firstLoadTime")) == null) return err("请选择首次上路时间");
            for (String k : new String[]{"firstMaintenMiles", "firstMaintenTime", "secondMaintenMiles", "secondMaintenTime"}) {
                if (r.has(k)) v.addProperty(k, n(r.d(k)));
            }
            v.addProperty("firstTravelDate", date(r.s("firstLoadTime")).format(BackendServer.DAY));
            if (r.has("currentMile")) v.addProperty("currentMile", n(r.d("currentMile")));
            List<JsonObject> done = records(b, v);
            JsonObject last = date(r.s("lastMaintainTime")) != null ? o("maintainDate", r.s("lastMaintainTime"), "maintainMile", r.s("lastMaintainMile"))
                    : done.isEmpty() ? null : done.get(0);
            return ok(next(b, v, last));
        });
        b.on("PUT", "/api/v1/maintain/CalculateMilesCount", r -> {
            JsonObject v = VehicleApi.mine(b, r, r.s("carUserId"));
            v.addProperty("currentMile", n(r.d("currentMiles")));
            double next = r.has("nextMaintainMiles") ? r.d("nextMaintainMiles") : d(v, "nextMaintainMile");
            return ok(n(next - r.d("currentMiles")));
        });
        b.on("GET", "/api/v1/maintain/Query", r -> ok(records(b, VehicleApi.mine(b, r, r.s("carUserId")))));
        b.on("POST", "/api/v1/maintain/create", r -> saveRecord(b, r, null));
        b.on("PUT", "/api/v1/maintain/Update", r -> {
            JsonObject rec = b.find("maintain", "id", r.s("id"));
            return rec == null ? err("保养记录不存在") : saveRecord(b, r, rec);
        });
        b.on("DELETE", "/api/v1/maintain/Delete", r -> {
            JsonObject rec = b.find("maintain", "id", r.s("id"));
            if (rec == null) return err("保养记录不存在");
            JsonObject v = VehicleApi.mine(b, r, s(rec, "carUserId"));
            b.table("maintain").remove(rec);
            List<JsonObject> left = records(b, v);
            next(b, v, left.isEmpty() ? null : left.get(0));
            return ok(null);
        });

        b.on("GET", "/api/v2/UserVehicle/queryinsurance", r -> ok(insurance(b, VehicleApi.mine(b, r, r.s("carUserId")))));
        b.on("POST", "/api/v2/UserVehicle/insuranceReminder", r -> {
            JsonObject v = VehicleApi.mine(b, r, r.s("carUserId"));
            LocalDate end = date(r.s("insuranceEndTime"));
            if (end == null) return err("请选择保险到期日期");
            if (!r.has("insuranceCompanyName")) return err("请选择保险公司");
            merge(v, r.body, "id", "carUserId");
            v.addProperty("insuranceEndTime", stamp(end));
            return ok(insurance(b, v));
        });
        b.on("DELETE", "/api/v2/UserVehicle/deleteInsurance", r -> {
            JsonObject v = VehicleApi.mine(b, r, r.s("carUserId"));
            for (String k : new String[]{"insuranceCompanyId", "insuranceCompanyName", "insuranceCompanyTel", "insuranceEndTime"}) {
                v.add(k, null);
            }
            return ok(null);
        });
    }

    /** Months between inspections by vehicle type (Utils.getCarType codes) and age in years. */
    static int inspectionMonths(int carType, long age) {
        switch (carType) {
            case 1: return age < 5 ? 12 : 6;                          // operating passenger vehicle
            case 2: return age < 10 ? 12 : 6;                         // truck, large / medium bus
            case 3: case 4: return age < 6 ? 24 : age < 15 ? 12 : 6;  // small non-operating passenger car
            case 5: return age < 4 ? 24 : 12;                         // motorcycle
            default: return 12;
        }
    }

    /** The next inspection after today: {exemptionEnd, exemptionPeriod (months), countDay}, null without a date. */
    static JsonObject inspection(BackendServer b, int carType, LocalDate registered) {
        if (registered == null || registered.isAfter(b.today())) return null;
        LocalDate due = registered;
        int months = 12;
        while (!due.isAfter(b.today())) {
            months = inspectionMonths(carType, ChronoUnit.YEARS.between(registered, due));
            due = due.plusMonths(months);
        }
        return o("exemptionEnd", stamp(due), "exemptionPeriod", months, "countDay", b.daysUntil(due));
    }

    /** Adds what a vehicle shows for today: insurance, inspection and maintenance counts. */
    static void counts(BackendServer b, JsonObject v) {
        LocalDate insurance = date(s(v, "insuranceEndTime"));
        v.add("insuranceCount", BackendServer.t(insurance == null ? null : b.daysUntil(insurance)));
        JsonObject due = inspection(b, (int) d(v, "carType"), date(s(v, "registerDate")));
        v.add("exemptionEnd", due == null ? null : due.get("exemptionEnd"));
        v.add("exemptionPeriod", due == null ? null : due.get("exemptionPeriod"));
        v.add("countDown", due == null ? null : due.get("countDay"));
        v.add("inspectionCount", due == null ? null : due.get("countDay"));
        LocalDate next = date(s(v, "nextMaintainDate"));
        v.add("nextMaintainDateCount", BackendServer.t(next == null ? null : b.daysUntil(next)));
        v.add("nextMaintainMileCount", BackendServer.t(s(v, "nextMaintainMile").isEmpty() ? null
                : n(d(v, "nextMaintainMile") - d(v, "currentMile"))));
    }

    /** The maintenance cycle of a model (reference "maintainCycles", else its "default"). */
    private static JsonObject cycle(BackendServer b, String modelId) {
        JsonObject cycles = b.ref.getAsJsonObject("maintainCycles");
        return cycles.getAsJsonObject(cycles.has(modelId) ? modelId : "default");
    }

    /**
     * Next maintenance: without an earlier one, first load date + first interval and the first mileage;
     * after one (date D, mileage M), D + second interval and M + second mileage. Stored on the vehicle.
     */
    private static JsonObject next(BackendServer b, JsonObject v, JsonObject last) {
        JsonObject c = cycle(b, s(v, "carModelId"));
        for (String k : new String[]{"firstMaintenMiles", "firstMaintenTime", "secondMaintenMiles", "secondMaintenTime"}) {
            if (!v.has(k)) v.add(k, c.get(k));
        }
        LocalDate start = date(s(v, "firstTravelDate"));
        LocalDate nextDate;
        double nextMile;
        if (last == null) {
            nextDate = start == null ? null : start.plusMonths((long) d(v, "firstMaintenTime"));
            nextMile = d(v, "firstMaintenMiles");
        } else {
            nextDate = date(s(last, "maintainDate")).plusMonths((long) d(v, "secondMaintenTime"));
            nextMile = d(last, "maintainMile") + d(v, "secondMaintenMiles");
            v.addProperty("currentMile", n(Math.max(d(v, "currentMile"), d(last, "maintainMile"))));
        }
        v.addProperty("nextMaintainDate", stamp(nextDate));
        v.addProperty("nextMaintainMile", n(nextMile));
        JsonObject view = VehicleApi.view(b, v);
        return o("nextMaintainDate", stamp(nextDate), "nextMaintainMile", n(nextMile),
                "nextMaintainDateCount", view.get("nextMaintainDateCount"), "nextMaintainMileCount", view.get("nextMaintainMileCount"));
    }

    private static Object saveRecord(BackendServer b, BackendServer.Req r, JsonObject rec) {
        JsonObject v = VehicleApi.mine(b, r, rec == null ? r.s("carUserId") : s(rec, "carUserId"));
        LocalDate day = date(r.s("maintainDate"));
        if (day == null) return err("请选择保养日期");
        if (r.s("maintainMile").isEmpty()) return err("请输入保养里程");
        if (date(r.s("firstLoadTime")) != null) v.addProperty("firstTravelDate", date(r.s("firstLoadTime")).format(BackendServer.DAY));
        for (String k : new String[]{"firstMaintenMiles", "firstMaintenTime", "secondMaintenMiles", "secondMaintenTime"}) {
            if (r.has(k)) v.addProperty(k, n(r.d(k)));
        }
        if (rec == null) rec = b.add("maintain", "r", o());
        merge(rec, r.body, "id", "channelType", "firstLoadTime", "firstMaintenMiles", "firstMaintenTime", "secondMaintenMiles", "secondMaintenTime");
        rec.addProperty("carUserId", s(v, "carUserId"));
        rec.addProperty("maintainDate", day.format(BackendServer.DAY));
        List<JsonObject> all = records(b, v);
        JsonObject out = next(b, v, all.get(0));
        if (all.get(0) == rec) merge(rec, out);
        return ok(out);
    }

    /** A vehicle's maintenance records, newest first, with the counts for today. */
    private static List<JsonObject> records(BackendServer b, JsonObject v) {
        List<JsonObject> list = b.where("maintain", m -> s(m, "carUserId").equals(s(v, "carUserId")));
        list.sort(Comparator.comparing((JsonObject m) -> s(m, "maintainDate")).reversed());
        for (JsonObject m : list) {
            LocalDate next = date(s(m, "nextMaintainDate"));
            m.add("nextMaintainDateCount", BackendServer.t(next == null ? null : b.daysUntil(next)));
            m.add("nextMaintainMileCount", BackendServer.t(s(m, "nextMaintainMile").isEmpty() ? null
                    : n(d(m, "nextMaintainMile") - d(v, "currentMile"))));
        }
        return list;
    }

    private static JsonObject insurance(BackendServer b, JsonObject v) {
        LocalDate end = date(s(v, "insuranceEndTime"));
        if (end == null) return null;
        return o("id", s(v, "carUserId"), "carUserId", s(v, "carUserId"), "insuranceCompanyId", s(v, "insuranceCompanyId"),
                "insuranceCompanyName", s(v, "insuranceCompanyName"), "insuranceCompanyTel", s(v, "insuranceCompanyTel"),
                "insuranceEndTime", stamp(end), "insuranceDate", b.daysUntil(end));
    }
}
