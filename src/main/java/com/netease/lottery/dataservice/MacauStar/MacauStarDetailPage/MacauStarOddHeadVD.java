/*
 * Header row of the Macau star detail list. The base constructor returns early for this subclass,
 * and ButterKnife then fills the rating bar and the win label. bindData reads the header model out
 * of the row data to show the star rating and, for one match status, a result tag.
 */
package com.netease.lottery.dataservice.MacauStar.MacauStarDetailPage;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.model.ApiMacauDetail;
import com.netease.lottery.model.HandicapModel;
import com.netease.lottery.model.MacauStarListModel;

public class MacauStarOddHeadVD extends MacauStarOddViewHolder {

    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.is_win_status)
    TextView is_win_status;

    public MacauStarOddHeadVD(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(HandicapModel data) {
        // The cast expects the row data to be an ApiMacauDetail.MacauStarHeaderModel; any other
        // HandicapModel fails here with a ClassCastException.
        MacauStarListModel headModel = ((ApiMacauDetail.MacauStarHeaderModel) data).macauStarHeadModel;
        if (headModel == null) {
            return;
        }

        // 设置星级
        ratingBar.setRating(headModel.star);

        // 设置是否胜出
        if (headModel.matchStatus == 3) {
            is_win_status.setVisibility(View.VISIBLE);
            if (headModel.isWin == 0) {
                is_win_status.setText("黑");
                is_win_status.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
            } else {
                is_win_status.setText("红");
                is_win_status.setBackgroundResource(R.drawable.shape_competition_project_status_red);
            }
        } else {
            // For every status other than 3 the tag is hidden, so a reused holder does not keep a
            // result from an earlier bind.
            is_win_status.setVisibility(View.GONE);
        }
    }
}
