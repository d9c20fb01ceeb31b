/*
 * Wraps the ConstraintLayout at the root of item_num_lottery_details_header_vh as a ViewBinding.
 * Calls go inflate, then bind, then the private constructor: inflate builds the views, bind checks
 * for null and casts, and the constructor stores the root that both getters return. No child view
 * is bound.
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
 * 数字彩详情头部
 */
public final class ItemNumLotteryDetailsHeaderVhBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout numLotteryDetailsHeaderVhLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNumLotteryDetailsHeaderVhLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getNumLotteryDetailsHeaderVhLayout() {
        return numLotteryDetailsHeaderVhLayout;
    }

    private ItemNumLotteryDetailsHeaderVhBinding(@NonNull ConstraintLayout numLotteryDetailsHeaderVhLayout) {
        this.numLotteryDetailsHeaderVhLayout = numLotteryDetailsHeaderVhLayout;
    }

    @NonNull
    public static ItemNumLotteryDetailsHeaderVhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumLotteryDetailsHeaderVhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the new root and attaching is done only by
        // addView, only when requested, while parent still sets layout params. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_num_lottery_details_header_vh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumLotteryDetailsHeaderVhBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemNumLotteryDetailsHeaderVhBinding((ConstraintLayout) rootView);
    }
}
