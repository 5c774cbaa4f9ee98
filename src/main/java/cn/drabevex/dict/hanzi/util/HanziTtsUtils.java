/*
 * Stores voice settings per key prefix and turns text into mp3 files through a server endpoint.
 * Each result is cached under a hash of the text and the settings. The single and list forms of
 * synthesize do their work on an IO thread and deliver results on the main thread. The prefix
 * overloads read the stored settings first and then delegate. With no network a toast is shown and
 * the consumer is not called; failures reach it as an empty string or an empty list.
 */
package cn.drabevex.dict.hanzi.util;

import android.content.Context;

import cn.drabevex.easyandroid.eventbus.bean.EasyObjectEvent;
import cn.drabevex.easyandroid.http.EasyHttp;
import cn.drabevex.easyandroid.http.utils.FileDownloadUtils;
import cn.drabevex.easyandroid.util.LogUtils;
import cn.drabevex.easyandroid.util.NetworkUtils;
import cn.drabevex.easyandroid.util.PreferencesUtils;
import cn.drabevex.easyandroid.util.ToastUtils;
import cn.drabevex.easyandroid.util.encryption.MD5Utils;
import cn.drabevex.easyandroid.util.file.CacheUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Voice settings stored as preferences keyed by keyPrefix plus a suffix, e.g. keyPrefix "" gives
 * "_spd", plus synthesis of text into cached mp3 files.
 */
public class HanziTtsUtils {
    /**
     * Falls back to baidu_0 when nothing is stored for the prefix; speed, pitch and volume each
     * default to 5.
     */
    public static String getSpeaker(Context context, String keyPrefix){
        return PreferencesUtils.get(context, keyPrefix+"_speaker", "baidu_0");
    }

    public static void setSpeaker(Context context, String keyPrefix, String speaker){
        PreferencesUtils.set(context, keyPrefix+"_speaker", speaker);
    }

    public static int getSpd(Context context, String keyPrefix){
        return PreferencesUtils.get(context, keyPrefix+"_spd", 5);
    }

    public static void setSpd(Context context, String keyPrefix, int spd){
        PreferencesUtils.set(context, keyPrefix+"_spd", spd);
    }

    public static int getPit(Context context, String keyPrefix){
        return PreferencesUtils.get(context, keyPrefix+"_pit", 5);
    }

    public static void setPit(Context context, String keyPrefix, int pit){
        PreferencesUtils.set(context, keyPrefix+"_pit", pit);
    }

    public static int getVol(Context context, String keyPrefix){
        return PreferencesUtils.get(context, keyPrefix+"_vol", 5);
    }

    public static void setVol(Context context, String keyPrefix, int vol){
        PreferencesUtils.set(context, keyPrefix+"_vol", vol);
    }

    /**
     * The repeat value defaults to 0 and is stored next to the others, but it is not part of the
     * synthesis request or the cache name.
     */
    public static int getRpt(Context context, String keyPrefix){
        return PreferencesUtils.get(context, keyPrefix+"_rpt", 0);
    }

    public static void setRpt(Context context, String keyPrefix, int rpt){
        PreferencesUtils.set(context, keyPrefix+"_rpt", rpt);
    }

    public static void synthesize(Context context, String voice,String keyPrefix, Consumer<String> consumer){
        // Reads all four stored settings for keyPrefix and delegates.
        synthesize(context, voice,getSpeaker(context, keyPrefix), getSpd(context, keyPrefix), getPit(context, keyPrefix), getVol(context, keyPrefix), consumer);
    }

    /**
     * The consumer receives an absolute file path, or an empty string when the server returns a
     * nonzero code or any step throws.
     */
    public static void synthesize(Context context, String voice,String speaker, int spd, int pit, int vol, Consumer<String> consumer){
        // With no connection the method returns right after the toast, and the consumer is never
        // called.
        if(!NetworkUtils.isConnected(context.getApplicationContext())) {
            ToastUtils.show(context.getApplicationContext(), cn.drabevex.android.R.string.tips_no_network);
            return;
        }
        Observable.just(voice)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String voice) throws Throwable {
                        // Cache name is the MD5 of text and speaker, then the three numbers each after
                        // a "_", e.g. "a", baidu_0, 5, 5, 5 hashes "abaidu_0_5_5_5".
                        String fileName = MD5Utils.md5(voice + speaker + "_" + spd + "_" + pit + "_" + vol) + ".mp3";
                        File cacheFile = new File(CacheUtils.getCacheFileDir(context.getApplicationContext()), fileName);
                        // An existing non-empty file with that name is returned without any request.
                        if(cacheFile.exists() && cacheFile.length() > 0){
                            return cacheFile.getAbsolutePath();
                        }
                        // The request runs synchronously on the IO thread. response.data is then
                        // handed to saveFile together with the cache directory and fileName, so
                        // the saved file lands at the path the cache check looks at.
                        EasyObjectEvent<String> response = EasyHttp.post(context.getApplicationContext()).url("/api/tts/synthesize")
                                .param("voice", voice)
                                .param("speaker", speaker)
                                .param("spd", ""+spd)
                                .param("pit", ""+pit)
                                .param("vol", ""+vol)
                                .executeToEasyObject(String.class);
                        if(response.code == 0) {
                            // A zero-length file at that path never counts as cached, and it is
                            // deleted before the new save.
                            if(cacheFile.exists() && cacheFile.length() == 0){
                                cacheFile.delete();
                            }
                            return FileDownloadUtils.saveFile(context.getApplicationContext(), response.data, CacheUtils.getCacheFileDir(context.getApplicationContext()), fileName).getAbsolutePath();
                        }
                        // A nonzero code yields an empty path, which the caller treats as no
                        // audio.
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String videoPath) throws Throwable {
                        consumer.accept(videoPath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Errors from hashing, the request or the save land here. The consumer
                        // still gets an empty string, so the caller can close its waiting state.
                        consumer.accept("");
                        LogUtils.e(throwable, throwable.getMessage());
                    }
                });
    }

    public static void synthesize(Context context, List<String> voices,String keyPrefix, Consumer<List<String>> consumer){
        // Reads all four stored settings for keyPrefix and delegates to the list form.
        synthesize(context, voices,getSpeaker(context, keyPrefix), getSpd(context, keyPrefix), getPit(context, keyPrefix), getVol(context, keyPrefix), consumer);
    }

    /**
     * Each text goes through the same cache-or-request step. toList waits for all of them and
     * delivers one list with one entry per text, empty for texts that got a nonzero code. If any
     * item throws, the whole stream errors and the consumer gets an empty list instead of partial
     * results.
     */
    public static void synthesize(Context context, List<String> voices,String speaker, int spd, int pit, int vol, Consumer<List<String>> consumer){
        if(!NetworkUtils.isConnected(context.getApplicationContext())) {
            ToastUtils.show(context.getApplicationContext(), cn.drabevex.android.R.string.tips_no_network);
            return;
        }
        // The list is copied into an array and streamed in order, e.g. three texts give three
        // sequential map calls on the IO thread and a three-entry result.
        Observable.fromArray(voices.toArray(new String[voices.size()]))
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String voice) throws Throwable {
                        String fileName = MD5Utils.md5(voice + speaker + "_" + spd + "_" + pit + "_" + vol) + ".mp3";
                        File cacheFile = new File(CacheUtils.getCacheFileDir(context.getApplicationContext()), fileName);
                        if(cacheFile.exists() && cacheFile.length() > 0){
                            return cacheFile.getAbsolutePath();
                        }
                        EasyObjectEvent<String> response = EasyHttp.post(context.getApplicationContext()).url("/api/tts/synthesize")
                                .param("voice", voice)
                                .param("speaker", speaker)
                                .param("spd", ""+spd)
                                .param("pit", ""+pit)
                                .param("vol", ""+vol)
                                .executeToEasyObject(String.class);
                        if(response.code == 0) {
                            if(cacheFile.exists() && cacheFile.length() == 0){
                                cacheFile.delete();
                            }
                            return FileDownloadUtils.saveFile(context.getApplicationContext(), response.data, CacheUtils.getCacheFileDir(context.getApplicationContext()), fileName).getAbsolutePath();
                        }
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> videoPaths) throws Throwable {
                        consumer.accept(videoPaths);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        consumer.accept(new ArrayList<String>());
                        LogUtils.e(throwable, throwable.getMessage());
                    }
                });
    }

}
