/*
 * A WebView subclass that hosts the SDK's H5 pages. Inner chrome and view clients handle the
 * platform callbacks, detect failed main-page loads, serve offline files for intercepted requests
 * and forward events to replaceable delegates. Messages from the injected JavaScript bridge go to
 * the delegate's protocol handler, which can answer network requests from pre-requests, update the
 * fail type or mark the page ready. Load and render timing are collected in an NEEventTracker, and
 * one render-flow event is reported per instance. The constructor installs a default delegate and
 * a bridge named "extra"; destroy stops queued scripts, cancels open JS dialogs and drops every
 * listener.
 */
package com.netease.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.cm.core.Core;
import com.netease.sdk.WebSdkManager;
import com.netease.sdk.handler.SchemeMethod;
import com.netease.sdk.event.EventReporter;
import com.netease.sdk.event.weview.NEEventTracker;
import com.netease.sdk.event.weview.NEPageReadyBean;
import com.netease.sdk.event.weview.NERenderBean;
import com.netease.sdk.event.weview.NERenderFlow;
import com.netease.sdk.event.weview.NESetFailCodeBean;
import com.netease.sdk.handler.Decorator;
import com.netease.sdk.handler.DefaultHandler;
import com.netease.sdk.offline.OffLineResManager;
import com.netease.sdk.offline.pretask.PreRequestTask;
import com.netease.sdk.offline.pretask.RequestExecutor;
import com.netease.sdk.request.RequestTask;
import com.netease.sdk.utils.JsonUtils;
import com.netease.sdk.utils.Logger;
import com.netease.sdk.web.DefaultWebViewClient;
import com.netease.sdk.web.R;
import com.netease.sdk.web.scheme.JsSchemeBridge;
import com.netease.sdk.web.scheme.ReplyCallback;
import com.netease.sdk.web.webinterface.BackForwardListener;
import com.netease.sdk.web.webinterface.IWebSettings;
import com.netease.sdk.web.webinterface.ScrollChangeListener;
import com.netease.sdk.web.webinterface.WebChromeDelegate;
import com.netease.sdk.web.webinterface.WebViewClientDelegate;
import com.netease.sdk.web.webinterface.WebViewHost;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Several fields are written by the inner clients and read through the WebViewHost getters. The
 * view client writes loadFailed, errorCode, errorUrl and pageStage, the bridge handlers write
 * pageReady, and every logging path prefixes its message with the tracker's session id.
 */
public class NTESWebView extends WebView implements JsSchemeBridge.SchemeListener, WebViewHost {

    /**
     * Set to true by the title check, onReceivedError and onReceivedHttpError when the main page
     * fails; only recordLoadTime sets it back to false.
     */
    private boolean loadFailed;
    //错误码
    private int errorCode = 0;
    //错误地址
    private String errorUrl = "";

    /**
     * The delegate that receives forwarded page events and owns the protocol handler used by
     * handleMessage and dispatch. It starts as a DefaultWebViewClient, can be replaced with
     * setIWebViewClient and becomes null after destroy.
     */
    private WebViewClientDelegate webViewClient;

    /**
     * The URL last passed to trackLoadUrl with a non-empty value; handleMessage uses it as the key
     * for looking up pre-request tasks.
     */
    private String loadingUrl;

    /**
     * One tracker per view; its session id tags every log line through describeSession and its
     * data feeds the render-flow report.
     */
    private NEEventTracker eventTracker = new NEEventTracker();

    /**
     * Chooses whether onJsAlert builds its own dialog, and is copied into the render-flow report.
     */
    private boolean isPreload = false;

    /**
     * When true and the SDK config is in night mode, draw darkens the whole view.
     */
    private boolean controlTheme;
    /**
     * Set by the "pageReady" bridge message and cleared by recordLoadTime on the first tracked
     * load; isPageLoading returns it.
     */
    private boolean pageReady = false;
    /**
     * True when the pageReady payload is null or asks for preload data.
     */
    private boolean requirePreloadData = false;
    /**
     * Every alert, confirm and prompt result is added here so destroy can cancel them; nothing
     * else removes entries.
     */
    private List<JsResult> pendingJsResults = new ArrayList<>();
    /**
     * The bridge currently registered with addJavascriptInterface; this view is its listener until
     * it is replaced or the view is destroyed.
     */
    private JsSchemeBridge javascriptInterface;

    /**
     * Guards reportRenderFlow. Only reportRenderFlow assigns it, to true, so at most one render
     * flow is reported per instance.
     */
    private volatile boolean renderReported = false;
    /**
     * The touch listener also supplies isScrollable for the report and the staged preload data.
     */
    private WebViewHost.TouchListener webViewListener;

    /**
     * The user agent as it was right after the clients were installed; appendUserAgent always
     * builds on this value.
     */
    private String baseUserAgent;

    private WebChromeDelegate webChromeClient;

    private BackForwardListener backForwardListener;

    /**
     * Set first in destroy; executeJs, evaluateScript and recordLoadTime check it so no script or
     * load runs on a destroyed view.
     */
    private boolean destroyed;
    //页面加载阶段：0 未开始，1 开始加载，2 加载完成
    private int pageStage = 0;
    //保存滑动位置
    private int savedScrollY = 0;

    private ScrollChangeListener scrollListener;

    /**
     * Only stored and returned by its setter and getter here, and cleared in destroy; render uses
     * its own parameter, not this field.
     */
    private com.netease.sdk.event.weview.NERenderBean renderBean;

    /**
     * Each constructor passes the wrapped context to WebView but the caller's context to initView.
     */
    public NTESWebView(Context context) {
        super(createSafeContext(context));
        initView(context);
    }

    public NTESWebView(Context context, AttributeSet attrs) {
        super(createSafeContext(context), attrs);
        initView(context);
    }

    public NTESWebView(Context context, AttributeSet attrs, int defStyle) {
        super(createSafeContext(context), attrs, defStyle);
        initView(context);
    }

    /**
     * On API 21 and 22 only, the view is built on a context made from an empty Configuration;
     * every other version uses the caller's context unchanged.
     */
    private static Context createSafeContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Configuration configuration = new Configuration();
            return context.createConfigurationContext(configuration);
        } else {
            return context;
        }
    }

    /**
     * The order matters. Both clients are installed before the user agent is read, and the default
     * delegate with a Decorator around DefaultHandler exists before the bridge is injected,
     * because handleMessage reads webViewClient.getProtocolHandler() without a null check.
     */
    private void initView(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        // This goes through the override further down, so a device with no WebView provider logs
        // the error here instead of failing construction.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The scroll position is saved before a full-screen custom view (such as video)
                // takes over, so onHideCustomView can return to it.
                savedScrollY = getScrollY();
                super.onShowCustomView(view, callback);
                if (webChromeClient != null) {
                    webChromeClient.showCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (webChromeClient != null) {
                    webChromeClient.hideCustomView();
                }
                // The page is restored to the saved vertical position 400 ms after leaving full
                // screen, while the current horizontal offset is kept.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollTo(getScrollX(), savedScrollY);
                    }
                }, 400);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The SDK-wide progress hook is called before the delegate, and both get the same
                // progress value from 0 to 100.
                WebSdkManager.onProgressChanged(view, newProgress);
                if (webChromeClient != null) {
                    webChromeClient.onProgressChanged(NTESWebView.this, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);

                if (webChromeClient != null) {
                    webChromeClient.onReceivedTitle(NTESWebView.this, title);
                }

                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " title:" + title);

                // The platform's error page title turns an earlier errorCode -1 into a failure.
                // onReceivedError returns early for most -1 errors, so this is where they are
                // marked as failed, and only when errorUrl matches the current URL.
                if ("网页无法打开".equals(title)) {
                    String currentWebviewUrl = NTESWebView.this.getUrl();
                    if (errorCode == -1 && TextUtils.equals(errorUrl, currentWebviewUrl)) {
                        loadFailed = true;
                        if (webViewClient != null) {
                            webViewClient.onReceivedError(NTESWebView.this, errorCode, "", getUrl());
                            // Fail code "1004" is the same value the other main-page error paths
                            // set, and it is set only when a delegate exists.
                            setFailCode("1004");
                        }
                    }
                }
                // Below API 23 the HTTP status is guessed from the title. The checks run in the
                // order 404, 500, 503, 502, so a title such as "Error 500" reports 500. Matches do
                // not set loadFailed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    int errorFlag = 0;
                    if (title.contains("404")) {
                        errorFlag = 404;
                    } else if (title.contains("500")) {
                        errorFlag = 500;
                    } else if (title.contains("503")) {
                        errorFlag = 503;
                    } else if (title.contains("502")) {
                        errorFlag = 502;
                    }
                    if (webViewClient != null && errorFlag > 0) {
                        webViewClient.onReceivedError(NTESWebView.this, errorFlag, title, view.getUrl());
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The result is stored before the dialog is shown, so destroy can still cancel it
                // if the page goes away while the dialog is open.
                pendingJsResults.add(result);

                Context baseCON = getContext();
                boolean useSysDialog = false;
                // A custom dialog is used only when all four hold: API 22 or lower, preloading, a
                // MutableContextWrapper context, and that wrapper's base context is an Activity.
                // Otherwise the default WebChromeClient handling applies.
                if (android.os.Build.VERSION.SDK_INT <= 22 //Android 版本过低
                        && isPreload //在自行构造的Context中预加载
                        && baseCON instanceof MutableContextWrapper
                        && ((MutableContextWrapper) baseCON).getBaseContext() instanceof Activity) {
                    useSysDialog = true;
                }
                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " onJsAlert 使用系统自定义alert:" + useSysDialog);
                if (useSysDialog) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    final Context context = getContext();
                    alertDialog.setTitle(resolveDialogTitle(context, url));
                    alertDialog.setMessage(message);
                    alertDialog.setCancelable(true);
                    // OK confirms the result and a cancel (back key or outside touch) cancels it,
                    // so the page's script is always unblocked; returning true tells WebView the
                    // alert was handled here.
                    alertDialog.setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            });
                    AlertDialog dialog = alertDialog.create();

                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });
                    dialog.show();
                    return true;
                } else {
                    return super.onJsAlert(view, url, message, result);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                pendingJsResults.add(result);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                pendingJsResults.add(result);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap videoPoster = super.getDefaultVideoPoster();
                if (videoPoster == null) {
                    // When the engine gives no default poster, the SDK's bundled drawable is
                    // decoded through the global Core context.
                    videoPoster = BitmapFactory.decodeResource(Core.context().getResources(), R.drawable.biz_ic_media_video_poster);
                }
                return videoPoster;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Every geolocation request is denied, and retain is false, so the origin is asked
                // again next time.
                callback.invoke(origin, false, false);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " h5 console: " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (webChromeClient != null) {
                    // Only the accept types from the platform params are passed, with null as the
                    // last argument; when no delegate is set the platform default applies.
                    return webChromeClient.onShowFileChooser(NTESWebView.this, fileChooserParams.getAcceptTypes(), filePathCallback, null);
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });

        WebSdkManager.setWebViewClient(this, new WebViewClient() {
            // The previous URL seen by onPageStarted, kept so a navigation to a different http(s)
            // page can trigger the render report.
            private String lastUrl = "";

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " onRenderProcessGone didCrash:" + detail.didCrash());
                // This returns false when no delegate is set, leaving the platform's default
                // handling of a render process crash.
                return webViewClient != null && webViewClient.handleRenderProcessGone(view, detail);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (webViewClient != null) {
                    // The delegate can take over any URL; otherwise the default, which lets
                    // WebView load it, applies.
                    if (webViewClient.shouldOverrideUrl(NTESWebView.this, url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Stage 2 means loading is finished; this is set before the delegate and the
                // tracker see the finish.
                pageStage = 2;
                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " onPageFinished: " + url + " progress:" + (NTESWebView.this.getProgress()));
                if (webViewClient != null) {
                    webViewClient.onPageFinished(NTESWebView.this, url);
                }
                eventTracker.pageFinished(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                //把前面的错误状态重置
                errorCode = 0;
                errorUrl = "";

                // Stage 1 means loading has started. The error fields were reset just above, so
                // only errors from this load count.
                pageStage = 1;
                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " onPageStarted: " + url + " progress:" + (NTESWebView.this.getProgress()));
                if (webViewClient != null) {
                    webViewClient.onPageStarted(NTESWebView.this, url);
                }

                // The report is sent when leaving one page for another http(s) page. A first load
                // with lastUrl "" sends nothing; going from page A to page B sends it, and loading
                // A again without a change sends nothing.
                if ((URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url))
                        && !TextUtils.isEmpty(lastUrl) && !TextUtils.equals(url, lastUrl)) {
                    reportRenderFlow(eventTracker);
                }
                lastUrl = url;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The offline resource manager gets the first chance to answer each request. A
                // null result means the request goes to the network.
                OfflineResource request = OffLineResManager.getInstance().getResourceInterceptor().intercept(NTESWebView.this, url);
                if (request == null) {
                    return super.shouldInterceptRequest(view, url);
                } else {
                    try {
                        // The stream is opened on the offline file; if the file is missing, the
                        // request falls back to the default network load.
                        return new WebResourceResponse(request.mimeType, request.encoding, new FileInputStream(request.file));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return super.shouldInterceptRequest(view, url);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Code and URL are stored before any filtering, so onReceivedTitle can later match
                // a -1 error against the current URL.
                NTESWebView.this.errorCode = errorCode;
                NTESWebView.this.errorUrl = failingUrl == null ? "" : failingUrl;
                Logger.error("NTESWebView", describeSession(NTESWebView.this) + " errorCode:" + errorCode + " onReceivedError:" + description
                        + " failingUrl:" + failingUrl + " originUrl:" + view.getOriginalUrl() + " getUrl:" + view.getUrl());
                // The callback returns early for subresource failures (failingUrl differs from
                // both getUrl and getOriginalUrl while both are set), a null failingUrl unless the
                // code is -12, and code -1 unless the description is the HTTP2 protocol error. A
                // -2 on the current URL passes; a -1 "net::ERR_FAILED" returns here.
                if ((!TextUtils.isEmpty(view.getUrl()) && !TextUtils.isEmpty(view.getOriginalUrl())) &&
                        ((failingUrl != null) && (!failingUrl.equals(view.getUrl()) && !failingUrl.equals(view.getOriginalUrl())))
                        || ((failingUrl == null) && errorCode != -12)
                        || (errorCode == -1 && !"net::ERR_HTTP2_PROTOCOL_ERROR".equals(description))) {
                    return;
                }
                //数据加载错误
                if (!TextUtils.isEmpty(failingUrl) && (TextUtils.isEmpty(view.getUrl()) || failingUrl.equals(view.getUrl()))) {
                    // A load counts as failed only when failingUrl is the current URL, or when the
                    // view has no URL yet.
                    loadFailed = true;
                    if (webViewClient != null) {
                        webViewClient.onReceivedError(NTESWebView.this, errorCode, description, failingUrl);
                        setFailCode("1004");
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // This runs only on Lollipop or later. Only the main page counts, found by
                // comparing the request URL with getUrl(), and the HTTP status (for example 404)
                // is passed as the error code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request == null) {
                        return;
                    }
                    Uri url = request.getUrl();
                    Logger.error("NTESWebView", url + " " + errorResponse.getReasonPhrase() + " " + errorResponse.getStatusCode());
                    if (TextUtils.equals(getUrl(), String.valueOf(url))) {
                        loadFailed = true;
                        if (webViewClient != null) {
                            webViewClient.onReceivedError(NTESWebView.this, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), String.valueOf(url));
                            setFailCode("1004");
                        }

                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default SSL handling is kept; this callback only adds a log line.
                super.onReceivedSslError(view, handler, error);
                Logger.error("NTESWebView", "onReceivedSslError " + error);
            }

            @Override
            public void onLoadResource(final WebView view, String url) {
                // The delegate sees each resource before the default handling.
                if (webViewClient != null) {
                    webViewClient.onLoadResource(NTESWebView.this, url);
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " onFormResubmission " + dontResend);
            }
        });

        baseUserAgent = getSettings().getUserAgentString();

        webViewClient = new DefaultWebViewClient();
        webViewClient.setProtocolHandler(new Decorator(new DefaultHandler()));

        injectBridge(new JsSchemeBridge(), "extra");

    }

    @Override
    public void injectBridge(JsSchemeBridge bridge, String name) {
        if (javascriptInterface != null) {
            //清空回调
            javascriptInterface.setListener(null);
        }
        this.javascriptInterface = bridge;
        super.addJavascriptInterface(javascriptInterface, name);
        javascriptInterface.setListener(this);
    }

    @Override
    public void handleMessage(String jsonRequest) {
        //兼容消息为null的情况
        if (TextUtils.isEmpty(jsonRequest)) {
            jsonRequest = "";
        }

        // A "request" asks native code to perform a network request. It is answered from a
        // matching pre-request when one is in flight or finished, and otherwise runs a new request
        // through an executor.
        webViewClient.getProtocolHandler().handle("request", jsonRequest, new SchemeMethod<RequestTask>() {

            @Override
            public Class<RequestTask> getParamType() {
                return RequestTask.class;
            }

            @Override
            public void invoke(RequestTask requestTask, final ReplyCallback reply) {

                final String taskInfo = "" + JsonUtils.toJson(requestTask);
                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + taskInfo);

                // With no reply callback there is nobody to answer, so after logging the task is
                // dropped without running.
                if (reply == null) {
                    return;
                }

                if (requestTask == null) {
                    reply.onError("参数格式不正确");
                    return;
                }

                // When the JSON data field came in as a map, it becomes the request's params.
                if (requestTask.getData() instanceof Map) {
                    requestTask.setParams((Map) requestTask.getData());
                }

                // Pre-requests are looked up by the page URL from trackLoadUrl together with the
                // task.
                final PreRequestTask preTask = OffLineResManager.getInstance().getPreRequestTask(loadingUrl, requestTask);

                if (preTask != null) {
                    String result = preTask.getResult();
                    int status = preTask.getStep();
                    // Step 1 means the pre-request is still running. The reply is attached to it
                    // and the method returns, so the same request is not sent twice.
                    if (status == 1) {
                        preTask.setSynCallback(new RequestTask.Callback2() {
                            @Override
                            public void onSuccess(String result) {
                                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + taskInfo + " 预请求请求中, 等待的预请求返回的结果");
                                reply.onSuccess(result);
                                // The stored result is cleared once it has been delivered, so a
                                // later identical request cannot reuse it.
                                preTask.setResult("");
                            }

                            @Override
                            public void onError(String e) {
                                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + taskInfo + " 预请求请求中, 等待的预请求返回的 error 结果");
                                reply.onError(e);
                                preTask.setResult("");
                            }
                        });
                        return;
                    } else if (status == 2 && !TextUtils.isEmpty(result)) {
                        Logger.debug("NTESWebView", describeSession(NTESWebView.this) + taskInfo + " 预请求已经返回的结果");
                        reply.onSuccess(result);
                        preTask.setResult("");
                        return;
                    }
                }

                requestTask.setCallback(new RequestTask.Callback2() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.debug("NTESWebView", describeSession(NTESWebView.this) + taskInfo + " 无预请求, 直接请求返回的结果");
                        reply.onSuccess(result);
                    }

                    @Override
                    public void onError(String e) {
                        Logger.debug("NTESWebView", describeSession(NTESWebView.this) + taskInfo + " 无预请求, 直接请求返回的 error 结果");
                        reply.onError(e);
                    }
                });
                // If the SDK creates no executor for this task, the callback is set but nothing
                // runs it here, so the page gets no reply.
                RequestExecutor executor = WebSdkManager.createExecutor(requestTask);
                if (executor != null) {
                    executor.execute();
                }

            }
        });

        webViewClient.getProtocolHandler().handle("updateFailType", jsonRequest, new SchemeMethod<NESetFailCodeBean>() {
            @Override
            public Class getParamType() {
                return NESetFailCodeBean.class;
            }

            @Override
            public void invoke(NESetFailCodeBean payload, ReplyCallback handlerCallback) {
                String failType = null;
                if (payload != null) {
                    failType = payload.getFailType();
                }
                // A missing payload or an empty failType leaves the tracker's current fail type
                // unchanged.
                if (!TextUtils.isEmpty(failType)) {
                    setFailCode(failType);
                }
                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " webView updateFailType " + failType);
            }
        });
        webViewClient.getProtocolHandler().handle("pageReady", jsonRequest, new SchemeMethod<NEPageReadyBean>() {
            @Override
            public Class getParamType() {
                return NEPageReadyBean.class;
            }

            @Override
            public void invoke(NEPageReadyBean payload, ReplyCallback handlerCallback) {
                pageReady = true;
                // If the payload is null, preload data counts as required.
                requirePreloadData = payload == null || payload.isRequirePreloadData();
                Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " page is ready");
                if (webChromeClient != null) {
                    webChromeClient.render(NTESWebView.this);
                }
            }
        });
    }

    @Override
    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void setOnBackForwardListener(BackForwardListener listener) {
        this.backForwardListener = listener;
    }

    public void setControlTheme(boolean isWebCustomStatusBar) {
        controlTheme = isWebCustomStatusBar;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (controlTheme) {
            if (WebSdkManager.getConfig().isNightMode()) {
                canvas.drawARGB(125, 0, 0, 0);
            }
        }
    }

    @Override
    public void goBack() {
        if (canGoBack()) {
            if (backForwardListener != null) {
                backForwardListener.onBackForward();
            }
        }
        super.goBack();
    }

    @Override
    public void goForward() {
        if (canGoForward()) {
            if (backForwardListener != null) {
                backForwardListener.onBackForward();
            }
        }
        super.goForward();
    }

    @Override
    public void goBackOrForward(int steps) {
        if (canGoBackOrForward(steps)) {
            if (backForwardListener != null) {
                backForwardListener.onBackForward();
            }
        }
        super.goBackOrForward(steps);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        try {
            return super.startActionMode(callback, type);
        } catch (Exception e) {
            Logger.error("NTESWebView", "resources not found exception res/menu/select_action_menu.xml", e);
            return super.startActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            }, type);
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        try {
            return super.startActionMode(callback);
        } catch (Exception e) {
            Log.e("NTESWebView", "resources not found exception res/menu/select_action_menu.xml", e);
            return super.startActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        }
    }

    @Override
    public void executeJs(final String script) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (destroyed) return;
            evaluateScript(script);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) return;
                    evaluateScript(script);
                }
            });
        }
    }

    private void evaluateScript(final String script) {
        if (destroyed) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 to 21, when the reflection check finds no evaluateJavascript, the script
            // is loaded as a URL, so it must carry the javascript: prefix. API 22 and later always
            // use evaluateJavascript, whose result is only logged.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP && !isEvaluateJavascriptSupported()) {
                loadUrl(script);
            } else {
                evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        logResult(s);
                    }

                    public void logResult(String result) {
                        Logger.debug("NTESWebView", describeSession(NTESWebView.this) + "" + result + "" + script);
                    }
                });
            }
        } else {
            loadUrl(script);
        }
    }

    private static boolean jsEvaluateChecked;
    private static boolean hasJsEvaluate;

    /**
     * The check runs once per process; both static flags are guarded by the class lock, and later
     * calls return the cached answer.
     */
    public static synchronized boolean isEvaluateJavascriptSupported() {
        if (jsEvaluateChecked) {
            return hasJsEvaluate;
        }
        jsEvaluateChecked = true;
        try {
            // getDeclaredMethod searches only the methods that WebView itself declares; if the
            // lookup throws NoSuchMethodException, the answer is false.
            Method m = NTESWebView.class.getSuperclass().getDeclaredMethod("evaluateJavascript", new Class[]{String.class, ValueCallback.class});
            if (m != null) {
                hasJsEvaluate = true;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasJsEvaluate = false;
        }
        return hasJsEvaluate;
    }

    @Override
    public void recordLoadTime(String url, long retryEventTime) {
        pageStage = 0;

        loadFailed = false;

        if (TextUtils.isEmpty(eventTracker.getLoadUrl())) {
            trackLoadUrl(url);
            pageReady = false;
            eventTracker.setRetryEventTime(retryEventTime);
        }
        if (destroyed) return;
        super.loadUrl(url);
    }

    public void setIWebViewClient(WebViewClientDelegate webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public WebViewClientDelegate getIWebViewClient() {
        return webViewClient;
    }

    @Override
    public void setIWebChromeClient(WebChromeDelegate webChromeClient) {
        this.webChromeClient = webChromeClient;
    }

    @Override
    public IWebSettings getISettings() {
        return new IWebSettings() {
            @Override
            public void setJavaScriptEnabled(boolean isAllow) {
                getSettings().setJavaScriptEnabled(isAllow);
            }

            @Override
            public void setDatabaseEnabled(boolean dataBase) {
                getSettings().setDatabaseEnabled(dataBase);
            }

            @Override
            public void setSaveFormData(boolean isAllow) {
                getSettings().setSaveFormData(isAllow);
            }

            @Override
            public void setSavePassword(boolean isAllow) {
                getSettings().setSavePassword(isAllow);
            }

            @Override
            public void setBuiltInZoomControls(boolean isDisplay) {
                getSettings().setBuiltInZoomControls(isDisplay);
            }

            @Override
            public void setAllowFileAccess(boolean isAllow) {
                getSettings().setAllowFileAccess(isAllow);
            }

            @Override
            public void setUseWideViewPort(boolean isUser) {
                getSettings().setUseWideViewPort(isUser);
            }

            @Override
            public void setMixedContentMode(int mode) {
                getSettings().setMixedContentMode(mode);
            }

            @Override
            public void setLoadWithOverviewMode(boolean isAllow) {
                getSettings().setLoadWithOverviewMode(isAllow);
            }

            @Override
            public void setDomStorageEnabled(boolean isAllow) {
                getSettings().setDomStorageEnabled(isAllow);
            }

            @Override
            public void setAppCacheEnabled(boolean isAllow) {
                getSettings().setAppCacheEnabled(isAllow);
            }

            @Override
            public void setDisplayZoomControls(boolean isAllow) {
                getSettings().setDisplayZoomControls(isAllow);
            }

            @Override
            public void setGeolocationEnabled(boolean isAllow) {
                getSettings().setGeolocationEnabled(isAllow);
            }

            @Override
            public void setGeolocationDatabasePath(String path) {
                getSettings().setGeolocationDatabasePath(path);
            }

            @Override
            public void setTextZoom(int zoom) {
                getSettings().setTextZoom(zoom);
            }

            @Override
            public void appendUserAgent(String s) {
                // This always builds on the base user agent, so appending "A" and then "B" gives
                // the base plus " B", not both.
                getSettings().setUserAgentString(baseUserAgent + " " + s);
            }

            @Override
            public void setMediaPlaybackRequiresUserGesture(boolean b) {
                getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
        };
    }

    @Override
    public void setScrollChange(ScrollChangeListener scrollChange) {
        this.scrollListener = scrollChange;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        float contentHeightOfWebView = getContentHeight() * getScale();
        float currentPosition = getHeight() + getScrollY();
        if (scrollListener != null) {
            scrollListener.onScrollChanged(t, oldt);
            if (Math.abs(contentHeightOfWebView - currentPosition) < 1) {
                scrollListener.onScrollToBottom(t, oldt);
            } else if (getScrollY() == 0) {
                scrollListener.onScrollToTop(t, oldt);
            }
        }
    }

    @Override
    public void destroy() {
        Logger.debug("NTESWebView", describeSession(this) + " webView destroy");
        destroyed = true;
        cancelPendingJsResults();
        super.destroy();
        if (javascriptInterface != null) {
            javascriptInterface.setListener(null);
        }
        javascriptInterface = null;
        webViewListener = null;
        backForwardListener = null;
        webViewClient = null;
        webChromeClient = null;
        renderBean = null;
        scrollListener = null;
    }

    private void cancelPendingJsResults() {
        // Every stored result is cancelled, including ones already answered, and the list is
        // emptied.
        for (JsResult result : pendingJsResults) {
            if (result != null) {
                result.cancel();
            }
        }
        pendingJsResults.clear();
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    public void setNERenderBean(com.netease.sdk.event.weview.NERenderBean renderBean) {
        this.renderBean = renderBean;
    }

    public com.netease.sdk.event.weview.NERenderBean getNERenderBean() {
        return renderBean;
    }

    @Override
    public void setNativeLoadTime(long loadTime) {
        eventTracker.setWebViewLoadTime(loadTime);
    }

    @Override
    public void release() {
        reportRenderFlow(eventTracker);
    }

    @Override
    public synchronized void render(com.netease.sdk.event.weview.NERenderBean renderBean) {
        Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " render");
        eventTracker.resentRender();
        //渲染时清空错误码
        eventTracker.setFailType("");
        if (renderBean != null) {
            eventTracker.render(renderBean);
            eventTracker.setCostList(renderBean.getCostList());
        } else {
            renderBean = new com.netease.sdk.event.weview.NERenderBean();
            com.netease.sdk.event.weview.NERenderBean.TimeStamp timeStamp =
                    new com.netease.sdk.event.weview.NERenderBean.TimeStamp();
            timeStamp.setRender(System.currentTimeMillis());
            renderBean.setTimestamp(timeStamp);
            eventTracker.render(renderBean);
        }

        // The report is sent right after rendering unless an earlier navigation, reload or release
        // already sent it.
        reportRenderFlow(eventTracker);
    }

    @Override
    public void setFailCode(String errorCode) {
        eventTracker.setFailType(errorCode);
    }

    @Override
    public void trackLoadUrl(String url) {
        Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " event tracker loadUrl:" + url);
        if (!TextUtils.isEmpty(url)) {
            loadingUrl = url;
            eventTracker.loadUrl(url);
            eventTracker.setFailType("2001");
        }
    }

    private void reportRenderFlow(NEEventTracker tracker) {
        // The lock is the class object, so all instances share it, and the renderReported check
        // makes each instance send once.
        synchronized (NTESWebView.class) {
            if (renderReported) return;

            renderReported = true;
            final NERenderFlow renderFlow = new NERenderFlow();
            renderFlow.setIsPreload(isPreload);
            // Data counts as loaded only when the touch listener exists and reports the page as
            // scrollable.
            renderFlow.setDataSuccess(webViewListener != null && webViewListener.isScrollable());
            renderFlow.setOffline(eventTracker.isOffline());
            renderFlow.initEvent(tracker);
            // If a fail type is still set, the page title is read by script; the result only shows
            // up in the log of evaluateScript.
            if (!TextUtils.isEmpty(tracker.getFailType())) {
                executeJs("javascript:(function(){return document.title;})();");
            }
            EventReporter.report(renderFlow);

            Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " mRenderFlow " + renderFlow.toString());
        }
    }

    @Override
    public void setEventTrackerStart(long startTime) {
        Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " event tracker start");
        eventTracker.start(startTime);
    }

    @Override
    public void reload() {
        super.reload();
        pageStage = 0;
        Logger.debug("NTESWebView", describeSession(NTESWebView.this) + " reload");
        reportRenderFlow(eventTracker);
    }

    @Override
    public NEEventTracker getTracker() {
        return eventTracker;
    }

    @Override
    public void setIsPreload(boolean isPreload) {
        this.isPreload = isPreload;
    }

    @Override
    public String getSessionId() {
        return eventTracker.getSessionId();
    }

    @Override
    public boolean isPageLoading() {
        return pageReady;
    }

    @Override
    public int getWebViewSep() {
        return pageStage;
    }

    @Override
    public void markEndTime() {
        eventTracker.setEndTimeStamp(System.currentTimeMillis());
    }

    /**
     * This builds the null-safe log prefix used by every log line in this view.
     */
    public static String describeSession(WebViewHost webViewHost) {
        if (webViewHost == null) {
            return "webViewSessionId:null";
        } else {
            return "webViewSessionId:" + webViewHost.getSessionId();
        }
    }

    private String resolveDialogTitle(Context context, String url) {
        // A data: URL gets the default title string. Any other URL is reduced to its origin
        // (protocol and host joined by "://", with path and query dropped) for the title format. A
        // URL that cannot be parsed is shown as it is.
        String title;
        if (URLUtil.isDataUrl(url)) {
            title = context.getString(R.string.js_dialog_title_default);
        } else {
            try {
                URL fUrl = new URL(url);
                title = context.getString(R.string.js_dialog_title, fUrl.getProtocol() + "://" + fUrl.getHost());
            } catch (MalformedURLException ex) {
                title = url;
            }
        }
        return title;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (webViewListener != null) {
            webViewListener.onTouchStart(this, ev);
        }
        boolean result = super.onTouchEvent(ev);
        if (webViewListener != null) {
            webViewListener.onTouchEnd(this, ev);
        }
        return result;
    }

    @Override
    public void setWebViewListener(WebViewHost.TouchListener listener) {
        this.webViewListener = listener;
    }

    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().contains("Failed to load WebView provider: No WebView installed")) {
                Logger.error("NTESWebView", e);
            } else {
                throw e;
            }
        }
    }

    @Override
    public void dispatch(String method, String payload) {
        if (webViewClient == null || webViewClient.getProtocolHandler() == null) {
            return;
        }
        webViewClient.getProtocolHandler().dispatch(this, method, payload);
    }

    @Override
    public String getSupportedWebViewAPI() {
        if (webViewClient != null && webViewClient.getProtocolHandler() != null) {
            return webViewClient.getProtocolHandler().getSupportedApis();
        }
        return "[]";
    }

    @Override
    public String getStagedPreloadData() {
        if (webViewListener != null) {
            return webViewListener.getReadyData();
        }
        return "";
    }

    @Override
    public View getWebView() {
        return this;
    }
}
