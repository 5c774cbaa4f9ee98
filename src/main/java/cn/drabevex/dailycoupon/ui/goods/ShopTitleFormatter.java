package cn.drabevex.dailycoupon.ui.goods;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import cn.drabevex.dailycoupon.ui.shop.Shop;
import cn.drabevex.easyandroid.util.character.Spanny;

/**
 * The shop's type line: its type in colour, then its name.
 */
public class ShopTitleFormatter {
    public static Spanny format(Context context, Shop shop) {
        return new Spanny("" + shop.getShopType(), new ForegroundColorSpan(Color.RED)).append(" ").append("" + shop.getShopName());
    }
}
