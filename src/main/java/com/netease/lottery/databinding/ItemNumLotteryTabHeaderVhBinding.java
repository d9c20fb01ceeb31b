/*
 * Wraps the ConstraintLayout at the root of item_num_lottery_tab_header_vh as a ViewBinding. Both
 * inflate overloads lead to bind, which rejects a null view and casts it. The stored root is what
 * getRoot and getNumLotteryTabHeaderVhLayout return, and no child views are bound.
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
 * 数字彩tab头部
 */
public final class ItemNumLotteryTabHeaderVhBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout numLotteryTabHeaderVhLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNumLotteryTabHeaderVhLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getNumLotteryTabHeaderVhLayout() {
        return numLotteryTabHeaderVhLayout;
    }

    private ItemNumLotteryTabHeaderVhBinding(@NonNull ConstraintLayout numLotteryTabHeaderVhLayout) {
        this.numLotteryTabHeaderVhLayout = numLotteryTabHeaderVhLayout;
    }

    @NonNull
    public static ItemNumLotteryTabHeaderVhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumLotteryTabHeaderVhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the inflater returns the new root and not parent, which bind
        // needs. addView attaches it afterwards when asked.
        View root = inflater.inflate(R.layout.item_num_lottery_tab_header_vh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumLotteryTabHeaderVhBinding bind(@NonNull View rootView) {
        // Checked despite the NonNull annotation, because a null would otherwise pass the cast and
        // yield a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemNumLotteryTabHeaderVhBinding((ConstraintLayout) rootView);
    }
}
