/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.character;

import android.content.Context;
import android.graphics.Typeface;

/** The app's font, assets/fonts/hanzi.ttf, loaded once. */
public class TypeFaceUtils {
    private static Typeface typeface;

    public static synchronized Typeface createFromAsset(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hanzi.ttf");
        }
        return typeface;
    }
}
