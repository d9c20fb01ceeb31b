/*
 * Shows article HTML inside a bundled local template page and exchanges messages with its script
 * through a JS bridge. initWebView must run first: it applies the settings, registers the bridge
 * with a handler, installs a proxy chrome client and loads the template. setBody then injects
 * content, keeping it in pendingBody until the template has finished. Script requests arrive on
 * the handler as BridgeRequest messages and go to image loading, image viewing or height
 * adjustment. Downloaded images are cached by page index in two sparse arrays that showImage
 * combines, and bodyGeneration makes downloads from an older body be discarded.
 */
package com.netease.lottery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.netease.webview.bridge.BridgeCallback;
import com.netease.webview.bridge.BridgeRequest;
import com.netease.webview.bridge.WebViewInitializer;
import com.netease.lottery.app.ImageLoader;
import com.netease.lottery.model.LoadImageRequest;
import com.netease.lottery.model.ShowImageRequest;
import com.netease.lottery.scheme.detail.view.ImageItem;
import com.netease.lottery.new_scheme.view.ImageListView;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.LotteryImageModel;
import com.netease.lottery.util.SystemUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 与JS交互的webview
 */

public class SchemeWebView extends WebView {
    public static final String TAG = "SchemeWebView";

    private String pendingBody;             // 待加载的body，等文件加载完成后读取
    /**
     * Set only in onPageFinished for the template URL; initWebView resets it to false.
     */
    private boolean pageLoaded;             // 网页是否已加载完成，如果已加载完成，直接替换正文
    // 缓存本地化的图片的地址
    private SparseArray<String> localImageSrcs = new SparseArray<>();
    private SparseArray<LoadImageRequest> loadRequests = new SparseArray<>();   // 加载图片的请求
    private int bodyGeneration;     // 每次替换正文或reset时递增，用于丢弃旧正文的图片结果
    private ImageListView imageClickListener;   // 点击图片的事件监听
    private BridgeCallback jsBridge;    // js桥
    private WebChromeClient externalChromeClient;   // 外部传进来的client

    /**
     * Bridge messages are delivered here on the thread that created this view. Only what == 1000
     * is handled, and its obj must be a BridgeRequest.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1000){
                handleJsMessage((BridgeRequest)msg.obj);
            }
        }
    };

    public SchemeWebView(Context context) {
        super(context);
    }

    public SchemeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SchemeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initWebView(){
        // Starts 130 dp tall until the page reports its height through notifyHeight. These are
        // RelativeLayout params, and handleJsMessage casts them back to that type when it resizes.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dpToPx(getContext(), 130)));
        // Clearing these on every init drops any body set before initWebView, and makes setBody
        // buffer again until the template reloads.
        pendingBody = null;
        pageLoaded = false;
        setVerticalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);

        WebViewInitializer.init(this);

        jsBridge = BridgeCallback.getInstance();  // js桥对象
        // The handler must exist before it is registered here. The super call below installs the
        // proxy directly, bypassing this class's setWebChromeClient override, which only stores an
        // external client.
        jsBridge.register(handler,this);   // js桥收发消息

        // 代理WebChromeClient
        super.setWebChromeClient(new ChromeClientProxy());


        // 设置WebViewClient
        setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时取消加载
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LogUtil.debug(TAG,"onLoadResource: "+url);
            }

            // true:拦截url加载，开发者自行处理 false:不拦截
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.debug(TAG,"shouldOverrideUrlLoading: "+url);
                // Every navigation the page starts on its own is consumed and only logged, so the
                // template stays loaded.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the template URL counts; about:blank from reset, or any other page, leaves
                // pageLoaded unchanged.
                if ("file:///android_asset/web/article.html".equals(url)) {
                    // 页面加载完成之后
                    pageLoaded = true;
                    if (pendingBody != null) {
                        // The runnable reads pendingBody when it runs, so the latest body set
                        // before then is the one applied. setBody then sees pageLoaded as true,
                        // sends the body to replaceBody and clears pendingBody.
                        SchemeWebView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                setBody(pendingBody);   // 设置正文内容
                            }
                        });
                    }
                }
            }
        });

        // Loaded last, after both clients are installed, so its onPageFinished is caught.
        loadUrl("file:///android_asset/web/article.html");
    }

    /**
     * 接收js的消息
     */
    private void handleJsMessage(BridgeRequest request){
        String method = request.method;
        if(method.equals("loadImage")){
            loadImage(request.params);
        } else if (method.equals("showImage")) {
            showImage(request.params);
        } else if (method.endsWith("notifyHeight")) {
            // The height stays 0 if the JSON fails to parse and becomes -1 if h is absent; either
            // way no resize follows. Example: h = 200 sets the view to 200 dp converted to pixels.
            int height = 0;
            try {
                JSONObject json = new JSONObject(request.params);
                height = json.optInt("h",-1);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error(TAG,"handlerJsApi: getWebViewHeight error");
            }
            if (height > 0) {
                // This cast relies on the params still being the RelativeLayout ones set in
                // initWebView.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                params.height = SystemUtil.dpToPx(getContext(), height);
                setLayoutParams(params);
            }
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(String data){
        // Gson yields null for empty input, which ends the request without a download.
        final LoadImageRequest request = new Gson().fromJson(data, LoadImageRequest.class);
        if (request == null) {
            return;
        }
        final Context context = getContext();
        // Snapshot of the body counter, compared again after the download. Example: 3 is captured,
        // setBody raises the counter to 4, and the downloaded file is ignored.
        final int generation = bodyGeneration;
        new AsyncTask<LoadImageRequest,Integer,File>(){

            @Override
            protected File doInBackground(LoadImageRequest... loadImageRequests) {
                return downloadImage(loadImageRequests);
            }

            @Override
            protected void onPostExecute(File file) {
                showDownloaded(file);
            }

            // 异步任务，下载图片
            protected File downloadImage(LoadImageRequest... loadImageRequests){
                // The requested width and height are converted from dp to pixels. get() blocks
                // this background thread until the file is ready.
                FutureTarget<File> futureTarget = ImageLoader.with(context)
                        .load(new LotteryImageModel(request.url))
                        .downloadOnly(SystemUtil.dpToPx(context, request.width), SystemUtil.dpToPx(context, request.height));

                try {
                    return futureTarget.get();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed download yields null, which showDownloaded skips.
                    return null;
                }
            }

            // Runs on the UI thread through onPostExecute. The image is recorded only if the body
            // is unchanged and the file exists.
            protected void showDownloaded(File file){
                if (generation == bodyGeneration && file != null && file.exists()) {
                    String src = "file://" + file.getAbsolutePath();
                    // The local path is sent to the page's replaceImageSrc inside single quotes,
                    // with the page's image index. Both caches are then keyed by that index; a
                    // repeated index overwrites its earlier entries.
                    executeJs("replaceImageSrc(" + request.index + ",'" + src + "')");
                    // 保存原来的请求
                    loadRequests.put(request.index, request);
                    // 缓存图片的本地地址
                    localImageSrcs.put(request.index,src);
                }
            }
        }.execute(request);
    }

    /**
     * 显示大图
     */
    private void showImage(String data) {
        // With no listener, or nothing downloaded yet, the click is ignored.
        if (imageClickListener == null || loadRequests.size() == 0 || localImageSrcs.size() == 0) {
            return;
        }
        // This is the page's image index, not a position in the list built below.
        int clickedIndex = new Gson().fromJson(data, ShowImageRequest.class).index;
        ArrayList<ImageItem> imageUrls = new ArrayList<>();
        // Stays -1 when the clicked image has no cached file, and is passed to the listener as -1.
        int index = -1;
        // Every cached key is visited in ascending order. A key is listed only if it is present in
        // both caches; with keys 0, 1 and 2 in both, three items are listed.
        for (int i = 0; i < localImageSrcs.size(); i++) {
            LoadImageRequest loadRequest = loadRequests.get(localImageSrcs.keyAt(i));
            if (loadRequest != null && localImageSrcs.valueAt(i) != null) {
                ImageItem item = new ImageItem();
                item.imageThumbnail = localImageSrcs.valueAt(i);
                item.imageUrl = loadRequest.url;
                imageUrls.add(item);
                // 找到当前图片
                if (index == -1 && clickedIndex == loadRequest.index) {
                    // A position in imageUrls, not a page index. If page images 0 and 2 are cached
                    // and 2 is clicked, index becomes 1.
                    index = imageUrls.size() - 1;
                }
            }
        }
        imageClickListener.onImageClick(imageUrls, index);
    }

    /**
     * reset状态
     */
    public void reset(){
        if (jsBridge != null) {
            // Releases the bridge before the page is cleared.
            jsBridge.release();
        }
        // Incrementing makes any download still running for the old body discard its result.
        bodyGeneration++;
        localImageSrcs.clear();
        loadRequests.clear();
        loadUrl("about:blank");
    }

    /**
     * 设置图片点击监听
     */
    public void setImageClickedListener(ImageListView imageListView) {
        imageClickListener = imageListView;
    }

    /**
     * 设置外层的client
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Only stored. The proxy reads this field on each callback, so a client can be set before
        // or after initWebView; null restores the default behaviour.
        externalChromeClient = client;
    }

    public void setBody(String body) {
        // A null body is ignored and leaves the current body, caches and counter untouched.
        if (body == null) {
            return;
        }
        // A new body invalidates earlier downloads and empties both caches, so showImage never
        // mixes images from two bodies.
        bodyGeneration++;
        localImageSrcs.clear();
        loadRequests.clear();
        // Straight apostrophes are swapped for a typographic quote and line breaks are removed
        // before the text is quoted.
        body = body.replaceAll("'", "\u2018")
                .replaceAll("\n", "")
                .replaceAll("\r", "");
        if (pageLoaded) {
            // 文件已加载，直接替换正文
            executeJs("replaceBody(" + toJsString(body) + ")");
            pendingBody = null;
        } else {
            // 文件未加载完成
            pendingBody = body;
        }
    }

    /**
     * 将文本转为js字符串字面量
     */
    private static String toJsString(String value) {
        return JSONObject.quote(value)
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * 执行web的js
     */
    public void executeJs(String method) {
        // Null or empty input does nothing; otherwise the script runs in the current page through
        // a javascript: URL.
        if (!TextUtils.isEmpty(method)) {
            loadUrl("javascript:" + method);
        }
    }

    /**
     * Each callback goes to externalChromeClient when one is set, and otherwise to the default
     * WebChromeClient behaviour. Only onProgressChanged and onJsPrompt also involve the bridge.
     */
    class ChromeClientProxy extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (externalChromeClient != null) {
                externalChromeClient.onProgressChanged(view, newProgress);
            } else {
                super.onProgressChanged(view, newProgress);
            }
            // The bridge is told the page finished when progress reaches 100, with or without an
            // external client.
            if (newProgress == 100) {
                if (jsBridge != null) {
                    jsBridge.onPageFinished(getContext());
                }
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            if (externalChromeClient != null) {
                return externalChromeClient.onConsoleMessage(cm);
            } else {
                return super.onConsoleMessage(cm);
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            if (externalChromeClient != null) {
                return externalChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            } else {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            if(externalChromeClient != null){
                return externalChromeClient.onJsAlert(view, url, message, result);
            } else {
                return super.onJsAlert(view, url, message, result);
            }
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            if (externalChromeClient != null) {
                return externalChromeClient.onJsBeforeUnload(view, url, message, result);
            } else {
                return super.onJsBeforeUnload(view, url, message, result);
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (externalChromeClient != null) {
                return externalChromeClient.onJsConfirm(view, url, message, result);
            } else {
                return super.onJsConfirm(view, url, message, result);
            }
        }

        /*
         * js桥的消息通过prompt传递，由js桥处理的消息直接确认
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // The external client always sees the prompt first, but its answer counts only when
            // the bridge does not claim the message.
            boolean flag = false;
            if (externalChromeClient != null) {
                flag = externalChromeClient.onJsPrompt(view, url, message, defaultValue, result);
            }

            // A message the bridge handles is confirmed and reported as handled even if the
            // external client also returned true.
            if (jsBridge != null && jsBridge.handleMessage(message)) {
                result.confirm();

                return true;
            }
            if (flag) {
                return true;
            }
            // Reached only when neither the bridge nor the external client handled the prompt.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (externalChromeClient != null) {
                return externalChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            } else {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        }

        @Override
        public void onCloseWindow(WebView window) {
            if (externalChromeClient != null) {
                externalChromeClient.onCloseWindow(window);
            } else {
                super.onCloseWindow(window);
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            if (externalChromeClient != null) {
                externalChromeClient.onGeolocationPermissionsHidePrompt();
            } else {
                super.onGeolocationPermissionsHidePrompt();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (externalChromeClient != null) {
                externalChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (externalChromeClient != null) {
                externalChromeClient.onHideCustomView();
            } else {
                super.onHideCustomView();
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (externalChromeClient != null) {
                externalChromeClient.onPermissionRequest(request);
            } else {
                super.onPermissionRequest(request);
            }
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            if (externalChromeClient != null) {
                externalChromeClient.onPermissionRequestCanceled(request);
            } else {
                super.onPermissionRequestCanceled(request);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (externalChromeClient != null) {
                externalChromeClient.onReceivedIcon(view, icon);
            } else {
                super.onReceivedIcon(view, icon);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (externalChromeClient != null) {
                externalChromeClient.onReceivedTitle(view, title);
            } else {
                super.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            if (externalChromeClient != null) {
                externalChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
            } else {
                super.onReceivedTouchIconUrl(view, url, precomposed);
            }
        }

        @Override
        public void onRequestFocus(WebView view) {
            if (externalChromeClient != null) {
                externalChromeClient.onRequestFocus(view);
            } else {
                super.onRequestFocus(view);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (externalChromeClient != null) {
                externalChromeClient.onShowCustomView(view, callback);
            } else {
                super.onShowCustomView(view, callback);
            }
        }

        /**
         * Forwarded like the other callbacks; with no external client the default implementation
         * decides.
         */
        @Override
        public boolean onJsTimeout() {
            if (externalChromeClient != null) {
                return externalChromeClient.onJsTimeout();
            } else {
                return super.onJsTimeout();
            }
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            if (externalChromeClient != null) {
                externalChromeClient.onShowCustomView(view, requestedOrientation, callback);
            } else {
                super.onShowCustomView(view, requestedOrientation, callback);
            }
        }

        /**
         * The three-argument console overload is forwarded separately from the ConsoleMessage one
         * above.
         */
        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            if (externalChromeClient != null) {
                externalChromeClient.onConsoleMessage(message, lineNumber, sourceID);
            } else {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }
        }

        /**
         * Storage quota callbacks pass the updater through unchanged, so whichever client handles
         * them must answer it.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            if (externalChromeClient != null) {
                externalChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
            } else {
                super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            if (externalChromeClient != null) {
                externalChromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            } else {
                super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            }
        }
    }

}
