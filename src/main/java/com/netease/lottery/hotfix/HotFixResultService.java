/*
 * Receives Tinker's patch-merge result and records success or failure in preferences, under the
 * same version key that CheckHotFixManager reads. On success it deletes the downloaded patch and
 * arranges a process restart so the patch takes effect. The restart happens at once if the screen
 * is already off; otherwise it waits for the next screen-off event, so the user is not cut off
 * while using the app.
 */
package com.netease.lottery.hotfix;

import android.os.Handler;
import android.os.Looper;

import com.netease.lottery.util.PrefUtil;
import com.netease.lottery.util.ScreenStateUtil;
import com.netease.lottery.util.SystemUtil;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

/**
 * 描述：继承自 DefaultTinkerResultService，
 * 补丁合成之后的结果会回调到 onPatchResult。
 */
public class HotFixResultService extends DefaultTinkerResultService {

    @Override
    public void onPatchResult(final PatchResult result) {
        if (result == null) {
            TinkerLog.e("Tinker.HotFixResultService", "HotFixResultService received null result!!!!");
            return;
        }
        TinkerLog.i("Tinker.HotFixResultService", "HotFixResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        // The flag write is posted to the main looper. Writing false on failure means the next
        // checkHotFix call asks the server again.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess) {
                    PrefUtil.putBoolean(SystemUtil.getVersionCode() + SystemUtil.getVersionName(), true);
                } else {
                    PrefUtil.putBoolean(SystemUtil.getVersionCode() + SystemUtil.getVersionName(), false);
                }
            }
        });

        // is success, it is nice to delete the raw file
        if (result.isSuccess) {
            // Only the downloaded raw patch is removed, and only after a successful merge, so the
            // file from a failed attempt stays where it was.
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            //not like TinkerResultService, I want to restart just when I am at background!
            if (checkIfNeedKill(result)) {
                // checkIfNeedKill comes from the parent class; when it says no restart is needed,
                // the process is left running and the log below is written.
                if (ScreenStateUtil.isScreenOff()) {
                    TinkerLog.i("Tinker.HotFixResultService", "it is in background, just restart process");
                    killProcessQuietly();
                } else {
                    //restart when the screen off
                    TinkerLog.i("Tinker.HotFixResultService", "tinker wait screen to restart process");
                    // The receiver is created with a listener that kills the process on the next
                    // screen-off, so the restart is deferred rather than dropped.
                    new ScreenStateUtil.ScreenReceiver(getApplicationContext(),
                            new ScreenStateUtil.ScreenReceiver.ScreenOffListener() {
                                @Override
                                public void onScreenOff() {
                                    killProcessQuietly();
                                }
                            });
                }
            } else {
                TinkerLog.i("Tinker.HotFixResultService", "I have already install the newly patch version!");
            }
        }
    }
    /**
     * Ends the app's own process by pid; the patched code is loaded when the process next starts.
     */
    private void killProcessQuietly() {
        TinkerLog.i("Tinker.HotFixResultService", "app is background now, i can kill quietly");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
