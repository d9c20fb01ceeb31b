/*
 * Holds the LinearLayout root of item_nodata_num_lottery_viewholder behind ViewBinding, with no
 * child fields. Creation goes inflate then bind: inflate creates the views, bind guards against
 * null and casts the root, and the private constructor stores it.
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
 * 数字彩无数据视图
 */
public final class ItemNodataNumLotteryViewholderBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout nodataNumLotteryViewholderLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Returns the same object as getNodataNumLotteryViewholderLayout, only typed as View.
        return getNodataNumLotteryViewholderLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNodataNumLotteryViewholderLayout() {
        return nodataNumLotteryViewholderLayout;
    }

    private ItemNodataNumLotteryViewholderBinding(@NonNull LinearLayout nodataNumLotteryViewholderLayout) {
        this.nodataNumLotteryViewholderLayout = nodataNumLotteryViewholderLayout;
    }

    @NonNull
    public static ItemNodataNumLotteryViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNodataNumLotteryViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the parent only lends layout params and the inflater
        // returns the new root. addView then attaches if attachToParent is true, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_nodata_num_lottery_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNodataNumLotteryViewholderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemNodataNumLotteryViewholderBinding((LinearLayout) rootView);
    }
}
