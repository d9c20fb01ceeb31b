/*
 * Wraps the item_game_cell layout, a CardView root with seventeen child views, in typed fields,
 * and gives fourteen of those views a second field name. Callers either inflate, which builds the
 * tree and calls bind, or hand an existing view to bind directly. bind resolves the children one
 * id at a time in a fixed order. If any is absent it throws with that view's resource name;
 * otherwise the private constructor stores every reference, and both names of a pair refer to one
 * object. getRoot returns the CardView.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.RulerPopSeekBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemGameCellBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * barrier, vDivider and vStateTips are the only views here without a second name, so callers
     * reach them only through these fields.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout vArticleResultLayout;

    @NonNull
    public final TextView vArticleReward;

    @NonNull
    public final View vDivider;

    @NonNull
    public final TextView vGameNumber;

    @NonNull
    public final RecyclerView vGameProgress;

    @NonNull
    public final TextView vGameQuestion;

    @NonNull
    public final RecyclerView vGameSelection;

    @NonNull
    public final TextView vGameState;

    @NonNull
    public final TextView vRewardText;

    @NonNull
    public final TextView vRewardTitle;

    @NonNull
    public final ConstraintLayout vSeek;

    /**
     * The type comes from the app's own widget package. bind assigns the lookup result to this
     * type, so the layout's vSeekBar view must be a RulerPopSeekBar or subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final RulerPopSeekBar vSeekBar;

    @NonNull
    public final TextView vStateTips;

    @NonNull
    public final TextView vSubmit;

    @NonNull
    public final TextView vTipText;

    @NonNull
    public final ConstraintLayout vTips;

    // The same views under the names the callers use.
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final RulerPopSeekBar seekBar;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final RecyclerView rvOptions;

    @NonNull
    public final ConstraintLayout vTip;

    @NonNull
    public final RecyclerView rvProgress;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final ConstraintLayout vResult;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvPointsLabel;

    @NonNull
    public final ConstraintLayout vJoin;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvResult;

    /**
     * Parameters follow the same order as the lookups in bind. Reordering one side without the
     * other would silently swap views of matching types, since most are TextViews.
     */
    private ItemGameCellBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
            @NonNull ConstraintLayout vArticleResultLayout, @NonNull TextView vArticleReward,
            @NonNull View vDivider, @NonNull TextView vGameNumber,
            @NonNull RecyclerView vGameProgress, @NonNull TextView vGameQuestion,
            @NonNull RecyclerView vGameSelection, @NonNull TextView vGameState,
            @NonNull TextView vRewardText, @NonNull TextView vRewardTitle,
            @NonNull ConstraintLayout vSeek, @NonNull RulerPopSeekBar vSeekBar,
            @NonNull TextView vStateTips, @NonNull TextView vSubmit, @NonNull TextView vTipText,
            @NonNull ConstraintLayout vTips) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.vArticleResultLayout = vArticleResultLayout;
        this.vArticleReward = vArticleReward;
        this.vDivider = vDivider;
        this.vGameNumber = vGameNumber;
        this.vGameProgress = vGameProgress;
        this.vGameQuestion = vGameQuestion;
        this.vGameSelection = vGameSelection;
        this.vGameState = vGameState;
        this.vRewardText = vRewardText;
        this.vRewardTitle = vRewardTitle;
        this.vSeek = vSeek;
        this.vSeekBar = vSeekBar;
        this.vStateTips = vStateTips;
        this.vSubmit = vSubmit;
        this.vTipText = vTipText;
        this.vTips = vTips;
        // Second names: btnConfirm is vSubmit, seekBar is vSeekBar, tvTip is vTipText, rvOptions
        // is vGameSelection, vTip is vTips, rvProgress is vGameProgress, tvOrder is vGameNumber,
        // tvQuestion is vGameQuestion, vResult is vArticleResultLayout, tvPoints is vRewardText,
        // tvPointsLabel is vRewardTitle, vJoin is vSeek, tvState is vGameState and tvResult is
        // vArticleReward. Each pair is one object.
        this.btnConfirm = vSubmit;
        this.seekBar = vSeekBar;
        this.tvTip = vTipText;
        this.rvOptions = vGameSelection;
        // vTip and vTips differ by one letter yet name the same ConstraintLayout, not two views.
        this.vTip = vTips;
        this.rvProgress = vGameProgress;
        this.tvOrder = vGameNumber;
        this.tvQuestion = vGameQuestion;
        this.vResult = vArticleResultLayout;
        this.tvPoints = vRewardText;
        this.tvPointsLabel = vRewardTitle;
        this.vJoin = vSeek;
        this.tvState = vGameState;
        this.tvResult = vArticleReward;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the CardView that bind cast from its argument; this is the view to place in a
        // list row or container.
        return rootView;
    }

    @NonNull
    public static ItemGameCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root
        // receives params only once a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated tree is never attached here; when attachToParent is true it is added below,
        // so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_game_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameCellBinding bind(@NonNull View rootView) {
        int id;
        // Seventeen lookups run in a fixed order and stop at the first null. If barrier and
        // vArticleResultLayout resolve but vArticleReward does not, id is R.id.vArticleReward at
        // the break, and the remaining fourteen lookups never run.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.vArticleResultLayout;
            ConstraintLayout vArticleResultLayout = ViewBindings.findChildViewById(rootView, id);
            if (vArticleResultLayout == null) {
                break missingId;
            }

            id = R.id.vArticleReward;
            TextView vArticleReward = ViewBindings.findChildViewById(rootView, id);
            if (vArticleReward == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.vGameNumber;
            TextView vGameNumber = ViewBindings.findChildViewById(rootView, id);
            if (vGameNumber == null) {
                break missingId;
            }

            id = R.id.vGameProgress;
            RecyclerView vGameProgress = ViewBindings.findChildViewById(rootView, id);
            if (vGameProgress == null) {
                break missingId;
            }

            id = R.id.vGameQuestion;
            TextView vGameQuestion = ViewBindings.findChildViewById(rootView, id);
            if (vGameQuestion == null) {
                break missingId;
            }

            id = R.id.vGameSelection;
            RecyclerView vGameSelection = ViewBindings.findChildViewById(rootView, id);
            if (vGameSelection == null) {
                break missingId;
            }

            id = R.id.vGameState;
            TextView vGameState = ViewBindings.findChildViewById(rootView, id);
            if (vGameState == null) {
                break missingId;
            }

            id = R.id.vRewardText;
            TextView vRewardText = ViewBindings.findChildViewById(rootView, id);
            if (vRewardText == null) {
                break missingId;
            }

            id = R.id.vRewardTitle;
            TextView vRewardTitle = ViewBindings.findChildViewById(rootView, id);
            if (vRewardTitle == null) {
                break missingId;
            }

            id = R.id.vSeek;
            ConstraintLayout vSeek = ViewBindings.findChildViewById(rootView, id);
            if (vSeek == null) {
                break missingId;
            }

            id = R.id.vSeekBar;
            // findChildViewById is generic, so the cast happens at this assignment. A view of
            // another class under this id throws ClassCastException here rather than breaking to
            // the missing-id path.
            RulerPopSeekBar vSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (vSeekBar == null) {
                break missingId;
            }

            id = R.id.vStateTips;
            TextView vStateTips = ViewBindings.findChildViewById(rootView, id);
            if (vStateTips == null) {
                break missingId;
            }

            id = R.id.vSubmit;
            TextView vSubmit = ViewBindings.findChildViewById(rootView, id);
            if (vSubmit == null) {
                break missingId;
            }

            id = R.id.vTipText;
            TextView vTipText = ViewBindings.findChildViewById(rootView, id);
            if (vTipText == null) {
                break missingId;
            }

            id = R.id.vTips;
            ConstraintLayout vTips = ViewBindings.findChildViewById(rootView, id);
            if (vTips == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups are non-null. The cast to CardView throws
            // ClassCastException if the layout's top view is another type.
            return new ItemGameCellBinding((CardView) rootView, barrier, vArticleResultLayout,
                    vArticleReward, vDivider, vGameNumber, vGameProgress, vGameQuestion,
                    vGameSelection, vGameState, vRewardText, vRewardTitle, vSeek, vSeekBar,
                    vStateTips, vSubmit, vTipText, vTips);
        }
        // Reached only through a break. getResourceName turns the numeric id into its name for the
        // message, and no partly filled binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
