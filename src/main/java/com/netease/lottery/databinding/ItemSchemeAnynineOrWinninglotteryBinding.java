/*
 * Binds the item_scheme_anynine_or_winninglottery layout, whose ConstraintLayout root must contain
 * eleven named child views: a bet view, a hit-flag image, a status text view, a LinearLayout and
 * seven text views. bind resolves them one after another in a fixed order and stops at the first
 * one not found, throwing with that view's resource name. Only when all are present does it call
 * the private constructor. inflate just creates the tree and defers to bind, so both entry points
 * share the same checks.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import com.netease.lottery.new_scheme.view.bet.AnyNineBetView;
import com.netease.lottery.widget.StatusTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 任选九场/中奖彩票vh
 */
public final class ItemSchemeAnynineOrWinninglotteryBinding implements ViewBinding {

    /**
     * The root view
     */
    private final ConstraintLayout rootLayout;

    /**
     * The view
     */
    public final AnyNineBetView betView;

    /**
     * The view
     */
    public final ImageView hitFlag;

    /**
     * The view
     */
    public final TextView isAnyNine;

    /**
     * The view
     */
    public final TextView league;

    /**
     * The view
     */
    public final TextView leftName;

    /**
     * The view
     */
    public final LinearLayout linearLayout3;

    /**
     * The view
     */
    public final TextView matchScore;

    /**
     * The view
     */
    public final StatusTextView matchStatus;

    /**
     * The view
     */
    public final TextView matchTime;

    /**
     * The view
     */
    public final TextView rightName;

    /**
     * The view
     */
    public final TextView seqNum;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Stores the references exactly as bind found them and does no checks of its own, so it is
     * private and reached only through bind.
     */
    private ItemSchemeAnynineOrWinninglotteryBinding(
            ConstraintLayout rootLayout,
            AnyNineBetView betView,
            ImageView hitFlag,
            TextView isAnyNine,
            TextView league,
            TextView leftName,
            LinearLayout linearLayout3,
            TextView matchScore,
            StatusTextView matchStatus,
            TextView matchTime,
            TextView rightName,
            TextView seqNum
    ) {
        this.rootLayout = rootLayout;
        this.betView = betView;
        this.hitFlag = hitFlag;
        this.isAnyNine = isAnyNine;
        this.league = league;
        this.leftName = leftName;
        this.linearLayout3 = linearLayout3;
        this.matchScore = matchScore;
        this.matchStatus = matchStatus;
        this.matchTime = matchTime;
        this.rightName = rightName;
        this.seqNum = seqNum;
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
    @NonNull
    public static ItemSchemeAnynineOrWinninglotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchemeAnynineOrWinninglotteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the new root for bind rather than parent.
        // addView attaches afterwards when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_scheme_anynine_or_winninglottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Binds the child views of the given root view
     */
    public static ItemSchemeAnynineOrWinninglotteryBinding bind(
            View view
    ) {
        // id is overwritten before each lookup, so when the block is left it still holds the id of
        // the view that was not found.
        int id;
        missingId:
        {
            // The lookups run in this order, and if several views are missing only the first in
            // this order is reported. Example: with both league and seqNum absent, the chain stops
            // at league and the message names league.
            id = R.id.betview;
            AnyNineBetView betView = view.findViewById(id);
            if (betView != null) {
                id = R.id.hit_flag;
                ImageView hitFlag = view.findViewById(id);
                if (hitFlag != null) {
                    id = R.id.isAnyNine;
                    TextView isAnyNine = view.findViewById(id);
                    if (isAnyNine != null) {
                        id = R.id.league;
                        TextView league = view.findViewById(id);
                        if (league != null) {
                            // The ids for the two team-name views are taken from
                            // com.netease.Lottomat.R instead of the imported R used for the other
                            // nine.
                            id = com.netease.Lottomat.R.id.left_name;
                            TextView leftName = view.findViewById(id);
                            if (leftName != null) {
                                id = R.id.linearLayout3;
                                LinearLayout linearLayout3 = view.findViewById(id);
                                if (linearLayout3 != null) {
                                    id = R.id.match_score;
                                    TextView matchScore = view.findViewById(id);
                                    if (matchScore != null) {
                                        id = R.id.match_status;
                                        // findViewById is generic, so the result is cast to
                                        // StatusTextView at this assignment. A view with this id
                                        // but of another type throws ClassCastException rather
                                        // than reaching the null check.
                                        StatusTextView matchStatus = view.findViewById(id);
                                        if (matchStatus != null) {
                                            id = R.id.match_time;
                                            TextView matchTime = view.findViewById(id);
                                            if (matchTime != null) {
                                                id = com.netease.Lottomat.R.id.right_name;
                                                TextView rightName = view.findViewById(id);
                                                if (rightName != null) {
                                                    id = R.id.seqNum;
                                                    TextView seqNum = view.findViewById(id);
                                                    if (seqNum != null) {
                                                        // Reached only when all eleven lookups returned
                                                        // non-null. The root cast throws ClassCastException
                                                        // if the layout's root is not a ConstraintLayout.
                                                        return new ItemSchemeAnynineOrWinninglotteryBinding(
                                                                (ConstraintLayout) view,
                                                                betView,
                                                                hitFlag,
                                                                isAnyNine,
                                                                league,
                                                                leftName,
                                                                linearLayout3,
                                                                matchScore,
                                                                matchStatus,
                                                                matchTime,
                                                                rightName,
                                                                seqNum);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the saved id into the
        // resource's full name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
