/*
 * Wraps the scheme header layout, whose root is a LinearLayout, and seven of its child views. Each
 * child is looked up once, so callers use final fields instead of searching the tree again. Both
 * inflate overloads build the tree and pass it to bind. bind resolves the children in a fixed
 * order and builds the binding only when every one is found; otherwise it throws, naming the first
 * missing id. Every field is assigned once in the private constructor and never changes.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import com.netease.lottery.normal.ExpertInfoHomeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LayoutSchemeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExpertInfoHomeView expertInfoHomeView;

    @NonNull
    public final TextView hitFlag;

    @NonNull
    public final TextView refundDescription;

    @NonNull
    public final TextView schemeTime;

    @NonNull
    public final TextView schemeTitle;

    @NonNull
    public final TextView status;

    @NonNull
    public final ImageView vFollow;

    private LayoutSchemeHeaderBinding(@NonNull LinearLayout rootView, @NonNull ExpertInfoHomeView expertInfoHomeView,
            @NonNull TextView hitFlag, @NonNull TextView refundDescription, @NonNull TextView schemeTime,
            @NonNull TextView schemeTitle, @NonNull TextView status, @NonNull ImageView vFollow) {
        this.rootView = rootView;
        this.expertInfoHomeView = expertInfoHomeView;
        this.hitFlag = hitFlag;
        this.refundDescription = refundDescription;
        this.schemeTime = schemeTime;
        this.schemeTitle = schemeTitle;
        this.status = status;
        this.vFollow = vFollow;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same object as getRootView, widened to View as the ViewBinding interface
        // requires.
        return this.getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutSchemeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSchemeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from its
        // layout_ attributes. Attaching is done separately so the inflated root, not the parent,
        // reaches bind.
        View root = inflater.inflate(R.layout.layout_scheme_header, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSchemeHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.expert_info_home_view;
            // findViewById searches the root and all its descendants and returns the first match,
            // so if the id appears twice the first view in tree order is bound.
            ExpertInfoHomeView expertInfoHomeView = (ExpertInfoHomeView) rootView.findViewById(id);
            if (expertInfoHomeView == null) {
                break missingId;
            }

            id = R.id.hit_flag;
            TextView hitFlag = (TextView) rootView.findViewById(id);
            if (hitFlag == null) {
                break missingId;
            }

            id = R.id.refund_description;
            TextView refundDescription = (TextView) rootView.findViewById(id);
            if (refundDescription == null) {
                break missingId;
            }

            id = R.id.scheme_time;
            TextView schemeTime = (TextView) rootView.findViewById(id);
            if (schemeTime == null) {
                break missingId;
            }

            id = R.id.scheme_title;
            TextView schemeTitle = (TextView) rootView.findViewById(id);
            if (schemeTitle == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = (TextView) rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            id = com.netease.Lottomat.R.id.vFollow;
            ImageView vFollow = (ImageView) rootView.findViewById(id);
            if (vFollow == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout, even though
            // every child was found.
            return new LayoutSchemeHeaderBinding((LinearLayout) rootView, expertInfoHomeView, hitFlag,
                    refundDescription, schemeTime, schemeTitle, status, vFollow);
        }
        // Reached only by a break, with id left at the failed lookup. getResourceName yields a
        // package:type/entry name ending in, say, id/scheme_time, and itself throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
