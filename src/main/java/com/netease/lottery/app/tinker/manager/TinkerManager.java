/*
 * Sets up the Tinker hot-patch library once for the app and holds static state shared by its
 * callers. installTinker wires a patch listener, an upgrade listener, a load reporter,
 * HotFixResultService and an UpgradePatch into TinkerInstaller. A static flag makes later install
 * calls log a warning and return. setRetryEnable reads the stored ApplicationLike, so
 * setApplicationLike must run before it. initUncaughtHandler installs one CrashHandler as the
 * default handler for uncaught exceptions on all threads.
 */
package com.netease.lottery.app.tinker.manager;

import com.netease.lottery.app.tinker.crash.CrashHandler;
import com.netease.lottery.app.tinker.reporter.LoadReporter;
import com.netease.lottery.app.tinker.reporter.PatchListener;
import com.netease.lottery.app.tinker.reporter.UpgradeListener;
import com.netease.lottery.hotfix.HotFixResultService;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

public class TinkerManager {
    private static ApplicationLike applicationLike = null;

    private static CrashHandler uncaughtHandler;

    /**
     * whether tinker has been installed
     */
    private static boolean installed = false;

    public static void setApplicationLike(ApplicationLike applicationLike) {
        TinkerManager.applicationLike = applicationLike;
    }

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    /**
     * init UncaughtExceptionHandler
     */
    public static void initUncaughtHandler() {
        // The null check makes repeated calls harmless: the first CrashHandler stays registered
        // and no second one is created.
        if (null == uncaughtHandler) {
            uncaughtHandler = new CrashHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        }
    }

    /**
     * you can set retry strategy centrally
     */
    public static void setRetryEnable(boolean enable) {
        // Uses the ApplicationLike stored by setApplicationLike, not one passed in, so that setter
        // has to be called first.
        UpgradePatchRetry retry = UpgradePatchRetry.getInstance(applicationLike.getApplication());
        retry.setRetryEnable(enable);
    }

    /**
     * install tinker once; later calls are ignored
     */
    public static void installTinker(ApplicationLike loadApplicationLike) {
        if (installed) {
            TinkerLog.w("Tinker.TinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        // 设置监听（主要是监听补丁加载的过程，并设置一些操作）
        PatchListener patchListener = new PatchListener(loadApplicationLike.getApplication());
        // 升级监听
        UpgradeListener upgradeListener = new UpgradeListener(loadApplicationLike.getApplication());
        // 自定义Report
        LoadReporter loadReporter = new LoadReporter(loadApplicationLike.getApplication());
        // you can set your own upgrade patch if you need
        // 安装tinker
        TinkerInstaller.install(loadApplicationLike,
                patchListener,
                upgradeListener,
                loadReporter,
                HotFixResultService.class,
                new UpgradePatch());
        // Set only after TinkerInstaller.install returns, so an exception during install leaves
        // the flag false and a later call tries again.
        installed = true;
    }
}
