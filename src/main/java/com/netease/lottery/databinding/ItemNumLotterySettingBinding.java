/*
 * Holds the ConstraintLayout root of item_num_lottery_setting as a ViewBinding without child
 * fields. inflate inflates and calls bind. bind checks for null and casts the root, and the
 * private constructor stores it.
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
 * 数字彩设置项vh
 */
public final class ItemNumLotterySettingBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout numLotterySettingLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNumLotterySettingLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getNumLotterySettingLayout() {
        return numLotterySettingLayout;
    }

    private ItemNumLotterySettingBinding(@NonNull ConstraintLayout numLotterySettingLayout) {
        this.numLotterySettingLayout = numLotterySettingLayout;
    }

    @NonNull
    public static ItemNumLotterySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumLotterySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach true the inflater would return parent instead of the new root, so attach is
        // passed as false and addView attaches afterwards. parent must then be non-null.
        View root = inflater.inflate(R.layout.item_num_lottery_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumLotterySettingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemNumLotterySettingBinding((ConstraintLayout) rootView);
    }
}
