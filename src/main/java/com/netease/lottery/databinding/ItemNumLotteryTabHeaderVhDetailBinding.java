/*
 * Exposes the ConstraintLayout root of item_num_lottery_tab_header_vh_detail through ViewBinding.
 * Creation runs inflate, bind, then the private constructor: inflate builds the views, bind throws
 * NullPointerException on null and casts, and the constructor keeps the root. No child fields
 * exist.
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
 * 数字彩tab头部详情
 */
public final class ItemNumLotteryTabHeaderVhDetailBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout numLotteryTabHeaderVhDetailLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNumLotteryTabHeaderVhDetailLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getNumLotteryTabHeaderVhDetailLayout() {
        return numLotteryTabHeaderVhDetailLayout;
    }

    private ItemNumLotteryTabHeaderVhDetailBinding(@NonNull ConstraintLayout numLotteryTabHeaderVhDetailLayout) {
        this.numLotteryTabHeaderVhDetailLayout = numLotteryTabHeaderVhDetailLayout;
    }

    @NonNull
    public static ItemNumLotteryTabHeaderVhDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so at this point the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumLotteryTabHeaderVhDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attach were true the inflater would return parent, not the new root. So parent only
        // provides layout params and addView attaches, which requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_num_lottery_tab_header_vh_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumLotteryTabHeaderVhDetailBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemNumLotteryTabHeaderVhDetailBinding((ConstraintLayout) rootView);
    }
}
