/*
 * Serves the picture picker's ImageEngine by passing each request to Glide, tied to the given
 * context's lifecycle. One shared instance is created lazily, under the class lock, by
 * getInstance.
 */
package com.netease.lottery.util.photo;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The picture picker's image loading, done by Glide.
 */
public class GlideImageEngine implements ImageEngine {
    private static GlideImageEngine instance;

    private GlideImageEngine() {
    }

    public static synchronized GlideImageEngine getInstance() {
        if (instance == null) {
            instance = new GlideImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Long images are shown in the ImageView as well; the loading callback is not needed then. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded as bitmaps at 180x180 and centre-cropped, so a large photo is
        // never loaded at full size for a small cover.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells get a similar size limit at 200x200, but without asBitmap an animated image
        // can still play.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
