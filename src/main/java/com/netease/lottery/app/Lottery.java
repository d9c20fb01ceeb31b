package com.netease.lottery.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.netease.lottery.app.tinker.manager.AppContext;
import com.netease.lottery.galaxy2.ActivityTracker;
import com.netease.lottery.manager.BuglyManager;
import com.netease.lottery.manager.SwitchManager;
import com.netease.lottery.manager.popup.DialogListManager;
import com.netease.lottery.manager.web.WebViewCacheManager;
import com.netease.lottery.push.PushManager;
import com.netease.lottery.qiyu.QiyuHelper;
import com.netease.oauth.OauthConfig;
import com.netease.oauth.URSOauth;
import com.netease.oauth.expose.QQAuthConfig;
import com.netease.oauth.expose.SinaWeiboAuthConfig;
import com.netease.oauth.expose.WXAuthConfig;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

/**
 * The Application: holds the process-wide context, tracks the resumed activity and runs the
 * start-up work that nothing else starts.
 */
public class Lottery extends Application {
    public static Context mContext;

    private static Lottery instance;

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static Context getContext() {
        return mContext;
    }

    public static Lottery getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * The activity in front (the last one resumed and not yet paused), else the application.
     */
    public static Context getCurrentContext() {
        Activity activity = currentActivity.get();
        return activity != null ? activity : mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        AppContext.context = mContext;
        AppContext.application = this;
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        // Start-up work that nothing else starts: activity tracking for analytics, the H5 offline cache.
        ActivityTracker.getInstance();
        WebViewCacheManager.initialize();
        // The passport product's third-party sign-ins (the login pages obtain them as "accurate_app"), with the
        // keys OauthConfig holds.
        URSOauth.setup("accurate_app",
                new WXAuthConfig(OauthConfig.WECHAT_APP_ID, OauthConfig.WECHAT_APP_SECRET, OauthConfig.WECHAT_SCOPE),
                new QQAuthConfig(OauthConfig.QQ_APP_ID, OauthConfig.QQ_APP_SECRET, OauthConfig.QQ_SCOPE),
                new SinaWeiboAuthConfig(OauthConfig.SINA_APP_ID, OauthConfig.SINA_APP_SECRET, OauthConfig.SINA_REDIRECT_URL, OauthConfig.SINA_SCOPE));
        // The server's switches decide the main shell's mode (review or full); the pop-ups are fetched ahead.
        SwitchManager.INSTANCE.fetchSwitches();
        DialogListManager.getInstance().fetchDialogs();
        PushManager.INSTANCE.init();
        BuglyManager.INSTANCE.init();
        QiyuHelper.initSdk();
        // The refresh layouts' load-more footer (no layout names its own): without one, finishLoadMore leaves them loading.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    private static class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
