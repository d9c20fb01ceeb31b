/*
 * Wraps item_num_lottery_filter, whose root is a NumLotteryFilterView, in a ViewBinding that holds
 * just that root. inflate builds the layout and calls bind, which checks for null and casts to the
 * custom view type. No children are looked up here.
 */
package com.netease.lottery.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.netease.lottery.numLottery.main_tab.view.NumLotteryFilterView;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 数字彩筛选项布局
 */
public final class ItemNumLotteryFilterBinding implements ViewBinding {

    /**
     * The root view
     */
    private NumLotteryFilterView numLotteryFilterView;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNumLotteryFilterView();
    }

    /**
     * Returns the root view
     */
    public NumLotteryFilterView getNumLotteryFilterView() {
        return numLotteryFilterView;
    }

    private ItemNumLotteryFilterBinding(@NonNull NumLotteryFilterView numLotteryFilterView) {
        this.numLotteryFilterView = numLotteryFilterView;
    }

    @NonNull
    public static ItemNumLotteryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumLotteryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params but attaching waits for addView, so the inflater returns
        // the new root. addView runs only if attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_num_lottery_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumLotteryFilterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a NumLotteryFilterView or a subclass; any other view throws
        // ClassCastException.
        return new ItemNumLotteryFilterBinding((NumLotteryFilterView) rootView);
    }
}
