/*
 * Recycler row holder that renders the title block of a scheme: the required stake, the hit rate
 * or a win badge, a lottery category label and a match status badge. The constructor lets
 * ButterKnife fill the view fields through the generated binder. bindData ignores models of any
 * other type; for a matching model it sets text, visibility and styling.
 */
package com.netease.lottery.new_scheme.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class AnyNineOrWinningLotteryTitleViewHolder extends BaseViewHolder<BaseListModel> {


	TextView lotteryName;

	TextView stakeText;

	TextView plockText;

	TextView hitRateText;

	ImageView hitjizhongji;

	private ApiSchemeDetail.AnynineSFCTitleSchemeModel schemeModel;

	private Context context;

	public AnyNineOrWinningLotteryTitleViewHolder(View itemView) {
		super(itemView);
		context = itemView.getContext();
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void bindData(BaseListModel model) {
		if(!(model instanceof ApiSchemeDetail.AnynineSFCTitleSchemeModel)) {
			return;
		}
		schemeModel = (ApiSchemeDetail.AnynineSFCTitleSchemeModel)model;
		// The stake is shown inside a full sentence, so a stake of 10 yields 按此方案购彩需10元.
		stakeText.setText("按此方案购彩需"+String.valueOf(schemeModel.stake)+"元");
		hitRateText.setText(schemeModel.hitRateValue);

		// A win hides the hit-rate text. Category 4 always gets its badge, and category 3 gets one
		// only when the rate string is exactly 14中14 or 14中13. For any other category, the badge's
		// visibility is left as it was.
		if (schemeModel.isWin == 1) {
			if (schemeModel.lotteryCategoryId == 4) {
				hitjizhongji.setVisibility(View.VISIBLE);
				hitjizhongji.setImageResource(R.mipmap.icon_9zhong9);//任选9 逢猜必中
			} else if(schemeModel.lotteryCategoryId == 3) {
				if (schemeModel.hitRateValue.equals("14中14")) {
					hitjizhongji.setVisibility(View.VISIBLE);
					hitjizhongji.setImageResource(R.mipmap.icon_14zhong14);
				} else if (schemeModel.hitRateValue.equals("14中13")) {
					hitjizhongji.setVisibility(View.VISIBLE);
					hitjizhongji.setImageResource(R.mipmap.icon_14zhong13);
				} else {
					hitjizhongji.setVisibility(View.GONE);
				}
			}
			hitRateText.setVisibility(View.GONE);
		} else {
			// Without a win, the badge is hidden and the raw hit rate is shown.
			hitjizhongji.setVisibility(View.GONE);
			hitRateText.setVisibility(View.VISIBLE);
		}
		// Categories 1 to 6 each get their own bracketed label, and any other value falls back to
		// the generic one.
		switch (schemeModel.lotteryCategoryId) {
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
		// Status codes 1 to 5 each show the badge with their own text, colour and background; for
		// example, 2 gives the in-process style. Any other code hides the badge.
		switch (schemeModel.plock) {
			case 1:
				plockText.setVisibility(View.VISIBLE);
				plockText.setText("未开始");
				plockText.setTextColor(context.getResources().getColor(R.color.status_text_no_start));
				plockText.setBackgroundResource(R.drawable.status_bg_no_start);
				break;
			case 2:
				plockText.setVisibility(View.VISIBLE);
				plockText.setText("进行中");
				plockText.setTextColor(context.getResources().getColor(R.color.status_text_in_process));
				plockText.setBackgroundResource(R.drawable.status_bg_in_process);
				break;
			case 3:
				plockText.setVisibility(View.VISIBLE);
				plockText.setText("已结束");
				plockText.setTextColor(context.getResources().getColor(R.color.status_text_finish));
				plockText.setBackgroundResource(R.drawable.status_bg_finish);
				break;
			case 4:
				plockText.setVisibility(View.VISIBLE);
				plockText.setText("已延期");
				plockText.setTextColor(context.getResources().getColor(R.color.status_text_delay));
				plockText.setBackgroundResource(R.drawable.status_bg_delay);
				break;
			case 5:
				plockText.setVisibility(View.VISIBLE);
				plockText.setText("已取消");
				plockText.setTextColor(context.getResources().getColor(R.color.status_text_cancle));
				plockText.setBackgroundResource(R.drawable.status_bg_cancle);
				break;
			default:
				plockText.setVisibility(View.GONE);
				break;
		}
	}
}
