/*
 * Binds item_score_record: a ConstraintLayout root with a divider view and six TextViews found by
 * id. bind tries the ids in a fixed order and throws naming the first missing one; only if all
 * seven exist does it build the instance. Four of the text views are also exposed under a second,
 * v-prefixed name that holds the same reference, while divView, card and score have one name only.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemScoreRecordBinding implements ViewBinding {

    /**
     * The root view
     */
    private final ConstraintLayout rootLayout;

    /**
     * The view
     */
    public final View divView;

    /**
     * The view
     */
    public final TextView card;

    /**
     * The view
     */
    public final TextView cardTip;

    /**
     * The view
     */
    public final TextView cardValue;

    /**
     * The view
     */
    public final TextView score;

    /**
     * The view
     */
    public final TextView scoreTip;

    /**
     * The view
     */
    public final TextView scoreValue;

    // The same views under the names the callers use.
    @NonNull
    public final TextView vScoreValue;

    @NonNull
    public final TextView vScoreTip;

    @NonNull
    public final TextView vCardValue;

    @NonNull
    public final TextView vCardTip;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Each alias is set from the same argument as its plain field, so, for example, vScoreTip and
     * scoreTip are one object. All fields are final, so the pairs stay identical for the life of
     * the instance.
     */
    private ItemScoreRecordBinding(
            ConstraintLayout rootLayout,
            View divView,
            TextView card,
            TextView cardTip,
            TextView cardValue,
            TextView score,
            TextView scoreTip,
            TextView scoreValue
    ) {
        this.rootLayout = rootLayout;
        this.divView = divView;
        this.card = card;
        this.cardTip = cardTip;
        this.cardValue = cardValue;
        this.score = score;
        this.scoreTip = scoreTip;
        this.scoreValue = scoreValue;
        this.vScoreValue = scoreValue;
        this.vScoreTip = scoreTip;
        this.vCardValue = cardValue;
        this.vCardTip = cardTip;
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
    @NonNull
    public static ItemScoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the new root rather than parent. addView
        // attaches when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_score_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Binds the child views of the given root view
     */
    public static ItemScoreRecordBinding bind(
            View view
    ) {
        // id is reassigned before every lookup, so after a failed one it still names the view that
        // was not found.
        int id;
        missingId:
        {
            // The checks run in this order: div_view, vCard, vCardTip, vCardValue, vScore,
            // vScoreTip, vScoreValue. Field names drop the leading v of the ids, so vCard is
            // stored as card. If vCard and vScore are both absent, the block ends at vCard and
            // only vCard is named in the exception.
            id = R.id.div_view;
            View divView = view.findViewById(id);
            if (divView != null) {
                id = R.id.vCard;
                TextView card = view.findViewById(id);
                if (card != null) {
                    id = R.id.vCardTip;
                    TextView cardTip = view.findViewById(id);
                    if (cardTip != null) {
                        id = R.id.vCardValue;
                        TextView cardValue = view.findViewById(id);
                        if (cardValue != null) {
                            id = R.id.vScore;
                            TextView score = view.findViewById(id);
                            if (score != null) {
                                id = R.id.vScoreTip;
                                TextView scoreTip = view.findViewById(id);
                                if (scoreTip != null) {
                                    id = R.id.vScoreValue;
                                    TextView scoreValue = view.findViewById(id);
                                    if (scoreValue != null) {
                                        // Reached only after all seven lookups succeed. The root
                                        // cast throws ClassCastException if the layout root is not
                                        // a ConstraintLayout.
                                        return new ItemScoreRecordBinding(
                                                (ConstraintLayout) view,
                                                divView,
                                                card,
                                                cardTip,
                                                cardValue,
                                                score,
                                                scoreTip,
                                                scoreValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the saved id into the full
        // resource name used in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
