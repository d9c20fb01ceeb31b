/*
 * Loads images for the customer-service SDK through the app's Glide-based ImageLoader and reports
 * each result to the SDK's listener. Sizes that are not both positive fall back to the original
 * image size. Success and failure reach the listener only when it is non-null.
 */
package com.netease.lottery.qiyu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.netease.lottery.app.ImageLoader;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class QiyuImageLoader implements UnicornImageLoader {

    private Context context = null;

    public QiyuImageLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to an activity passed in
        // by the caller.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        int w = Target.SIZE_ORIGINAL;
        int h = Target.SIZE_ORIGINAL;
        // Both sizes must be positive: (100, 200) loads at 100x200, while (0, 200) or (-1, -1)
        // loads at the original size.
        if (width > 0 && height > 0) {
            w = width;
            h = height;
        }
        // Loading is asynchronous, so the listener is called later from Glide's target callbacks,
        // not before this method returns.
        ImageLoader.with(context)
                .asBitmap().load(uri)
                .into(new SimpleTarget<Bitmap>(w, h) {
                          // On failure the listener, if any, is told, so the caller gets a
                          // callback.
                          @Override
                          public void onLoadFailed(@Nullable Drawable errorDrawable) {
                              if (null != listener) {
                                  listener.onLoadFailed(new Exception("Image load failed: " + uri));
                              }
                          }

                          @Override
                          public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                              if (null != listener) {
                                  // Passes the decoded Bitmap straight to the SDK without copying
                                  // it.
                                  listener.onLoadComplete(resource);
                              }
                          }
                      });
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}
