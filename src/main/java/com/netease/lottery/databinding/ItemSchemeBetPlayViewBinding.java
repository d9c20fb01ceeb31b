/*
 * Binds item_scheme_bet_play_view: a ConstraintLayout root with four required children looked up
 * by id and exposed under field names that differ from those ids. bind checks each id in turn and
 * breaks out of the labelled block at the first missing view, then throws naming it; otherwise it
 * builds the instance. inflate creates the tree and hands it to bind.
 */
package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * 方案投注玩法视图
 */
public final class ItemSchemeBetPlayViewBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout schemeBetPlayViewLayout;

    /**
     * Holds the view with id vBetResult, typed only as View, so any widget type is accepted.
     */
    @NonNull
    public final View matchResult;

    /**
     * Holds the TextView with id vBetName.
     */
    @NonNull
    public final TextView playName;

    /**
     * Holds the LinearLayout with id vBetLayout.
     */
    @NonNull
    public final LinearLayout background;

    /**
     * Holds the view with id vMainRec, typed only as View.
     */
    @NonNull
    public final View extra;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getSchemeBetPlayViewLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getSchemeBetPlayViewLayout() {
        return schemeBetPlayViewLayout;
    }

    private ItemSchemeBetPlayViewBinding(@NonNull ConstraintLayout schemeBetPlayViewLayout,
            @NonNull View matchResult, @NonNull TextView playName, @NonNull LinearLayout background,
            @NonNull View extra) {
        this.schemeBetPlayViewLayout = schemeBetPlayViewLayout;
        this.matchResult = matchResult;
        this.playName = playName;
        this.background = background;
        this.extra = extra;
    }

    @NonNull
    public static ItemSchemeBetPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchemeBetPlayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the new root rather than parent. addView
        // attaches when attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_scheme_bet_play_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchemeBetPlayViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.vBetResult;
            // ViewBindings.findChildViewById searches under the root's children, not the root
            // itself, so an id set on the root does not satisfy this check.
            View matchResult = ViewBindings.findChildViewById(rootView, id);
            if (matchResult == null) {
                // break leaves the labelled block with id still equal to R.id.vBetResult, so the
                // exception below names this view.
                break missingId;
            }

            id = R.id.vBetName;
            TextView playName = ViewBindings.findChildViewById(rootView, id);
            if (playName == null) {
                break missingId;
            }

            id = R.id.vBetLayout;
            LinearLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.vMainRec;
            View extra = ViewBindings.findChildViewById(rootView, id);
            if (extra == null) {
                break missingId;
            }

            // All four views were found. Casting the root throws ClassCastException if the layout
            // root is not a ConstraintLayout.
            return new ItemSchemeBetPlayViewBinding((ConstraintLayout) rootView, matchResult,
                    playName, background, extra);
        }
        // Reached only through a break. For example, if vBetLayout is missing, id holds
        // R.id.vBetLayout and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
