/*
 * RecyclerView adapter for the point card list. It holds its own list of the loaded cards plus a
 * page state set by the fragment. When the list is empty it reports a single row of view type 2,
 * drawn by PointCardNullPageViewHolder using the page state; otherwise each card gets a type 1 row
 * drawn by PointCardItemViewHolder. updateCards replaces or extends the list without notifying the
 * view, so callers follow it with setPageState, which calls notifyDataSetChanged.
 */
package com.netease.lottery.coupon.pointcardlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.CardInfo;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PointCardtListAdapter extends RecyclerView.Adapter {

    private PointCardListFragment fragment;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter. updateCards copies elements into it instead of keeping the caller's
     * list.
     */
    private List<CardInfo> cardList = new ArrayList<>();
    /**
     * Holds 0, 1 or 2 as set by PointCardListFragment.setViewState, and is passed on to the
     * placeholder row.
     */
    private int pageState;

    public PointCardtListAdapter(PointCardListFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // 2: 空页面, 1: 点卡项
        if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.macau_star_error_page, parent, false);
            holder = new PointCardNullPageViewHolder(fragment, itemView, getPageState());
        } else if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.item_pointcard_list, parent, false);
            holder = new PointCardItemViewHolder(PointCardtListAdapter.this, fragment, itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PointCardNullPageViewHolder) {
            ((PointCardNullPageViewHolder) holder).bindData(getPageState());
        } else if (holder instanceof PointCardItemViewHolder) {
            ((PointCardItemViewHolder) holder).bindData(cardList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // One placeholder row stands in for an empty list. For example, zero cards gives a count
        // of 1, with view type 2 at position 0.
        if(isListEmpty()) {
            return 1;
        }
        return cardList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isListEmpty()) {
            return 2;
        }
        return 1;
    }

    public boolean isListEmpty() {
        return cardList == null || cardList.isEmpty();
    }

    public int getPageState() {
        return pageState;
    }

    public void setPageState(int state) {
        this.pageState = state;
        notifyDataSetChanged();
    }

    public void updateCards(List<CardInfo> cardList, boolean refresh) {
        // A null list is ignored, and the current cards stay as they are.
        if (cardList == null) {
            return;
        }
        try {
            // When refresh is true the list is replaced, as for a pull-to-refresh page at offset
            // 0; when it is false the load-more page is appended.
            if (refresh) {
                this.cardList.clear();
                this.cardList.addAll(cardList);
            } else {
                this.cardList.addAll(cardList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
