/*
 * Turns one of a shop's three scores into its localized label, a space and the score with one
 * decimal. Locale.US keeps the decimal point as a dot, so 4.85 formats as "4.9" on any device.
 */
package cn.drabevex.dailycoupon.ui.shop;

import android.content.Context;

import java.util.Locale;

import cn.drabevex.android.R;

/**
 * A score with its label: kind 1 description, 2 service, 3 shipping.
 */
public class ShopScoreFormatter {
    public static String getScore(Context context, Shop shop, int kind) {
        if (kind == 1) {
            return context.getString(R.string.shop_score_dsr) + " " + String.format(Locale.US, "%.1f", shop.getScoreDsr());
        }
        if (kind == 2) {
            return context.getString(R.string.shop_score_service) + " " + String.format(Locale.US, "%.1f", shop.getScoreService());
        }
        // Every kind other than 1 or 2, including 0 or 4, falls through to the shipping score.
        return context.getString(R.string.shop_score_ship) + " " + String.format(Locale.US, "%.1f", shop.getScoreShip());
    }
}
