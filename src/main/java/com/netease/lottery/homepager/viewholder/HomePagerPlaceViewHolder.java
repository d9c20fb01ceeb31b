/*
 * Sets the height of a filler row from the space left on screen. bindData accepts only a
 * HomePagerPlaceModel and computes the height from the screen height, this row's adapter position
 * and the fragment's scroll position. It then writes that height into the row's layout params.
 */
package com.netease.lottery.homepager.viewholder;

import android.view.View;

import com.netease.lottery.homepager.HomePagerFragment;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.HomePagerPlaceModel;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * 首页占位vh
 */
public class HomePagerPlaceViewHolder extends BaseViewHolder<BaseModel> {

    private HomePagerFragment fragment;
    private HomePagerPlaceModel placeModel;

    public HomePagerPlaceViewHolder(HomePagerFragment homePagerFragment, View inflate) {
        super(inflate);
        fragment = homePagerFragment;
    }

    @Override
    public void bindData(BaseModel model) {
        if (!(model instanceof HomePagerPlaceModel)) return;
        placeModel = (HomePagerPlaceModel) model;
        //计算占位vh高度
        int itemPlaceHeight = SystemUtil.getScreenHeight(itemView.getContext()) - SystemUtil.dpToPx(itemView.getContext(), 40)
                - SystemUtil.dpToPx(itemView.getContext(), 128) * (getAdapterPosition() - fragment.getScrollPosition() - 1);
        // Screen height minus 40dp, minus 128dp per row between getScrollPosition and this position,
        // floored at 50dp. At 3 px/dp: 1920 - 120 - 384*2 = 1032px.
        if (itemPlaceHeight < SystemUtil.dpToPx(itemView.getContext(), 50))
            itemPlaceHeight = SystemUtil.dpToPx(itemView.getContext(), 50);


        // The layout params are changed in place, so requestLayout is needed for the new height to
        // take effect.
        itemView.getLayoutParams().height = itemPlaceHeight;
        itemView.requestLayout();
    }

}
