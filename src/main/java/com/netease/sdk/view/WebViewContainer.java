/*
 * A FrameLayout that hosts one web view and relays its page, chrome, client and touch events to an
 * optional UIUpdater. createWebView takes the view from WebViewFactory, pooled when preInit or
 * ImageLoader pre-init is on and new otherwise, then wires listeners, the bridge dispatcher and
 * the "render" and "gesture" handlers. Loading drives shared state (progress, loadStage,
 * loadFailed, progressDone) that the progress callbacks read, and main-thread timers watch for a
 * blank page and for a one-time retry. resetWebView, recycleWebView and the retry timer tear the
 * view down and call createWebView with reset true, which reapplies the listeners, background and
 * pending bridge kept on the container. Touch callbacks and "gesture" messages decide whether an
 * ancestor ViewPager may intercept horizontal drags.
 */
package com.netease.sdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.collection.ArraySet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.netease.cm.core.Core;
import com.netease.sdk.ImageLoader;
import com.netease.sdk.handler.Handler2;
import com.netease.sdk.handler.SchemeMethod;
import com.netease.sdk.event.weview.NEGestureBean;
import com.netease.sdk.event.weview.NERenderBean;
import com.netease.sdk.h5default.bean.UpdateWebViewState;
import com.netease.sdk.idInterface.IPatchBean;
import com.netease.sdk.offline.OffLineResManager;
import com.netease.sdk.utils.DisplayUtil;
import com.netease.sdk.utils.JsonUtils;
import com.netease.sdk.utils.Logger;
import com.netease.sdk.utils.ThemeUtil;
import com.netease.sdk.web.ChromeClient;
import com.netease.sdk.web.DownloadCallback;
import com.netease.sdk.web.R;
import com.netease.sdk.web.WebViewFactory;
import com.netease.sdk.web.scheme.JsSchemeBridge;
import com.netease.sdk.web.scheme.TransferDispatcher;
import com.netease.sdk.web.scheme.ReplyCallback;
import com.netease.sdk.web.scheme.TypedCallback;
import com.netease.sdk.web.scheme.model.NEResponseMessage;
import com.netease.sdk.web.webinterface.ScrollChangeListener;
import com.netease.sdk.web.webinterface.WebViewClientDelegate;
import com.netease.sdk.web.webinterface.WebViewHost;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implements four listener interfaces so the hosted web view reports page, chrome, client and
 * touch events back here; each event is forwarded to the UIUpdater only when one is set.
 */
public class WebViewContainer extends FrameLayout implements ChromeClient.ChromeListener, WebViewFactory.FactoryListener,
        WebViewClientDelegate.ClientEventListener, WebViewHost.TouchListener {
    /**
     * Static, so shared by every container; startRetryTimer refreshes it from
     * ImageLoader.getRetryDelay() and retryRunnable passes it to recordLoadTime.
     */
    private static long retryDelay;
    // 空白保护定时器的时间
    private static int pageTimeout = 15000;
    /**
     * Error code that timeoutRunnable passes to onReceivedError when the page is still below 100
     * percent after pageTimeout.
     */
    private static int timeoutErrorCode = 10001;
    /**
     * Read from the preInit XML attribute; when true, or when ImageLoader has pre-init enabled,
     * createWebView takes a pooled web view.
     */
    private boolean preInit;
    private String url;
    /**
     * Set by onReceivedError and cleared by loadUrl, refresh and a reset; while true,
     * onPageFinished reports failure even at progress 100.
     */
    private boolean loadFailed = false;
    private int loadState = 0;
    /**
     * Lets retryRunnable rebuild at most once for each startRetryTimer call.
     */
    private boolean retried = false;
    /**
     * True while the fade-out animation runs, so a second 100 report cannot start another fade;
     * onAnimationEnd clears it, and Animator.cancel also reaches onAnimationEnd.
     */
    private boolean progressCompleting = false;
    /**
     * Set when progress hits 100 and the fade starts; with loadStage 2 it makes onLoadProgress
     * ignore later 100 reports.
     */
    private boolean progressDone = false;
    /**
     * Never reset, so only the first progress value this container receives is logged.
     */
    private boolean progressLogged = false;
    /**
     * Only the fade-out animator is kept, so refresh and destroy can cancel it; the 300 ms step
     * animations are not stored.
     */
    private ObjectAnimator progressAnimator;
    // 0 为初始态， 1代表页面开始加载 2 代表页面加载完成
    private int loadStage = 0;
    private ChromeClient chromeClient;
    private WebViewClientDelegate iWebViewClient;
    /**
     * Last value shown on the bar; onLoadProgress drops any value that is not higher.
     */
    private int progress;
    private WebViewHost webView;
    private View.OnTouchListener touchListener;
    private UIUpdater uiUpdater;
    private FileChooser fileChooser;
    // 触屏离开
    private boolean touchReleased;
    // 手势事件处理bean
    NEGestureBean gestureBean;
    // 最后一次触屏位置x
    private float lastTouchX = 0;
    // 滑动中
    private boolean pageScrolling;
    /**
     * 0 at start, 1 after disallowing, -1 after allowing; 0 matches neither, so the first
     * setDisallowIntercept call always reaches the parent.
     */
    private int touchDisallowState = 0;
    /**
     * Set on the first render-process loss and never cleared; any later loss finishes the hosting
     * Activity instead of rebuilding.
     */
    private boolean renderReset;
    /**
     * Handed to the client delegate through getReadyData; resetWebView(true) clears it back to "".
     */
    private String readyData = "";
    private boolean dataReady = false;
    /**
     * Kept so createWebView can give a rebuilt web view the transparent background again.
     */
    private boolean transparent;
    private String nameSpace;
    /**
     * Stored with its parameter so createWebView can inject the bridge again into a rebuilt web
     * view.
     */
    private JsSchemeBridge pendingScheme;
    private String pendingSchemeParam;
    private DownloadCallback downloadCallback;
    private LongClickHandler longClickListener;
    private boolean visible;
    private ScrollChangeListener scrollChangeListener;
    /**
     * Non-empty after reportFailure; further reports are ignored until loadUrl releases the web
     * view and clears it.
     */
    private String pendingErrorCode = "";
    /**
     * Copy of the names in the current web view's own dispatcher, taken before this container
     * registers its handlers.
     */
    private Set<String> jsNames;
    /**
     * The first web view's dispatcher stays for the container's lifetime; later rebuilds merge
     * into it, so handlers registered here survive resets.
     */
    private TransferDispatcher messageDispatcher;
    public WebViewContainer(Context context) {
        this(context, null);
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are read before createWebView because it uses preInit and nameSpace, and the
     * chrome client is built first because createWebView sets its listener.
     */
    public WebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WebViewContainer);
        preInit = typedArray.getBoolean(R.styleable.WebViewContainer_preInit, false);
        nameSpace = typedArray.getString(R.styleable.WebViewContainer_preInitType);
        typedArray.recycle();
        LayoutInflater.from(getContext()).inflate(R.layout.neweb_sdk_webview_container, this);
        initChromeClient();
        createWebView(context, false);
    }

    private void initChromeClient() {
        chromeClient = new ChromeClient();
    }

    /**
     * reset is false only from the constructor; every rebuild passes true so container-held state
     * is reapplied to the new view, and cons times the whole setup for setNativeLoadTime.
     */
    private void createWebView(Context context, boolean reset) {
        long cons = System.currentTimeMillis();
        // 如果WebViewFactory预加载没开启就直接新建一个
        if (preInit || ImageLoader.getInstance().isPreInitEnabled()) {
            webView = WebViewFactory.obtainWebView(this, nameSpace, context);
            int displayWidth = DisplayUtil.getScreenWidth(context);
            int displayHeight = DisplayUtil.getScreenHeight(context);
            // Only a pooled view is laid out here, at the screen's width and height, before it is
            // added to this container.
            webView.getWebView().layout(0, 0, displayWidth, displayHeight);
        } else {
            webView = WebViewFactory.newWebView(this, context, nameSpace);
        }

        // A rebuilt view starts bare: this clears loadFailed, reports a successful finish to the
        // UIUpdater, and reapplies the pending bridge, transparent background, touch listener and
        // scroll listener stored on the container.
        if (reset) {
            loadFailed = false;
            if (uiUpdater != null && webView != null) {
                uiUpdater.onPageFinished(webView, webView.getUrl(), true);
            }
            if (webView != null && pendingScheme != null && !TextUtils.isEmpty(pendingSchemeParam)) {
                webView.injectBridge(pendingScheme, pendingSchemeParam);
            }
            if (transparent) {
                webView.setBackgroundColor(Color.TRANSPARENT);
            }
            webView.setOnTouchListener(touchListener);
            webView.setScrollChange(scrollChangeListener);
        }
        // A pooled view may already carry a URL; the container adopts it, and if that view is
        // destroyed, refresh(false) reloads it, since getUrl is non-empty.
        if (!TextUtils.isEmpty(webView.getUrl())) {
            url = webView.getUrl();
            if(webView.isDestroyed()){
                refresh(false);
            }
        }
        Logger.debug("WebViewContainer", NTESWebView.describeSession(webView) + " 目前使用的webview");
        ThemeUtil.apply(webView);
        webView.setWebViewListener(this);
        // A pooled view that is already loading gets onPageReady right away, so the UIUpdater
        // learns of the page in progress.
        if (webView.isPageLoading()) {
            onPageReady(webView);
        }
        webView.setEventTrackerStart(cons);
        iWebViewClient = webView.getIWebViewClient();
        // The names are copied first; on a rebuild they are removed from the long-lived
        // dispatcher, the new view state is merged in, and the merged dispatcher is set back on
        // the client so both sides share one handler table.
        TransferDispatcher viewState = iWebViewClient.getViewState();
        jsNames = new ArraySet<>(viewState.getNames());
        if (messageDispatcher == null) {
            messageDispatcher = viewState;
        } else {
            messageDispatcher.removeNames(jsNames);
            messageDispatcher.merge(viewState);
            iWebViewClient.setViewState(messageDispatcher);
        }
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(webView.getWebView(), layoutParams);
        iWebViewClient.setEventListener(this);
        webView.setDownloadListener(createDownloadListener());
        webView.setOnLongClickListener(createLongClickListener());
        chromeClient.setListener(this);
        webView.setIWebChromeClient(chromeClient);
        // Runs on every creation so "render" and "gesture" are registered again on the current
        // dispatcher.
        registerBridgeHandlers();
        webView.setNativeLoadTime(System.currentTimeMillis() - cons);
        Logger.debug("WebViewContainer", NTESWebView.describeSession(webView) + " container init cost" + (System.currentTimeMillis() - cons) + "ms");
    }

    public void setReadyData(String callback) {
        readyData = callback;
    }

    public void setDataSuccess(boolean isReady) {
        dataReady = isReady;
    }

    /**
     * Injects at once when a web view exists and the parameter is non-empty; the stored pair is
     * injected again by createWebView after any rebuild.
     */
    public void setPendingScheme(JsSchemeBridge pendingScheme, String pendingSchemeParam) {
        this.pendingScheme = pendingScheme;
        this.pendingSchemeParam = pendingSchemeParam;
        if (webView != null && pendingScheme != null && !TextUtils.isEmpty(pendingSchemeParam)) {
            webView.injectBridge(this.pendingScheme, this.pendingSchemeParam);
        }
    }

    //加载新的链接
    public void loadUrl(final String targetUrl) {
        if (webView != null) {
            // Hands the target URL to the current view's tracker through trackLoadUrl before
            // anything else changes.
            notifyFailure(targetUrl);
            // A reason left by reportFailure marks the outgoing view with fail code "1005" and
            // releases it; clearing the field lets reportFailure record a new reason.
            if(!TextUtils.isEmpty(pendingErrorCode)) {
                webView.setFailCode("1005");
                webView.release();
                pendingErrorCode = "";
            }
        }
        progress = 0;
        loadStage = 0;
        progressDone = false;
        if (uiUpdater != null) {
            uiUpdater.setProgress(0);
            uiUpdater.setProgressVisibility(View.VISIBLE);
            uiUpdater.setProgressAlpha(1f);
        }
        // Must come before hasOfflineResource, which looks up the url field rather than the
        // argument.
        url = targetUrl;

        startTimeout();
        if(hasOfflineResource()) {
            startRetryTimer();
        }
        Logger.debug("WebViewContainer", NTESWebView.describeSession(webView) + " 开始加载url: " + targetUrl);
        if (webView != null) {
            webView.recordLoadTime(targetUrl, 0);
            loadFailed = false;
            // The broadcast runs as a task queued through Core.task(), carrying the URL under
            // LOAD_URL_KEY for local receivers of LOAD_URL_ACTION.
            Core.task().call(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction("com.netease.sdk.web.LOAD_URL_ACTION");
                    intent.putExtra("LOAD_URL_KEY", targetUrl);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            }).enqueue();
        }
        // getViewPager returns the cached field once set; the old listener is removed before a new
        // one is added so repeated loads never stack listeners.
        viewPager = getViewPager();
        if(viewPager != null) {
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Makes onTouchEnd leave the gesture state alone on finger lift while the
                    // pager is moving.
                    pageScrolling = true;

                }

                @Override
                public void onPageSelected(int position) {
                }

                // 翻页停止或惯性滑动时恢复手势状态
                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE) {
                        setDisallowIntercept(false);
                        pageScrolling = false;
                        if (uiUpdater != null) {
                            uiUpdater.onReceivedRightGestureEnable(true);
                        }
                        gestureBean = null;
                    }
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    //刷新
    public void refresh(boolean reset) {
        progress = 0;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        loadStage = 0;
        progressDone = false;
        if (uiUpdater != null) {
            uiUpdater.setProgress(progress);
            uiUpdater.setProgressVisibility(View.VISIBLE);
            uiUpdater.setProgressAlpha(1f);
        }
        if (webView != null) {
            webView.stopLoading();
            if(webView !=null) {
                if (reset) {
                    webView.release();
                    recycleWebView(0);
                } else if (!TextUtils.isEmpty(webView.getUrl())) {
                    webView.reload();
                } else {
                    webView.recordLoadTime(url, 0);
                }
            }
            loadFailed = false;
            cancelTimeout();
        }
    }

    /**
     * 启动重试的定时器
     */
    public synchronized void startRetryTimer() {
        cancelRetryTimer();
        retried = false;
        retryDelay = ImageLoader.getRetryDelay();
        if(retryDelay > 0) {
            mainHandler.postDelayed(retryRunnable, retryDelay);
        }
    }

    private void cancelRetryTimer() {
        mainHandler.removeCallbacks(retryRunnable);
    }

    /**
     * Looks up the url field, so callers must set url first.
     */
    protected boolean hasOfflineResource(){
        return OffLineResManager.getInstance().hasResource(url);
    }

    /**
     * Bound to the main looper, so the timeout, retry and recycle runnables run on the UI thread
     * whichever thread posted them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs pageTimeout ms after startTimeout unless render, onReceivedError, refresh or a finish
     * at 100 cancels it; stopLoading is wrapped because the web view may throw, and the error path
     * then sets loadFailed and fail code "1004".
     */
    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (webView.getProgress() != 100) {
                Logger.error("WebViewContainer", NTESWebView.describeSession(webView) + " time out");
                try {
                    webView.stopLoading();
                }catch (Exception e){
                    Logger.error("WebViewContainer", NTESWebView.describeSession(webView) + " webview 内部崩溃!");
                }
                onReceivedError(webView, timeoutErrorCode, "The connection to the server was timeout.", url);
            }
        }
    };

    /**
     * Rebuilds only once, only while a web view exists, and only when its tracker's fail type
     * equals "2001"; resetWebView(false) keeps the ready data.
     */
    private Runnable retryRunnable = new Runnable() {

        @Override
        public void run() {
            if (!retried && null != webView && "2001".equals(webView.getTracker().getFailType())) {
                retried = true;
                WebViewFactory.rebuild(WebViewContainer.this, nameSpace, getContext(), true);
                resetWebView(false);
                webView.recordLoadTime(url, retryDelay);
                Logger.debug("WebViewContainer", NTESWebView.describeSession(webView) + " retry webView, delay time:" + retryDelay);

            }
        }
    };

    /**
     * Cancelling first keeps a single pending timeout, so each load restarts the 15 second window.
     */
    private synchronized void startTimeout() {
        cancelTimeout();
        // 15秒空白回调通知
        mainHandler.postDelayed(timeoutRunnable, pageTimeout);
    }

    private void cancelTimeout() {
        mainHandler.removeCallbacks(timeoutRunnable);
    }

    // 进度改变
    @Override
    public void onLoadProgress(int newProgress) {
        // 进度处理
        if (uiUpdater != null && webView != null) {
            // 控制返回键状态
            uiUpdater.onUpdateBackForward(0, webView.canGoBack());
            uiUpdater.onUpdateBackForward(1, webView.canGoForward());
        }
        if (webView != null) {
            newProgress = webView.getProgress();
        }
        if (!progressLogged) {
            Logger.debug("WebViewContainer", "updateLoadingProgress progress: " + newProgress);
            progressLogged = true;
        }
        if (progress >= newProgress) {
            return;
        }

        // Once the page has finished and the fade has run, repeated 100 reports are dropped.
        if (loadStage == 2 && newProgress == 100 && progressDone) {
            return;
        }

        // 进度更新
        if (uiUpdater != null) {
            if (newProgress >= 100 && !progressCompleting) {
                progressCompleting = true;
                uiUpdater.setProgress(newProgress);
                fadeOutProgress(progress);
                progressDone = true;
            } else {
                animateProgress(newProgress);
            }
        }
        progress = newProgress;
    }

    // 进度条动画
    private void animateProgress(int newProgress) {
        if (uiUpdater != null) {
            uiUpdater.setProgressVisibility(View.VISIBLE);
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(uiUpdater, "Progress", progress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    // 消失
    private void fadeOutProgress(final int from) {
        progressAnimator = ObjectAnimator.ofFloat(uiUpdater, "ProgressAlpha", 1.0f, 0.0f);
        final int max = 100;
        progressAnimator.setDuration(1500);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = valueAnimator.getAnimatedFraction();
                int progressSpan = max - from;
                if (uiUpdater != null) {
                    uiUpdater.setProgressVisibility(View.VISIBLE);
                    uiUpdater.setProgress((int) (from + progressSpan * value));
                }
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached on cancel, so the bar is hidden, set to 0 and progressCompleting
                // cleared whether the fade ends or is cancelled.
                if (uiUpdater != null) {
                    uiUpdater.setProgressVisibility(View.GONE);
                    uiUpdater.setProgress(0);
                }
                progressCompleting = false;
            }
        });
        progressAnimator.start();
    }

    @Override
    public void onReceivedError(WebViewHost view, int errorCode, String description, String failingUrl) {
        Logger.error("WebViewContainer", NTESWebView.describeSession(webView) + " onReceivedError code:" + errorCode + " message:" + description);
        cancelTimeout();
        if (uiUpdater != null) {
            uiUpdater.onReceivedError(errorCode, description, failingUrl);
        }
        if(view != null) {
            view.setFailCode("1004");
        }
        loadFailed = true;
    }

    @Override
    public void onPageTitle(String title) {
        if (uiUpdater != null) {
            uiUpdater.onReceivedTitle(title);
        }

    }

    @Override
    public void onPageReady(WebViewHost host) {
        if (uiUpdater != null) {
            uiUpdater.onReady(host);
        }
    }

    @Override
    public void onPageFinished(WebViewHost host, String url) {
        loadStage = 2;
        this.url = url;
        if (uiUpdater != null) {
            boolean loadState = !loadFailed && host.getProgress() == 100;
            if (host.getProgress() == 100) {
                cancelTimeout();
                uiUpdater.setProgressVisibility(View.GONE);
            }
            uiUpdater.onPageFinished(host, url, loadState);
        }
    }

    @Override
    public void onPageStarted(WebViewHost host, String url) {
        progressDone = false;
        if (host != null && loadStage == 2) {
            progress = host.getProgress();
        }
        if (uiUpdater != null) {
            uiUpdater.onPageStarted(host, url);
            uiUpdater.setProgress(progress);
            uiUpdater.setProgressVisibility(View.VISIBLE);
            uiUpdater.setProgressAlpha(1f);
        }
        loadStage = 1;
    }

    @Override
    public void onLoadResource(WebViewHost view, String url) {
        Logger.debug("WebViewContainer", NTESWebView.describeSession(view) + " 加载资源:" + url);
    }


    @Override
    public void onCleared() {
        Logger.error("WebViewContainer", NTESWebView.describeSession(webView) + "handleRenderProcessGone hasRenderReset:" + renderReset);
        WebViewFactory.handleRenderProcessGone();
        if (renderReset) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
            return;
        }
        renderReset = true;
        // 销毁
        webView.release();
        recycleWebView(100);
    }

    @Override
    public boolean shouldInterceptUrl(WebViewHost view) {

        return false;
    }

    @Override
    public String getReadyData() {
        return readyData;

    }

    @Override
    public boolean isScrollable() {
        return dataReady;
    }

    /**
     * Posts to the main thread after `time` ms, then rebuilds in the factory, swaps in a new view
     * while keeping ready data, and records the delay as load time.
     */
    private void recycleWebView(final long time){

        Logger.debug("WebViewContainer", NTESWebView.describeSession(webView)+" recycleWebView, delay time:" + time);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WebViewFactory.rebuild(WebViewContainer.this, nameSpace, getContext(), true);
                resetWebView(false);
                webView.recordLoadTime(url, time);
            }
        }, time);
    }

    public UIUpdater getProgressBar() {
        return uiUpdater;
    }

    // 设置UI更新
    public void setUIUpdate(final UIUpdater uiUpdater) {
        this.uiUpdater = uiUpdater;
        if(this.uiUpdater!=null && null != webView && !webView.isLoadFailed()) {
            if(webView.getWebViewSep() > 0) {
                this.uiUpdater.onPageStarted(webView, url);
            }
            if(webView.isPageLoading()){
                this.uiUpdater.onReady(webView);
            }
            if(webView.getWebViewSep() > 1) {
                this.uiUpdater.onPageFinished(webView,url, !loadFailed && webView.getProgress() == 100);
            }

        }
    }

    /**
     * Timers are cancelled first so neither runs against a destroyed view; the web view part and
     * the nulling of references happen only when a web view exists.
     */
    public void destroy() {
        cancelTimeout();
        cancelRetryTimer();
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        if(webView != null) {
            webView.release();
            Logger.debug("WebViewContainer", NTESWebView.describeSession(webView) + " destroy");
            removeView(webView.getWebView());
            webView.destroy();
            if(messageDispatcher != null) {
                messageDispatcher.release();
            }
            if(jsNames != null) {
                jsNames.clear();
            }
            if(progressAnimator != null) {
                progressAnimator.cancel();
            }
            jsNames = null;
            messageDispatcher = null;
            iWebViewClient = null;
            uiUpdater = null;
            fileChooser = null;
        }
    }

    /**
     * Both handlers use this container's namespace; a render message also calls the onRender hook
     * and ends the blank-page timeout, because rendered content means the page is not blank.
     */
    private void registerBridgeHandlers() {
        messageDispatcher.register("render", getNameSpace(), new SchemeMethod<NERenderBean>() {
            @Override
            public Class getParamType() {
                return NERenderBean.class;
            }

            @Override
            public void invoke(NERenderBean renderBean, ReplyCallback callback) {
                Logger.debug("WebViewContainer", NTESWebView.describeSession(webView) + " webView render");
                if (webView != null) {
                    webView.render(renderBean);
                }
                WebViewContainer.this.onRender(webView, renderBean);
                cancelTimeout();
            }
        });

        messageDispatcher.register("gesture", getNameSpace(), new SchemeMethod<NEGestureBean>() {
            @Override
            public Class getParamType() {
                return NEGestureBean.class;
            }

            @Override
            public void invoke(NEGestureBean data, ReplyCallback callback) {
                gestureBean = data;
                // A non-right gesture turns right-swipe off while the finger is down, or back on
                // if the finger has already lifted; the stored bean is read by onTouchEnd.
                if (uiUpdater != null && data != null && data.isRight() == false) {
                    if (!touchReleased) {
                        uiUpdater.onReceivedRightGestureEnable(false);
                    } else {
                        uiUpdater.onReceivedRightGestureEnable(true);
                    }
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        visible = visibility == View.VISIBLE;
        super.onVisibilityChanged(changedView, visibility);
    }

    public String getNameSpace() {
        return nameSpace;
    }


    /**
     * Returns true when the web view stepped back in its history; otherwise it pauses the view's
     * timers and returns false so the caller handles the back press.
     */
    public boolean handleBackPressed() {
        Logger.debug("WebViewContainer", NTESWebView.describeSession(webView) + " back pressed");
        if (webView != null && webView.canGoBack()) {
            // 返回网页上一页
            webView.goBack();
            return true;
        } else {
            exitBack();
            return false;
        }
    }

    /**
     * Empty hook for subclasses, called after the view renders each "render" message.
     */
    protected void onRender(WebViewHost view, NERenderBean data) {

    }

    public WebViewHost getWebView() {
        return webView;
    }

    public void exitBack() {
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each register method does nothing when the dispatcher is null, as it is after destroy.
     */
    public void registerHandler(Handler2 handler) {
        if (messageDispatcher != null) {
            messageDispatcher.register(handler);
        }
    }

    public void registerNamedHandler(String name, Handler2 handler) {
        if (messageDispatcher != null) {
            messageDispatcher.register(name, handler);
        }
    }
    public void registerCallbackHandler(String uniq, String nameSpace, SchemeMethod handler) {
        if (messageDispatcher != null) {
            messageDispatcher.register(uniq, nameSpace, handler);
        }
    }

    public void executeScript(String script) {
        if (webView != null) {
            webView.executeJs(script);
        }
    }

    /**
     * tell webview reset
     */
    public void resetWebView(boolean clearData) {
        synchronized (WebViewContainer.class) {
            Logger.debug("WebViewContainer", NTESWebView.describeSession(webView) + " resetWebView before");
            if (webView != null) {
                webView.stopLoading();
                webView.clearView();
                webView.getISettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroyDrawingCache();
                removeView(webView.getWebView());

                try {
                    webView.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                webView = null;
            }
            if (clearData) {
                dataReady = false;
                readyData = "";
            }
            createWebView(getContext(), true);
            Logger.debug("WebViewContainer", NTESWebView.describeSession(webView) + " resetWebView after");
        }
    }

    /**
     * Requires a web view; the flag makes createWebView reapply the background after a rebuild.
     */
    public void setWebViewTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
        webView.setBackgroundColor(Color.TRANSPARENT);
        transparent = true;
    }

    @Override
    public void onTouchStart(View view, MotionEvent event) {
        //触屏手指按下或抬起重置触屏滑动方向为竖直方向(允许滑动)
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchReleased = false;
            setDisallowIntercept(false);
            gestureBean = null;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchReleased = true;
        }
    }

    @Override
    public void onTouchEnd(View view, MotionEvent event) {
        switch (event.getAction()) {
            // 手指离开或者触摸时间被中断
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchX = 0;
                if (!pageScrolling) {
                    setDisallowIntercept(false);
                    if (uiUpdater != null) {
                        uiUpdater.onReceivedRightGestureEnable(true);
                    }
                    gestureBean = null;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // js未返回手势回调不拦截
                if (gestureBean != null) {
                    if (!gestureBean.isLeft()) {
                        setDisallowIntercept(true);
                    } else {
                        // 要做边缘判断是否能左右滑动，能则阻断事件，否则不阻断，让事件交与发布者进行翻页操作
                        if (viewPager != null && webView != null && webView.getWebView().canScrollHorizontally(event.getX() > lastTouchX ? -1 : 1)) {
                            setDisallowIntercept(true);
                        } else {
                            setDisallowIntercept(false);
                        }
                    }
                }
                lastTouchX = event.getX();
                break;
            default:
                break;
        }

    }


    /**
     * Only a change of state reaches the parent; two calls in a row with true send a single
     * request.
     */
    public void setDisallowIntercept(boolean disallowIntercept) {
        synchronized (WebViewContainer.class) {
            int disallowState = disallowIntercept ? 1 : -1;
            //防止过多的调用父view requestDisallowInterceptTouchEvent方法
            if (disallowState != touchDisallowState) {
                requestDisallowInterceptTouchEvent(disallowIntercept);
                touchDisallowState = disallowState;
            }
        }

    }

    /**
     * Cached by loadUrl from getViewPager and cleared from listeners in destroy.
     */
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Casts the host object itself to View and walks its ancestors up to the first ViewPager,
     * returning null if there is none; it does not store the result itself.
     */
    public ViewPager getViewPager() {
        if(viewPager != null) {
            return viewPager;
        }
        if(webView == null) {
            return null;
        }
        ViewParent parent = ((View)webView).getParent();
        while (parent instanceof View) {
            if(parent instanceof ViewPager) {
                return (ViewPager)parent;
            } else {
                parent = parent.getParent();
            }
        }
        return null;
    }
    /**
     * 切换模式
     */
    public void setNight(boolean isNight) {
        String theme = isNight ? "night" : "light";
        ThemeUtil.apply(webView);
        HashMap<String, String> params = new HashMap<>(1);
        params.put("theme", theme);
        sendMessage("changeTheme", params);
    }

    /**
     * Requires a web view; the listener is stored so createWebView can set it again after a
     * rebuild.
     */
    public void setScrollChange(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
        webView.setScrollChange(scrollChangeListener);
    }

    public <T> void sendMessage(String handlerName, T bean) {
        sendMessage(handlerName, bean, null);
    }

    /**
     * With a callback, the id is the name plus the current milliseconds, for example
     * "updateWebViewState_1234", and a one-off handler under that id calls onError when the reply
     * or its data is null and onSuccess otherwise. Two sends with the same name in the same
     * millisecond share an id.
     */
    public <T, C> void sendMessage(String nativeName, T bean, final TypedCallback<C> callback) {
        String uniq = String.valueOf(System.currentTimeMillis());
        NEResponseMessage message = new NEResponseMessage();
        String callId = nativeName + "_" + uniq;
        message.setName(nativeName);
        if (null != callback) {
            message.setCallbackId(callId);
            registerCallbackHandler(callId, getNameSpace(), new SchemeMethod<NEResponseMessage.ResultBean<C, Map>>() {
                @Override
                public Class getParamType() {
                    return NEResponseMessage.ResultBean.class;
                }

                @Override
                public void invoke(NEResponseMessage.ResultBean<C, Map> data, ReplyCallback replyCallback) {
                    if (data == null || data.getData() == null ) {
                        callback.onError(data == null?"回调失败":data.getErrorMsg());
                    } else {
                        callback.onSuccess(data.getData());
                    }
                }
            });
        }
        message.setParams(bean);
        String msgJsonStr = JsonUtils.toJson(message);
        Logger.debug("WebViewContainer", "sendMessage:" + msgJsonStr);
        executeScript(String.format("javascript:handleMessageFromNative(%s)", msgJsonStr));
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {

        super.setOnTouchListener(listener);
        this.touchListener = listener;
        if (webView != null) {
            webView.setOnTouchListener(listener);
        }
    }

    /**
     * The download callback gets the first chance and consumes the download by returning true;
     * otherwise the URL opens through an ACTION_VIEW intent, and failures such as no matching
     * activity are only printed.
     */
    private DownloadListener createDownloadListener() {
        return new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String ua, String contentDisposition, String mimetype, long contentLength) {
                if (downloadCallback != null) {
                    if (downloadCallback.onDownload(url, ua, contentDisposition, mimetype, contentLength)) {
                        return;
                    }
                }
                try {
                    Uri uri = Uri.parse(url);
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(viewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    public void setDownloadListener(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    /**
     * Keeps only the first reason until loadUrl clears it, records it through the tracker and sets
     * fail code "1005"; a web view must exist.
     */
    public void reportFailure(String reason) {
        if(!TextUtils.isEmpty(pendingErrorCode)) {
            return;
        }
        pendingErrorCode = reason;
        notifyFailure(reason);
        webView.setFailCode("1005");
    }

    /**
     * Requires a non-null web view; loadUrl checks this, reportFailure does not.
     */
    private void notifyFailure(String reason) {
        webView.trackLoadUrl(reason);
    }

    /**
     * Resumes the view and tells the page it is "active"; pause sends "inactive" the same way.
     */
    public void resume() {
        if (webView != null) {
            webView.onResume();
            updateWebViewState("active", false);
        }
    }

    public void pause() {
        if (webView != null) {
            webView.onPause();
            updateWebViewState("inactive", false);
        }
    }

    public void updateWebViewState(final String state, final boolean refreshingExpected) {
        UpdateWebViewState data = new UpdateWebViewState();
        data.setState(state);
        data.setRefreshingExpected(refreshingExpected);
        sendMessage("updateWebViewState", data);
    }

    /**
     * Only image hit types are handled; the extra is passed through ThemeUtil.getImageUrl, and the
     * click is consumed only when the handler returns true.
     */
    private View.OnLongClickListener createLongClickListener() {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String url = ThemeUtil.getImageUrl(result.getExtra());
                    if (longClickListener != null && longClickListener.onImageLongClick(url)) {
                        return true;

                    }
                }
                return false;
            }
        };
    }

    public void setWebViewOnLongClickListener(LongClickHandler longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setFileChooser(FileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override
    public void onShowFileChooser(WebViewHost webView, String[] acceptedTypes, ValueCallback<Uri[]> filePathCallback, ValueCallback<Uri> uploadMsg) {
        if (fileChooser != null) {
            FileChooserCallback params = new FileChooserCallback() {
            };
            fileChooser.showFileChooser(params, acceptedTypes);
        } else {
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(null);
            }

            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (uiUpdater != null) {
            uiUpdater.onUIShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (uiUpdater != null) {
            uiUpdater.onUIHideCustomView();
        }
    }

    /**
     * Returning true marks the long-click as consumed.
     */
    public interface LongClickHandler {
        boolean onImageLongClick(String extra);
    }
    public interface FileChooser {
        public void showFileChooser(FileChooserCallback params, String[] acceptedTypes);
    }

    /**
     * 处理UI的处理需要实现这个接口 包含了加载进度
     */
    public interface UIUpdater extends IPatchBean {

        public void onPageStarted(WebViewHost webView, String url);

        public void onPageFinished(WebViewHost webView, String url, boolean success);

        public void onReceivedError(int code, String message, String failingUrl);
        
        public void onReceivedTitle(String title);

        //用于控制返回图标 0 代表后退按钮 1 代表前进按钮
        public void onUpdateBackForward(int id, boolean enable);

        public void setProgressVisibility(int visibile);

        /**
         * Also called through reflection by ObjectAnimator under the property name "Progress", so
         * renaming it stops the step animation.
         */
        public void setProgress(int newProgress);

        public void onReady(WebViewHost webView);

        /**
         * The fade-out animator drives this through the property name "ProgressAlpha".
         */
        public void setProgressAlpha(float alpha);
        // 设置滑动的手势可用
        public void onReceivedRightGestureEnable(boolean enable);

        //隐藏View
        public void onUIHideCustomView();
        
        //显示View
        public void onUIShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    }
}
