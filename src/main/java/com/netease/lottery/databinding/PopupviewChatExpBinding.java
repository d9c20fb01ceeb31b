/*
 * Holds the RelativeLayout root of the popupview chat exp layout, with no child views bound. Both
 * inflate overloads end in bind, which rejects null and casts.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class PopupviewChatExpBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private PopupviewChatExpBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PopupviewChatExpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupviewChatExpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, shapes the root's layout params; the root is added to it only in
        // the next step and only on request.
        View root = inflater.inflate(R.layout.popupview_chat_exp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupviewChatExpBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a RelativeLayout.
        return new PopupviewChatExpBinding((RelativeLayout) rootView);
    }
}
