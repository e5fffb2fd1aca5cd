/*
 * Stand-in for the backend's connected-car area: the vehicles with their devices as the map tab lists
 * them, current device positions (set by tests through BackendServer.setDevicePosition) and the driving
 * reports per day, with month and week totals summed from them (days set by tests through
 * BackendServer.putDrivingRecord).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.d;
import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;

final class CarNetApi {
    private static final String[] DAY_KEYS = {"drivingTime", "modelScore", "morningTime", "nightTime", "deepNightTime",
            "otherTime", "mile", "avgSpeed", "maxSpeed", "rapidlyAccelerateScore", "fatigueDrivingScore",
            "deepnightUsecarScore", "crashWarnScore", "deepOverspeedScore", "sharpBendScore"};

    private CarNetApi() {
    }

    static void routes(BackendServer b) {
        b.on("GET", "/api/v2/device/queryForSyc", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : VehicleApi.visible(b, r.user())) {
                String group = r.s("carGroupId");
                if (!s(v, "plateNumber").contains(r.s("plateNumber"))
                        || (!group.isEmpty() && !group.equals(s(v, "carGroupId")) && !group.equals(s(b.find("groups", "id", s(v, "carGroupId")), "parentId")))
                        || ("1".equals(r.s("queryType")) && !s(v, "carGroupId").isEmpty())
                        || (r.has("custRelationType") && !r.s("custRelationType").equals(s(v, "custRelationType")))) continue;
                rows.add(row(v));
            }
            return b.page(r, rows);
        });
        b.on("GET", "/api/v2/vehicle/queryUserVehicleForDriver", r -> ok(rows(VehicleApi.visible(b, r.user()))));
        b.on("GET", "/api/v2/vehicle/queryUserVehicleForSyc", r -> ok(rows(VehicleApi.visible(b, r.user()))));
        b.on("GET", "/api/v1/device/GetCurrentDeviceInfoByIMEI2B", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (String imei : r.all("imei")) {
                if (imei.isEmpty()) continue;
                JsonObject p = b.find("positions", "imei", imei);
                out.add(p != null ? p : o("imei", imei, "sbcStatus", 0, "baiduLat", "", "baiduLng", "", "spd", "0",
                        "address", "", "gpsTimeStamp", "", "lastTimeStamp", "", "lat", "", "lng", "", "locateMode", 0, "acc", 0));
            }
            return out;
        });
        b.on("GET", "/api/v1/UserReport/querydriverecordday", r -> day(b, r));
        b.on("GET", "/api/v2/deviceformobile/queryDriveRecordDay2B", r -> day(b, r));
        b.on("GET", "/api/v1/UserReport/querydriverecordmonth", r -> month(b, r));
        b.on("GET", "/api/v2/deviceformobile/queryDriveRecordMonth2B", r -> month(b, r));
    }

    /** One row of the map tab's car list (CarNetCarBean); the first device gives deviceNumber. */
    static JsonObject row(JsonObject v) {
        JsonArray devices = v.getAsJsonArray("devices");
        JsonObject first = devices.size() > 0 ? devices.get(0).getAsJsonObject() : null;
        return o("id", first == null ? s(v, "id") : s(first, "id"), "carUserId", s(v, "carUserId"), "carCustId", s(v, "carCustId"),
                "custId", s(v, "custId"), "plateNumber", s(v, "plateNumber"), "deviceNumber", first == null ? "" : s(first, "deviceNumber"),
                "carBrandName", s(v, "carBrandName"), "carSeriesName", s(v, "carSeriesName"), "carModelName", s(v, "carModelName"),
                "carBrandPicture", s(v, "carBrandPicture"), "custRelationType", v.get("custRelationType"), "devices", devices);
    }

    private static JsonArray rows(List<JsonObject> vehicles) {
        JsonArray out = new JsonArray();
        vehicles.forEach(v -> out.add(row(v)));
        return out;
    }

    private static List<JsonObject> records(BackendServer b, BackendServer.Req r) {
        r.user();
        String car = r.s("carUserId");
        JsonObject v = b.vehicle(car);
        List<JsonObject> out = b.where("drivingRecords", d -> car.equals(s(d, "carUserId")) || (v != null && v == b.vehicle(s(d, "carUserId"))));
        out.sort(Comparator.comparing(d -> s(d, "checkDate")));
        return out;
    }

    private static JsonObject day(BackendServer b, BackendServer.Req r) {
        for (JsonObject d : records(b, r)) {
            if (!s(d, "checkDate").equals(r.s("checkDate"))) continue;
            JsonObject out = new JsonObject();
            for (String k : DAY_KEYS) out.addProperty(k, "0");
            d.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            return ok(out);
        }
        return ok(null);
    }

    /** With a year, one total a month ("yyyy-MM"); with a year and a month, one total a week of that month
     *  ("yyyy-MM-n", days 1-7 being week 1), summed from the day records. */
    private static JsonObject month(BackendServer b, BackendServer.Req r) {
        boolean weeks = r.has("month") && !r.s("month").isEmpty();
        String prefix = r.s("year") + (weeks ? String.format("-%02d", (int) r.d("month")) : "");
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject d : records(b, r)) {
            String date = s(d, "checkDate");
            if (!date.startsWith(prefix)) continue;
            String key = weeks ? prefix + "-" + ((Integer.parseInt(date.substring(8, 10)) - 1) / 7 + 1) : date.substring(0, 7);
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(d);
        }
        JsonArray out = new JsonArray();
        groups.forEach((key, days) -> out.add(total(key, days)));
        return ok(out);
    }

    /** Sums of mile, driving time (minutes) and trips; the speed averaged over the driving time, the shares over the mile. */
    private static JsonObject total(String key, List<JsonObject> days) {
        double mile = 0, minutes = 0, trips = 0, speedTime = 0;
        for (JsonObject day : days) {
            mile += d(day, "mile");
            minutes += d(day, "drivingTime");
            trips += d(day, "driverCount");
            speedTime += d(day, "avgSpeed") * d(day, "drivingTime");
        }
        JsonObject t = o("checkDate", key, "strCheckDate", key, "mile", mile, "drivingTime", String.valueOf((long) minutes),
                "driverCount", (long) trips, "avgSpeed", String.valueOf(minutes > 0 ? speedTime / minutes : 0));
        for (String share : new String[]{"similarityRoutePercent", "peakDriverPercent", "nightDriverPercent"}) {
            double weighted = 0, over = 0;
            for (JsonObject day : days) {
                if (s(day, share).isEmpty()) continue;
                weighted += d(day, share) * d(day, "mile");
                over += d(day, "mile");
            }
            if (over > 0) t.addProperty(share, String.valueOf(weighted / over));
        }
        return t;
    }
}
