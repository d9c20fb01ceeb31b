/*
 * Wraps the ConstraintLayout root of item_message_beaboutto_match so callers can reach it as a
 * ViewBinding. The path is inflate, which creates the view tree, then bind, which turns a null
 * view into a NullPointerException and casts the root. No children are bound.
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
 * 即将开赛消息视图
 */
public final class ItemMessageBeabouttoMatchBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout messageBeabouttoMatchLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getMessageBeabouttoMatchLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getMessageBeabouttoMatchLayout() {
        return messageBeabouttoMatchLayout;
    }

    private ItemMessageBeabouttoMatchBinding(@NonNull ConstraintLayout messageBeabouttoMatchLayout) {
        this.messageBeabouttoMatchLayout = messageBeabouttoMatchLayout;
    }

    @NonNull
    public static ItemMessageBeabouttoMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageBeabouttoMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false but a real parent keeps parent-derived layout params on the
        // root and makes the inflater return the root itself. Asking to attach with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.item_message_beaboutto_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageBeabouttoMatchBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the root to be a ConstraintLayout; any other type throws
        // ClassCastException.
        return new ItemMessageBeabouttoMatchBinding((ConstraintLayout) rootView);
    }
}
