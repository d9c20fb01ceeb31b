/*
 * Turns the root LinearLayout of item_message_get_prize into a ViewBinding with no child fields.
 * inflate creates the view tree and passes it to bind. bind checks for null, casts, and stores the
 * root, which getRoot and getMessageGetPrizeLayout then both return.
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
 * 中奖消息布局
 */
public final class ItemMessageGetPrizeBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout messageGetPrizeLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getMessageGetPrizeLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMessageGetPrizeLayout() {
        return messageGetPrizeLayout;
    }

    private ItemMessageGetPrizeBinding(@NonNull LinearLayout messageGetPrizeLayout) {
        this.messageGetPrizeLayout = messageGetPrizeLayout;
    }

    @NonNull
    public static ItemMessageGetPrizeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params from the root's layout_
        // attributes, so they take effect only once a container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageGetPrizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_get_prize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageGetPrizeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another view type throws ClassCastException here.
        return new ItemMessageGetPrizeBinding((LinearLayout) rootView);
    }
}
