/*
 * Wraps the LinearLayout root of item_select_proiect as a ViewBinding with no child fields.
 * inflate creates the views and calls bind, which checks for null and casts the root.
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

public final class ItemSelectProiectBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout selectProiectLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getSelectProiectLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getSelectProiectLayout() {
        return selectProiectLayout;
    }

    private ItemSelectProiectBinding(@NonNull LinearLayout selectProiectLayout) {
        this.selectProiectLayout = selectProiectLayout;
    }

    @NonNull
    public static ItemSelectProiectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectProiectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that the new root, not parent, reaches bind. addView attaches
        // afterwards if attachToParent is true.
        View root = inflater.inflate(R.layout.item_select_proiect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectProiectBinding bind(@NonNull View rootView) {
        // Rejects null here; a null would otherwise pass the cast and leave a binding whose root
        // is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemSelectProiectBinding((LinearLayout) rootView);
    }
}
