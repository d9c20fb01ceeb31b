/*
 * Backs the scheme list page through the RecycleViewAdapter base. setData picks between replacing
 * and appending, and each row is a SchemeListPageViewHolder inflated from item_recommend_project
 * with the page fragment.
 */
package com.netease.lottery.competition.page.SchemeList;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.model.CompetitionProjectModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheme list page's rows: a refresh replaces them, a further page is appended.
 */
public class SchemeListAdapter extends RecycleViewAdapter<CompetitionProjectModel> {
    /**
     * Handed to each row holder.
     */
    private final SchemeListPageFragment fragment;

    public SchemeListAdapter(SchemeListPageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Lets the page tell whether there is nothing to show.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * A refresh (refresh = true) replaces all rows; false appends the page after the current rows.
     * Either way the base gets a copy, and a null list throws.
     */
    public void setData(boolean refresh, List<CompetitionProjectModel> data) {
        if (refresh) {
            setItems(new ArrayList<>(data));
        } else {
            addItems(new ArrayList<>(data));
        }
    }

    @Override
    public BaseViewHolder<CompetitionProjectModel> newViewHolder(ViewGroup parent, int position) {
        return new SchemeListPageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommend_project, parent, false), fragment);
    }

    @Override
    public int getViewType(CompetitionProjectModel item) {
        // A single view type for every row.
        return 0;
    }
}
