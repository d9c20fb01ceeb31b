package com.netease.lottery.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChatGiftMaskPackBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    /**
     * Returns the ConstraintLayout held in rootView, annotated non-null for callers.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
