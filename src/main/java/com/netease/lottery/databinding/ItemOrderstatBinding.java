/*
 * Gives the LinearLayout root of item_orderstat a ViewBinding wrapper with no child fields.
 * inflate builds the view tree and passes it to bind. bind rejects null, casts, and stores the
 * root for both getters.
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

public final class ItemOrderstatBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout orderstatLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getOrderstatLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getOrderstatLayout() {
        return orderstatLayout;
    }

    private ItemOrderstatBinding(@NonNull LinearLayout orderstatLayout) {
        this.orderstatLayout = orderstatLayout;
    }

    @NonNull
    public static ItemOrderstatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so inflation applies no container layout params to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderstatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach false keeps the return value on the new root rather than parent. addView
        // does the attach, and a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.item_orderstat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderstatBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemOrderstatBinding((LinearLayout) rootView);
    }
}
