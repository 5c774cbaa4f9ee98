/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.character;

import android.content.Context;

import java.util.Locale;

/**
 * Gives text in traditional characters where the device reads traditional Chinese (zh-TW, zh-HK,
 * zh-MO or Hant), else as it is. The table holds the simplified characters the app passes.
 */
public class HanziFantiUtils {
    private static final String SIMPLIFIED = "汉笔画";
    private static final String TRADITIONAL = "漢筆畫";

    public static String convert(Context context, String text) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        boolean traditional = "Hant".equals(locale.getScript()) || "TW".equals(locale.getCountry())
                || "HK".equals(locale.getCountry()) || "MO".equals(locale.getCountry());
        if (!traditional || text == null) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            int i = SIMPLIFIED.indexOf(c);
            sb.append(i < 0 ? c : TRADITIONAL.charAt(i));
        }
        return sb.toString();
    }
}
