/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an action by type; a "url" (or any http action) opens with an ACTION_VIEW intent. */
public class EasyTypeAction {
    public static void startAction(Context context, String title, String type, String action) {
        startAction(context, title, type, action, "");
    }

    public static void startAction(Context context, String title, String type, String action, String args) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action)).putExtra("title", title).putExtra("args", args);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
