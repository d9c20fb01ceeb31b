// Stand-in for the NE web SDK's ImageLoader: icon loader and web view settings
package com.netease.sdk;

import android.widget.ImageView;

import com.netease.sdk.offline.pretask.PreRequestTask;
import com.netease.sdk.offline.pretask.RequestExecutor;

/** Loads title bar icons through the app's helper, and holds the web view pool and retry settings. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** No web views are made ahead of time. */
    public boolean isPreInitEnabled() {
        return false;
    }

    /** Delay before a page that stays blank is loaded again, in ms. */
    public static long getRetryDelay() {
        return 3000;
    }

    public static void load(ImageView view, String url, int errorResId) {
        if (NEWebCore.helper != null) {
            NEWebCore.helper.loadImage(view, url, errorResId);
        } else if (errorResId != 0) {
            view.setImageResource(errorResId);
        }
    }

    public static RequestExecutor createRequest(PreRequestTask task) {
        return WebSdkManager.createExecutor(task);
    }
}
