// Stand-in for the NE web SDK's NESetFailCodeBean: updateFailType message
package com.netease.sdk.event.weview;

import com.netease.sdk.idInterface.IPatchBean;

/** The page's updateFailType message. */
public class NESetFailCodeBean implements IPatchBean {
    private String failType;

    public String getFailType() {
        return failType;
    }
}
