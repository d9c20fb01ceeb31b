/*
 * Lists a match's scheme rows through the RecycleViewAdapter base, which holds the items. addData
 * appends each page. Every row is a CompetProjectViewHolder inflated from item_recommend_project
 * and given the owning MatchSchemeFragment.
 */
package com.netease.lottery.competition.page;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.competition.list.MatchSchemeFragment;
import com.netease.lottery.model.CompetitionProjectModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The schemes of one match on the legacy match page, a page at a time.
 */
public class CompetProjectAdapter extends RecycleViewAdapter<CompetitionProjectModel> {
    /**
     * Passed to every row holder it creates.
     */
    private final MatchSchemeFragment fragment;

    public CompetProjectAdapter(MatchSchemeFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isEmpty() {
        // True before the first page arrives and after the base holds no items.
        return getItemCount() == 0;
    }

    public void addData(List<CompetitionProjectModel> data) {
        // The base gets a fresh ArrayList, not the caller's list; a null list throws here.
        addItems(new ArrayList<>(data));
    }

    @Override
    public BaseViewHolder<CompetitionProjectModel> newViewHolder(ViewGroup parent, int position) {
        return new CompetProjectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommend_project, parent, false), fragment);
    }

    @Override
    public int getViewType(CompetitionProjectModel item) {
        // Every row has the same view type, so holders are interchangeable across positions.
        return 0;
    }
}
