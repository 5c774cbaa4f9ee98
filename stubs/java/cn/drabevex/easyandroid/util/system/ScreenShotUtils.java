/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.system;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenShotUtils {
    /** The view drawn into a bitmap at its laid-out size (1x1 when not laid out). */
    public static Bitmap viewShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
