/*
 * Rounds a bitmap's corners by masking. A rounded rectangle is drawn on a blank ARGB_8888 bitmap
 * of the same size, then the source is drawn over it with SRC_IN, which keeps source pixels only
 * where the mask is opaque.
 */
package com.netease.lottery.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class BitmapUtil {
    /**
     * A copy of the bitmap with its corners rounded by radius pixels.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            // A null bitmap gives a null result.
            return null;
        }
        // The source bitmap is not changed; the caller gets a new bitmap.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
