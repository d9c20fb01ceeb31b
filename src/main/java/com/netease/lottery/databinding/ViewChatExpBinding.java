/*
 * Wraps the root LinearLayout of view_chat_exp and binds no children. The private constructor
 * stores only the root, and the inflate overloads and bind all end there.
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

public final class ViewChatExpBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewChatExpBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewChatExpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatExpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies only the root's layout params here; attaching is a separate
        // addView call, so it needs a non-null parent.
        View root = inflater.inflate(R.layout.view_chat_exp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatExpBinding bind(@NonNull View rootView) {
        // A null root is rejected before the cast to LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewChatExpBinding((LinearLayout) rootView);
    }
}
