/*
 * Holds a list row that shows only its inflated layout. The constructor takes the fragment and
 * adapter but keeps neither, and bindData ignores its model, so rebinding never changes the row.
 */
package com.netease.lottery.sfc.anynineandwinninglottery.viewholder;

import android.view.View;

import com.netease.lottery.model.BaseModel;
import com.netease.lottery.sfc.anynineandwinninglottery.AnyNineAndSFCAdapter;
import com.netease.lottery.sfc.anynineandwinninglottery.AnyNineAndSFCFragment;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * DESC：专家任9历史切割布局
 */

public class HistoryDivViewHolder extends BaseViewHolder<BaseModel> {

    public HistoryDivViewHolder(AnyNineAndSFCFragment fragment, AnyNineAndSFCAdapter controller,  View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(BaseModel model) {
        //do nothing
    }
}
