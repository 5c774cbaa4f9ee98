/*
 * Builds, but does not send, a POST for one page of specials, with count and page sent as strings.
 */
package cn.drabevex.dailycoupon.ui.special;

import android.content.Context;

import androidx.collection.ArrayMap;

import cn.drabevex.easyandroid.http.EasyHttp;
import cn.drabevex.easyandroid.http.EasyHttpPost;

public class SpecialHttpClient {
    public static EasyHttpPost requestSpecialList(Context context, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("count", "" + count);
        // A page below 1 is sent as 1, so page 0 and page 1 ask for the same page.
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/special/list").params(params);
    }
}
