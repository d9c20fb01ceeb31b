/*
 * Sets a blank row's height from the screen height, minus a 40 dp allowance, minus 166 dp for each
 * row between the fragment's scroll position and this row, with a floor of 50 dp.
 */
package com.netease.lottery.homepageafter.viewholder;

import android.view.View;

import com.netease.lottery.homepageafter.AfterHomePagerFragment;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.HomePagerPlaceModel;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * 内容列表区域，内容区下面不足的空白占位
 */
public class AfterHomePagerPlaceViewHolder extends BaseViewHolder<BaseModel> {
    public AfterHomePagerPlaceViewHolder(AfterHomePagerFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
    }

    @Override
    public void bindData(BaseModel data) {
        if (!(data instanceof HomePagerPlaceModel)) {
            return;
        }
        placeModel = (HomePagerPlaceModel) data;

        // Example at density 3 on a 1920 px screen: 40 dp is 120 px and 166 dp is 498 px. At
        // adapter position 5 with scroll position 2 there are 5-2-1 = 2 rows, so the height is
        // 1920-120-996 = 804 px. At position 8 it is 1920-120-2490 = -690, which is below 150 px,
        // so it is raised to 150 px.
        int height = SystemUtil.getScreenHeight(itemView.getContext())
                - SystemUtil.dpToPx(itemView.getContext(), 40)
                - SystemUtil.dpToPx(itemView.getContext(), 166) * (getAdapterPosition() - fragment.getScrollPosition() - 1);
        if (height < SystemUtil.dpToPx(itemView.getContext(), 50)) {
            height = SystemUtil.dpToPx(itemView.getContext(), 50);
        }
        // The new height is written into the existing layout params, and requestLayout makes it
        // take effect on the next layout pass.
        itemView.getLayoutParams().height = height;
        itemView.requestLayout();
    }

    private HomePagerPlaceModel placeModel;
    private AfterHomePagerFragment fragment;
}
