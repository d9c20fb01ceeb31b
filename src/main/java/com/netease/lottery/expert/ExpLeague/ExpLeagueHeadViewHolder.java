/*
 * Header row of the league screen. The constructor looks up its five TextViews with findViewById
 * and gives the two numeric ones a font loaded from the app's assets. bindData copies a
 * LeagueMatchHeadModel's text fields into the views. Each bind also posts the model's nickname as
 * a LeagueNameEvent on the default EventBus, which ExpLeagueFragment turns into its title.
 */
package com.netease.lottery.expert.ExpLeague;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.netease.lottery.R;
import com.netease.lottery.event.LeagueNameEvent;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.LeagueMatchHeadModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:联赛列表头
 */
public class ExpLeagueHeadViewHolder extends BaseViewHolder<BaseListModel> {

    LeagueMatchHeadModel headModel;

    @Bind(R.id.tv_leg_name)
    TextView leagueName;

    @Bind(R.id.tv_hit_radio_number)
    TextView hitRadio;

    @Bind(R.id.tv_hit_radio_desc)
    TextView hitRadioDesc;

    @Bind(R.id.tv_league_count)
    TextView legCount;

    @Bind(R.id.tv_leg_count_desc)
    TextView legCountDesc;

    public ExpLeagueHeadViewHolder(View view) {
        super(view);
        leagueName = (TextView) view.findViewById(R.id.tv_leg_name);
        hitRadio = (TextView) view.findViewById(R.id.tv_hit_radio_number);
        hitRadioDesc = (TextView) view.findViewById(R.id.tv_hit_radio_desc);
        legCount = (TextView) view.findViewById(R.id.tv_league_count);
        legCountDesc = (TextView) view.findViewById(R.id.tv_leg_count_desc);

        // A new Typeface is created from the asset file each time a holder is constructed.
        Typeface dinFont = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/ALTGOT2N.TTF");
        hitRadio.setTypeface(dinFont);
        legCount.setTypeface(dinFont);
    }

    @Override
    public void bindData(BaseListModel data) {
        // Null and every other BaseListModel type are ignored, leaving the previous texts in
        // place.
        if (!(data instanceof LeagueMatchHeadModel)) {
            return;
        }

        headModel = (LeagueMatchHeadModel) data;

        leagueName.setText(headModel.leagueMatchName);

        hitRadio.setText(headModel.bestMatchesHitRate);
        hitRadioDesc.setText(headModel.bestMatchesHitRateDesc);

        // The count view shows totalLeagueMatch, while its description view shows
        // totalHitRateDesc.
        legCount.setText(headModel.totalLeagueMatch);
        legCountDesc.setText(headModel.totalHitRateDesc);

        // This is posted on every bind, so rebinding the header posts the name again. The fragment
        // skips empty names.
        EventBus.getDefault().post(new LeagueNameEvent(headModel.nickname));
    }
}
