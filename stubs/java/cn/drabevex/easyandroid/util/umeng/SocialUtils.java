/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.umeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/** Social-share stand-in: hands the share to Android's share sheet. */
public class SocialUtils {
    /** Title, content lines and url as text; the image, when given, is inserted into the media store and attached. */
    public static void shareDisplayList(Activity activity, String title, String content, String url, Bitmap image,
                                        Object platforms, Object listener, Object extra) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + content + url);
        if (image != null) {
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, title, content);
            if (uri != null) {
                send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            }
        }
        activity.startActivity(Intent.createChooser(send, title));
    }

    public static void release(Activity activity) {
    }
}
