/*
 * Exposes the LinearLayout root of item_nodata_viewholder as a ViewBinding. Both inflate forms
 * finish in bind, which throws NullPointerException for a null view and casts the rest. No views
 * under the root are bound.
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
 * 数据为空布局
 */
public final class ItemNodataViewholderBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout nodataViewholderLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNodataViewholderLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNodataViewholderLayout() {
        return nodataViewholderLayout;
    }

    private ItemNodataViewholderBinding(@NonNull LinearLayout nodataViewholderLayout) {
        this.nodataViewholderLayout = nodataViewholderLayout;
    }

    @NonNull
    public static ItemNodataViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNodataViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent while the attach step is left to addView, so the inflater
        // returns the new root and the same bind call follows whether or not the view is attached.
        View root = inflater.inflate(R.layout.item_nodata_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNodataViewholderBinding bind(@NonNull View rootView) {
        // Without this check a null view would cast to null and give a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemNodataViewholderBinding((LinearLayout) rootView);
    }
}
