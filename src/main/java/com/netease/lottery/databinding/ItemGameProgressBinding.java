/*
 * Wraps the item_game_progress layout, a ConstraintLayout root with four TextViews or bars and one
 * ImageView, in typed fields. inflate builds the tree and calls bind. bind looks up five children
 * in order and throws with the first missing view's name, or else builds the binding. Unlike its
 * neighbours, no view here has a second field name.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemGameProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView vName;

    @NonNull
    public final TextView vOdds;

    @NonNull
    public final ProgressBar vProgressBar;

    @NonNull
    public final TextView vProgressText;

    @NonNull
    public final ImageView vRight;

    /**
     * Parameter order matches the lookup order in bind. Each field is set once and, being final,
     * cannot be rebound later.
     */
    private ItemGameProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vName,
            @NonNull TextView vOdds, @NonNull ProgressBar vProgressBar,
            @NonNull TextView vProgressText, @NonNull ImageView vRight) {
        this.rootView = rootView;
        this.vName = vName;
        this.vOdds = vOdds;
        this.vProgressBar = vProgressBar;
        this.vProgressText = vProgressText;
        this.vRight = vRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; when attachToParent is
        // true the parent must be non-null for the add below.
        View root = inflater.inflate(R.layout.item_game_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameProgressBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in the order vName, vOdds, vProgressBar, vProgressText, vRight. If the
        // first two resolve and vProgressBar is absent, id is left at R.id.vProgressBar, and
        // vProgressText and vRight are never looked up.
        missingId: {
            id = R.id.vName;
            TextView vName = ViewBindings.findChildViewById(rootView, id);
            if (vName == null) {
                break missingId;
            }

            id = R.id.vOdds;
            TextView vOdds = ViewBindings.findChildViewById(rootView, id);
            if (vOdds == null) {
                break missingId;
            }

            id = R.id.vProgressBar;
            ProgressBar vProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (vProgressBar == null) {
                break missingId;
            }

            id = R.id.vProgressText;
            TextView vProgressText = ViewBindings.findChildViewById(rootView, id);
            if (vProgressText == null) {
                break missingId;
            }

            id = R.id.vRight;
            // Assigned to ImageView, so the layout's vRight view must be an ImageView or subclass,
            // or the assignment throws ClassCastException.
            ImageView vRight = ViewBindings.findChildViewById(rootView, id);
            if (vRight == null) {
                break missingId;
            }

            // Runs only after all five views are found. The cast to ConstraintLayout fails with
            // ClassCastException if the layout's root is of another class.
            return new ItemGameProgressBinding((ConstraintLayout) rootView, vName, vOdds,
                    vProgressBar, vProgressText, vRight);
        }
        // The numeric id from the failed step becomes a resource name, giving a message like
        // "Missing required view with ID: " followed by the package-qualified vName entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
