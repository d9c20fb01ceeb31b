/*
 * Swallows the down event of any touch that AppCommonUtil.isFastClick() flags, so no view in this
 * activity receives it; all other events are dispatched normally.
 */
package com.netease.lottery.base;

import android.os.Bundle;
import android.view.MotionEvent;

import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.LogUtil;

public class FastClickControllerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event handled without passing it to the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && AppCommonUtil.isFastClick()) {
            LogUtil.log("tag", "isfastdoubleclick");
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
