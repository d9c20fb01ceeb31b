/*
 * Fills the title row of a scheme list: a category label, the stake in yuan, either the hit-rate
 * text or a win badge, and the lock status. bindData returns at once for any model that is not an
 * AnynineSFCTitleSchemeModel, and the views then keep what they showed before.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.widget.StatusTextView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class AnyNineOrWinningLotteryTitleViewHolder extends BaseViewHolder<BaseModel> {

    private Context context;
    private ApiSchemeDetail.AnynineSFCTitleSchemeModel model;

    TextView lotteryName;
    TextView stakeText;
    StatusTextView plockText;
    TextView hitRateText;
    ImageView hitjizhongji;

    public AnyNineOrWinningLotteryTitleViewHolder(View view) {
        super(view);
        context = view.getContext();
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(BaseModel model) {
        if (!(model instanceof ApiSchemeDetail.AnynineSFCTitleSchemeModel)) {
            return;
        }
        this.model = (ApiSchemeDetail.AnynineSFCTitleSchemeModel) model;

        // The stake is shown as given, inside a fixed sentence.
        stakeText.setText("按此方案购彩需" + String.valueOf(this.model.stake) + "元");
        hitRateText.setText(this.model.hitRateValue);

        // A win replaces the hit-rate text with a badge. Category 4 always gets the nine-of-nine
        // icon. Category 3 gets an icon only when the hit rate reads exactly "14中14" or "14中13",
        // and no badge otherwise.
        if (this.model.isWin == 1) {
            if (this.model.lotteryCategoryId == 4) {
                hitjizhongji.setVisibility(View.VISIBLE);
                hitjizhongji.setImageResource(R.mipmap.icon_9zhong9);
            } else if (this.model.lotteryCategoryId == 3) {
                if (this.model.hitRateValue.equals("14中14")) {
                    hitjizhongji.setVisibility(View.VISIBLE);
                    hitjizhongji.setImageResource(R.mipmap.icon_14zhong14);
                } else if (this.model.hitRateValue.equals("14中13")) {
                    hitjizhongji.setVisibility(View.VISIBLE);
                    hitjizhongji.setImageResource(R.mipmap.icon_14zhong13);
                } else {
                    hitjizhongji.setVisibility(View.GONE);
                }
            }
            hitRateText.setVisibility(View.GONE);
        } else {
            hitjizhongji.setVisibility(View.GONE);
            hitRateText.setVisibility(View.VISIBLE);
        }

        // Maps category ids 1 to 6 to fixed labels. Any other id shows the generic "[彩种]".
        switch (this.model.lotteryCategoryId) {
            case 1:
                lotteryName.setText("[足彩]");
                break;
            case 2:
                lotteryName.setText("[篮彩]");
                break;
            case 3:
                lotteryName.setText("[胜负彩]");
                break;
            case 4:
                lotteryName.setText("[任九]");
                break;
            case 5:
                lotteryName.setText("[北单足球]");
                break;
            case 6:
                lotteryName.setText("[北单篮球]");
                break;
            default:
                lotteryName.setText("[彩种]");
                break;
        }

        // The lock value goes to StatusTextView unchanged.
        plockText.setStatus(this.model.plock);
    }

}
