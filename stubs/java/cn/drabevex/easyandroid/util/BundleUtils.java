/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util;

import android.content.Intent;
import android.os.Bundle;

/** Reads an extra or argument in the type of its default; a missing one or another type gives the default. */
public class BundleUtils {
    public static <T> T getExtra(Intent intent, String key, T defValue) {
        return intent == null ? defValue : getExtra(intent.getExtras(), key, defValue);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getExtra(Bundle bundle, String key, T defValue) {
        Object value = bundle == null ? null : bundle.get(key);
        return value != null && (defValue == null || defValue.getClass().isInstance(value)) ? (T) value : defValue;
    }
}
