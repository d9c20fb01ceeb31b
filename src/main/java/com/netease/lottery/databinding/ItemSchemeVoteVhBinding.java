/*
 * Wraps the ConstraintLayout root of item_scheme_vote_vh in a ViewBinding with no child fields.
 * inflate builds the view tree and hands it to bind. bind throws on null, casts the root, and
 * stores it.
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
 * 方案投票vh
 */
public final class ItemSchemeVoteVhBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout schemeVoteVhLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getSchemeVoteVhLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getSchemeVoteVhLayout() {
        return schemeVoteVhLayout;
    }

    private ItemSchemeVoteVhBinding(@NonNull ConstraintLayout schemeVoteVhLayout) {
        this.schemeVoteVhLayout = schemeVoteVhLayout;
    }

    @NonNull
    public static ItemSchemeVoteVhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchemeVoteVhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the new root. parent supplies layout
        // params and addView attaches, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_scheme_vote_vh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchemeVoteVhBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemSchemeVoteVhBinding((ConstraintLayout) rootView);
    }
}
