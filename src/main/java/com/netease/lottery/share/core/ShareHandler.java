/*
 * Common entry point for every share target. share requires a logged-in user, writes the content
 * bitmap to a fixed cache file, registers the listener with the dispatcher, then hands off to the
 * subclass's doShare.
 */
package com.netease.lottery.share.core;

import android.app.Activity;
import android.graphics.Bitmap;

import com.netease.lottery.app.Lottery;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.util.FileUtil;
import com.netease.lottery.util.AppCommonUtil;

import java.io.File;

public abstract class ShareHandler {

    public void share(Activity activity, ShareContent content, ShareListener listener){
        // When the user is logged out, the login screen opens and the listener is never
        // registered, so it receives no callback.
        if (!AppCommonUtil.isLoggedIn()){
            LoginActivity.start(activity);
            return;
        }
        saveBitmap(content.getBitmap());
        // Registered before doShare so that results reported synchronously inside doShare still
        // reach this listener.
        ShareDispatcher.getInstance().addListener(listener);
        doShare(activity, content);
    }

    protected abstract void doShare(Activity activity, ShareContent content);

    public static void saveBitmap(Bitmap bitmap) {
        String sharePath = getSharePath();
        if (bitmap != null && !bitmap.isRecycled()) {
            FileUtil.saveBitmap(bitmap, sharePath);
        } else {
            // With no usable bitmap the file is deleted, so no image from an earlier share stays
            // at the fixed path.
            new File(sharePath).delete();
        }
    }

    public static String getSharePath() {
        File dir = new File(Lottery.getContext().getExternalCacheDir(), "share");
        if (!dir.exists()){
            dir.mkdir();
        }
        File file = new File(dir,"share.png");
        return file.getAbsolutePath();
    }
}
