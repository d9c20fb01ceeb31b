/*
 * A footer row holder whose bindData does nothing, so the footer shows only its inflated layout
 * and ignores its list entry.
 */
package com.netease.lottery.dataservice.MacauStar.MacauStarDetailPage;

import android.view.View;

import com.netease.lottery.model.HandicapModel;

public class MacauStarOddFootVD extends MacauStarOddViewHolder {

    public MacauStarOddFootVD(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(HandicapModel handicapModel) {

    }


}
