// Stand-in for the NE web SDK's UpdateWebViewState: web view state message
package com.netease.sdk.h5default.bean;

import com.netease.sdk.idInterface.IPatchBean;

/** The updateWebViewState message to the page. */
public class UpdateWebViewState implements IPatchBean {
    private String state;
    private boolean refreshingExpected;

    public void setState(String state) {
        this.state = state;
    }

    public void setRefreshingExpected(boolean refreshingExpected) {
        this.refreshingExpected = refreshingExpected;
    }
}
