/*
 * Wraps the root LinearLayout of item_nofreeproiect in a ViewBinding without child fields. inflate
 * builds the tree and calls bind. bind checks for null, casts, and the private constructor keeps
 * the root for getRoot and getNofreeproiectLayout.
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
 * 无免费方案布局
 */
public final class ItemNofreeproiectBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout nofreeproiectLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNofreeproiectLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNofreeproiectLayout() {
        return nofreeproiectLayout;
    }

    private ItemNofreeproiectBinding(@NonNull LinearLayout nofreeproiectLayout) {
        this.nofreeproiectLayout = nofreeproiectLayout;
    }

    @NonNull
    public static ItemNofreeproiectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes yield no layout params until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNofreeproiectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nofreeproiect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNofreeproiectBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Fails with ClassCastException if the layout root is not a LinearLayout.
        return new ItemNofreeproiectBinding((LinearLayout) rootView);
    }
}
