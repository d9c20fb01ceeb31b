package com.netease.lottery.scheme.detail.view.bet;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.lottery.R;
import com.netease.lottery.model.BetItemModel;

/**
 * One of the three columns of a bet row: the option's name and odds in the given container. The
 * side is -1 for the left column, 0 for the middle and 1 for the right, and picks the matching
 * rounded background, as the any-nine row does.
 */
public class BetColumn {
    private final View container;
    private final int side;
    private final TextView text;

    public BetColumn(View container, int side) {
        this.container = container;
        this.side = side;
        this.text = new TextView(container.getContext());
        text.setGravity(Gravity.CENTER);
        ((ViewGroup) container).addView(text, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Name and odds on two lines ("一" without odds); a recommended option is white on the
     * highlighted background.
     */
    public void setData(BetItemModel item) {
        container.setVisibility(View.VISIBLE);
        String odds = item.odds != null && item.odds > 0 ? String.format("%.2f", item.odds) : "一";
        text.setText(item.playItemName + "\n" + odds);
        boolean recommended = item.isRecommend != null && item.isRecommend == 1;
        text.setTextColor(ContextCompat.getColor(text.getContext(), recommended ? R.color.white : R.color._333333));
        if (recommended) {
            text.setBackgroundResource(side < 0 ? R.drawable.bg_bet_true_left
                    : side > 0 ? R.drawable.bg_bet_true_right : R.drawable.bg_bet_true);
        } else {
            text.setBackgroundResource(side < 0 ? R.drawable.bg_bet_false_left
                    : side > 0 ? R.drawable.bg_bet_false_right : R.drawable.bg_bet_false);
        }
    }

    public void hide() {
        container.setVisibility(View.INVISIBLE);
    }
}
