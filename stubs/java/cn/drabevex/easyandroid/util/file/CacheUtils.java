/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.file;

import android.content.Context;

import java.io.File;

public class CacheUtils {
    public static File getCacheFileDir(Context context) {
        File dir = new File(context.getCacheDir(), "files");
        dir.mkdirs();
        return dir;
    }
}
