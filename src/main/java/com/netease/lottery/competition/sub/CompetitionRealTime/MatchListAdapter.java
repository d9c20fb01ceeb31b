package com.netease.lottery.competition.sub.CompetitionRealTime;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.competition.sub.CompetitionInfoViewHolder;
import com.netease.lottery.model.LiveScoreModel;
import com.netease.lottery.model.RealTimeMatchTopInfo;
import com.netease.lottery.model.RealTimeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the legacy real-time list, one CompetitionInfoViewHolder per match (the list position is the rows'
 * style). It keeps the page's service state (top info, whose watch switch the page updates) and writes live scores
 * into the rows of their matches.
 */
public class MatchListAdapter extends RecyclerView.Adapter<CompetitionInfoViewHolder> {
    private final BaseFragment fragment;
    private final int categoryPos;
    private final boolean needDecoration;
    private final List<RealTimeModel> items = new ArrayList<>();
    private RealTimeMatchTopInfo topInfo;

    public MatchListAdapter(BaseFragment fragment, int matchCategory, int categoryPos, boolean needDecoration) {
        this.fragment = fragment;
        this.categoryPos = categoryPos;
        this.needDecoration = needDecoration;
    }

    public void setData(RealTimeMatchTopInfo topInfo, List<RealTimeModel> data) {
        this.topInfo = topInfo;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<RealTimeModel> data) {
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void updateWatchMatchSwitch(boolean watchSwitch) {
        if (topInfo != null) {
            topInfo.watchMatchSwitch = watchSwitch ? 1 : 0;
        }
    }

    public void updateLiveScores(List<LiveScoreModel> scores) {
        for (LiveScoreModel score : scores) {
            for (int i = 0; i < items.size(); i++) {
                RealTimeModel match = items.get(i);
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
