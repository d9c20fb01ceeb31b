package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;

/**
 * Binds a LinearLayout root with one required TextView, vChatContent. Only bind creates instances.
 */
public final class ItemMessageChatGroupBuyShareBinding implements ViewBinding {

    /**
     * The root view
     */
    private final LinearLayout rootLayout;

    /**
     * The view
     */
    public final TextView chatContent;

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
    }

    /**
     * Returns the root view
     */
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Binds the child views of the given root view
     */
    public static ItemMessageChatGroupBuyShareBinding bind(
            View view
    ) {
        int id;
        // Leaving this block without returning means vChatContent was missing, and id still holds
        // its ID for the error below.
        missingId:
        {
            id = R.id.vChatContent;
            TextView chatContent = view.findViewById(id);
            if (chatContent != null) {
                // Throws ClassCastException if the root view is not a LinearLayout.
                return new ItemMessageChatGroupBuyShareBinding(
                        (LinearLayout) view,
                        chatContent);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
