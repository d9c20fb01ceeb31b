/*
 * Shows one web page in a WebView with a title bar, a progress bar, a loading dialog and an error
 * view. The URL and optional title arrive as intent extras: start writes them, and onCreate reads
 * them before it configures the WebView, installs its callbacks and loads the page. The
 * WebViewClient and WebChromeClient share the hasError flag. It is cleared when a page starts, set
 * by main-frame errors or an error-like title, and read when the page finishes to choose between
 * the page and the error view. Back navigation walks the WebView history first and finishes the
 * activity only when there is none.
 */
package com.netease.lottery.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.LoadingDialog;
import com.netease.lottery.widget.NetworkErrorView;

public class BaseWebViewActivity extends SwipeBackBaseActivity implements View.OnClickListener {

    public static String EXTRA_URL ="params_url";

    protected WebView webView;

    protected ProgressBar progressBar;

    public static String EXTRA_TITLE ="web_title";

    protected ImageView back;

    protected TextView titleView;

    private String title;

    private String url;

    /**
     * Whether the current main-frame load failed; it only has meaning between onPageStarted, which
     * resets it, and onPageFinished, which reads it.
     */
    public boolean hasError;

    NetworkErrorView errorView;

    /**
     * Created on the first showLoading(true) and reused after that.
     */
    private LoadingDialog loadingDialog;

    /** Opens url in this activity, titled title. */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the extras must be read before
        // loadUrl, since url is only filled in by initIntentData.
        setContentView(R.layout.activity_base_web_view);
        ButterKnife.bind(this);
        initIntentData();
        configWebSettings();
        setWebClients();
        loadUrl(url);
    }

    /**
     * Also attaches the back-button listener. The title view is made visible only for a non-empty
     * title; otherwise it keeps the visibility the layout gives it.
     */
    private void initIntentData(){
        back.setOnClickListener(this);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    private void loadUrl(String url){
        webView.loadUrl(url);
    }

    /**
     * JavaScript and DOM storage are on, and file access is allowed, but pages loaded from file
     * URLs cannot read other files or other origins. Text zoom is pinned at 100, so system font
     * scaling does not resize the page.
     */
    private void configWebSettings(){
        WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(false);
        // 关闭密码保存提醒
        settings.setSaveFormData(false);

        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setUseWideViewPort(true);//支持使用html的viewport meta
        settings.setLoadWithOverviewMode(true);//调整到适合webview大小
        settings.setDomStorageEnabled(true);//启用和设置dom stroage
        settings.setGeolocationEnabled(true);//启用和设置Geolocation API
        settings.setGeolocationDatabasePath(getCacheDir().toString());

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setTextZoom(100);//固定文字缩放比例，不随系统字体大小变化
    }

    protected void setWebClients(){
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                // Each new page begins with no error; the callbacks below may set it again before
                // onPageFinished.
                hasError = false;
                // Callbacks can arrive after the activity is torn down, so views are only touched
                // while it is alive.
                if (!AppCommonUtil.isActivityDestroyed(BaseWebViewActivity.this)) {
                    errorView.setVisibility(View.GONE);
                    showLoading(true);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (!AppCommonUtil.isActivityDestroyed(BaseWebViewActivity.this)) {
                    // Example: a main-frame 404 sets hasError, so here the WebView is hidden and
                    // the error view with its retry action is shown instead.
                    if (hasError) {
                        showErrorView();
                    } else {
                        BaseWebViewActivity.this.webView.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                    }
                    showLoading(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling aborts the load of a page whose certificate check fails.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                hasError = true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Failed sub-resources such as images do not switch to the error view; only the
                // main document counts.
                if (webResourceRequest.isForMainFrame()) {
                    hasError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                //增加error页
                if (request.isForMainFrame()) {
                    hasError = true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    String lowerCase = title.toLowerCase();
                    // Example: the title "404 Error" lowercases to "404 error", contains "error",
                    // and so marks the page as failed.
                    if (lowerCase.contains("error")) {
                        hasError = true;
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any other value, such as 40, makes it visible again if
                // hidden and sets it to 40.
                if(newProgress == 100){
                    progressBar.setVisibility(View.INVISIBLE);
                }else {
                    if(View.INVISIBLE == progressBar.getVisibility()){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Back is consumed only on key-down when there is history. Returning false lets
                // the activity handle Back, which finishes it.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Retry reloads the URL from the intent, not the page that failed, and does nothing when that
     * URL is empty. onPageStarted then hides the error view, and onPageFinished shows the page
     * again if it loads.
     */
    private void showErrorView(){
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "",
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(url))
                        webView.loadUrl(url);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The title bar's back button behaves like the hardware Back key: it steps back in
        // history, or else closes the activity.
        int id = v.getId();
        if (id == R.id.back) {
            if (webView.canGoBack()) {
               webView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Does nothing once the activity is finishing, so no dialog is shown for a closing window.
     */
    public void showLoading(boolean isLoading) {
        if (isFinishing()) {
            return;
        }
        if (isLoading) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading is stopped before destroy, and the field is nulled so later code sees no
        // WebView.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }
}
