package com.netease.lottery.my.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Decodes the picture the avatar picker returned: the gallery's content Uri when the result carries one, else
 * the camera's photo file; scaled down on decode to at most MAX_SIDE pixels a side. Null when the pick was
 * cancelled or nothing can be read.
 */
public final class ImageDecoder {

    private static final int MAX_SIDE = 1280;

    private ImageDecoder() {
    }

    public static Bitmap decode(Context context, int resultCode, Intent data, String cameraPhotoPath) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Uri uri = data != null ? data.getData() : null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (uri != null) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
            } else if (cameraPhotoPath != null) {
                BitmapFactory.decodeFile(cameraPhotoPath, options);
            } else {
                return null;
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            if (uri != null) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            }
            return BitmapFactory.decodeFile(cameraPhotoPath, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
