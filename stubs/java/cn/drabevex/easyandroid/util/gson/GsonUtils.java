/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(JsonElement json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** A JSON array as a list; blank text gives an empty list. */
    public static <T> ArrayList<T> fromJsonArray(String json, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        if (json != null && !json.trim().isEmpty()) {
            for (JsonElement item : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(item, type));
            }
        }
        return list;
    }

    public static boolean has(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull();
    }

    public static String get(JsonObject object, String key, String defValue) {
        return has(object, key) ? object.get(key).getAsString() : defValue;
    }

    public static int get(JsonObject object, String key, int defValue) {
        return has(object, key) ? object.get(key).getAsInt() : defValue;
    }
}
