/*
 * Holds the two tip text views of a divider row in the index list, found once in the constructor.
 */
package com.netease.lottery.dataservice.RelotteryIndex;

import android.view.View;
import android.widget.TextView;

import com.netease.Lottomat.R;
import com.netease.lottery.model.MacauStarListModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class RelotteryIndexDividersViewHolder extends BaseViewHolder<MacauStarListModel> {

    public TextView historyMatchTips;
    public TextView notStartMatchTips;


    public RelotteryIndexDividersViewHolder(View itemView) {
        super(itemView);
        historyMatchTips = (TextView) itemView.findViewById(R.id.history_match_tips);
        notStartMatchTips = (TextView) itemView.findViewById(R.id.not_start_match_tips);
    }

    /**
     * Binding changes nothing, so the tips keep whatever text and visibility the inflated layout
     * gives them.
     */
    @Override
    public void bindData(final MacauStarListModel item) {

    }

}
