/* Stand-in for the maker's library cn.drabevex.android (no registry serves it): written from its callers. */
package cn.drabevex.android.shorturl;

import android.content.Context;

import cn.drabevex.easyandroid.eventbus.bean.EasyObjectEvent;
import cn.drabevex.easyandroid.http.EasyHttp;
import io.reactivex.rxjava3.functions.Consumer;

/** Asks the server's short-link endpoint; on failure the answer has code -1 and the long URL alone. */
public class ShortUrlUtils {
    public static void shorten(Context context, String longUrl, Consumer<EasyObjectEvent<ShortUrl>> consumer) {
        EasyHttp.post(context).url("/api/shorturl/shorten").param("url", longUrl).observeToEasyObject(ShortUrl.class)
                .subscribe(event -> consumer.accept(event.code == 0 && event.data != null ? event
                                : new EasyObjectEvent<>(-1, event.message, new ShortUrl(longUrl, ""))),
                        throwable -> consumer.accept(new EasyObjectEvent<>(-1, throwable.getMessage(), new ShortUrl(longUrl, ""))));
    }
}
