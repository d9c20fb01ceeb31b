/*
 * Wraps the LinearLayout root of the popupwindow chat message layout, with no child views bound.
 * inflate creates the tree and bind validates and casts it.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class PopupwindowChatMessageBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private PopupwindowChatMessageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PopupwindowChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowChatMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.popupwindow_chat_message, parent, false);
        // Adding needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowChatMessageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new PopupwindowChatMessageBinding((LinearLayout) rootView);
    }
}
