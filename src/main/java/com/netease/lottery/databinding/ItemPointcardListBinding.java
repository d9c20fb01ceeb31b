/*
 * Wraps the LinearLayout root of item_pointcard_list as a ViewBinding. inflate creates the tree
 * and defers to bind, which null-checks and casts. No view under the root is looked up, so callers
 * find children themselves.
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
 * 点卡列表项布局
 */
public final class ItemPointcardListBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout pointcardListLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getPointcardListLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getPointcardListLayout() {
        return pointcardListLayout;
    }

    private ItemPointcardListBinding(@NonNull LinearLayout pointcardListLayout) {
        this.pointcardListLayout = pointcardListLayout;
    }

    @NonNull
    public static ItemPointcardListBinding inflate(@NonNull LayoutInflater inflater) {
        // A detached inflate: with no parent, the root has no layout params from a container yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPointcardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pointcard_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPointcardListBinding bind(@NonNull View rootView) {
        // A null view fails here rather than casting to null and producing a binding whose root is
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemPointcardListBinding((LinearLayout) rootView);
    }
}
