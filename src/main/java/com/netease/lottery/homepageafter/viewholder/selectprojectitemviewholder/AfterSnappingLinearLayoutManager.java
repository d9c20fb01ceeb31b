package com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder;

import android.content.Context;

import com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.SnappingLinearLayoutManager;

/**
 * The full-mode home list's layout manager: smooth scrolls end with the target row at the top.
 */
public class AfterSnappingLinearLayoutManager extends SnappingLinearLayoutManager {

    public AfterSnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
