/*
 * Wraps the LinearLayout root of item_scheme_anynine_or_winninglottery_title as a ViewBinding with
 * no child fields. Creation goes from inflate, which builds the views, to bind, which rejects null
 * and casts, to the private constructor. The constructor stores the root that getRoot and
 * getSchemeAnynineOrWinninglotteryTitleLayout return.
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
 * 任选九场/中奖彩票标题vh
 */
public final class ItemSchemeAnynineOrWinninglotteryTitleBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout schemeAnynineOrWinninglotteryTitleLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getSchemeAnynineOrWinninglotteryTitleLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getSchemeAnynineOrWinninglotteryTitleLayout() {
        return schemeAnynineOrWinninglotteryTitleLayout;
    }

    private ItemSchemeAnynineOrWinninglotteryTitleBinding(@NonNull LinearLayout schemeAnynineOrWinninglotteryTitleLayout) {
        this.schemeAnynineOrWinninglotteryTitleLayout = schemeAnynineOrWinninglotteryTitleLayout;
    }

    @NonNull
    public static ItemSchemeAnynineOrWinninglotteryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchemeAnynineOrWinninglotteryTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is called with attach false so it returns the new root for bind. addView
        // attaches afterwards when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_scheme_anynine_or_winninglottery_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchemeAnynineOrWinninglotteryTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root type other than LinearLayout throws ClassCastException.
        return new ItemSchemeAnynineOrWinninglotteryTitleBinding((LinearLayout) rootView);
    }
}
