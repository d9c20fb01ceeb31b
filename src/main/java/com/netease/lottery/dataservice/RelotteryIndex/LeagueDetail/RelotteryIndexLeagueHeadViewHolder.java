/*
 * Fills the header of the league detail page. The constructor looks up nine TextViews once, and
 * bindData copies the head model's text fields into them, one field per view. The incoming list
 * model is cast to RelotteryIndexLeagueMatchHeadModel, so only rows of that type may be bound
 * here; any other subtype throws ClassCastException. The last bound model is kept in headModel.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueDetail;

import android.view.View;
import android.widget.TextView;

import com.netease.Lottomat.R;
import com.netease.lottery.dataservice.RelotteryIndex.RelotteryIndexItemViewHolder;
import com.netease.lottery.model.RelotteryIndexLeagueMatchHeadModel;
import com.netease.lottery.model.RelotteryIndexListModel;

/**
 * 红彩指数联赛详情头视图
 */
public class RelotteryIndexLeagueHeadViewHolder extends RelotteryIndexItemViewHolder {

    TextView leagueNameView, hitRateView, hitRateDescView, hitRateUnitView, hitRateUnitDescView, leagueCountView, totalNumDescView, leagueCountUnitView, totalNumUnitDescView;

    public RelotteryIndexLeagueHeadViewHolder(View itemView) {
        super(itemView);
        leagueNameView = itemView.findViewById(R.id.tv_leg_name);
        hitRateView = itemView.findViewById(R.id.tv_hit_radio_number);
        hitRateUnitView = itemView.findViewById(R.id.tv_hit_radio_number_unit);
        // The unit description for the hit rate sits under the layout id win, not an id named
        // after the hit rate.
        hitRateUnitDescView = itemView.findViewById(R.id.win);
        hitRateDescView = itemView.findViewById(R.id.tv_hit_radio_desc);
        leagueCountView = itemView.findViewById(R.id.tv_league_count);
        leagueCountUnitView = itemView.findViewById(R.id.tv_league_count_unit);
        // The unit description for the total count sits under the generic layout id textView.
        totalNumUnitDescView = itemView.findViewById(R.id.textView);
        totalNumDescView = itemView.findViewById(R.id.tv_leg_count_desc);
    }

    /**
     * Holds the most recently bound header model; bindData overwrites it on each call.
     */
    RelotteryIndexLeagueMatchHeadModel headModel;
    @Override
    public void bindData(RelotteryIndexListModel listModel) {
        // A null model returns early and leaves whatever text the views already show.
        if (listModel == null) {
            return;
        }

        RelotteryIndexLeagueMatchHeadModel model = (RelotteryIndexLeagueMatchHeadModel) listModel;
        headModel = model;
        leagueNameView.setText(model.leagueMatchName);
        hitRateView.setText(headModel.hitRate);
        hitRateDescView.setText(headModel.hitRateDesc);
        hitRateUnitView.setText(headModel.hitRateUnit);
        hitRateUnitDescView.setText(headModel.hitRateUnitDesc);
        leagueCountView.setText(headModel.totalNum);
        totalNumDescView.setText(headModel.totalNumDesc);
        leagueCountUnitView.setText(headModel.totalNumUnit);
        totalNumUnitDescView.setText(headModel.totalNumUnitDesc);
    }
}
