/*
 * The contract a host app implements so the SDK can hand WebView work to it. This covers loading
 * images, hearing about loaded URLs and progress, and deciding whether to take over the
 * WebViewClient. It also covers supplying report data, cache state and synchronous callbacks for
 * requests.
 */
package com.netease.sdk.request;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.netease.sdk.event.weview.ReportInfo;
import com.netease.sdk.offline.pretask.SyncCallback;

public interface WebViewHelper {

    //加载图片
    void loadImage(ImageView imageView, String url, int errorResId);

    //加载uri
    void onUrlLoaded(String url);

    //是否打开开关
    boolean isEnabled();

    /**
     * 是否阻塞客户端处理逻辑
     */
    boolean shouldHandle(WebView view);

    /**
     * 代理拦截器，在所有会话拦截器处理前调用。
     * <br/>
     * 若返回true，则代理逻辑内部需要调用superClient#shouldOverrideUrlLoading and {#shouldInterceptRequest}。
     *
     * @param view         可以获取到url，调用webview.stopLoading()
     * @param superClient  代理逻辑内部需要调用方法的父类
     */
    boolean attachClient(WebView view, WebViewClient superClient);

    // 创建上报的内容
    ReportInfo buildReportInfo(String url);

    // 前置加载判断是否已经有缓存了
    boolean hasCache();

    //同步加载实现
    SyncCallback createSyncCallback(RequestTask request);

    /**
     * Interface members are implicitly public, so the explicit modifier has no effect.
     */
    public void onProgressChanged(WebView view, int newProgress);

    //版本号
    int getVersion();

    // 通知H5的url为检测H5，若是检测H5则无需在进行任何操作
    boolean checkUrl(String url);

}
