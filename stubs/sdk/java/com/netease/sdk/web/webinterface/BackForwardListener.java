// Stand-in for the NE web SDK's BackForwardListener: back/forward navigation listener
package com.netease.sdk.web.webinterface;

public interface BackForwardListener {
    void onBackForward();
}
