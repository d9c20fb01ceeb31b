package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 空视图
 */
public final class ItemNullViewholderBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout nullViewholderLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNullViewholderLayout always return the
        // same LinearLayout.
        return getNullViewholderLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNullViewholderLayout() {
        return nullViewholderLayout;
    }
}
