/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.http;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET with the parameters in the query. */
public class EasyHttpGet extends EasyHttpRequest<EasyHttpGet> {
    public EasyHttpGet(Context context) {
        super(context);
    }

    @Override
    protected Request.Builder build() {
        return new Request.Builder().url(toString()).get();
    }

    @Override
    public String toString() {
        HttpUrl.Builder builder = HttpUrl.get(fullUrl()).newBuilder();
        for (String key : params.keySet()) {
            builder.addQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }
}
