/*
 * Builds, but does not send, a POST for one page of favorites. It also asks the library to encrypt
 * the request and sets the cache time to zero. A null type is sent as the text null.
 */
package cn.drabevex.dict.hanzi.api;

import android.content.Context;

import androidx.collection.ArrayMap;

import cn.drabevex.easyandroid.http.EasyHttp;
import cn.drabevex.easyandroid.http.EasyHttpPost;

/**
 * The signed-in user's favorites of one type across all catalogs, paged.
 */
public class HanziFavoriteApi {
    public static EasyHttpPost getFavoriteList(Context context, String type, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "" + type);
        params.put("count", "" + count);
        // A page below 1 is clamped, so page -1 sends "1".
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/dict/favoriteList").params(params)
                .encrypt(true).cacheTime(0);
    }
}
