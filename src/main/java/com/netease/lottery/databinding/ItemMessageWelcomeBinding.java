package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 消息欢迎布局
 */
public final class ItemMessageWelcomeBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout messageWelcomeLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getMessageWelcomeLayout always return the
        // same LinearLayout.
        return getMessageWelcomeLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMessageWelcomeLayout() {
        return messageWelcomeLayout;
    }
}
