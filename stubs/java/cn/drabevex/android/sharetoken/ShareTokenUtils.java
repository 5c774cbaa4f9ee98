/* Stand-in for the maker's library cn.drabevex.android (no registry serves it): written from its callers. */
package cn.drabevex.android.sharetoken;

import android.app.Activity;

/** Share-token stand-in: there is no token service, so nothing is checked. */
public class ShareTokenUtils {
    public static void checkShareToken(Activity activity) {
    }
}
