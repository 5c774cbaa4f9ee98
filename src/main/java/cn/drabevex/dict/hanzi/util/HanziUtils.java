/*
 * Holds dictionary helpers. The favorite catalog list is kept as a JSON array string in one
 * preference key. The class also reads a whole asset text file, strips line breaks and spaces, and
 * splits a Hanzi's Ft or Jt field into the entries to show.
 */
package cn.drabevex.dict.hanzi.util;

import android.content.Context;
import android.text.TextUtils;

import cn.drabevex.dict.hanzi.entity.Hanzi;
import cn.drabevex.easyandroid.util.LogUtils;
import cn.drabevex.easyandroid.util.PreferencesUtils;
import cn.drabevex.easyandroid.util.file.FileUtils;
import cn.drabevex.easyandroid.util.gson.GsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HanziUtils {

    /**
     * Returns an empty list when nothing is stored or the stored string is empty; the setter below
     * writes the same key.
     */
    public static List<CharSequence> favoriteCatalogList(Context context){
        List<CharSequence> list = new ArrayList<>();
        String text = PreferencesUtils.get(context,"favorite_catalog_list", "");
        if(!TextUtils.isEmpty(text)){
            list.addAll(GsonUtils.fromJsonArray(text,String.class));
        }
        return list;
    }

    /**
     * A null or empty list stores an empty string rather than a JSON array, and the getter reads
     * that back as an empty list.
     */
    public static void favoriteCatalogList(Context context, List<String> catalogIds){
        if(catalogIds == null || catalogIds.size()<=0) {
            PreferencesUtils.set(context, "favorite_catalog_list", "");
        }else{
            PreferencesUtils.set(context, "favorite_catalog_list", GsonUtils.toJson(catalogIds));
        }
    }

    /**
     * Reads line by line and appends the separator after every line, so the result ends with one
     * even when the file has no final newline. A missing file gives an empty string, and an IO
     * error gives whatever was read before it.
     */
    public static String readAssetsFile(Context context, String path){
        StringBuilder stringBuilder = new StringBuilder();
        if(FileUtils.isAssetsFileExists(context, path)) {
            try {
                InputStream is = context.getAssets().open(path);
                InputStreamReader inputStreamReader = new InputStreamReader(is, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    stringBuilder.append(FileUtils.LINE_SEPARATOR);
                }
                bufferedReader.close();
                inputStreamReader.close();
                is.close();
            } catch (IOException throwable) {
                LogUtils.e(throwable, throwable.getMessage());
            }
        }
        return stringBuilder.toString();
    }

    public static String blankSpaceReplace(String text){
        if(!TextUtils.isEmpty(text)){
            // Removes only carriage returns, newlines and plain spaces, so tabs and other
            // whitespace stay. Null or empty input returns an empty string.
            return text.replace("\r", "").replace("\n", "").replace(" ", "");
        }
        return "";
    }

    /**
     * If zi equals Jt or appears within Jt, the Ft field is split; otherwise, if zi appears within
     * Ft, the Jt field is split. Parts are split on single spaces and empty ones dropped, e.g. "a
     * b" gives [a, b]. When neither case holds, the list is empty.
     */
    public static List<String> getFtOrJtList(Hanzi hanzi){
        List<String> list = new ArrayList<>();
        String ftOrJt = "";
        if(TextUtils.equals(hanzi.getZi(), hanzi.getJt()) || (!TextUtils.isEmpty(hanzi.getJt()) && (hanzi.getJt().contains(hanzi.getZi())))){
            ftOrJt = hanzi.getFt();
        }else if(TextUtils.equals(hanzi.getZi(), hanzi.getJt()) || (!TextUtils.isEmpty(hanzi.getFt()) && hanzi.getFt().contains(hanzi.getZi()))) {
            ftOrJt = hanzi.getJt();
        }
        if(!TextUtils.isEmpty(ftOrJt)){
            String[] ftOrJtArray = ftOrJt.split(" ");
            for(String ftOrJtItem:ftOrJtArray){
                if(!TextUtils.isEmpty(ftOrJtItem)){
                    list.add(ftOrJtItem);
                }
            }
        }
        return list;
    }
}
