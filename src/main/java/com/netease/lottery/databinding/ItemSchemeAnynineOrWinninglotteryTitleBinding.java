package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 任选九场/中奖彩票标题vh
 */
public final class ItemSchemeAnynineOrWinninglotteryTitleBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout schemeAnynineOrWinninglotteryTitleLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and
        // getSchemeAnynineOrWinninglotteryTitleLayout always return the same LinearLayout
        // instance.
        return getSchemeAnynineOrWinninglotteryTitleLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getSchemeAnynineOrWinninglotteryTitleLayout() {
        return schemeAnynineOrWinninglotteryTitleLayout;
    }
}
