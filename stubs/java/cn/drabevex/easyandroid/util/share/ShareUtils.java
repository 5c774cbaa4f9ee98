/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Share images: a screenshot above a QR code (ZXing) of the link, with a line of tips. */
public class ShareUtils {
    public static Bitmap getQRCodeBitmap(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    public static Bitmap getShareQRCodeBitmap(Context context, String tips, String url, Bitmap screen) {
        try {
            Bitmap qr = getQRCodeBitmap(url, 240);
            int width = Math.max(qr.getWidth(), screen == null ? 0 : screen.getWidth());
            int top = screen == null ? 0 : screen.getHeight();
            Bitmap result = Bitmap.createBitmap(width, top + qr.getHeight() + 48, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);
            if (screen != null) canvas.drawBitmap(screen, (width - screen.getWidth()) / 2f, 0, null);
            canvas.drawBitmap(qr, (width - qr.getWidth()) / 2f, top, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(24);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(tips, width / 2f, top + qr.getHeight() + 32, paint);
            return result;
        } catch (WriterException e) {
            return screen;
        }
    }
}
