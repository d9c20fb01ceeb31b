// Stand-in for the NE web SDK's OffLineResManager: offline package manager
package com.netease.sdk.offline;

import com.netease.sdk.offline.pretask.PreRequestTask;
import com.netease.sdk.request.RequestTask;
import com.netease.sdk.view.OfflineResource;
import com.netease.sdk.web.webinterface.WebViewHost;

/** Offline page packages: none are kept here, so every page and request goes to the network. */
public class OffLineResManager {
    private static final OffLineResManager INSTANCE = new OffLineResManager();
    private final ResourceInterceptor interceptor = new ResourceInterceptor();

    public static OffLineResManager getInstance() {
        return INSTANCE;
    }

    public ResourceInterceptor getResourceInterceptor() {
        return interceptor;
    }

    public PreRequestTask getPreRequestTask(String pageUrl, RequestTask request) {
        return null;
    }

    public boolean hasResource(String url) {
        return false;
    }

    public static class ResourceInterceptor {
        public OfflineResource intercept(WebViewHost host, String url) {
            return null;
        }
    }
}
