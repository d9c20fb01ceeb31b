/*
 * Binds the normal line startnull endnull layout: a LinearLayout root plus one required child,
 * divLine, held as a plain View. bind looks the child up and either builds the binding or throws,
 * naming the missing id.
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

public final class NormalLineStartnullEndnullBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divLine;

    private NormalLineStartnullEndnullBinding(@NonNull LinearLayout rootView, @NonNull View divLine) {
        this.rootView = rootView;
        this.divLine = divLine;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static NormalLineStartnullEndnullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NormalLineStartnullEndnullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens separately so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.normal_line_startnull_endnull, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NormalLineStartnullEndnullBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.div_line;
            // findViewById checks the root and all its descendants, and no cast is needed for a
            // plain View.
            View divLine = rootView.findViewById(id);
            if (divLine == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even with divLine
            // found.
            return new NormalLineStartnullEndnullBinding((LinearLayout) rootView, divLine);
        }
        // Only divLine can be missing, so the message always ends with its resource name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
