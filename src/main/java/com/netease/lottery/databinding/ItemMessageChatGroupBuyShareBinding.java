/*
 * Binds the item_message_chat_group_buy_share layout: a LinearLayout root holding one required
 * TextView found by the id vChatContent. inflate builds the tree and passes it to bind, which
 * looks the TextView up and builds the instance, or throws if the view is missing. The text view
 * is exposed under two field names that hold the same object.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemMessageChatGroupBuyShareBinding implements ViewBinding {

    /**
     * The root view
     */
    private final LinearLayout rootLayout;

    /**
     * The view
     */
    public final TextView chatContent;

    // The same views under the names the callers use.
    @NonNull
    public final TextView vChatContent;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    private ItemMessageChatGroupBuyShareBinding(
            LinearLayout rootLayout,
            TextView chatContent
    ) {
        this.rootLayout = rootLayout;
        this.chatContent = chatContent;
        // vChatContent gets the same reference as chatContent, so setting text through either name
        // changes the one widget.
        this.vChatContent = chatContent;
    }

    /**
     * Returns the root view
     */
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
    @NonNull
    public static ItemMessageChatGroupBuyShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageChatGroupBuyShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the new root, not parent; addView attaches
        // afterwards when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_chat_group_buy_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Binds the child views of the given root view
     */
    public static ItemMessageChatGroupBuyShareBinding bind(
            View view
    ) {
        // id keeps the last id tried, so when the lookup fails the message after the block names
        // exactly the missing view.
        int id;
        missingId:
        {
            id = R.id.vChatContent;
            // findViewById also matches the root itself and descendants at any depth. A view with
            // this id but another type throws ClassCastException at this assignment rather than
            // being reported as missing.
            TextView chatContent = view.findViewById(id);
            if (chatContent != null) {
                return new ItemMessageChatGroupBuyShareBinding(
                        (LinearLayout) view,
                        chatContent);
            }
        }
        // Reached only when the lookup returned null. Example: if the layout has no vChatContent,
        // id still equals R.id.vChatContent and the thrown NullPointerException carries that
        // resource's name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
