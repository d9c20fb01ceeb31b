/*
 * Keeps its own list of matches and binds each one to a CompetitionInfoViewHolder built with the
 * same fragment, list style and decoration flag. setData replaces the whole list and redraws
 * everything. addData appends and announces only the new range. updateLiveScore writes new scores
 * into the stored match objects and notifies only the rows whose score changed. The models are the
 * caller's objects, so score changes are visible to them too.
 */
package com.netease.lottery.competition.sub;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.model.CompetitionMatchModel;
import com.netease.lottery.model.LiveScoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the legacy match lists, one CompetitionInfoViewHolder per match. The list position
 * (0 today, 1 finished, 2 not started) is the rows' style; with date headers the rows show the time
 * only. Live scores are written into the rows of their matches.
 */
public class CompetitionMatchAdapter extends RecyclerView.Adapter<CompetitionInfoViewHolder> {
    private final BaseFragment fragment;
    private final int categoryPos;
    private final boolean needDecoration;
    /**
     * Adapter position equals index in this list.
     */
    private final List<CompetitionMatchModel> items = new ArrayList<>();

    public CompetitionMatchAdapter(BaseFragment fragment, int categoryPos, boolean needDecoration) {
        this.fragment = fragment;
        this.categoryPos = categoryPos;
        this.needDecoration = needDecoration;
    }

    public void setData(List<? extends CompetitionMatchModel> data) {
        items.clear();
        // A null list clears every row.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<? extends CompetitionMatchModel> data) {
        // The size is read before adding. Example: with 20 rows, a page of 10 is announced as
        // inserted at positions 20–29. Unlike setData, a null list throws here.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void updateLiveScore(List<LiveScoreModel> scores) {
        // Each score is checked against every row, so the cost is scores × rows, and a match shown
        // twice updates both rows.
        for (LiveScoreModel score : scores) {
            for (int i = 0; i < items.size(); i++) {
                CompetitionMatchModel match = items.get(i);
                // Rows only change when a score differs, so repeated identical pushes cause no
                // rebind.
                if (match.matchInfoId == score.matchInfoId
                        && (match.homeScore != score.homeScore || match.guestScore != score.guestScore)) {
                    match.homeScore = score.homeScore;
                    match.guestScore = score.guestScore;
                    notifyItemChanged(i);
                }
            }
        }
    }

    @NonNull
    @Override
    public CompetitionInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout and one style, so there is a single view type.
        return new CompetitionInfoViewHolder(fragment,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition_info, parent, false),
                categoryPos, needDecoration);
    }

    @Override
    public void onBindViewHolder(@NonNull CompetitionInfoViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
