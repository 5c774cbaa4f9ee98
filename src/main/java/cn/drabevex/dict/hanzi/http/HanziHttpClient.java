/*
 * Static factories that each build a POST request for one dictionary API path and return the
 * configured EasyHttpPost to the caller. Every method fills a fresh ArrayMap of string parameters
 * and passes it to params(). The paged queries share one shape: an optional searchChangyong value
 * read from preferences, a search key, count and a page clamped to at least 1. The three favorite
 * methods also set encrypt(true) and cacheTime(0). The search_changyong key is the one
 * HanziDetailSettingActivity writes from its switch.
 */
package cn.drabevex.dict.hanzi.http;

import android.content.Context;

import androidx.collection.ArrayMap;

import cn.drabevex.easyandroid.http.EasyHttp;
import cn.drabevex.easyandroid.http.EasyHttpPost;
import cn.drabevex.easyandroid.util.PreferencesUtils;

public class HanziHttpClient {
    /**
     * Sends only bihua, with no paging and no preference value.
     */
    public static EasyHttpPost hanziBushou(Context context, String bihua) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("bihua", bihua);

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziBushou").params(params);
    }

    public static EasyHttpPost hanziPinyin(Context context, String letter) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("letter", letter);

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziPinyin").params(params);
    }

    public static EasyHttpPost hanziQuerybs(Context context, String bushou, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The preference is read on every call, so a toggle on the settings screen shows up in the
        // next request built. If the key was never written, the default is an empty string.
        params.put("searchChangyong", PreferencesUtils.get(context, "search_changyong", ""));
        params.put("bushou", bushou);
        // The map holds only strings, so numbers are turned into text by concatenation. Count is
        // passed as given, with no bounds check.
        params.put("count", "" + count);
        // Pages below 1 are raised to 1: a page of 0 or -3 sends "1", and a page of 4 sends "4".
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziQuerybs").params(params);
    }

    public static EasyHttpPost hanziQuerybh(Context context, String bihua, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("searchChangyong", PreferencesUtils.get(context, "search_changyong", ""));
        params.put("bihua", bihua);
        params.put("count", "" + count);
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziQuerybh").params(params);
    }

    /**
     * Unlike the other paged queries, this one takes changyong as an argument instead of reading
     * the preference, and it sends it together with bihua.
     */
    public static EasyHttpPost hanziQuerycy(Context context, String changyong, String bihua, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("changyong", changyong);
        params.put("bihua", bihua);
        params.put("count", "" + count);
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziQuerycy").params(params);
    }


    public static EasyHttpPost hanziQuerydy(Context context, String bihua, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("searchChangyong", PreferencesUtils.get(context, "search_changyong", ""));
        params.put("bihua", bihua);
        params.put("count", "" + count);
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziQuerydy").params(params);
    }

    public static EasyHttpPost hanziQuerydz(Context context, String diezi, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("searchChangyong", PreferencesUtils.get(context, "search_changyong", ""));
        params.put("diezi", diezi);
        params.put("count", "" + count);
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziQuerydz").params(params);
    }

    public static EasyHttpPost hanziQueryjg(Context context, String jiegou, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("searchChangyong", PreferencesUtils.get(context, "search_changyong", ""));
        params.put("jiegou", jiegou);
        params.put("count", "" + count);
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziQueryjg").params(params);
    }


    /**
     * Sends no search key, only the preference value and the paging fields.
     */
    public static EasyHttpPost hanziQuerynj(Context context, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("searchChangyong", PreferencesUtils.get(context, "search_changyong", ""));
        params.put("count", "" + count);
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziQuerynj").params(params);
    }

    public static EasyHttpPost hanziQuerypy(Context context, String py, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("searchChangyong", PreferencesUtils.get(context, "search_changyong", ""));
        params.put("py", py);
        params.put("count", "" + count);
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziQuerypy").params(params);
    }

    /**
     * Free-text search under the key q, with the same preference value and page clamping as the
     * other queries.
     */
    public static EasyHttpPost hanziQuery(Context context, String q, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("searchChangyong", PreferencesUtils.get(context, "search_changyong", ""));
        params.put("q", q);
        params.put("count", "" + count);
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziQuery").params(params);
    }

    /**
     * Looks up a single zi, with no paging and no preference value.
     */
    public static EasyHttpPost hanziDetail(Context context, String zi) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("zi", zi);

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/hanziDetail").params(params);
    }


    /**
     * Concatenating with "" turns a null argument into the text "null" rather than leaving the
     * entry null. The same holds in the two favorite methods below.
     */
    public static EasyHttpPost favorite(Context context, String type, String val, String catalog) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "" + type);
        params.put("val", "" + val);
        params.put("catalog", "" + catalog);

        // encrypt(true) and cacheTime(0) are the settings shared by all three favorite requests.
        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/favorite").params(params)
                .encrypt(true).cacheTime(0);
    }

    public static EasyHttpPost favoriteList(Context context, String type, String catalog) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "" + type);
        params.put("catalog", "" + catalog);

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/favoriteListV2").params(params)
                .encrypt(true).cacheTime(0);
    }

    public static EasyHttpPost favoriteCatalogList(Context context, String type) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "" + type);

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/favoriteCatalogList").params(params)
                .encrypt(true).cacheTime(0);
    }
}
