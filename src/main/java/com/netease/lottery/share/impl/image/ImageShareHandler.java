/*
 * Saves the share bitmap as a timestamped PNG in a folder on external storage, adds it to the
 * system gallery, and reports the outcome to the dispatcher with target code 5. doShare runs on
 * the caller's thread and the write runs on a new thread. Every result is posted back through the
 * stored activity's UI thread.
 */
package com.netease.lottery.share.impl.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;

import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.share.core.ShareContent;
import com.netease.lottery.share.core.ShareDispatcher;
import com.netease.lottery.share.core.ShareHandler;

import java.io.File;
import java.io.FileOutputStream;

public class ImageShareHandler extends ShareHandler {
    private static String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Set by each doShare and read later by the notify*OnUi methods, so it always refers to the
     * most recent share.
     */
    private Activity activity;

    @Override
    protected void doShare(Activity activity, ShareContent content) {
        this.activity = activity;
        try {
            // Without write permission this only requests it, with request code 1. Nothing is
            // saved and no result is reported, so the registered listener waits for a later
            // notify.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ToastManager.showToast("保存图片需要开启应用存储权限");
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
            } else {
                Bitmap bitmap = content.getBitmap();
                // The name is Lottery followed by the current milliseconds and .png, so repeated
                // saves get different names instead of overwriting one file.
                String imageName = "Lottery" + System.currentTimeMillis() + ".png";
                saveImageAsync(activity, bitmap, imageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void notifySaveSuccess() {
        ShareDispatcher.getInstance().notifySuccess(5);
    }

    void notifySuccessOnUi() {
        activity.runOnUiThread(()->notifySaveSuccess());
    }

    private static void notifySaveError() {
        ShareDispatcher.getInstance().notifyError(5);
    }

    void notifyErrorOnUi() {
        activity.runOnUiThread(()->notifySaveError());
    }

    private void saveImageAsync(final Context context, final Bitmap bitmap, final String storeName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveImage(context, bitmap, storeName);
            }
        }).start();
    }

    private void saveImage(Context context, Bitmap bitmap, String storeName) {
        try {
            File dirSdcard = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
            File dir = new File(dirSdcard, "红彩图片");
            // 先创建目录
            File file = null;
            // mkdirs returns false when the folder already exists, hence the isDirectory check. If
            // neither holds, file stays null, the stream constructor below throws, and the catch
            // reports an error.
            if (dir.mkdirs() || dir.isDirectory()) {
                file = new File(dir, storeName);
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            // 插入系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), storeName, null);
            // Success is reported only when the scan hands back a content uri; a null uri counts
            // as an error.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    if (uri == null) {
                        notifyErrorOnUi();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                        notifySuccessOnUi();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyErrorOnUi();
        }
    }
}
