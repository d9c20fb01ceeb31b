/*
 * Holds the two divider labels of the five-star list, found by ID in the constructor and kept
 * public. bind does nothing, so the model never changes them, and callers must set their text or
 * visibility directly.
 */
package com.netease.lottery.dataservice.MacauStar;

import android.view.View;
import android.widget.TextView;

import com.netease.Lottomat.R;
import com.netease.lottery.model.MacauStarListModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class MacauStarDividersViewHolder extends BaseViewHolder<MacauStarListModel> {
    public TextView historyMatchTips;
    public TextView notStartMatchTips;


    public MacauStarDividersViewHolder(View itemView) {
        super(itemView);
        historyMatchTips = (TextView) itemView.findViewById(R.id.history_match_tips);
        notStartMatchTips = (TextView) itemView.findViewById(R.id.not_start_match_tips);
    }

    @Override
    public void bind(MacauStarListModel data) {

    }
}
