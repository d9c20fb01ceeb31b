// Stand-in for the NE web SDK's NEGestureBean: gesture message
package com.netease.sdk.event.weview;

import com.netease.sdk.idInterface.IPatchBean;

/** The page's gesture message: which edge swipes the page gives back to the app. */
public class NEGestureBean implements IPatchBean {
    private boolean left;
    private boolean right;

    public boolean isLeft() {
        return left;
    }

    public boolean isRight() {
        return right;
    }
}
