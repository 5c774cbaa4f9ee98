/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.http;

import android.content.Context;

import okhttp3.FormBody;
import okhttp3.Request;

/** A form POST. */
public class EasyHttpPost extends EasyHttpRequest<EasyHttpPost> {
    public EasyHttpPost(Context context) {
        super(context);
    }

    @Override
    protected Request.Builder build() {
        FormBody.Builder form = new FormBody.Builder();
        for (String key : params.keySet()) {
            form.add(key, params.get(key) == null ? "" : params.get(key));
        }
        return new Request.Builder().url(fullUrl()).post(form.build());
    }
}
