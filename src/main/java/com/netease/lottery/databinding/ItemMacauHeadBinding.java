/*
 * Binds the item_macau_head layout as a typed LinearLayout root with no child fields. inflate
 * builds the view and defers to bind, which checks the argument and wraps it.
 */
package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemMacauHeadBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemMacauHeadBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemMacauHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMacauHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; it is added to only when attachToParent is
        // true, and must then be non-null.
        View root = inflater.inflate(R.layout.item_macau_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMacauHeadBinding bind(@NonNull View rootView) {
        // Stops a null root before the cast, which would accept null. A root of any class other
        // than LinearLayout fails in the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemMacauHeadBinding((LinearLayout) rootView);
    }
}
