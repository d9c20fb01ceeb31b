/*
 * Holds the LinearLayout root of item_rec_match_view behind ViewBinding without child fields. Both
 * inflate overloads end in bind, which rejects null and casts before the private constructor
 * stores the root.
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
 * 推荐赛事视图
 */
public final class ItemRecMatchViewBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout recMatchViewLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getRecMatchViewLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getRecMatchViewLayout() {
        return recMatchViewLayout;
    }

    private ItemRecMatchViewBinding(@NonNull LinearLayout recMatchViewLayout) {
        this.recMatchViewLayout = recMatchViewLayout;
    }

    @NonNull
    public static ItemRecMatchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecMatchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the call returns the new root and not parent. addView then attaches
        // when attachToParent is true, and it needs parent to be non-null for that.
        View root = inflater.inflate(R.layout.item_rec_match_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecMatchViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a LinearLayout; any other type throws ClassCastException.
        return new ItemRecMatchViewBinding((LinearLayout) rootView);
    }
}
