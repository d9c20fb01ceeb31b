/*
 * Binds the scheme_item_view layout, a ConstraintLayout whose children include two project
 * composite views, a scheme title view and an expert-info view, plus containers and text views for
 * buying and the shot area. Both inflate overloads end in bind. bind checks all nine child ids in
 * order and, if all are present, builds the binding through the private constructor. Five of the
 * nine children are also stored under v-prefixed names that point at the same objects.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import com.netease.lottery.normal.new_scheme_item_view.SchemeItemExpInfoView;
import com.netease.lottery.normal.new_scheme_item_view.SchemeItemTitleView;

public final class SchemeItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout buyLayout;
    /**
     * buyText, expertInfoHomeView, expertLayout and itemTitleView have no v-prefixed twin, so
     * callers reach them only through these names.
     */
    @NonNull
    public final TextView buyText;
    /**
     * bind only checks that a view of this type exists under the id; it does not bind anything
     * inside the composite view.
     */
    @NonNull
    public final SchemeItemExpInfoView expertInfoHomeView;
    @NonNull
    public final LinearLayout expertLayout;
    @NonNull
    public final SchemeItemTitleView itemTitleView;
    @NonNull
    public final TextView shot;
    @NonNull
    public final LinearLayout shotLayout;
    @NonNull
    public final TextView shotName;
    @NonNull
    public final TextView shotSymbol;

    // The same views under the names the callers use.
    @NonNull
    public final LinearLayout vBuyLayout;

    @NonNull
    public final LinearLayout vShotLayout;

    @NonNull
    public final TextView vShot;

    @NonNull
    public final TextView vShotSymbol;

    @NonNull
    public final TextView vShotName;

    /**
     * Each v-prefixed field receives the same argument as its short-name field, so vShot == shot
     * and vBuyLayout == buyLayout for every instance.
     */
    private SchemeItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buyLayout,
            @NonNull TextView buyText, @NonNull SchemeItemExpInfoView expertInfoHomeView,
            @NonNull LinearLayout expertLayout, @NonNull SchemeItemTitleView itemTitleView, @NonNull TextView shot,
            @NonNull LinearLayout shotLayout, @NonNull TextView shotName, @NonNull TextView shotSymbol) {
        this.rootView = rootView;
        this.buyLayout = buyLayout;
        this.buyText = buyText;
        this.expertInfoHomeView = expertInfoHomeView;
        this.expertLayout = expertLayout;
        this.itemTitleView = itemTitleView;
        this.shot = shot;
        this.shotLayout = shotLayout;
        this.shotName = shotName;
        this.shotSymbol = shotSymbol;
        this.vBuyLayout = buyLayout;
        this.vShotLayout = shotLayout;
        this.vShot = shot;
        this.vShotSymbol = shotSymbol;
        this.vShotName = shotName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SchemeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach off lets a non-null parent size the root's layout params; the
        // manual addView then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.scheme_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchemeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so nothing is attached and the root's layout params do not come from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchemeItemViewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The nine lookups run in the same order as the constructor's parameters, and
            // findViewById searches every descendant of the root.
            id = R.id.vBuyLayout;
            LinearLayout buyLayout = rootView.findViewById(id);
            if (buyLayout == null) {
                break missingId;
            }

            id = R.id.vBuyText;
            TextView buyText = rootView.findViewById(id);
            if (buyText == null) {
                break missingId;
            }

            id = R.id.vExpertInfoHomeView;
            SchemeItemExpInfoView expertInfoHomeView = rootView.findViewById(id);
            if (expertInfoHomeView == null) {
                break missingId;
            }

            // Only the expertLayout id is read from com.netease.Lottomat.R; the others come from
            // the app's R class.
            id = com.netease.Lottomat.R.id.vExpertLayout;
            LinearLayout expertLayout = rootView.findViewById(id);
            if (expertLayout == null) {
                break missingId;
            }

            id = R.id.vSchemeItemTitleView;
            SchemeItemTitleView itemTitleView = rootView.findViewById(id);
            if (itemTitleView == null) {
                break missingId;
            }

            id = R.id.vShot;
            TextView shot = rootView.findViewById(id);
            if (shot == null) {
                break missingId;
            }

            id = R.id.vShotLayout;
            LinearLayout shotLayout = rootView.findViewById(id);
            if (shotLayout == null) {
                break missingId;
            }

            id = R.id.vShotName;
            TextView shotName = rootView.findViewById(id);
            if (shotName == null) {
                break missingId;
            }

            id = R.id.vShotSymbol;
            TextView shotSymbol = rootView.findViewById(id);
            if (shotSymbol == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new SchemeItemViewBinding((ConstraintLayout) rootView, buyLayout, buyText, expertInfoHomeView,
                    expertLayout, itemTitleView, shot, shotLayout, shotName, shotSymbol);
        }
        // If the first four lookups succeed and vSchemeItemTitleView fails, id still holds that
        // id, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
