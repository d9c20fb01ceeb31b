/*
 * Row holder for one match tab, showing a label picked from the tab id and the tab's size;
 * FilterAdapter sets its colors and click handling.
 */
package com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.model.TabMatchFilterItemModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class FilterTabMatchViewHolder extends BaseViewHolder<TabMatchFilterItemModel> {
    TextView tabMatchName;
    TextView tabMatchSize;

    public FilterTabMatchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(TabMatchFilterItemModel baseModel) {
        if (baseModel == null) {
            return;
        }
        // Ids outside 1 to 4 match no case, so the name keeps whatever text the recycled view
        // already had.
        switch (baseModel.matchTabId) {
            case 1:
                tabMatchName.setText("即时");
                break;
            case 2:
                tabMatchName.setText("赛果");
                break;
            case 3:
                tabMatchName.setText("赛程");
                break;
            case 4:
                tabMatchName.setText("胜负彩");
                break;
        }
        // Appending an empty string converts size to a string, so setText receives text and not a
        // number.
        tabMatchSize.setText(baseModel.size + "");
    }
}
