/*
 * Wraps the LinearLayout root of item_nodata_large as a ViewBinding. inflate builds the layout and
 * hands it to bind, which checks for null and casts. The binding has no child fields, so any inner
 * views must be found from the root.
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
 * 无数据层
 */
public final class ItemNodataLargeBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout nodataLargeLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNodataLargeLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNodataLargeLayout() {
        return nodataLargeLayout;
    }

    private ItemNodataLargeBinding(@NonNull LinearLayout nodataLargeLayout) {
        this.nodataLargeLayout = nodataLargeLayout;
    }

    @NonNull
    public static ItemNodataLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach. The returned view is detached, and its root has
        // no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNodataLargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nodata_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNodataLargeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Casting requires the layout root to be a LinearLayout; otherwise it throws
        // ClassCastException.
        return new ItemNodataLargeBinding((LinearLayout) rootView);
    }
}
