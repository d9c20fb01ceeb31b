/*
 * Wraps the item_game_button layout in typed fields: a LinearLayout root and two TextViews, each
 * TextView reachable under two field names. The inflate overloads build the view tree and pass it
 * to bind. bind looks up both children by id, then either throws naming the first missing one or
 * calls the private constructor. getRoot returns the top view.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemGameButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView vBtnName;

    @NonNull
    public final TextView vBtnOdds;

    // The same views under the names the callers use.
    @NonNull
    public final TextView btnName;

    @NonNull
    public final TextView btnOdds;

    private ItemGameButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull TextView vBtnName, @NonNull TextView vBtnOdds) {
        this.rootView = rootView;
        // layout gets the same object as rootView, because bind passes its cast root for both
        // arguments, so layout is just the root under a public name.
        this.layout = layout;
        this.vBtnName = vBtnName;
        this.vBtnOdds = vBtnOdds;
        // btnName and btnOdds point at the same TextViews as vBtnName and vBtnOdds, so text set
        // through either name shows in both.
        this.btnName = vBtnName;
        this.btnOdds = vBtnOdds;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params and the add
        // happens below; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_game_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameButtonBinding bind(@NonNull View rootView) {
        LinearLayout layout = (LinearLayout) rootView;

        int id;
        // Each step writes id before its lookup, so a break leaves id at the first missing view.
        // With vBtnName found and vBtnOdds absent, id is R.id.vBtnOdds and the message ends in
        // that resource name.
        missingId: {
            id = R.id.vBtnName;
            TextView vBtnName = ViewBindings.findChildViewById(rootView, id);
            if (vBtnName == null) {
                break missingId;
            }

            id = R.id.vBtnOdds;
            TextView vBtnOdds = ViewBindings.findChildViewById(rootView, id);
            if (vBtnOdds == null) {
                break missingId;
            }

            return new ItemGameButtonBinding((LinearLayout) rootView, layout, vBtnName, vBtnOdds);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
