/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.http;

import android.content.Context;

import cn.drabevex.easyandroid.util.AppConfigUtils;

/**
 * Entry to the HTTP requests. Relative URLs go to the server address, a setting: the system
 * property easyhttp.host, else the manifest's easy_http_host meta-data.
 */
public class EasyHttp {
    @SuppressWarnings("unchecked")
    public static <T extends EasyHttpPost> T post(Context context) {
        return (T) new EasyHttpPost(context);
    }

    public static EasyHttpGet get(Context context) {
        return new EasyHttpGet(context);
    }

    /** A URL builder: param() appends query parameters, toString() gives the URL. */
    public static EasyHttpGet url(Context context, String url) {
        return get(context).url(url);
    }

    public static String host(Context context) {
        return System.getProperty("easyhttp.host", AppConfigUtils.getString(context, "easy_http_host"));
    }
}
