/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.res;

import android.graphics.Color;

public class ColorUtils {
    /** "#RRGGBB" for an opaque colour, else "#AARRGGBB"; Color.parseColor reads both. */
    public static String toColorString(int color) {
        return Color.alpha(color) == 0xFF ? String.format("#%06X", color & 0xFFFFFF) : String.format("#%08X", color);
    }
}
