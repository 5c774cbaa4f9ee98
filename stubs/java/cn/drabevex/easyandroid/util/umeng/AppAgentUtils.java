/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.umeng;

import android.content.Context;

/** Analytics stand-in: events are dropped, no analytics service is reached. */
public class AppAgentUtils {
    public static void onEvent(Context context, String eventId, String label) {
    }
}
