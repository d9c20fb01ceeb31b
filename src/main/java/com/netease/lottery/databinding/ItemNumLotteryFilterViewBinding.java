/*
 * Binds the item_num_lottery_filter_view layout through its LinearLayout root alone. inflate
 * creates the view tree and hands it to bind. bind throws NullPointerException for null, and
 * otherwise casts the root and stores it for getRoot and getNumLotteryFilterViewLayout.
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
 * 数字彩筛选项内容布局
 */
public final class ItemNumLotteryFilterViewBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout numLotteryFilterViewLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNumLotteryFilterViewLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNumLotteryFilterViewLayout() {
        return numLotteryFilterViewLayout;
    }

    private ItemNumLotteryFilterViewBinding(@NonNull LinearLayout numLotteryFilterViewLayout) {
        this.numLotteryFilterViewLayout = numLotteryFilterViewLayout;
    }

    @NonNull
    public static ItemNumLotteryFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params are built from the root's layout_ attributes during
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumLotteryFilterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach true the inflater would return parent, not the new root, so attach is false
        // and addView attaches separately. This keeps bind working on the inflated root.
        View root = inflater.inflate(R.layout.item_num_lottery_filter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumLotteryFilterViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemNumLotteryFilterViewBinding((LinearLayout) rootView);
    }
}
