/*
 * Hosts a web page in a WebView inside a lazily loaded fragment and links the page to native
 * features. The URL, title and title-bar flag come from the arguments in initPageInfo.
 * onViewCreated wires the WebView, loads the URL and shows the loading state, and load callbacks
 * then move switchState between the loading, page and error views. The page calls native code
 * through onNativeCall, which dispatches on the method name, and native code calls into the page
 * with runJavaScript on visibility changes and on EventBus pay and follow events. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy, where the WebView is also
 * destroyed and nulled.
 */
package com.netease.lottery.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.netease.jsbridge.core.BridgeCallback;
import com.netease.jsbridge.core.BridgeRequest;
import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.competition.LiveRemind.LiveRemindManager;
import com.netease.lottery.event.ExitAccountEvent;
import com.netease.lottery.event.FollowEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.PayEvent;
import com.netease.lottery.event.PurchaseThread;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.manager.web.protocol.LocalDataProtocol;
import com.netease.lottery.model.LiveRemindModel;
import com.netease.lottery.model.WebViewToolBarModel;
import com.netease.lottery.network.api.FollowApi;
import com.netease.lottery.share.WebShareBridge;
import com.netease.lottery.upgrade.UpgradeManager;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.LoadingDialog;
import com.netease.lottery.widget.NetworkErrorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public abstract class AbstractWebFragment extends LazyLoadBaseFragment implements BaseWebView.WebViewCallback {

    /**
     * Argument keys for the fragment's Bundle: webViewKey holds the URL, webTitleKey the initial
     * title, and webTitleBarGoneKey a boolean that hides the title bar.
     */
    public static String webViewKey = "web_view_key";
    public static String webTitleKey = "web_title";
    public static String webTitleBarGoneKey = "web_is_title_bar_gone";
    private String url;
    private String title;
    private BaseWebView webView;
    public NetworkErrorView networkErrorView;
    private LoadingDialog loadingDialog;
    private ProgressDialog progressDialog;
    /**
     * Set only by followExpert while the user is logged out; a LoginEvent with isLogin true
     * replays it, and any other LoginEvent drops it.
     */
    private FollowEvent pendingFollowEvent = null;//登录后继续处理关注事件

    @Override
    public void initPageInfo() {
        super.initPageInfo();
        // Without arguments, url and title stay null and the page title in the page info is not
        // set.
        if (getArguments() == null) {
            return;
        }
        url = getArguments().getString(webViewKey);
        title = getArguments().getString(webTitleKey, "");
        getPageInfo()._pt = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isTitleBarHidden parses url, so the navhidden check only works once initPageInfo has
        // filled it.
        if (isTitleBarHidden()) {
            hideTitleBar();
        } else {
            setTitle(title);
        }
        webView = getWebView();
        networkErrorView = getNetworkErrorView();
        // The callback is registered before loadPage so that bridge requests and load events from
        // the first load reach this fragment.
        webView.setCallNative(this);
        webView.loadPage(url);
        webView.addJavascriptInterface(new WebShareBridge(this.getActivity(), webView), "shareUtil");
        // The back button walks the WebView history first and finishes the host activity only when
        // there is no page to go back to.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });
        // Starts in the loading state; onLoadFinished later switches to the page or the error
        // view.
        switchState(4);
    }

    @Override
    public void onVisibilityChanged2(boolean isVisibleToUser) {
        super.onVisibilityChanged2(isVisibleToUser);
        if (webView != null) {
            webView.runJavaScript("onResume()");
        }
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        if (webView != null) {
            webView.runJavaScript("onPause()");
        }
    }

    @Override
    public void onDestroy() {
        // Closes a progress dialog left by an upgrade download and nulls it, so later setProgress
        // callbacks skip it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // removeAllViews then destroy releases the WebView; nulling it turns later JavaScript
        // calls from EventBus handlers or visibility callbacks into no-ops.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean isFullScreen() {
        // Returns true only after stepping the WebView back one page; with no history it returns
        // false and leaves the event to the caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onNativeCall(BridgeCallback callback, BridgeRequest request) {
        // Dispatches on request.method, and unknown names are ignored. Only getSystemBarHeight and
        // getLocalData reply through callback with request.callbackId. Any exception, such as
        // malformed JSON in params, is caught and printed, and the page then gets no reply.
        try {
            String methodName = request.method;
            if (methodName.equals("openNativeActivity")) {//打开原生页面
                JSONObject jsonObject = new JSONObject(request.params);
                // type defaults to 0 when absent; MessageRedirectUtil picks the target screen from
                // type and param.
                int type = jsonObject.optInt("type", 0);
                String param = jsonObject.optString("param");
                MessageRedirectUtil.redirect(getActivity(), type, param);
            } else if (methodName.equals("setToolbar")) {//动态加载原生头部toolBar
                WebViewToolBarModel webViewToolBarModel = new Gson().fromJson(request.params, WebViewToolBarModel.class);
                setTitleBar(webViewToolBarModel);
            } else if (methodName.equals("getSystemBarHeight")) {//获取状态栏的高度
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("statusBarHeight", SystemUtil.pxToDp(getActivity(), SystemUtil.getStatusBarHeight(getActivity())));
                // The height goes back as statusBarHeight, matched to the page's request by
                // callbackId.
                callback.onResult(jsonObject, request.callbackId);
            } else if (methodName.equals("userClosed")) {//退出登录
                // Posts ExitAccountEvent for other subscribers, then closes the host activity.
                EventBus.getDefault().post(new ExitAccountEvent());
                getActivity().finish();
            } else if (methodName.equals("updateAppVersion")) {//检查版本更新
                checkUpgrade();
            } else if (methodName.equals("updateUserInfo")) {//修改用户信息
                EventBus.getDefault().post(new UserInfoEvent());
            } else if (methodName.equals("setLiveRemindSurpriseMatch")) {//直播更新惊喜提醒
                JSONObject jsonObject = new JSONObject(request.params);
                int surpriseMatch = jsonObject.optInt("surpriseMatch", 0);
                int remindMatch = jsonObject.optInt("remindMatch", 0);
                // Updates the held model in place and writes it back with setValue; if no model is
                // held yet, the values are dropped.
                LiveRemindModel liveRemindModel = LiveRemindManager.INSTANCE.getLiveRemindData().getValue();
                if (liveRemindModel != null) {
                    liveRemindModel.setSurpriseMatch(surpriseMatch);
                    liveRemindModel.setRemindMatch(remindMatch);
                    LiveRemindManager.INSTANCE.getLiveRemindData().setValue(liveRemindModel);
                }
            } else if (methodName.equals("cancelInteractivePopGesture")) {//取消手势返回
                JSONObject jsonObject = new JSONObject(request.params);
                // optBoolean defaults to false, so a request without enable disables swipe back,
                // and enable true turns it back on. Only a SwipeBackBaseActivity host is affected.
                boolean enable = jsonObject.optBoolean("enable");
                if (getActivity() instanceof SwipeBackBaseActivity) {
                    ((SwipeBackBaseActivity) getActivity()).setSwipeBackDisabled(!enable);
                }
            } else if (methodName.equals("CloseAndToBalance")) {//跳转余额中心
                // Posts UserInfoEvent before redirecting to the balance screen and closing this
                // activity.
                EventBus.getDefault().post(new UserInfoEvent());
                MessageRedirectUtil.redirect(getActivity(), MessageRedirectUtil.TYPE_BALANCE, null);
                getActivity().finish();
            }else if (methodName.equals("setLayerType")) {
                JSONObject jsonObject = new JSONObject(request.params);
                int layerType = jsonObject.optInt("layerType", 0);
                // layerType 1 selects software rendering; any other value, including a missing one
                // read as 0, selects hardware rendering.
                if (layerType==1){
                    getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                }else {
                    getWebView().setLayerType(View.LAYER_TYPE_HARDWARE,null);
                }
            }else if (methodName.equals("purchaseThread")) {
                JSONObject jsonObject = new JSONObject(request.params);
                // A missing threadId is posted as 0.
                long threadId = jsonObject.optLong("threadId", 0l);
                EventBus.getDefault().post(new PurchaseThread(threadId));
            }else if (methodName.equals("followExpert")) {
                JSONObject jsonObject = new JSONObject(request.params);
                long expertId = jsonObject.optLong("expertId", 0l);
                // A missing expertId becomes 0 and a missing hasFollow becomes false; followExpert
                // does the login check.
                boolean hasFollow = jsonObject.optBoolean("hasFollow",false);
                followExpert(hasFollow,expertId);
            }else if (methodName.equals("setLocalData")) {
                JSONObject jsonObject = new JSONObject(request.params);
                String key = jsonObject.optString("key","");
                String value = jsonObject.optString("value","");
                LocalDataProtocol.setLocalData(key,value);
            }else if (methodName.equals("getLocalData")) {
                JSONObject jsonObject = new JSONObject(request.params);
                String key = jsonObject.optString("key","");
                // The stored value is returned under "value" in the callback reply.
                String value = LocalDataProtocol.getLocalData(key);
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("value",value);
                callback.onResult(result, request.callbackId);
            }else if (methodName.equals("finish")) {
                getActivity().finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStarted() {
        // Skips the state change once the fragment is destroyed, because onDestroy nulls webView
        // and switchState dereferences it.
        if (AppCommonUtil.isFragmentDestroyed(this)) {
            return;
        }
        switchState(4);
    }

    @Override
    public void onLoadFinished(boolean isError) {
        if (AppCommonUtil.isFragmentDestroyed(this)) {
            return;
        }
        if (isError) {
            switchState(1);
        } else {
            switchState(3);
        }
    }

    // 1: 显示错误页, 3: 显示网页, 4: 加载中
    public void switchState(int state) {
        // Codes other than 1, 3 and 4 do nothing. Case 4 only shows the loading indicator on
        // networkErrorView and leaves the WebView's visibility as it is.
        switch (state) {
            case 1:
                webView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.VISIBLE);
                networkErrorView.setErrorContent(0, R.mipmap.network_error,
                        R.mipmap.no_data, "", null, new View.OnClickListener() {
                            public void onClick(View view) {
                                // Retry reloads the WebView only when a url was given.
                                if (!TextUtils.isEmpty(url)) {
                                    webView.reload();
                                }
                            }
                        });
                break;
            case 3:
                webView.setVisibility(View.VISIBLE);
                networkErrorView.setVisibility(View.GONE);
                break;
            case 4:
                networkErrorView.showLoading(true);
                break;
        }
    }

    //用于拦截指定的特殊链接，处理点击拨打电话、跳转到对应的app
    @Override
    public boolean shouldInterceptUrl(WebView webView, final String url) {
        try {
            // A tel: link is confirmed in a dialog titled with the rest of the URI, so tel:123
            // shows 123; only the positive button hands the URI to ACTION_VIEW.
            if (url.startsWith("tel:")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(url.substring(4));
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                });
                builder.create().show();
                return true;
            } else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Any other URL is not intercepted.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // If building the dialog or startActivity throws, for example when no app handles the
            // scheme, the URL is still reported as intercepted.
            return true;
        }
    }

    /**
     * Subclasses supply both views, and they must be non-null by onViewCreated, which uses them at
     * once.
     */
    abstract BaseWebView getWebView();

    abstract NetworkErrorView getNetworkErrorView();


    @Override
    public void onTitleChanged(WebView view, String title) {
        // Titles starting with http, such as a bare URL, leave the bar title unchanged.
        if (title.startsWith("http")) {
            return;
        }
        setTitle(title);
    }

    public void showLoading2(boolean flag) {
        // Any dialog already showing is dismissed first, so at most one LoadingDialog exists;
        // showLoading2(false) only hides it.
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if (flag) {
            this.loadingDialog = new LoadingDialog(getActivity());
            this.loadingDialog.show();
        }
    }

    private void checkUpgrade() {
        // The listener brackets the check with showLoading2(true) and showLoading2(false). During
        // a download it shows a progress dialog running from 0 to 100, which start and stop
        // dismiss.
        UpgradeManager.INSTANCE.checkUpgrade(getActivity(),
                new UpgradeManager.UpgradeListener() {
                    @Override
                    public void onCheckStart() {
                        showLoading2(true);
                    }

                    @Override
                    public void onCheckFailed() {
                        ToastManager.showToast("获取版本信息失败");
                    }

                    @Override
                    public void onCheckFinished() {
                        showLoading2(false);
                    }

                    @Override
                    public void onAlreadyLatest() {
                        // View.post queues the toast on the UI thread's message queue.
                        backButton.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastManager.showToast("当前为最新版本");
                            }
                        });
                    }

                    @Override
                    public void onDownloadStart() {
                        progressDialog = new ProgressDialog(getContext());
                        progressDialog.setMessage("下载进度");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        //设置最大进度为100
                        progressDialog.setMax(100);
                        //设置ProgressDialog 的进度条是否不明确
                        progressDialog.setIndeterminate(false);
                        progressDialog.show();
                    }

                    @Override
                    public void setProgress(float progress) {
                        if (progressDialog != null) {
                            // progress is treated as a fraction of the max 100: 0.37 becomes
                            // setProgress(37). The null check skips the update when no download
                            // dialog has been created or onDestroy has cleared it.
                            progressDialog.setProgress((int) (100 * progress));
                        }
                    }

                    @Override
                    public void start() {
                        if (progressDialog != null) {
                            // Closes the progress dialog, then shows the upgrade dialog from a
                            // posted Runnable.
                            progressDialog.dismiss();
                        }
                        backButton.post(new Runnable() {
                            @Override
                            public void run() {
                                UpgradeManager.INSTANCE.showUpgradeDialog(getActivity());
                            }
                        });
                    }

                    @Override
                    public void stop() {
                        // Closes the progress dialog and reports the failure with a posted toast.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        backButton.post(() -> showDownloadFailedToast());
                    }

                    private void showDownloadFailedToast() {
                        ToastManager.showToast("下载新版本失败");
                    }
                }, null);
    }

    private boolean isTitleBarHidden() {
        try {
            // A navhidden=1 query wins over the argument: ...?navhidden=1 hides the bar even when
            // webTitleBarGoneKey is false. Any exception during parsing makes the method return
            // false.
            Uri url = Uri.parse(this.url);
            String navHidden = url.getQueryParameter("navhidden");
            if (navHidden != null && navHidden.equals("1")) {
                return true;
            }
            if (getArguments() != null) {
                return getArguments().getBoolean(webTitleBarGoneKey, false);
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Subscribe
    public void onPayEvent(PayEvent event) {
        if (webView != null) {
            // Concatenates the type into the script, so type 2 runs callPayEvent(2); this happens
            // only while the WebView exists.
            webView.runJavaScript("callPayEvent(" + event.type + ")");
        }
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // Only follow events of type expert reach the page; id 15 with hasFollow true runs
        // callFollowExpert(15,true).
        if (event.getType().equals("expert")) {
            if (webView != null) {
                webView.runJavaScript("callFollowExpert(" + event.getId() + "," + event.getHasFollow() + ")");
            }
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // A null isLogin counts as logged out and clears the pending follow.
        if (loginEvent.isLogin != null && loginEvent.isLogin) {
            if (pendingFollowEvent != null) {
                followExpert(pendingFollowEvent.getHasFollow(), pendingFollowEvent.getId());
            }
        } else {
            pendingFollowEvent = null;
        }
    }

    private void followExpert(boolean hasFollow, long id) {
        // The pending event is cleared first, so a follow replayed from onLoginEvent runs once. If
        // the user is still logged out, the login screen opens and a fresh pending event records
        // the request.
        pendingFollowEvent = null;
        if (!AppCommonUtil.isLoggedIn()) {
            LoginActivity.startWithLink(Lottery.getContext(), getPageInfo().createLinkInfo("头图", "11"));
            pendingFollowEvent = new FollowEvent(hasFollow, id, "expert", false);  //还未登录，生成登录后待处理事件
        } else {
            // Logged-in users get FollowApi's follow prompt with the page's hasFollow and id.
            FollowApi.INSTANCE.promptFollowExpert(getActivity(), hasFollow, id, null);
        }
    }

}
