/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.umeng;

import android.content.Context;

import cn.drabevex.easyandroid.util.AppConfigUtils;

/** The channel is the manifest's UMENG_CHANNEL meta-data. */
public class ChannelUtils {
    public static boolean isChannelGoogle(Context context) {
        return "google".equalsIgnoreCase(AppConfigUtils.getString(context, "UMENG_CHANNEL"));
    }
}
