/*
 * CrossTradeAdapter maps a flat position range onto up to four segments: the state row at 0, the
 * current cards, one divider, and the finished cards. setData fills the two card lists, and
 * setStatus decides how many positions are shown at all. Both call notifyDataSetChanged, so the
 * order of these calls does not matter. Each holder gets the fragment, which is passed in once at
 * construction.
 */
package com.netease.lottery.dataservice.CrossTrade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.CrossTradeCardModel;
import com.netease.lottery.model.CrossTradeListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The cross-trade list: the service's state row on top (it opens the pay page), then the current
 * cards, a divider and the finished cards. Status 0 shows nothing, 1 the list, 2 the state row
 * alone (no cards).
 */
public class CrossTradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EXPIRATION = 0;
    private static final int TYPE_CARD = 1;
    private static final int TYPE_DIVIDER = 2;

    private CrossTradeFragment fragment;
    private List<CrossTradeListModel> cards = new ArrayList<>();
    private List<CrossTradeListModel> historyCards = new ArrayList<>();
    /**
     * Starts at 0, so nothing is shown until setStatus is called.
     */
    private int status = 0;

    public CrossTradeAdapter(CrossTradeFragment fragment) {
        this.fragment = fragment;
    }

    /** A refresh replaces the cards; otherwise the page's cards are added to both lists. */
    public void setData(CrossTradeCardModel model, boolean refresh) {
        if (refresh) {
            cards.clear();
            historyCards.clear();
        }
        // A null list from the server adds nothing, so the other list still updates.
        if (model.crossTradeCardList != null) cards.addAll(model.crossTradeCardList);
        if (model.historyCrossTradeCardList != null) historyCards.addAll(model.historyCrossTradeCardList);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return cards.isEmpty() && historyCards.isEmpty();
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (status == 0) return 0;
        if (status == 2) return 1;
        // The divider and the finished section are counted only when finished cards exist. For
        // example, 3 current and 2 finished cards give 1+3+1+2 = 7 rows.
        return 1 + cards.size() + (historyCards.isEmpty() ? 0 : 1 + historyCards.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_EXPIRATION;
        // Position 1+cards.size() falls just past the last current card, which is the divider.
        // With no finished cards that position is outside getItemCount, so no divider appears.
        return position == 1 + cards.size() ? TYPE_DIVIDER : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EXPIRATION) {
            return new ExpirationDateViewHolder(fragment, inflater.inflate(R.layout.item_cross_trade_expiration, parent, false));
        } else if (viewType == TYPE_DIVIDER) {
            // The divider is a plain anonymous holder, and onBindViewHolder matches neither branch
            // for it, so nothing is bound.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_crosstrade_dividers, parent, false)) {
            };
        }
        return new CrossTradeViewHolder(fragment, inflater.inflate(R.layout.item_cross_trade, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExpirationDateViewHolder) {
            // The state row offers the service; its page shows whether it already runs.
            ((ExpirationDateViewHolder) holder).updateExpiration(null, 0, 0, null, 1);
        } else if (holder instanceof CrossTradeViewHolder) {
            int index = position - 1;
            // Finished cards skip the divider slot. With 3 current cards, position 5 gives index
            // 4, and 4-3-1 = 0, the first finished card.
            CrossTradeListModel card = index < cards.size() ? cards.get(index) : historyCards.get(index - cards.size() - 1);
            ((CrossTradeViewHolder) holder).bindData(card);
        }
    }
}
