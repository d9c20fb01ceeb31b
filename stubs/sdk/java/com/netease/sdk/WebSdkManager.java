// Stand-in for the NE web SDK's WebSdkManager: SDK entry for web views
package com.netease.sdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.sdk.offline.pretask.RequestExecutor;
import com.netease.sdk.offline.pretask.SyncCallback;
import com.netease.sdk.request.RequestTask;
import com.netease.sdk.view.NTESWebView;

/** Hands the SDK's work to the app's WebViewHelper (NEWebCore.setRequestHelper). */
public final class WebSdkManager {
    private WebSdkManager() {
    }

    public static NEWebCore getConfig() {
        return NEWebCore.getInstance();
    }

    /** The page's request, run by the app's helper; null without one. */
    public static RequestExecutor createExecutor(RequestTask task) {
        if (NEWebCore.helper == null) {
            return null;
        }
        final SyncCallback callback = NEWebCore.helper.createSyncCallback(task);
        return callback == null ? null : new RequestExecutor() {
            @Override
            public void execute() {
                callback.execute();
            }
        };
    }

    public static void onProgressChanged(WebView view, int newProgress) {
        if (NEWebCore.helper != null) {
            NEWebCore.helper.onProgressChanged(view, newProgress);
        }
    }

    /** The helper may wrap the client; otherwise it is set as it is. */
    public static void setWebViewClient(NTESWebView view, WebViewClient client) {
        if (NEWebCore.helper == null || !NEWebCore.helper.attachClient(view, client)) {
            view.setWebViewClient(client);
        }
    }
}
