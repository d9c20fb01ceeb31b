/*
 * Gives the LinearLayout root of item_select_proiect_after a ViewBinding wrapper and nothing more.
 * Both inflate overloads finish in bind, which rejects null and casts. The private constructor
 * stores the root for getRoot and getSelectProiectAfterLayout.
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

public final class ItemSelectProiectAfterBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout selectProiectAfterLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getSelectProiectAfterLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getSelectProiectAfterLayout() {
        return selectProiectAfterLayout;
    }

    private ItemSelectProiectAfterBinding(@NonNull LinearLayout selectProiectAfterLayout) {
        this.selectProiectAfterLayout = selectProiectAfterLayout;
    }

    @NonNull
    public static ItemSelectProiectAfterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectProiectAfterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater would return parent if attach were true, so attaching is left to addView.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_select_proiect_after, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectProiectAfterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemSelectProiectAfterBinding((LinearLayout) rootView);
    }
}
