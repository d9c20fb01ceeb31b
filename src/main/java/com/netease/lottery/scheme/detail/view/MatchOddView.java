/*
 * A FrameLayout whose only constructor passes a null Context upward.
 */
package com.netease.lottery.scheme.detail.view;

import android.widget.FrameLayout;

/**
 * @Description：方案详情中的 赛事信息 如欧赔
 */
public class MatchOddView extends FrameLayout {

    protected MatchOddView() {
        super(null);
    }


}
