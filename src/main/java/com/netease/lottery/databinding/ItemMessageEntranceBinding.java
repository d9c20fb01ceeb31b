/*
 * Keeps a typed reference to the LinearLayout at the root of item_message_entrance for use as a
 * ViewBinding. Both inflate overloads end in bind, which throws NullPointerException with the
 * message rootView for a null view and otherwise casts it. Child views are left for callers to
 * find.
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
        return getMessageEntranceLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMessageEntranceLayout() {
        return messageEntranceLayout;
    }

    private ItemMessageEntranceBinding(@NonNull LinearLayout messageEntranceLayout) {
        this.messageEntranceLayout = messageEntranceLayout;
    }

    @NonNull
    public static ItemMessageEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only, and attach false makes the inflater return the
        // new root. addView attaches afterwards only when asked, and throws on a null parent.
        View root = inflater.inflate(R.layout.item_message_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageEntranceBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root other than a LinearLayout makes this cast throw ClassCastException.
        return new ItemMessageEntranceBinding((LinearLayout) rootView);
    }
}
