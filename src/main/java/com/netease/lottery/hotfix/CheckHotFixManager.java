/*
 * Asks the server whether a hot-fix patch exists for the running build and, if so, downloads it to
 * a fixed cache file and hands that file to Tinker. checkHotFix sends the channel, version code
 * and version name, and a positive reply starts a download whose listener starts installation.
 * Tinker later delivers the patch result to HotFixResultService, which sets the preference flag
 * that checkHotFix reads, so a build that is already patched is not checked again.
 */
package com.netease.lottery.hotfix;

import android.content.Context;
import android.util.Log;

import com.netease.lottery.app.Lottery;
import com.netease.lottery.model.ApiHotFix;
import com.netease.lottery.model.HotFixPatchModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.network.download.DownloadManager;
import com.netease.lottery.network.download.DownloadProgressListener;
import com.netease.lottery.util.ChannelUtil;
import com.netease.lottery.util.PrefUtil;
import com.netease.lottery.util.SystemUtil;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

/**
 * 描述：检查当前版本是否有热修复补丁，有则下载并交给 Tinker 安装。
 */
public class CheckHotFixManager {

    private static CheckHotFixManager instance;

    /**
     * Double-checked lazy singleton: the re-check inside the synchronized block stops two threads
     * that both saw null from each creating an instance.
     */
    public static CheckHotFixManager getInstance() {
        if (instance == null) {
            synchronized (CheckHotFixManager.class) {
                if (instance == null) {
                    instance = new CheckHotFixManager();
                }
            }
        }
        return instance;
    }

    private CheckHotFixManager() {
    }

    /**
     * Built when the class loads, so the application context from Lottery must already exist
     * before any member of this class is touched. Every download targets this same path, and
     * installation reads it back from here.
     */
    public static final File patchFile = new File(Lottery.getContext().getCacheDir(),"patch_signed_7zip.apk");

    private DownloadProgressListener downloadProgressListener = new DownloadProgressListener() {
        @Override
        public void setProgress(float progress) {
            Log.d(TAG, "onProgress: mDownloadProgressListener");
        }

        @Override
        public void stop() {
            Log.d(TAG, "onFailed: mDownloadProgressListener");
        }

        // Installation is started from start(); the exists check keeps Tinker from being handed a
        // path with no file behind it.
        @Override
        public void start() {
            Log.e(TAG, "onSuccess: mDownloadProgressListener");
            if (patchFile.exists())
                TinkerInstaller.onReceiveUpgradePatch(Lottery.getContext(),patchFile.getAbsolutePath());
        }
    };
    private static final String TAG = "CheckHotFixManager";

    public void checkHotFix(final Context context) {
        // The preference key joins version code and version name, e.g. code 120 and name "1.2.0"
        // give "1201.2.0". Once that flag is true, the server is not asked again for this build.
        if (!PrefUtil.getBoolean(SystemUtil.getVersionCode()+SystemUtil.getVersionName(),false))
        ApiClient.getService().checkHotFix(ChannelUtil.getChannel(context), SystemUtil.getVersionCode(), SystemUtil.getVersionName()).enqueue(new ApiCallback<ApiHotFix>() {

            @Override
            public void onSuccess(ApiHotFix apiHotFix) {
                HotFixPatchModel data = apiHotFix.data;
                Log.d(TAG, "onSuccess: "+data);
                // Only a reply with needUpdate set starts a download; any other reply just logs.
                if (data.needUpdate) {
                    //apk开始下载
                    DownloadManager.INSTANCE.downloadFile(patchFile.getAbsolutePath(), data.packageUrl, downloadProgressListener);
                }else Log.i(TAG, "onSuccess: ");
            }

            @Override
            public void onErrorMessage(String msg) {

            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                Log.d(TAG, "onFailure: "+msg);
            }
        });
    }
}
