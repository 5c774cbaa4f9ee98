/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    public interface ClipboardListener<T> {
        /** type 1: copied. */
        void onClipboard(int type, T content);
    }

    public static void copyToClipboard(Context context, CharSequence text, ClipboardListener<CharSequence> listener) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        if (listener != null) {
            listener.onClipboard(1, text);
        }
    }
}
