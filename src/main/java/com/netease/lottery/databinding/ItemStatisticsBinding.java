/*
 * Holds the LinearLayout root of item_statistics behind ViewBinding. inflate inflates the layout
 * and passes it to bind. bind throws NullPointerException on null, casts, and stores the root,
 * with no child views bound.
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
 * 统计
 */
public final class ItemStatisticsBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout statisticsLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getStatisticsLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getStatisticsLayout() {
        return statisticsLayout;
    }

    private ItemStatisticsBinding(@NonNull LinearLayout statisticsLayout) {
        this.statisticsLayout = statisticsLayout;
    }

    @NonNull
    public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. With attach false the inflater returns the new root,
        // and addView attaches it on request.
        View root = inflater.inflate(R.layout.item_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatisticsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemStatisticsBinding((LinearLayout) rootView);
    }
}
