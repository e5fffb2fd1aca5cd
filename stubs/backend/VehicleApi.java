/*
 * Stand-in for the backend's vehicle area: vehicles (fleet vehicles of a department for roles 1/2, own
 * vehicles for roles 3/4) with their devices, create / edit / delete / authenticate, the device stock
 * lookup by IMEI, the two-level vehicle groups of a department and its drivers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.err;
import static backend.BackendServer.merge;
import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;

final class VehicleApi {
    private static final String[] FIXED = {"id", "carUserId", "carCustId", "custId", "userId", "departId", "relationType",
            "isAuthenticate", "devices"};

    private VehicleApi() {
    }

    static void routes(BackendServer b) {
        b.on("GET", "/api/v1/vehicle/queryForEnterprise", r -> b.list(r, views(b, visible(b, r.user()))));
        b.on("GET", "/api/v1/vehicle/QueryByDriver", r -> b.page(r, views(b, visible(b, r.user()))));
        b.on("GET", "/api/v2/UserVehicle/queryVehicleForSyc", r -> {
            List<JsonObject> list = views(b, visible(b, r.user()));
            if ("true".equals(r.s("isAuthenticate"))) list.removeIf(v -> !v.get("isAuthenticate").getAsBoolean());
            return ok(list);
        });
        b.on("GET", "/api/v2/UserVehicle/detail/*", r -> {
            JsonObject v = view(b, mine(b, r, r.args.get(0)));
            v.addProperty("id", s(v, "carUserId"));
            return ok(v);
        });
        b.on("GET", "/api/v2/UserVehicle/queryvehicledevice", r -> ok(mine(b, r, r.s("carUserId")).get("devices")));
        b.on("GET", "/api/v1/customer/queryVehicleForEnterprise", r -> {
            JsonObject v = mine(b, r, r.s("vehicleId"));
            return ok(List.of(o("vehicle", view(b, v), "devices", v.get("devices"))));
        });
        b.on("POST", "/api/v2/UserVehicle/create", r -> save(b, r, null));
        b.on("PUT", "/api/v2/UserVehicle/update", r -> save(b, r, mine(b, r, r.s("id"))));
        b.on("DELETE", "/api/v2/UserVehicle/delete/*", r -> {
            b.table("vehicles").remove(mine(b, r, r.args.get(0)));
            return ok(null);
        });
        b.on("PUT", "/api/v2/UserVehicle/authenticate", r -> {
            JsonObject v = mine(b, r, r.s("id"));
            String vin = (r.has("vinNumber") ? r.s("vinNumber") : s(v, "vinNumber")).toUpperCase();
            String engine = r.has("engineNumber") ? r.s("engineNumber") : s(v, "engineNumber");
            if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) return err("车架号格式不正确");
            if (engine.isEmpty()) return err("请输入发动机号");
            merge(v, r.body, FIXED);
            v.addProperty("vinNumber", vin);
            v.addProperty("engineNumber", engine);
            v.addProperty("isAuthenticate", true);
            return ok(view(b, v));
        });
        b.on("GET", "/api/v1/device/finddeviceinfobyimei", r -> {
            r.user();
            JsonObject d = stock(b, r.s("imei"));
            if (d == null) throw new BackendServer.Fail(400, "该编号不存在");
            return d.deepCopy();
        });

        b.on("GET", "/api/v2/vehicle/queryVehicleGroups", r -> {
            String depart = s(r.user(), "departId");
            return b.page(r, b.where("groups", g -> s(g, "departId").equals(depart)
                    && (!r.has("groupRank") || r.s("groupRank").equals(s(g, "groupRank")))
                    && (!r.has("parentId") || r.s("parentId").equals(s(g, "parentId")))));
        });
        b.on("POST", "/api/v2/vehicle/createVehicleGroup", r -> {
            String depart = s(r.user(), "departId");
            String name = r.s("groupName").trim();
            JsonObject parent = r.has("parentId") ? b.find("groups", "id", r.s("parentId")) : null;
            String error = name.isEmpty() ? "请输入分组名称"
                    : r.has("parentId") && parent == null ? "上级分组不存在"
                    : taken(b, depart, r.s("parentId"), name, null) ? "分组名称已存在" : "";
            if (!error.isEmpty()) return o("data", o("success", false, "allErrors", error));
            JsonObject g = b.add("groups", "g", o("channelType", 25, "groupCode", "", "groupName", name,
                    "parentId", parent == null ? null : s(parent, "id"), "groupRank", parent == null ? 1 : 2, "sortOrder", null, "departId", depart));
            return o("data", o("success", true, "allErrors", "", "id", s(g, "id")));
        });
        b.on("PUT", "/api/v2/vehicle/updateVehicleGroup", r -> {
            JsonObject g = group(b, r, r.s("id"));
            String name = r.s("groupName").trim();
            if (name.isEmpty() || taken(b, s(g, "departId"), s(g, "parentId"), name, g)) throw new BackendServer.Fail(400, "分组名称已存在");
            g.addProperty("groupName", name);
            return ok(g);
        });
        b.on("DELETE", "/api/v2/vehicle/deleteVehicleGroup/*", r -> {
            JsonObject g = group(b, r, r.args.get(0));
            List<String> gone = new ArrayList<>(List.of(s(g, "id")));
            b.where("groups", c -> s(c, "parentId").equals(s(g, "id"))).forEach(c -> gone.add(s(c, "id")));
            b.table("groups").removeIf(c -> gone.contains(s(c, "id")));
            for (JsonObject v : b.table("vehicles")) if (gone.contains(s(v, "carGroupId"))) v.add("carGroupId", null);
            return ok(null);
        });
        b.on("GET", "/api/v2/vehicle/groupDetail/*", r -> group(b, r, r.args.get(0)));

        b.on("GET", "/api/v1/privilege/user/query", r -> {
            String depart = s(r.user(), "departId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : b.where("users", x -> !depart.isEmpty() && depart.equals(s(x, "departId")))) rows.add(AccountApi.account(u));
            return b.list(r, rows);
        });
        b.on("GET", "/api/v2/vehicle/queryDriverVehicleByUsercentId", r -> {
            r.user();
            List<String> ids = r.all("userIds");
            JsonArray out = new JsonArray();
            for (JsonObject v : b.where("vehicles", v -> ids.contains(s(v, "driverUserCenterId")))) {
                out.add(o("driverUserCenterId", s(v, "driverUserCenterId"), "carUserId", s(v, "carUserId"), "carCustId", s(v, "carCustId"),
                        "plateNumber", s(v, "plateNumber"), "carBrandName", s(v, "carBrandName")));
            }
            return ok(out);
        });
    }

    /** The vehicles a user sees: role 1 its department's, role 2 the ones it drives, roles 3/4 its own. */
    static List<JsonObject> visible(BackendServer b, JsonObject u) {
        return b.where("vehicles", v -> sees(u, v));
    }

    private static boolean sees(JsonObject u, JsonObject v) {
        switch (u.get("role").getAsInt()) {
            case 1: return !s(u, "departId").isEmpty() && s(u, "departId").equals(s(v, "departId"));
            case 2: return s(u, "userCenterId").equals(s(v, "driverUserCenterId"));
            default: return s(u, "id").equals(s(v, "userId"));
        }
    }

    /** A vehicle the signed-in user sees, else 400 "车辆不存在". */
    static JsonObject mine(BackendServer b, BackendServer.Req r, String key) {
        JsonObject u = r.user();
        JsonObject v = b.vehicle(key);
        if (v == null || !sees(u, v)) throw new BackendServer.Fail(400, "车辆不存在");
        return v;
    }

    /** A vehicle as the app reads it (CarDataBean), with the counts computed for today. */
    static JsonObject view(BackendServer b, JsonObject v) {
        JsonObject out = v.deepCopy();
        ServiceApi.counts(b, out);
        return out;
    }

    private static List<JsonObject> views(BackendServer b, List<JsonObject> vehicles) {
        List<JsonObject> out = new ArrayList<>();
        vehicles.forEach(v -> out.add(view(b, v)));
        return out;
    }

    private static Object save(BackendServer b, BackendServer.Req r, JsonObject existing) {
        JsonObject u = r.user();
        int role = u.get("role").getAsInt();
        if (role == 2) return err("无权限");
        String plate = r.has("plateNumber") ? r.s("plateNumber").trim().toUpperCase() : s(existing, "plateNumber");
        if (plate.isEmpty()) return err("请输入车牌号");
        for (JsonObject other : visible(b, u)) if (other != existing && plate.equals(s(other, "plateNumber"))) return err("该车牌号已存在");
        JsonArray devices;
        try {
            devices = r.body.has("devices") ? devices(b, r.body.get("devices"), existing) : null;
        } catch (IllegalArgumentException e) {
            return err(e.getMessage());
        }
        JsonObject v = existing;
        if (v == null) {
            String id = b.newId("v");
            JsonObject org = AccountApi.organization(b, s(u, "departId"));
            v = o("id", id, "carUserId", role == 1 ? "cu" + id.substring(1) : id, "carCustId", role == 1 ? "cc" + id.substring(1) : id,
                    "custId", org == null ? "" : s(org, "custId"), "userId", role == 1 ? null : s(u, "id"),
                    "departId", role == 1 ? s(u, "departId") : null, "relationType", 1, "custRelationType", 1,
                    "isAuthenticate", false, "carGroupId", null, "driverUserCenterId", null,
                    "linkmanName", s(u, "linkmanName"), "linkmanTel", s(u, "phone"), "currentMile", 0,
                    "firstTravelDate", null, "carType", null, "registerDate", null, "accidentType", null,
                    "insuranceEndTime", null, "nextMaintainDate", null, "nextMaintainMile", null, "devices", new JsonArray());
            b.table("vehicles").add(v);
        } else if ((r.has("vinNumber") && !r.s("vinNumber").equalsIgnoreCase(s(v, "vinNumber")))
                || (r.has("engineNumber") && !r.s("engineNumber").equals(s(v, "engineNumber")))) {
            v.addProperty("isAuthenticate", false);
        }
        merge(v, r.body, FIXED);
        v.addProperty("plateNumber", plate);
        if (devices != null) v.add("devices", devices);
        JsonObject m = ReferenceApi.model(b, s(v, "carModelId"));
        if (m != null) {
            JsonObject brand = m.getAsJsonObject("brand");
            v.addProperty("carBrandId", s(brand, "Id"));
            v.addProperty("carBrandName", s(brand, "Name"));
            v.addProperty("carBrandPicture", s(brand, "ImageUrl"));
            v.addProperty("carSeriesId", s(m.getAsJsonObject("series"), "Id"));
            v.addProperty("carSeriesName", s(m.getAsJsonObject("series"), "Name"));
            v.addProperty("carModelName", s(m.getAsJsonObject("model"), "VehicleName"));
        }
        return ok(view(b, v));
    }

    /** Bound devices from the request, filled from the stock; a device bound to another vehicle is refused. */
    private static JsonArray devices(BackendServer b, JsonElement in, JsonObject owner) {
        JsonArray out = new JsonArray();
        if (!in.isJsonArray()) return out;
        for (JsonElement e : in.getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            String number = s(d, "deviceNumber");
            if (number.isEmpty()) continue;
            for (JsonObject v : b.table("vehicles")) {
                if (v == owner) continue;
                for (JsonElement x : v.getAsJsonArray("devices")) {
                    if (number.equals(s(x.getAsJsonObject(), "deviceNumber"))) throw new IllegalArgumentException("设备" + number + "已绑定其他车辆");
                }
            }
            JsonObject st = stock(b, number);
            if (st != null) {
                d.addProperty("deviceTypeId", s(st, "materialId"));
                d.addProperty("deviceTypeName", s(st, "materialName"));
                d.addProperty("materialType", s(st, "materialType"));
            }
            if (s(d, "id").isEmpty()) d.addProperty("id", b.newId("d"));
            out.add(d);
        }
        return out;
    }

    private static JsonObject stock(BackendServer b, String imei) {
        for (JsonElement e : b.ref.getAsJsonArray("devices")) {
            if (s(e.getAsJsonObject(), "materialNo").equals(imei)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject group(BackendServer b, BackendServer.Req r, String id) {
        JsonObject g = b.find("groups", "id", id);
        if (g == null || !s(g, "departId").equals(s(r.user(), "departId"))) throw new BackendServer.Fail(404, "分组不存在");
        return g;
    }

    private static boolean taken(BackendServer b, String depart, String parent, String name, JsonObject self) {
        return !b.where("groups", g -> g != self && s(g, "departId").equals(depart) && s(g, "parentId").equals(parent)
                && s(g, "groupName").equals(name)).isEmpty();
    }
}
