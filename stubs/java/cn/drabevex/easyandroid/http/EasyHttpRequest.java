/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.http;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.drabevex.android.user.UserBaseUtils;
import cn.drabevex.easyandroid.eventbus.bean.EasyBaseEvent;
import cn.drabevex.easyandroid.eventbus.bean.EasyListEvent;
import cn.drabevex.easyandroid.eventbus.bean.EasyObjectEvent;
import cn.drabevex.easyandroid.util.gson.GsonUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request: url, parameters and headers, run with OkHttp. The signed-in user's id goes with
 * each request as "uid". Answers are JSON {code, message, list | data}; observeTo* run on the io
 * scheduler and deliver on the main thread.
 */
public abstract class EasyHttpRequest<S extends EasyHttpRequest<S>> {
    static final OkHttpClient CLIENT = new OkHttpClient();
    protected final Context context;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected String url = "";

    protected EasyHttpRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    public S url(String url) {
        this.url = url;
        return self();
    }

    public S params(Map<String, String> params) {
        this.params.putAll(params);
        return self();
    }

    public S param(String key, String value) {
        params.put(key, value);
        return self();
    }

    public S header(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** The maker's server encrypts these; the stand-in server takes them plain. */
    public S encrypt(boolean encrypt) {
        return self();
    }

    /** No answer is cached here. */
    public S cacheTime(long seconds) {
        return self();
    }

    protected String fullUrl() {
        return url.startsWith("http") ? url : EasyHttp.host(context) + url;
    }

    protected abstract Request.Builder build();

    public Response execute() throws IOException {
        if (UserBaseUtils.getCurUser(context) != null && !url.startsWith("http")) {
            params.put("uid", UserBaseUtils.getCurUser(context).getUserId());
        }
        Request.Builder builder = build();
        for (String key : headers.keySet()) {
            builder.header(key, headers.get(key));
        }
        return CLIENT.newCall(builder.build()).execute();
    }

    private JsonObject executeToJson() throws IOException {
        try (Response response = execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    public EasyBaseEvent executeToEasyBase() throws IOException {
        JsonObject json = executeToJson();
        return new EasyBaseEvent(GsonUtils.get(json, "code", -1), GsonUtils.get(json, "message", ""));
    }

    public <T> EasyObjectEvent<T> executeToEasyObject(Class<T> type) throws IOException {
        JsonObject json = executeToJson();
        JsonElement data = json.get("data");
        T value = data == null || data.isJsonNull() ? null : GsonUtils.fromJson(data, type);
        return new EasyObjectEvent<>(GsonUtils.get(json, "code", -1), GsonUtils.get(json, "message", ""), value, json);
    }

    public <T> EasyListEvent<T> executeToEasyList(Class<T> type) throws IOException {
        JsonObject json = executeToJson();
        List<T> list = null;
        if (json.has("list") && json.get("list").isJsonArray()) {
            list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray("list")) {
                list.add(GsonUtils.fromJson(item, type));
            }
        }
        return new EasyListEvent<>(GsonUtils.get(json, "code", -1), GsonUtils.get(json, "message", ""), list, json);
    }

    private static <T> Observable<T> observe(Callable<T> call) {
        return Observable.fromCallable(call).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<EasyBaseEvent> observeToEasyBase() {
        return observe(this::executeToEasyBase);
    }

    public <T> Observable<EasyObjectEvent<T>> observeToEasyObject(Class<T> type) {
        return observe(() -> executeToEasyObject(type));
    }

    public <T> Observable<EasyListEvent<T>> observeToEasyList(Class<T> type) {
        return observe(() -> executeToEasyList(type));
    }
}
