/*
 * Keeps the dictionary search history as one list in preferences under a single fixed key. Adding
 * and removing both ignore null or empty words, so those never reach storage. Clearing and reading
 * use the same key through PreferencesUtils.
 */
package cn.drabevex.dict.hanzi.util;

import android.content.Context;
import android.text.TextUtils;

import cn.drabevex.easyandroid.util.PreferencesUtils;

import java.util.List;

public class HanziSearchHistoryUtils {

    public static void historyAdd(Context context, String word){
        if (TextUtils.isEmpty(word)) {
            return;
        }
        String key = "sp_dict_search_history";
        PreferencesUtils.listItemAdd(context, key, word, "");
    }

    public static void historyRemove(Context context, String word){
        if (TextUtils.isEmpty(word)) {
            return;
        }
        String key = "sp_dict_search_history";
        PreferencesUtils.listItemRemove(context, key, word);
    }

    public static void historyClear(Context context){
        String key = "sp_dict_search_history";
        PreferencesUtils.listClear(context, key);
    }

    public static List<String> historyList(Context context){
        String key = "sp_dict_search_history";
        return PreferencesUtils.listGet(context, key, String.class, true, true);
    }
}
