/*
 * Builds, but does not send, a POST to the shop goods-list endpoint with five string parameters.
 * Because each value is joined to an empty string, a null type, category or shopId is sent as the
 * text null.
 */
package cn.drabevex.dailycoupon.ui.shop;

import android.content.Context;

import androidx.collection.ArrayMap;

import cn.drabevex.easyandroid.http.EasyHttp;
import cn.drabevex.easyandroid.http.EasyHttpPost;

public class ShopApi {
    public static EasyHttpPost getShopGoodsList(Context context, String type, String category, String shopId, int count, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "" + type);
        params.put("category", "" + category);
        params.put("shopId", "" + shopId);
        params.put("count", "" + count);
        // A page below 1 is clamped, so page 0 or -3 both send "1"; any other page, such as 2, is
        // sent unchanged.
        params.put("page", "" + (page < 1 ? 1 : page));

        return EasyHttp.<EasyHttpPost>post(context).url("/api/shop/goodsList").params(params);
    }
}
