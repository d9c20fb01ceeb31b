/*
 * Binds the item_leg_list_info layout as a typed LinearLayout root with no child fields. inflate
 * builds the tree and calls bind, which only checks for null and casts.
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

public final class ItemLegListInfoBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemLegListInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemLegListInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLegListInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params; attachment is done separately below and
        // needs parent non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_leg_list_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLegListInfoBinding bind(@NonNull View rootView) {
        // Without this check a null argument would pass the cast and give a binding whose getRoot
        // returns null. A root of another class throws ClassCastException below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemLegListInfoBinding((LinearLayout) rootView);
    }
}
