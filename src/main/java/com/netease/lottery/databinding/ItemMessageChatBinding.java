package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 消息聊天
 */
public final class ItemMessageChatBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout messageChatLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getMessageChatLayout always return the
        // same LinearLayout.
        return getMessageChatLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMessageChatLayout() {
        return messageChatLayout;
    }
}
