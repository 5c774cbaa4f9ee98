/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.http.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.drabevex.easyandroid.http.EasyHttp;
import okhttp3.Response;

/** Saves a download into a folder. */
public class FileDownloadUtils {
    public static File saveFile(Context context, Response response, File dir, String fileName) throws IOException {
        try (Response r = response) {
            if (!r.isSuccessful()) {
                throw new IOException("HTTP " + r.code());
            }
            dir.mkdirs();
            File file = new File(dir, fileName);
            try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        }
    }

    /** Downloads url (relative to the server address) and saves it. */
    public static File saveFile(Context context, String url, File dir, String fileName) throws IOException {
        return saveFile(context, EasyHttp.get(context).url(url).execute(), dir, fileName);
    }
}
