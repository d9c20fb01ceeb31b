/*
 * Lays out the detail screen as three fixed rows once a model is set: position 0 is the scheme
 * row, 1 the time curve and 2 the level curve. getItemViewType turns each position into a type
 * from 1 to 3, and onCreateViewHolder uses that type to pick the layout and holder.
 * onBindViewHolder then chooses by holder class and passes in the whole model, the match id or the
 * model's teamScoreInfo. Until a non-null model is set, the count is zero, so nothing is built or
 * bound.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.Lottomat.R;
import com.netease.lottery.model.EloDetailModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class EloDetailAdapter extends RecyclerView.Adapter {
    private final long matchId;
    /**
     * Stays null until setDetailModel is called; getItemCount returns zero while it is null, so
     * the level row never reads teamScoreInfo from a null model.
     */
    private EloDetailModel detailModel;
    private final Fragment fragment;

    private LayoutInflater inflater;

    public EloDetailAdapter(EloDetailPageFragment fragment, long matchId) {
        this.fragment = fragment;
        this.matchId = matchId;
        // The inflater comes from the fragment's activity, so the fragment must already be
        // attached when this adapter is built.
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    public void setDetailModel(EloDetailModel detailModel) {
        this.detailModel = detailModel;
        // Redraws all rows; passing null drops the count back to zero and clears the list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (detailModel != null) {
            // The row count is fixed at three whatever the model holds, because each row draws its
            // own part of the data.
            return 3;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position of 2 or more falls through to type 3; for example, position 2 gives 3, the
        // level curve layout.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chooses by holder class rather than position, so each holder gets the input its bindData
        // takes: the model, the match id or the team score info.
        if (holder instanceof EloSchemeViewHolder) {
            ((EloSchemeViewHolder) holder).bindData(detailModel);
        } else if (holder instanceof TimeCurveViewHolder) {
            ((TimeCurveViewHolder) holder).bindData(matchId);
        } else if (holder instanceof LevelCurveViewHolder) {
            ((LevelCurveViewHolder) holder).bindData(detailModel.teamScoreInfo);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // These cases must match the values returned by getItemViewType.
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.elo_scheme_linear_layout, parent, false);
                viewHolder = new EloSchemeViewHolder(view, fragment);
                break;
            }
            case 2: {
                View view = inflater.inflate(R.layout.time_curve_linear_layout, parent, false);
                viewHolder = new TimeCurveViewHolder(view, fragment);
                break;
            }
            case 3: {
                View view = inflater.inflate(R.layout.level_curve_linear_layout, parent, false);
                viewHolder = new LevelCurveViewHolder(view, fragment);
                break;
            }
            default:
                break;
        }
        return viewHolder;
    }
}
