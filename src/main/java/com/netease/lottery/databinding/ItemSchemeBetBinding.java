/*
 * Holds the ConstraintLayout root of item_scheme_bet as a ViewBinding and binds no children.
 * inflate creates the tree and passes it to bind, which checks for null and casts.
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
 * 方案投注信息布局
 */
public final class ItemSchemeBetBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout schemeBetLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getSchemeBetLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getSchemeBetLayout() {
        return schemeBetLayout;
    }

    private ItemSchemeBetBinding(@NonNull ConstraintLayout schemeBetLayout) {
        this.schemeBetLayout = schemeBetLayout;
    }

    @NonNull
    public static ItemSchemeBetBinding inflate(@NonNull LayoutInflater inflater) {
        // A detached inflate with no parent, so no container layout params reach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchemeBetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the return value on the new root instead of parent. addView attaches
        // when asked and throws if parent is null.
        View root = inflater.inflate(R.layout.item_scheme_bet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchemeBetBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemSchemeBetBinding((ConstraintLayout) rootView);
    }
}
