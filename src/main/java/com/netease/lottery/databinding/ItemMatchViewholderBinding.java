/*
 * Holds the LinearLayout root of item_match_viewholder behind the ViewBinding interface. Instances
 * come from inflate, which builds the layout and defers to bind, or from bind on a view built
 * elsewhere. bind does a null check and a cast and nothing more.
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
 * 赛事vh
 */
public final class ItemMatchViewholderBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout matchViewholderLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // getRoot and getMatchViewholderLayout return the same object; this one is typed as View
        // for the interface.
        return getMatchViewholderLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMatchViewholderLayout() {
        return matchViewholderLayout;
    }

    private ItemMatchViewholderBinding(@NonNull LinearLayout matchViewholderLayout) {
        this.matchViewholderLayout = matchViewholderLayout;
    }

    @NonNull
    public static ItemMatchViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMatchViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_match_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMatchViewholderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the given view is not a LinearLayout, for example when bind
        // is called on a view from another layout.
        return new ItemMatchViewholderBinding((LinearLayout) rootView);
    }
}
