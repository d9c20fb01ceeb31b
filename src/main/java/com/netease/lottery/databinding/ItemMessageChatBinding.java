/*
 * Exposes the LinearLayout root of item_message_chat through ViewBinding without binding any child
 * view. inflate builds the layout and calls bind; bind only guards against null and casts.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
        return getMessageChatLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMessageChatLayout() {
        return messageChatLayout;
    }

    private ItemMessageChatBinding(@NonNull LinearLayout messageChatLayout) {
        this.messageChatLayout = messageChatLayout;
    }

    @NonNull
    public static ItemMessageChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the returned root
        // carries no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so the inflater returns the
        // new root and the binding is created the same way whether or not the view joins parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageChatBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemMessageChatBinding((LinearLayout) rootView);
    }
}
