/*
 * Wraps the item_match_scheme_header layout, a LinearLayout root with fifteen child views, in
 * typed fields. Eleven of those views also get a second field name that refers to the same object.
 * inflate builds the tree and calls bind. bind resolves each child in a fixed order ending with
 * divider, and throws with the name of the first one missing. Otherwise it passes all references
 * to the private constructor, which fills both sets of names. getRoot returns the root
 * LinearLayout.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemMatchSchemeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * vAnalyze, vSchemeAnalyzeBtnTip and vSchemeAnalyzeTitle have no second name; callers reach
     * them only through these fields.
     */
    @NonNull
    public final CardView vAnalyze;

    @NonNull
    public final TextView vBuyTips;

    @NonNull
    public final LinearLayout vOrderStat;

    @NonNull
    public final LinearLayout vOrderStatList;

    @NonNull
    public final TextView vOrderStatText;

    @NonNull
    public final LinearLayout vSchemeAiBtnLayout;

    @NonNull
    public final TextView vSchemeAiText;

    @NonNull
    public final TextView vSchemeAiTips;

    @NonNull
    public final LinearLayout vSchemeAnalyze;

    @NonNull
    public final LinearLayout vSchemeAnalyzeBtnLayout;

    @NonNull
    public final TextView vSchemeAnalyzeBtnTip;

    @NonNull
    public final LinearLayout vSchemeAnalyzeData;

    @NonNull
    public final TextView vSchemeAnalyzeTitle;

    @NonNull
    public final TextView vWatchOrderstat;

    // The same views under the names the callers use.
    @NonNull
    public final LinearLayout analyzeButton;

    @NonNull
    public final TextView orderAnalyzeEntry;

    @NonNull
    public final LinearLayout aiButton;

    @NonNull
    public final TextView aiCount;

    @NonNull
    public final TextView aiTitle;

    @NonNull
    public final LinearLayout analyzeLayout;

    @NonNull
    public final LinearLayout analyzeContainer;

    @NonNull
    public final LinearLayout orderStatLayout;

    @NonNull
    public final LinearLayout orderPlayContainer;

    @NonNull
    public final TextView threadCount;

    @NonNull
    public final TextView buyTips;

    /**
     * divider is not a second name for another field. It is a view in its own right, looked up
     * under its own id as the last of the fifteen lookups in bind.
     */
    @NonNull
    public final View divider;

    /**
     * divider comes last here, matching its place at the end of bind's lookups. Shifting it would
     * misassign references, since bind relies on position.
     */
    private ItemMatchSchemeHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull CardView vAnalyze, @NonNull TextView vBuyTips,
            @NonNull LinearLayout vOrderStat, @NonNull LinearLayout vOrderStatList,
            @NonNull TextView vOrderStatText, @NonNull LinearLayout vSchemeAiBtnLayout,
            @NonNull TextView vSchemeAiText, @NonNull TextView vSchemeAiTips,
            @NonNull LinearLayout vSchemeAnalyze, @NonNull LinearLayout vSchemeAnalyzeBtnLayout,
            @NonNull TextView vSchemeAnalyzeBtnTip, @NonNull LinearLayout vSchemeAnalyzeData,
            @NonNull TextView vSchemeAnalyzeTitle, @NonNull TextView vWatchOrderstat,
            @NonNull View divider) {
        this.rootView = rootView;
        this.vAnalyze = vAnalyze;
        this.vBuyTips = vBuyTips;
        this.vOrderStat = vOrderStat;
        this.vOrderStatList = vOrderStatList;
        this.vOrderStatText = vOrderStatText;
        this.vSchemeAiBtnLayout = vSchemeAiBtnLayout;
        this.vSchemeAiText = vSchemeAiText;
        this.vSchemeAiTips = vSchemeAiTips;
        this.vSchemeAnalyze = vSchemeAnalyze;
        this.vSchemeAnalyzeBtnLayout = vSchemeAnalyzeBtnLayout;
        this.vSchemeAnalyzeBtnTip = vSchemeAnalyzeBtnTip;
        this.vSchemeAnalyzeData = vSchemeAnalyzeData;
        this.vSchemeAnalyzeTitle = vSchemeAnalyzeTitle;
        this.vWatchOrderstat = vWatchOrderstat;
        this.divider = divider;
        // Second names: analyzeButton is vSchemeAnalyzeBtnLayout, orderAnalyzeEntry is
        // vWatchOrderstat, aiButton is vSchemeAiBtnLayout, aiCount is vSchemeAiTips, aiTitle is
        // vSchemeAiText, analyzeLayout is vSchemeAnalyze, analyzeContainer is vSchemeAnalyzeData,
        // orderStatLayout is vOrderStat, orderPlayContainer is vOrderStatList, threadCount is
        // vOrderStatText and buyTips is vBuyTips.
        this.analyzeButton = vSchemeAnalyzeBtnLayout;
        this.orderAnalyzeEntry = vWatchOrderstat;
        // aiButton and analyzeButton are both LinearLayouts but different views, taken from
        // vSchemeAiBtnLayout and vSchemeAnalyzeBtnLayout respectively.
        this.aiButton = vSchemeAiBtnLayout;
        this.aiCount = vSchemeAiTips;
        this.aiTitle = vSchemeAiText;
        this.analyzeLayout = vSchemeAnalyze;
        this.analyzeContainer = vSchemeAnalyzeData;
        this.orderStatLayout = vOrderStat;
        this.orderPlayContainer = vOrderStatList;
        // threadCount is the TextView found under vOrderStatText, so updates through either name
        // change the same text.
        this.threadCount = vOrderStatText;
        this.buyTips = vBuyTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMatchSchemeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMatchSchemeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes layout params; the explicit add below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_match_scheme_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMatchSchemeHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Fifteen lookups run in a fixed order and break at the first null. If vAnalyze and
        // vBuyTips resolve but vOrderStat is absent, id is R.id.vOrderStat at the break, and the
        // message names vOrderStat while the later twelve views go unchecked.
        missingId: {
            id = R.id.vAnalyze;
            CardView vAnalyze = ViewBindings.findChildViewById(rootView, id);
            if (vAnalyze == null) {
                break missingId;
            }

            id = R.id.vBuyTips;
            TextView vBuyTips = ViewBindings.findChildViewById(rootView, id);
            if (vBuyTips == null) {
                break missingId;
            }

            id = R.id.vOrderStat;
            LinearLayout vOrderStat = ViewBindings.findChildViewById(rootView, id);
            if (vOrderStat == null) {
                break missingId;
            }

            id = R.id.vOrderStatList;
            LinearLayout vOrderStatList = ViewBindings.findChildViewById(rootView, id);
            if (vOrderStatList == null) {
                break missingId;
            }

            id = R.id.vOrderStatText;
            TextView vOrderStatText = ViewBindings.findChildViewById(rootView, id);
            if (vOrderStatText == null) {
                break missingId;
            }

            id = R.id.vSchemeAiBtnLayout;
            LinearLayout vSchemeAiBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (vSchemeAiBtnLayout == null) {
                break missingId;
            }

            id = R.id.vSchemeAiText;
            TextView vSchemeAiText = ViewBindings.findChildViewById(rootView, id);
            if (vSchemeAiText == null) {
                break missingId;
            }

            id = R.id.vSchemeAiTips;
            TextView vSchemeAiTips = ViewBindings.findChildViewById(rootView, id);
            if (vSchemeAiTips == null) {
                break missingId;
            }

            id = R.id.vSchemeAnalyze;
            LinearLayout vSchemeAnalyze = ViewBindings.findChildViewById(rootView, id);
            if (vSchemeAnalyze == null) {
                break missingId;
            }

            id = R.id.vSchemeAnalyzeBtnLayout;
            LinearLayout vSchemeAnalyzeBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (vSchemeAnalyzeBtnLayout == null) {
                break missingId;
            }

            id = R.id.vSchemeAnalyzeBtnTip;
            TextView vSchemeAnalyzeBtnTip = ViewBindings.findChildViewById(rootView, id);
            if (vSchemeAnalyzeBtnTip == null) {
                break missingId;
            }

            id = R.id.vSchemeAnalyzeData;
            LinearLayout vSchemeAnalyzeData = ViewBindings.findChildViewById(rootView, id);
            if (vSchemeAnalyzeData == null) {
                break missingId;
            }

            id = R.id.vSchemeAnalyzeTitle;
            TextView vSchemeAnalyzeTitle = ViewBindings.findChildViewById(rootView, id);
            if (vSchemeAnalyzeTitle == null) {
                break missingId;
            }

            id = R.id.vWatchOrderstat;
            TextView vWatchOrderstat = ViewBindings.findChildViewById(rootView, id);
            if (vWatchOrderstat == null) {
                break missingId;
            }

            // Typed as plain View, so any view class under this id satisfies the lookup; only its
            // absence can fail here.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups are non-null. The cast of rootView to
            // LinearLayout throws ClassCastException for a root of another class.
            return new ItemMatchSchemeHeaderBinding((LinearLayout) rootView, vAnalyze, vBuyTips,
                    vOrderStat, vOrderStatList, vOrderStatText, vSchemeAiBtnLayout, vSchemeAiText,
                    vSchemeAiTips, vSchemeAnalyze, vSchemeAnalyzeBtnLayout, vSchemeAnalyzeBtnTip,
                    vSchemeAnalyzeData, vSchemeAnalyzeTitle, vWatchOrderstat,
                    divider);
        }
        // Reached only after a break. The resource name of the saved id makes the
        // NullPointerException name the first missing view, and no binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
