package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 消息入口布局
 */
public final class ItemMessageEntranceBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout messageEntranceLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getMessageEntranceLayout always return the
        // same LinearLayout.
        return getMessageEntranceLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMessageEntranceLayout() {
        return messageEntranceLayout;
    }
}
