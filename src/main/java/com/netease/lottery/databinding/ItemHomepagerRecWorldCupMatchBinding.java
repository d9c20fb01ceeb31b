/*
 * Wraps the item_homepager_rec_world_cup_match layout, a ConstraintLayout root with fourteen
 * children, in typed fields. These are images, texts, a ViewPager2 and an indicator widget from
 * the app's own package. inflate builds the tree and calls bind. bind resolves each child in a
 * fixed order and throws naming the first one it cannot find. Otherwise it builds an immutable
 * holder whose getRoot returns the root. No view here has a second field name.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.indicator.CommonIndicator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemHomepagerRecWorldCupMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView vBottomBg;

    @NonNull
    public final ImageView vDeadLineTips;

    /**
     * Typed as TextView, unlike the plain View of the same id in other layouts. The layout's
     * vDivider must be a TextView or subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView vDivider;

    /**
     * CommonIndicator comes from the app's widget.indicator package. Its class in the layout must
     * match or extend this type for bind to succeed.
     */
    @NonNull
    public final CommonIndicator vIndicator;

    @NonNull
    public final ImageView vLogo;

    @NonNull
    public final TextView vMatchState;

    @NonNull
    public final TextView vMatchTime;

    /**
     * A ViewPager2 reference only. No adapter or page callback is set by this class, so callers
     * configure it after binding.
     */
    @NonNull
    public final ViewPager2 vMatchVP;

    @NonNull
    public final ImageView vNextMatch;

    @NonNull
    public final TextView vTips1;

    @NonNull
    public final TextView vTips2;

    @NonNull
    public final TextView vTitle;

    @NonNull
    public final TextView vToWap;

    @NonNull
    public final ImageView vTopBg;

    /**
     * Parameters follow the lookup order in bind, which is alphabetical by id name. Keep both in
     * step when adding a view, since many parameters share ImageView or TextView types.
     */
    private ItemHomepagerRecWorldCupMatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView vBottomBg, @NonNull ImageView vDeadLineTips,
            @NonNull TextView vDivider, @NonNull CommonIndicator vIndicator,
            @NonNull ImageView vLogo, @NonNull TextView vMatchState, @NonNull TextView vMatchTime,
            @NonNull ViewPager2 vMatchVP, @NonNull ImageView vNextMatch, @NonNull TextView vTips1,
            @NonNull TextView vTips2, @NonNull TextView vTitle, @NonNull TextView vToWap,
            @NonNull ImageView vTopBg) {
        this.rootView = rootView;
        this.vBottomBg = vBottomBg;
        this.vDeadLineTips = vDeadLineTips;
        this.vDivider = vDivider;
        this.vIndicator = vIndicator;
        this.vLogo = vLogo;
        this.vMatchState = vMatchState;
        this.vMatchTime = vMatchTime;
        this.vMatchVP = vMatchVP;
        this.vNextMatch = vNextMatch;
        this.vTips1 = vTips1;
        this.vTips2 = vTips2;
        this.vTitle = vTitle;
        this.vToWap = vToWap;
        this.vTopBg = vTopBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomepagerRecWorldCupMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root without parent-derived
        // layout params until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomepagerRecWorldCupMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so attaching is done explicitly below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_homepager_rec_world_cup_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomepagerRecWorldCupMatchBinding bind(@NonNull View rootView) {
        int id;
        // Fourteen lookups stop at the first null, and id still holds that view's id. If
        // everything through vMatchTime resolves but vMatchVP is absent, id is R.id.vMatchVP and
        // the last five lookups are skipped.
        missingId: {
            id = R.id.vBottomBg;
            ImageView vBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (vBottomBg == null) {
                break missingId;
            }

            id = R.id.vDeadLineTips;
            ImageView vDeadLineTips = ViewBindings.findChildViewById(rootView, id);
            if (vDeadLineTips == null) {
                break missingId;
            }

            id = R.id.vDivider;
            TextView vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.vIndicator;
            // The generic lookup casts on assignment, so an id bound to an unrelated class fails
            // here with ClassCastException, not with the missing-view message.
            CommonIndicator vIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vIndicator == null) {
                break missingId;
            }

            id = R.id.vLogo;
            ImageView vLogo = ViewBindings.findChildViewById(rootView, id);
            if (vLogo == null) {
                break missingId;
            }

            id = R.id.vMatchState;
            TextView vMatchState = ViewBindings.findChildViewById(rootView, id);
            if (vMatchState == null) {
                break missingId;
            }

            id = R.id.vMatchTime;
            TextView vMatchTime = ViewBindings.findChildViewById(rootView, id);
            if (vMatchTime == null) {
                break missingId;
            }

            id = R.id.vMatchVP;
            // A null result means no view with this id exists under rootView; the break jumps past
            // the constructor call to the throw.
            ViewPager2 vMatchVP = ViewBindings.findChildViewById(rootView, id);
            if (vMatchVP == null) {
                break missingId;
            }

            id = R.id.vNextMatch;
            ImageView vNextMatch = ViewBindings.findChildViewById(rootView, id);
            if (vNextMatch == null) {
                break missingId;
            }

            id = R.id.vTips1;
            TextView vTips1 = ViewBindings.findChildViewById(rootView, id);
            if (vTips1 == null) {
                break missingId;
            }

            id = R.id.vTips2;
            TextView vTips2 = ViewBindings.findChildViewById(rootView, id);
            if (vTips2 == null) {
                break missingId;
            }

            id = R.id.vTitle;
            TextView vTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTitle == null) {
                break missingId;
            }

            id = R.id.vToWap;
            TextView vToWap = ViewBindings.findChildViewById(rootView, id);
            if (vToWap == null) {
                break missingId;
            }

            id = R.id.vTopBg;
            ImageView vTopBg = ViewBindings.findChildViewById(rootView, id);
            if (vTopBg == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed. The ConstraintLayout cast throws
            // ClassCastException if the layout's root is another type.
            return new ItemHomepagerRecWorldCupMatchBinding((ConstraintLayout) rootView, vBottomBg,
                    vDeadLineTips, vDivider, vIndicator, vLogo, vMatchState, vMatchTime, vMatchVP,
                    vNextMatch, vTips1, vTips2, vTitle, vToWap, vTopBg);
        }
        // Converts the saved numeric id into its resource name so the error names the missing
        // view. An id with no resource entry would make getResourceName itself throw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
