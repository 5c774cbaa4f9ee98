/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.res;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    /**
     * A gradient from startColor to endColor, top to bottom, with an optional stroke (a dashed one
     * when dashWidth is set), size and corner radii: radius for all corners when it is set, else
     * each corner, clockwise from top-left.
     */
    public static GradientDrawable getRadiusGradientDrawable(Context context, int startColor, int endColor,
            int strokeWidth, int strokeColor, int dashWidth, int dashGap, int width, int height, int radius,
            int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        if (width > 0 || height > 0) drawable.setSize(width, height);
        if (radius > 0) {
            drawable.setCornerRadius(radius);
        } else {
            drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        }
        return drawable;
    }
}
