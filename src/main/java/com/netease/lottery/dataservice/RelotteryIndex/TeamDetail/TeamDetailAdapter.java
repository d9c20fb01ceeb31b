/*
 * Feeds the team detail RecyclerView with one head row bound to the ScoreHistoryModel, followed
 * either by one row per RecommendHistoryModel or, when that list is empty, by a single error/empty
 * row. TeamDetailFragment pushes each loaded page in through updateData, then sets the display
 * state through setErrorType, which is the call that triggers notifyDataSetChanged. View types are
 * 0 for the head, 1 for history items and 2 for the empty row. getItemCount, getItemViewType and
 * onCreateViewHolder must stay in agreement on these types.
 */
package com.netease.lottery.dataservice.RelotteryIndex.TeamDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.Lottomat.R;
import com.netease.lottery.model.RecommendHistoryModel;
import com.netease.lottery.model.ScoreHistoryModel;
import com.netease.lottery.model.TeamDetailModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队详情列表数据适配
 *
 */
public class TeamDetailAdapter extends RecyclerView.Adapter {
    private TeamDetailFragment fragment;
    private LayoutInflater inflater;
    private ScoreHistoryModel scoreHistory;
    /**
     * History accumulated across pages; created here and only cleared or appended to, never
     * reassigned.
     */
    private List<RecommendHistoryModel> recommendHistory = new ArrayList<>();
    /**
     * Display state set from TeamDetailFragment.setState (0, 1 or 2 there), handed to the error
     * row when it is bound.
     */
    private int errorType;

    public TeamDetailAdapter(TeamDetailFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());

    }

    public int getErrorType() {
        return errorType;
    }

    public boolean isListEmpty() {
        return recommendHistory == null || recommendHistory.isEmpty();
    }

    /**
     * Does not notify the RecyclerView itself; the caller's following setErrorType does.
     */
    public void updateData(TeamDetailModel data, boolean clear) {
        if (data == null){
            return;
        }
        try {
            // With clear, the head data is replaced and the list is reset before the page is
            // copied in. Without clear, the page is appended and the head data kept. Example: two
            // pages of 10 give 20 items, and a refresh returning 10 leaves 10.
            if (clear) {
                this.scoreHistory = data.scoreHistory;
                this.recommendHistory.clear();
                // A null page list on refresh still leaves the list cleared and therefore empty.
                if (data.recommendHistory != null) {
                    for (int i = 0; i < data.recommendHistory.size(); i++) {
                        this.recommendHistory.add(data.recommendHistory.get(i));
                    }
                }
            } else {//加载更多
                if (data.recommendHistory != null) {
                    for (int i = 0; i < data.recommendHistory.size(); i++) {
                        this.recommendHistory.add(data.recommendHistory.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 history items give 4 rows (head plus 3); an empty list gives 2 rows (head
        // plus the error row).
        if (!isListEmpty()) return 1 + recommendHistory.size();
        return 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        // The empty row only exists at position 1, and only while the list is empty.
        if (isListEmpty() && position == 1) return 2;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class. Item rows are offset by one because position 0 is the
        // head.
        if (holder instanceof TeamDetailHeadViewHolder) {
            ((TeamDetailHeadViewHolder) holder).bindData(scoreHistory);
        } else if (holder instanceof TeamDetailErrorPageViewHolder) {
            ((TeamDetailErrorPageViewHolder) holder).bindData(getErrorType());
        } else if (holder instanceof TeamDetailItemViewHolder) {
            ((TeamDetailItemViewHolder) holder).bindData(recommendHistory.get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (viewType == 0) {
            int headViewId = R.layout.team_detail_head;
            View view = inflater.inflate(headViewId, parent, false);
            holder = new TeamDetailHeadViewHolder(this, fragment, view);
        } else if (viewType == 2) {
            int errorViewId = R.layout.macau_star_error_page;
            View view = inflater.inflate(errorViewId, parent, false);
            // Receives the error type current at creation; bindData later replaces it with the
            // current getErrorType.
            holder = new TeamDetailErrorPageViewHolder(fragment, view, getErrorType());
        } else if (viewType == 1) {
            int itemViewId = R.layout.team_detail_item;
            View view = inflater.inflate(itemViewId, parent, false);
            holder = new TeamDetailItemViewHolder(this, fragment, view);
        }
        return holder;
    }

}
