/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util;

import android.util.Log;

public class LogUtils {
    public static void e(String message) {
        Log.e("easy", String.valueOf(message));
    }

    public static void e(Throwable throwable, String message) {
        Log.e("easy", String.valueOf(message), throwable);
    }
}
