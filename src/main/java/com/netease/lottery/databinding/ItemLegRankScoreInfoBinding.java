/*
 * Binds the item_leg_rank_score_info layout and exposes only its LinearLayout root. bind makes no
 * id lookups, so it cannot fail for a missing child view, only for a null or wrongly typed root.
 */
package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemLegRankScoreInfoBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemLegRankScoreInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemLegRankScoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLegRankScoreInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent provide layout params without adding
        // the view; the add is done below only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_leg_rank_score_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLegRankScoreInfoBinding bind(@NonNull View rootView) {
        // A null argument would otherwise cast without error and leave rootView null, so it is
        // rejected here with a NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemLegRankScoreInfoBinding((LinearLayout) rootView);
    }
}
