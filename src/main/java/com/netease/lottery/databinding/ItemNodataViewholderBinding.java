package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 数据为空布局
 */
public final class ItemNodataViewholderBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout nodataViewholderLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNodataViewholderLayout always return
        // the same LinearLayout.
        return getNodataViewholderLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNodataViewholderLayout() {
        return nodataViewholderLayout;
    }
}
