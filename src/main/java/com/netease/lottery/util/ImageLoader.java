/*
 * Starts image loads into ImageViews through the app's image loader and skips any request whose
 * context is null or belongs to a finished or destroyed Activity. Most methods wrap the URL in a
 * LotteryImageModel and differ only in the options they chain: placeholder, error image, no
 * animation, center crop. loadGif instead passes the raw URL string and asks for GIF decoding.
 */
package com.netease.lottery.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView target) {
        if (!isContextAlive(context)) {
            return;
        }
        com.netease.lottery.app.ImageLoader.with(context)
                .load(new LotteryImageModel(url))
                .into(target);
    }

    /** The form with a placeholder some pages call: {@link #loadImageWithPlaceholder}. */
    public static void loadImage(Context context, String url, ImageView target, int resId) {
        loadImageWithPlaceholder(context, url, target, resId);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView target, int resId) {
        if (!isContextAlive(context)) {
            return;
        }
        com.netease.lottery.app.ImageLoader.with(context)
                .load(new LotteryImageModel(url))
                .placeholder(resId)
                .into(target);
    }

    /** The short name most pages use for {@link #loadImageWithPlaceholder}. */
    public static void load(Context context, String url, ImageView target, int resId) {
        loadImageWithPlaceholder(context, url, target, resId);
    }

    public static void loadImageNoCrossFade(Context context, String url, ImageView target) {
        if (!isContextAlive(context)) {
            return;
        }
        com.netease.lottery.app.ImageLoader.with(context)
                .load(new LotteryImageModel(url))
                .dontAnimate()
                .into(target);
    }

    public static void loadImageNoCrossFadeWithPlaceholder(Context context, String url, ImageView target, int resId) {
        if (!isContextAlive(context)) {
            return;
        }
        com.netease.lottery.app.ImageLoader.with(context)
                .load(new LotteryImageModel(url))
                .dontAnimate()
                .placeholder(resId)
                .into(target);
    }

    /**
     * Chains the same options as loadImageNoAnimWithPlaceholder without the error image:
     * skipMemoryCache(false) and center crop.
     */
    public static void loadActivityImage(Activity activity, String url, ImageView target) {
        if (!isContextAlive(activity)) {
            return;
        }
        com.netease.lottery.app.ImageLoader.with(activity)
                .load(new LotteryImageModel(url))
                .skipMemoryCache(false)
                .centerCrop()
                .into(target);
    }

    public static void loadGif(Context context, String url, ImageView target) {
        if (!isContextAlive(context)) {
            return;
        }
        com.netease.lottery.app.ImageLoader.with(context).asGif()
                .load(url)
                .into(target);
    }

    /**
     * errorRes is set as the error image only, so nothing is shown as a placeholder while the
     * image loads.
     */
    public static void loadImageNoAnimWithPlaceholder(Context context, String url, ImageView target, int errorRes) {
        if (!isContextAlive(context)) {
            return;
        }
        com.netease.lottery.app.ImageLoader.with(context)
                .load(new LotteryImageModel(url))
                .error(errorRes)
                .skipMemoryCache(false)
                .centerCrop()
                .into(target);
    }

    /**
     * Sets both an error image and a placeholder image, with center crop. No size is passed
     * despite the method name.
     */
    public static void loadImageWithSizes(Context context, String url, ImageView target, int errorRes, int placeholderRes) {
        if (!isContextAlive(context)) {
            return;
        }
        com.netease.lottery.app.ImageLoader.with(context)
                .load(new LotteryImageModel(url))
                .error(errorRes)
                .placeholder(placeholderRes)
                .skipMemoryCache(false)
                .centerCrop()
                .into(target);
    }

    /**
     * Decides whether a load may start. Null counts as dead. An Activity is dead once it is
     * destroyed on API 17 and up, or once it is finishing on older versions. A ContextWrapper is
     * unwrapped recursively to its base context, and any other context is treated as alive.
     */
    private static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        // The Activity check must come before the ContextWrapper one, because an Activity is
        // itself a ContextWrapper and unwrapping it would skip its own lifecycle check.
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= 17) {
                return !((Activity) context).isDestroyed();
            }
            return !((Activity) context).isFinishing();
        }
        // A wrapper around an Activity is judged by the Activity beneath it.
        if (context instanceof ContextWrapper) {
            final Context baseContext = ((ContextWrapper) context).getBaseContext();
            return isContextAlive(baseContext);
        }
        if (context instanceof FragmentActivity) {
            if (Build.VERSION.SDK_INT >= 17) {
                return !((FragmentActivity) context).isDestroyed();
            }
            return !((FragmentActivity) context).isFinishing();
        }
        return true;
    }
}
