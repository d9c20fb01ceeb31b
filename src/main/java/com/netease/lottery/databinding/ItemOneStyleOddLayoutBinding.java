/*
 * Wraps the LinearLayout root of item_one_style_odd_layout in a ViewBinding that holds nothing
 * else. inflate creates the views and calls bind, which checks for null and casts the root.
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

public final class ItemOneStyleOddLayoutBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout oneStyleOddLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getOneStyleOddLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getOneStyleOddLayout() {
        return oneStyleOddLayout;
    }

    private ItemOneStyleOddLayoutBinding(@NonNull LinearLayout oneStyleOddLayout) {
        this.oneStyleOddLayout = oneStyleOddLayout;
    }

    @NonNull
    public static ItemOneStyleOddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOneStyleOddLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the inflated root for bind, and parent only
        // supplies layout params. addView attaches when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_one_style_odd_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOneStyleOddLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A ClassCastException here means the layout root is not a LinearLayout.
        return new ItemOneStyleOddLayoutBinding((LinearLayout) rootView);
    }
}
