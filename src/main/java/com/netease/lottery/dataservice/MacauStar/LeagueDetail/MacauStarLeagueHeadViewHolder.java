/*
 * Fills the header row of the league detail list with the league name, hit-rate figures and
 * total-count figures. The constructor looks up nine TextViews once. bindData then copies nine
 * text fields of the model into them, pairing each view with the model field of the same meaning.
 */
package com.netease.lottery.dataservice.MacauStar.LeagueDetail;

import android.view.View;
import android.widget.TextView;

import com.netease.Lottomat.R;
import com.netease.lottery.dataservice.MacauStar.MacauStarItemViewHolder;
import com.netease.lottery.model.MacauStarLeagueMatchHeadModel;
import com.netease.lottery.model.MacauStarListModel;

public class MacauStarLeagueHeadViewHolder extends MacauStarItemViewHolder {
    TextView leagueNameView;
    TextView hitRateUnitView;
    TextView hitRateDescView;
    TextView hitRateUnitDescView;
    TextView hitRateView;
    TextView totalNumView;
    TextView totalNumUnitView;
    TextView totalNumDescView;
    TextView totalNumUnitDescView;
    MacauStarLeagueMatchHeadModel headModel;

    /**
     * Some lookups use ids such as R.id.win and R.id.textView for the unit-description views, so
     * renaming ids in the layout means updating these lines.
     */
    public MacauStarLeagueHeadViewHolder(View itemView) {
        super(itemView);
        leagueNameView = (TextView) itemView.findViewById(R.id.tv_leg_name);
        hitRateView = (TextView) itemView.findViewById(R.id.tv_hit_radio_number);
        hitRateUnitView = (TextView) itemView.findViewById(R.id.tv_hit_radio_number_unit);
        hitRateUnitDescView = (TextView) itemView.findViewById(R.id.win);
        hitRateDescView = (TextView) itemView.findViewById(R.id.tv_hit_radio_desc);
        totalNumView = (TextView) itemView.findViewById(R.id.tv_league_count);
        totalNumUnitView = (TextView) itemView.findViewById(R.id.tv_league_count_unit);
        totalNumUnitDescView = (TextView) itemView.findViewById(R.id.textView);
        totalNumDescView = (TextView) itemView.findViewById(R.id.tv_leg_count_desc);
    }

    @Override
    public void bindData(MacauStarListModel model) {
        // A null model leaves the views showing whatever they were last bound to.
        if (model == null)
            return;
        // The cast requires the list to hand this holder a MacauStarLeagueMatchHeadModel; any
        // other MacauStarListModel subtype throws ClassCastException.
        headModel = (MacauStarLeagueMatchHeadModel) model;
        leagueNameView.setText(headModel.leagueMatchName);
        hitRateView.setText(headModel.hitRate);
        hitRateDescView.setText(headModel.hitRateDesc);
        hitRateUnitView.setText(headModel.hitRateUnit);
        hitRateUnitDescView.setText(headModel.hitRateUnitDesc);
        totalNumView.setText(headModel.totalNum);
        totalNumDescView.setText(headModel.totalNumDesc);
        totalNumUnitView.setText(headModel.totalNumUnit);
        totalNumUnitDescView.setText(headModel.totalNumUnitDesc);
    }
}
