package com.altetro.commercialcar.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers for the server's answers: the list or object under a key of the envelope, a whole
 * body as a list or an object, and the envelope's code.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String objectToJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /** A body that is a JSON array; empty for an empty or null text. */
    public static <T> List<T> json2List(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Null and "" count as absent (see Judge.p), so nothing is parsed and the list is empty.
        if (Judge.n(json)) {
            return list;
        }
        // A body that is valid JSON but not an array throws here instead of giving an empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }

    /** The array under key of a JSON object; empty when the text, the object or the key is missing. */
    public static <T> List<T> getJsonList(String json, Class<T> clazz, String key) {
        JsonElement element = member(json, key);
        if (element == null || !element.isJsonArray()) {
            return new ArrayList<>();
        }
        // The array is written back to text so json2List can parse and convert each element.
        return json2List(element.toString(), clazz);
    }

    /** The object under key of a JSON object, or null. */
    public static <T> T getJsonObject(String json, Class<T> clazz, String key) {
        JsonElement element = member(json, key);
        return element == null || !element.isJsonObject() ? null : GSON.fromJson(element, clazz);
    }

    /** The int under key (such as "ret"), or -1 when it is missing. */
    public static int getJsonCode(String json, String key) {
        JsonElement element = member(json, key);
        // A string primitive such as "0" is read as 0 too.
        return element == null || !element.isJsonPrimitive() ? -1 : element.getAsInt();
    }

    private static JsonElement member(String json, String key) {
        if (Judge.n(json)) {
            return null;
        }
        JsonElement root = JsonParser.parseString(json);
        // An array or primitive body has no keys, so it is treated like a missing key.
        if (!root.isJsonObject()) {
            return null;
        }
        JsonObject object = root.getAsJsonObject();
        JsonElement element = object.get(key);
        // A JSON null under the key counts as missing, so callers get null, an empty list or -1.
        return element == null || element.isJsonNull() ? null : element;
    }
}
