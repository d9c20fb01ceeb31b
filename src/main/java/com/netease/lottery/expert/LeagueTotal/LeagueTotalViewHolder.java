/*
 * One row of the league totals list. The constructor binds its three TextViews through ButterKnife
 * and sets the asset font on the hit-rate view. The controller then supplies the expert id.
 * bindData fills the texts and makes the row open that league's ExpLeagueFragment.
 */
package com.netease.lottery.expert.LeagueTotal;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.expert.ExpLeague.ExpLeagueFragment;
import com.netease.lottery.model.ExpLeagueInfoModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class LeagueTotalViewHolder extends BaseViewHolder<ExpLeagueInfoModel> {


    @Bind(R.id.tv_leg_name)
    TextView leagueName;            //联赛名称

    @Bind(R.id.tv_hit)
    TextView hit;                   //命中率

    @Bind(R.id.tv_league_count)
    TextView leagueCount;           //场次

    private long expId;             //专家ID

    public void setExpId(long expId) {
        this.expId = expId;
    }

    public LeagueTotalViewHolder(View view) {
        super(view);
        // This must run before setTypeface, which dereferences the bound hit field.
        ButterKnife.bind(this, view);

        Typeface dinFont = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/ALTGOT2N.TTF");
        hit.setTypeface(dinFont);
    }

    @Override
    public void bindData(final ExpLeagueInfoModel model) {
        if (model == null) {
            return;
        }

        final Context context = itemView.getContext();
        leagueName.setText(model.leagueMatchName);
        leagueCount.setText(model.totalHitRateDesc);
        hit.setText(model.bestMatchesHitRate);

        // A new listener is set on each bind and captures the current model, so a recycled row
        // opens the league it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到联赛
                if (model.leagueMatchId != 0 && expId != 0) {
                    // The ids are checked here as well because ExpLeagueFragment.start returns
                    // without opening anything for a zero id. The empty title is later replaced by
                    // the header's LeagueNameEvent.
                    ExpLeagueFragment.start(context, expId, model.leagueMatchId, "");
                }
            }
        });
    }
}
