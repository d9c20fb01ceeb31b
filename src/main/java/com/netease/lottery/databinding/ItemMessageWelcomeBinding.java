/*
 * Binds the item_message_welcome layout by its root only: a LinearLayout held behind ViewBinding.
 * inflate inflates and calls bind, and bind rejects a null view before casting it. Nothing below
 * the root is looked up.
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
        return getMessageWelcomeLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMessageWelcomeLayout() {
        return messageWelcomeLayout;
    }

    private ItemMessageWelcomeBinding(@NonNull LinearLayout messageWelcomeLayout) {
        this.messageWelcomeLayout = messageWelcomeLayout;
    }

    @NonNull
    public static ItemMessageWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but not the attach flag, so layout params come from the
        // parent and the returned view is the new root. Attaching stays with addView, and a true
        // flag with a null parent fails there.
        View root = inflater.inflate(R.layout.item_message_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageWelcomeBinding bind(@NonNull View rootView) {
        // The argument is marked NonNull but is still checked. A null from Java callers fails here
        // with the message rootView instead of producing a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemMessageWelcomeBinding((LinearLayout) rootView);
    }
}
