/*
 * Binds the scheme detail list error page layout: a LinearLayout root and one required
 * NetworkErrorView child. bind looks that child up and either builds the binding or throws with
 * the missing id's resource name.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class SchemeDetailListErrorPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NetworkErrorView networkView;

    private SchemeDetailListErrorPageBinding(@NonNull LinearLayout rootView,
            @NonNull NetworkErrorView networkView) {
        this.rootView = rootView;
        this.networkView = networkView;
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
    public static SchemeDetailListErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchemeDetailListErrorPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is a separate step so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.scheme_detail_list_error_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchemeDetailListErrorPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.network_view;
            // findViewById checks the root and all its descendants and returns the first view with
            // this id; the cast throws ClassCastException if that view is of another type.
            NetworkErrorView networkView = (NetworkErrorView) rootView.findViewById(id);
            if (networkView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when the child was
            // found.
            return new SchemeDetailListErrorPageBinding((LinearLayout) rootView, networkView);
        }
        // Only the network_view lookup can fail, so the message always ends with that id's
        // resource name. getResourceName throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
