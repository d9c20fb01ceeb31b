/*
 * Wraps the ConstraintLayout root of item_top_surprise_list in a ViewBinding without child fields.
 * inflate creates the view tree and calls bind, which rejects null and casts. getRoot and
 * getTopSurpriseListLayout then return the same stored root.
 */
package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 爆冷榜单vh
 */
public final class ItemTopSurpriseListBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout topSurpriseListLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getTopSurpriseListLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getTopSurpriseListLayout() {
        return topSurpriseListLayout;
    }

    private ItemTopSurpriseListBinding(@NonNull ConstraintLayout topSurpriseListLayout) {
        this.topSurpriseListLayout = topSurpriseListLayout;
    }

    @NonNull
    public static ItemTopSurpriseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopSurpriseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the new root rather than parent. addView then
        // attaches when asked, and it throws if parent is null.
        View root = inflater.inflate(R.layout.item_top_surprise_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopSurpriseListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
        return new ItemTopSurpriseListBinding((ConstraintLayout) rootView);
    }
}
