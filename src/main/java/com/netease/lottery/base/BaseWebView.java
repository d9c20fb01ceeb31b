/*
 * Hosts web pages for the app and connects them to native code through a JS bridge. Every
 * constructor runs initWebView, which configures settings, binds the bridge singleton to a
 * main-thread handler and installs a download listener, a chrome-client proxy and a WebViewClient.
 * The bridge posts page requests to the handler, and dispatchMessage answers login and user-info
 * queries itself; it hands all other requests to the WebViewCallback set through setCallNative.
 * The shared pageLoadFailed flag is cleared when a page starts, set by load errors or an
 * error-like title, and read when the page finishes to report success or failure. File pickers
 * open a gallery picker and return content URIs to the page.
 */
package com.netease.lottery.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.netease.galaxy.DeviceInfo;
import com.netease.jsbridge.core.BridgeCallback;
import com.netease.jsbridge.core.BridgeInitializer;
import com.netease.jsbridge.core.BridgeRequest;
import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ChannelUtil;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.util.photo.GlideImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Callers can still set their own chrome client, but setWebChromeClient only stores it. The
 * internal proxy stays installed so bridge prompts, progress and title checks keep working
 * whatever client the caller supplies.
 */
public class BaseWebView extends WebView {

    public static final String TAG = "BaseWebView";

    /**
     * Kept from the constructor and used to start activities and to find the hosting Activity for
     * the file picker.
     */
    private Context context;

    /**
     * Caller-supplied client that the proxy delegates to. When it is null, the proxy falls back to
     * the default WebChromeClient behaviour.
     */
    private WebChromeClient chromeClient;

    /**
     * Optional receiver for titles, load results, URL interception and bridge calls that this
     * class does not answer itself. When it is null, those events are dropped.
     */
    private WebViewCallback nativeCallback;

    /**
     * Bridge obtained in initWebView. It parses prompt messages, posts requests to messageHandler
     * and carries results back to the page by request id.
     */
    private BridgeCallback nativeBridge;

    /**
     * True once the current page has failed. Each onPageStarted resets it to false, and
     * onPageFinished reports it to nativeCallback.
     */
    public boolean pageLoadFailed;

    // Receives bridge requests posted by the page
    private Handler messageHandler = new Handler() {
        // A no-argument Handler binds to the looper of the thread that builds the view, so bridge
        // requests are dispatched on that thread.
        @Override
        public void handleMessage(Message message) {
            // Only messages whose what is 1000 carry a BridgeRequest in obj. Messages with any
            // other code are ignored.
            if (message.what == 1000) {
                BaseWebView.this.dispatchMessage((BridgeRequest) message.obj);
            }
        }
    };

    /**
     * Forwards each callback to the caller's chromeClient when one is set and to the framework
     * default otherwise. Prompts, progress, titles and file choosing also get the extra handling
     * shown below.
     */
    class ChromeClientProxy extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onProgressChanged(webView, newProgress);
            } else {
                super.onProgressChanged(webView, newProgress);
            }
            // Full progress tells the bridge that the page can take calls. This runs whether or
            // not a caller client is set.
            if (newProgress == 100 && BaseWebView.this.nativeBridge != null) {
                BaseWebView.this.nativeBridge.onPageReady(BaseWebView.this.getContext());
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (BaseWebView.this.chromeClient != null) {
                return BaseWebView.this.chromeClient.onConsoleMessage(consoleMessage);
            }
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            if (BaseWebView.this.chromeClient != null) {
                return BaseWebView.this.chromeClient.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
            }
            return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            if (BaseWebView.this.chromeClient != null) {
                return BaseWebView.this.chromeClient.onJsAlert(webView, url, message, jsResult);
            }
            return super.onJsAlert(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
            if (BaseWebView.this.chromeClient != null) {
                return BaseWebView.this.chromeClient.onJsBeforeUnload(webView, url, message, jsResult);
            }
            return super.onJsBeforeUnload(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            if (BaseWebView.this.chromeClient != null) {
                return BaseWebView.this.chromeClient.onJsConfirm(webView, url, message, jsResult);
            }
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            // The caller's client sees the prompt first. The bridge check still runs afterwards,
            // so a bridge message is confirmed and consumed even if that client claimed it.
            boolean handled = BaseWebView.this.chromeClient != null ? BaseWebView.this.chromeClient.onJsPrompt(webView, url, message, defaultValue, jsPromptResult) : false;
            // Prompts carrying bridge calls are consumed by the bridge
            if (BaseWebView.this.nativeBridge != null && BaseWebView.this.nativeBridge.handlePrompt(message)) {
                // Confirming completes the JS prompt() call so the page script is not left waiting
                // for an answer.
                jsPromptResult.confirm();
                return true;
            } else if (!handled) {
                // Neither the bridge nor the caller handled the prompt, so the default behaviour
                // applies.
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
            } else {
                return true;
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (BaseWebView.this.chromeClient != null) {
                return BaseWebView.this.chromeClient.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }
            // With no caller client, the built-in gallery picker serves the request.
            return BaseWebView.this.openFileChooser(webView, valueCallback, fileChooserParams);
        }

        @Override
        public void onCloseWindow(WebView webView) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onCloseWindow(webView);
            } else {
                super.onCloseWindow(webView);
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onGeolocationPermissionsHidePrompt();
                return;
            }
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onHideCustomView();
            } else {
                super.onHideCustomView();
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onPermissionRequest(permissionRequest);
            } else {
                super.onPermissionRequest(permissionRequest);
            }
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onPermissionRequestCanceled(permissionRequest);
            } else {
                super.onPermissionRequestCanceled(permissionRequest);
            }
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onReceivedIcon(webView, bitmap);
            } else {
                super.onReceivedIcon(webView, bitmap);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onReceivedTouchIconUrl(webView, url, precomposed);
            } else {
                super.onReceivedTouchIconUrl(webView, url, precomposed);
            }
        }

        @Override
        public void onRequestFocus(WebView webView) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onRequestFocus(webView);
            } else {
                super.onRequestFocus(webView);
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onShowCustomView(view, customViewCallback);
            } else {
                super.onShowCustomView(view, customViewCallback);
            }
        }

        @Override
        public boolean onJsTimeout() {
            if (BaseWebView.this.chromeClient != null) {
                return BaseWebView.this.chromeClient.onJsTimeout();
            }
            return super.onJsTimeout();
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback customViewCallback) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onShowCustomView(view, requestedOrientation, customViewCallback);
            } else {
                super.onShowCustomView(view, requestedOrientation, customViewCallback);
            }
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceId) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onConsoleMessage(message, lineNumber, sourceId);
            } else {
                super.onConsoleMessage(message, lineNumber, sourceId);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            } else {
                super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            } else {
                super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // A title containing "error" in any letter case, for example "404 Error", marks the
            // page as failed. That title is then not passed to onTitleChanged, although the
            // caller's chrome client still receives it.
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                BaseWebView.this.pageLoadFailed = true;
            } else if (BaseWebView.this.nativeCallback != null) {
                BaseWebView.this.nativeCallback.onTitleChanged(webView, title);
            }
            if (BaseWebView.this.chromeClient != null) {
                BaseWebView.this.chromeClient.onReceivedTitle(webView, title);
            } else {
                super.onReceivedTitle(webView, title);
            }
        }
    }

    public interface WebViewCallback {
        void onTitleChanged(WebView view, String title);

        void onNativeCall(BridgeCallback bridge, BridgeRequest request);

        void onLoadFinished(boolean isError);

        boolean shouldInterceptUrl(WebView webView, String url);

        void onPageStarted();
    }

    public BaseWebView(Context context) {
        super(context);
        this.context = context;
        initWebView();
    }

    public BaseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initWebView();
    }

    public BaseWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initWebView();
    }

    /**
     * Runs once per construction. It must finish before a page loads, because the bridge binding
     * and the clients are installed here.
     */
    public void initWebView() {
        getSettings().setAppCacheEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDatabaseEnabled(false);
        getSettings().setSaveFormData(false);
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setGeolocationEnabled(true);
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setTextZoom(100);
        // Adds an app tag to the default user agent so that pages can tell they are running inside
        // this app.
        getSettings().setUserAgentString(getSettings().getUserAgentString() + " JZBF(2.9.1)");
        if (Build.VERSION.SDK_INT >= 21) {
            getSettings().setMixedContentMode(0);
        }
        setVerticalScrollBarEnabled(false);
        // The bridge is set up first and only then bound to messageHandler and this view. Requests
        // parsed from prompts are posted to that handler.
        BridgeInitializer.init(this);
        this.nativeBridge = BridgeCallback.getInstance();
        this.nativeBridge.bind(this.messageHandler, this);
        // Hands every download URL to the system as an ACTION_VIEW intent. If no activity can open
        // it, the exception is logged and the page is left as it is.
        super.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    if (BaseWebView.this.context != null) {
                        BaseWebView.this.context.startActivity(intent);
                    }
                } catch (Exception e) {
                    LogUtil.error(BaseWebView.TAG, "onDownloadStart(String url = " + url + ", String userAgent" + userAgent + ", String contentDisposition" + contentDisposition + ", String mimetype" + mimetype + ", long contentLength" + contentLength + ") ", e);
                }
            }
        });
        // The super call installs the proxy directly. The overridden setWebChromeClient would only
        // store it as the caller's client.
        super.setWebChromeClient(new ChromeClientProxy());
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("device://")) {
                    return true;
                }
                // If there is no callback, or the callback declines the URL, super returns false
                // and the WebView loads the URL itself. Returning true means the callback has
                // taken over the navigation.
                if (BaseWebView.this.nativeCallback == null || !BaseWebView.this.nativeCallback.shouldInterceptUrl(webView, url)) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // The framework default of this overload calls the String overload with the
                // request URL, so on newer API levels those navigations also go through the checks
                // above.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Resets the flag for the new page so that an earlier failure does not carry over
                // into this load's result.
                BaseWebView.this.pageLoadFailed = false;
                if (BaseWebView.this.nativeCallback != null) {
                    BaseWebView.this.nativeCallback.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (BaseWebView.this.nativeCallback == null) {
                    return;
                }
                // Reports true when any error, HTTP error or error-like title was seen since
                // onPageStarted, and false otherwise.
                if (!BaseWebView.this.pageLoadFailed) {
                    BaseWebView.this.nativeCallback.onLoadFinished(false);
                } else {
                    BaseWebView.this.nativeCallback.onLoadFinished(true);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling makes the WebView stop loading the resource on any certificate error,
                // for every URL. The page is not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // A missing favicon does not count as a failed page
                if (failingUrl == null || !failingUrl.toLowerCase().contains("/favicon.ico")) {
                    // Errors on any sub-resource count as well as errors on the main document,
                    // except the favicon.
                    BaseWebView.this.pageLoadFailed = true;
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // This overload is used from API 23 on. It applies the same favicon exception to
                // the request URL.
                String path = webResourceRequest.getUrl().toString();
                if (path == null || !path.toLowerCase().contains("/favicon.ico")) {
                    BaseWebView.this.pageLoadFailed = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                String uri = webResourceRequest.getUrl().toString();
                if (uri == null || !uri.toLowerCase().contains("/favicon.ico")) {
                    // HTTP errors from this one map host are ignored. HTTP errors from any other
                    // non-favicon URL mark the page as failed.
                    if (Objects.equals(webResourceRequest.getUrl().getHost(), "lbs.amap.com")) {
                        return;
                    }
                    BaseWebView.this.pageLoadFailed = true;
                }
            }
        });
    }

    public void loadPage(String url) {
        // Delegates to loadUrl without changing the URL.
        loadUrl(url);
    }

    private void dispatchMessage(BridgeRequest request) {
        String methodName = request.methodName;
        LogUtil.debug(TAG, "message.id = " + request.id + "    message.methodName = " + request.methodName + "    message.params = " + request.params);
        // Three method names are answered here without involving nativeCallback. The check order
        // matters only in that these names never reach the callback.
        if (methodName.equals("h5Login")) {
            sendLoginInfo(request);
        } else if (methodName.equals("h5UserInfo")) {
            sendUserInfo(request);
        } else if (methodName.equals("toLogin")) {
            // Opens the login screen. No result is sent back for this request id.
            LoginActivity.start(this.context);
        } else if (this.nativeCallback != null) {
            this.nativeCallback.onNativeCall(this.nativeBridge, request);
        }
    }

    // Only pages on the app's own host are told who is signed in
    private boolean isOwnPage() {
        String url = getUrl();
        // Compares only hosts. For example, a page whose host equals the host of
        // ApiUrls.webBaseUrl matches regardless of path or query, while a null current URL is
        // never treated as an own page.
        return url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ApiUrls.webBaseUrl).getHost());
    }

    private void sendLoginInfo(BridgeRequest request) {
        JSONObject loginInfo = new JSONObject();
        // When the user is logged out or the page is on another host, the object stays empty. The
        // page still gets a reply, but with no fields.
        if (AppCommonUtil.isLoggedIn() && isOwnPage()) {
            try {
                loginInfo.put("User-id", AppCommonUtil.getUserId());
                loginInfo.put("User-tk", AppCommonUtil.getUserToken());
                loginInfo.put("Device-Id", DeviceInfo.getDeviceId(Lottery.getContext()));
                loginInfo.put("User-Agent", SystemUtil.getUserAgent());
                loginInfo.put("Channel-Name", ChannelUtil.getChannel(Lottery.getContext()));
                loginInfo.put("Trace-Id", SystemUtil.buildRequestTag());
                loginInfo.put("Login-Type", AppCommonUtil.getLoginType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The reply is always sent, even after an exception part-way through, so it may then carry
        // only the fields put so far.
        this.nativeBridge.sendResult(loginInfo, request.id);
    }

    private void sendUserInfo(BridgeRequest request) {
        JSONObject userInfo = new JSONObject();
        if (AppCommonUtil.isLoggedIn() && isOwnPage()) {
            try {
                userInfo.put("nickname", AppCommonUtil.getNickname());
                // Long.valueOf throws if the stored id is not numeric. The catch then leaves
                // userInfo with only the nickname.
                userInfo.put("userId", Long.valueOf(AppCommonUtil.getUserId()));
                userInfo.put("account", AppCommonUtil.getAccount());
                userInfo.put("phone", AppCommonUtil.getPhone());
                // Each link of the chain is checked before the level id is read. cardType is added
                // only when the whole chain is present.
                if (!(AppCommonUtil.getUser() == null || AppCommonUtil.getUser().userGradeInfo == null || AppCommonUtil.getUser().userGradeInfo.getUserLevelInfo() == null || AppCommonUtil.getUser().userGradeInfo.getUserLevelInfo().getLevelId() == null)) {
                    userInfo.put("cardType", AppCommonUtil.getUser().userGradeInfo.getUserLevelInfo().getLevelId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // As with login info, the page always gets an answer for its id, possibly an empty one.
        this.nativeBridge.sendResult(userInfo, request.id);
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // Only stores the client for the proxy to delegate to. The installed WebChromeClient stays
        // the proxy.
        this.chromeClient = webChromeClient;
    }

    public void runJavaScript(String script) {
        // Runs the script in the current page through a javascript: URL. No return value comes
        // back to the caller.
        loadUrl("javascript:" + script);
    }

    public void setCallNative(WebViewCallback callback) {
        // Replacing or clearing the callback takes effect for the next event. Null turns off
        // titles, load results, interception and forwarded bridge calls.
        this.nativeCallback = callback;
    }

    private boolean openFileChooser(WebView webView, final ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Activity activity = AppCommonUtil.getActivity(this.context);
        // Returning false tells the WebView the chooser was not shown, so the page's file input
        // gets no callback from here.
        if (AppCommonUtil.isActivityDestroyed(activity)) {
            return false;
        }
        int mineType = PictureMimeType.ofAll();
        if (Build.VERSION.SDK_INT >= 21) {
            // The picker defaults to all media. This default is kept on devices below API 21, when
            // the page gives no accept types, and when the first type matches none of the prefixes
            // below.
            if (fileChooserParams == null || fileChooserParams.getAcceptTypes() == null || fileChooserParams.getAcceptTypes().length <= 0) {
                mineType = PictureMimeType.ofAll();
            } else {
                String lowerCase = fileChooserParams.getAcceptTypes()[0].toLowerCase();
                if (lowerCase.startsWith("all")) {
                    mineType = PictureMimeType.ofAll();
                } else if (lowerCase.startsWith("image")) {
                    mineType = PictureMimeType.ofImage();
                } else if (lowerCase.startsWith("video")) {
                    mineType = PictureMimeType.ofVideo();
                } else if (lowerCase.startsWith("audio")) {
                    mineType = PictureMimeType.ofAudio();
                }
            }
        }
        // Opens the gallery on the hosting Activity with compression on. The listener below
        // answers the WebView callback exactly once, with either the picked files or null.
        PictureSelector.create(activity).openGallery(mineType).theme(R.style.picture_WeChat_style).isCompress(true).compressQuality(60).setRequestedOrientation(-1).imageEngine(GlideImageEngine.getInstance()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                ArrayList uris = new ArrayList();
                for (LocalMedia localMedia : list) {
                    // Picks the file to return. Compressed media gives compressPath, cropped but
                    // uncompressed media gives cutPath, and otherwise the original path is used.
                    // For example, isCut=true with isCompressed=false yields getCutPath().
                    String cutPath = (!localMedia.isCut() || localMedia.isCompressed()) ? (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) ? localMedia.getCompressPath() : localMedia.getPath() : localMedia.getCutPath();
                    if (cutPath.startsWith("content://")) {
                        uris.add(Uri.parse(cutPath));
                    } else {
                        // Plain file paths are wrapped in a FileProvider URI under the authority
                        // packageName + ".fileProvider". That provider must be declared for the
                        // app, or getUriForFile throws.
                        uris.add(FileProvider.getUriForFile(BaseWebView.this.getContext(), BaseWebView.this.getContext().getPackageName() + ".fileProvider", new File(cutPath)));
                    }
                }
                // An empty selection still sends an empty array rather than null.
                valueCallback.onReceiveValue((Uri[]) uris.toArray(new Uri[0]));
            }

            @Override
            public void onCancel() {
                // Null tells the WebView the chooser was cancelled. Without a reply the page's
                // file input could not be used again.
                valueCallback.onReceiveValue(null);
            }
        });
        // True means this view now owns valueCallback and will answer it from the listener above.
        return true;
    }
}
