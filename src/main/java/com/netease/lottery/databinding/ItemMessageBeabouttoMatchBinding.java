package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 即将开赛消息视图
 */
public final class ItemMessageBeabouttoMatchBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout messageBeabouttoMatchLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getMessageBeabouttoMatchLayout always
        // return the same ConstraintLayout instance.
        return getMessageBeabouttoMatchLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getMessageBeabouttoMatchLayout() {
        return messageBeabouttoMatchLayout;
    }
}
