/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import cn.drabevex.easyandroid.util.gson.GsonUtils;

/**
 * Typed preferences. A value is read in the type of the default even when it was stored under
 * another type (a stored boolean read as a String gives "true" or "false"). Lists are JSON arrays
 * kept oldest first.
 */
public class PreferencesUtils {
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String defValue) {
        Object value = preferences(context).getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        Object value = preferences(context).getAll().get(key);
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        return value == null ? defValue : "true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString());
    }

    public static int get(Context context, String key, int defValue) {
        Object value = preferences(context).getAll().get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? defValue : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void set(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void set(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void set(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    private static List<String> list(Context context, String key) {
        String text = get(context, key, "");
        return text.isEmpty() ? new ArrayList<>() : GsonUtils.fromJsonArray(text, String.class);
    }

    /** Appends item as the newest entry, moving an earlier copy of it; defValue is stored when item is null. */
    public static void listItemAdd(Context context, String key, String item, String defValue) {
        List<String> list = list(context, key);
        String value = item == null ? defValue : item;
        list.remove(value);
        list.add(value);
        set(context, key, GsonUtils.toJson(list));
    }

    public static void listItemRemove(Context context, String key, String item) {
        List<String> list = list(context, key);
        list.remove(item);
        set(context, key, GsonUtils.toJson(list));
    }

    public static void listClear(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    /** newestFirst reverses the stored order, distinct drops repeats. */
    public static <T> List<T> listGet(Context context, String key, Class<T> type, boolean newestFirst, boolean distinct) {
        String text = get(context, key, "");
        List<T> list = text.isEmpty() ? new ArrayList<>() : GsonUtils.fromJsonArray(text, type);
        if (newestFirst) Collections.reverse(list);
        return distinct ? new ArrayList<>(new LinkedHashSet<>(list)) : list;
    }
}
