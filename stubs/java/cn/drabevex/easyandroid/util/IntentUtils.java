/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util;

import android.content.Intent;

public class IntentUtils {
    public static boolean hasExtra(Intent intent, String key) {
        return intent != null && intent.hasExtra(key);
    }

    public static String getStringExtra(Intent intent, String key, String defValue) {
        return BundleUtils.getExtra(intent, key, defValue);
    }
}
