/*
 * Stand-in for the backend's message area: per-user message switches (defaults from reference-data.json),
 * car-life messages, device and fence alarms and service notifications (the last three are created by
 * tests through BackendServer.pushMessage / pushAlarm / pushServiceNotice). Newest first.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.err;
import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;

final class MessageApi {
    private MessageApi() {
    }

    static void routes(BackendServer b) {
        b.on("GET", "/api/v1/User/quermessagesetting", r -> ok(switches(b, r.user(), r.s("configureType"))));
        b.on("PUT", "/api/v1/User/messagesetting", r -> {
            JsonArray mine = switches(b, r.user(), r.s("configureType"));
            JsonElement info = r.body.get("msgSettingInfo");
            if (info == null || !info.isJsonArray()) return err("参数错误");
            int changed = 0;
            for (JsonElement e : info.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                for (JsonElement m : mine) {
                    JsonObject sw = m.getAsJsonObject();
                    boolean same = !s(in, "id").isEmpty() ? s(in, "id").equals(s(sw, "id"))
                            : s(in, "buttonName").equals(s(sw, "buttonName")) && s(in, "storeName").equals(s(sw, "storeName"));
                    if (same) {
                        sw.addProperty("open", in.has("open") ? in.get("open").getAsBoolean() : in.get("isOpen").getAsBoolean());
                        changed++;
                    }
                }
            }
            return changed > 0 ? ok(null) : err("开关不存在");
        });
        b.on("GET", "/api/v2/User/querymsg", r -> {
            JsonObject u = r.user();
            return b.list(r, newest(b.where("messages", m -> s(m, "userId").equals(s(u, "id")))));
        });
        b.on("GET", "/api/v1/warningforapp/GetWarningList", r -> alarms(b, r, false));
        b.on("GET", "/api/v1/warningforapp/GetFenceList", r -> alarms(b, r, true));
        b.on("POST", "/api/v1/content/messageStatistics/MessageLogList", r -> {
            r.user();
            return b.list(r, newest(b.table("notices")));
        });
    }

    private static JsonObject alarms(BackendServer b, BackendServer.Req r, boolean fence) {
        JsonObject u = r.user();
        return b.list(r, newest(b.where("alarms", a -> s(a, "userId").equals(s(u, "id")) && a.get("fence").getAsBoolean() == fence)));
    }

    private static List<JsonObject> newest(List<JsonObject> stored) {
        List<JsonObject> items = new ArrayList<>(stored);
        Collections.reverse(items); // of two in the same second, the later one first
        items.sort(Comparator.comparing((JsonObject m) -> s(m, "createdAt") + s(m, "alarmTime")).reversed());
        return items;
    }

    /** The user's switches of one type, copied from the defaults on first use. */
    private static JsonArray switches(BackendServer b, JsonObject user, String type) {
        String key = s(user, "id") + "/" + type;
        JsonObject row = b.find("switches", "key", key);
        if (row == null) {
            JsonObject defaults = b.ref.getAsJsonObject("msgSwitches");
            JsonArray list = defaults.has(type) ? defaults.getAsJsonArray(type).deepCopy() : new JsonArray();
            int i = 0;
            for (JsonElement e : list) e.getAsJsonObject().addProperty("id", type + "-" + (++i));
            row = o("key", key, "list", list);
            b.table("switches").add(row);
        }
        return row.getAsJsonArray("list");
    }
}
