/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util;

import android.os.SystemClock;

/** A second click within 500 ms of the last accepted one is a fast click. */
public class ClickUtils {
    private static long last = -1000;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now >= last && now - last < 500) {
            return true;
        }
        last = now;
        return false;
    }
}
