// Stand-in for the NE web SDK's NEPageReadyBean: pageReady message
package com.netease.sdk.event.weview;

import com.netease.sdk.idInterface.IPatchBean;

/** The page's pageReady message. */
public class NEPageReadyBean implements IPatchBean {
    private boolean requirePreloadData;

    public boolean isRequirePreloadData() {
        return requirePreloadData;
    }
}
