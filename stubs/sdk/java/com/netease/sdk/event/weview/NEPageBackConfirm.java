// Stand-in for the NE web SDK's NEPageBackConfirm: pageBackConfirm message
package com.netease.sdk.event.weview;

import com.netease.sdk.idInterface.IPatchBean;

/** The page's pageBackConfirm message: whether back asks the page first. */
public class NEPageBackConfirm implements IPatchBean {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }
}
