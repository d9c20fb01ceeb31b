/*
 * Hosts a bridged web page full screen and answers its native calls. launch and start pass the URL
 * in the bundle under webViewKey to a container activity. The page's "init" call marks it ready
 * and gets the status bar and screen heights back; "finish" closes the host activity; other
 * actions go to the base class. Once ready, isFullScreen runs the page's onBackPressed() script
 * and returns true.
 */
package com.netease.lottery.tcm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.netease.jsbridge.core.BridgeCallback;
import com.netease.jsbridge.core.BridgeRequest;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.util.SystemUtil;

public class TCMWebFragment extends BaseBridgeWebFragment {


    /**
     * Raised in onViewCreated and lowered in onDestroy; being static, it is shared by all
     * instances.
     */
    private static int instanceCount = 0;

    private boolean pageReady = false;

    public static void launch(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(webViewKey, url);
        FragmentContainerActivity.startFromContext(context, TCMWebFragment.class.getName(), bundle);
    }

    public static void start(Context context, String url) {
        launch(context, url);
    }

    /**
     * The page draws its own bar (it asks for the status bar height in "init"), so the native
     * title bar is hidden.
     */
    private void initWebView() {
        hideTitleBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
        instanceCount++;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        instanceCount --;
    }

    @Override
    public boolean isFullScreen() {
        // Before "init" has arrived, or without a web view, it runs no script and returns false.
        if (pageReady && webView != null) {
            webView.runJavaScript("onBackPressed()");
            return true;
        }
        return false;
    }

    @Override
    public void onNativeCall(BridgeCallback callback, BridgeRequest data) {
        try {
            String action = data.action;
            if(action.equals("init")) {
                pageReady = true;
                JSONObject result = new JSONObject();
                result.put("statusBarHeight", SystemUtil.getStatusBarHeight(getActivity()));
                result.put("screenHeight", SystemUtil.getScreenHeight(getActivity()));
                // The callbackId lets the bridge route this result to the page's waiting request.
                callback.respond(result, data.callbackId);
            }else if(action.equals("finish")){
                getActivity().finish();
            }
            else {
                super.onNativeCall(callback, data);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    @Override
    public void onLoadFinished(boolean success) {
        super.onLoadFinished(success);
        if (success) {
            pageReady = false;
        }
    }
}
