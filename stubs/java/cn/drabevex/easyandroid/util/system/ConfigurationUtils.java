/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.system;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class ConfigurationUtils {
    /** Keeps the app's text at its own size whatever the system font scale. */
    public static void updateFontScale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
