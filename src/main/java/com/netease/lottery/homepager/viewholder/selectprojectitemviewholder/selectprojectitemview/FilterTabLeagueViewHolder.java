/*
 * Row holder for one league choice: its checkbox shows the league name, while FilterAdapter
 * decides the checked state and the listener.
 */
package com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.netease.lottery.model.TabLeagueItemModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class FilterTabLeagueViewHolder extends BaseViewHolder<TabLeagueItemModel> {
    CheckBox mLeagueName;

    public FilterTabLeagueViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(TabLeagueItemModel baseModel) {
        // A null model leaves the previous text in place.
        if (baseModel == null) {
            return;
        }
        mLeagueName.setText(baseModel.leagueName);
    }
}
