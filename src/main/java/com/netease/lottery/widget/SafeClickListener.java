/*
 * Forwards a click to onSafeClick only when more than 1000 ms have passed since the last forwarded
 * click; lastClickTime starts at 0, so the first click always passes.
 */
package com.netease.lottery.widget;

import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
