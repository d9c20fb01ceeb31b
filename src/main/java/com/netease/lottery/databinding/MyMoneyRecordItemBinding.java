/*
 * Wraps the LinearLayout root of the my money record item layout, with no children bound. inflate
 * produces the tree and bind null-checks and casts the root.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class MyMoneyRecordItemBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private MyMoneyRecordItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static MyMoneyRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyMoneyRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params and keeps
        // bind working on the root itself.
        View root = inflater.inflate(R.layout.my_money_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyMoneyRecordItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new MyMoneyRecordItemBinding((LinearLayout) rootView);
    }
}
