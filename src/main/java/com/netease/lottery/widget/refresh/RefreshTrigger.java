/*
 * The same callback set as the header indicator, implemented here by the bottom loading view.
 */
package com.netease.lottery.widget.refresh;

import android.view.View;

public interface RefreshTrigger {

    void reset();
    void onRelease(float offsetPercent, float headerHeight);//释放刷新时响应
    void onPull(float offsetPercent, float headerHeight, float contentTop);//下拉时响应
    void onMove(float offsetPercent, float headerHeight, float contentTop);//下滑时响应
    View getView();
}
