/*
 * Fills a list title row from an AnynineSFCTitleSchemeModel: the stake amount, hit-rate text or a
 * win badge, a lottery-type label and a status tag. The constructor binds the annotated views
 * once, and bindData then sets each view from the model's fields.
 */
package com.netease.lottery.scheme.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;

/**
 * 晒单详情label的viewholder
 */

public class AnyNineOrWinningLotteryTitleViewHolder extends RecycleViewHolder<BaseModel> {
  private Context context;
  private ApiSchemeDetail.AnynineSFCTitleSchemeModel schemeModel;
  @Bind(R.id.hit_jizhongji)
  ImageView hitjizhongji;
  @Bind(R.id.plockText)
  TextView plockText;
  @Bind(R.id.stakeText)
  TextView stakeText;
  @Bind(R.id.lotteryName)
  TextView lotteryName;
  @Bind(R.id.hitRateText)
  TextView hitRateText;
  public AnyNineOrWinningLotteryTitleViewHolder(View itemView) {
    super(itemView);
    context = itemView.getContext();
    ButterKnife.bind(this, itemView);//开启注解ButterKnife
  }

  @Override
  public void bindData(BaseModel data) {
    // Any other BaseModel type is ignored, leaving the views as they were.
    if (data instanceof ApiSchemeDetail.AnynineSFCTitleSchemeModel) {
      schemeModel = (ApiSchemeDetail.AnynineSFCTitleSchemeModel) data;
      // The stake is inserted in its String.valueOf form inside the sentence 按此方案购彩需…元.
      stakeText.setText("按此方案购彩需" + String.valueOf(schemeModel.stake) + "元");
      hitRateText.setText(schemeModel.hitRateValue);
      // A win replaces the hit-rate text with a badge. Category 4 always shows icon_9zhong9.
      // Category 3 shows a badge only when hitRateValue is exactly "14中14" or "14中13" and hides it
      // otherwise. Other categories leave the badge visibility as it was before.
      if(schemeModel.isWin == 1 ){
        if(schemeModel.lotteryCategoryId == 4) {
          hitjizhongji.setVisibility(View.VISIBLE);
          hitjizhongji.setImageResource(R.mipmap.icon_9zhong9);
        }else if(schemeModel.lotteryCategoryId == 3){//14场胜负
          if(schemeModel.hitRateValue.equals("14中14")){
            hitjizhongji.setVisibility(View.VISIBLE);
            hitjizhongji.setImageResource(R.mipmap.icon_14zhong14);
          }
          else if(schemeModel.hitRateValue.equals("14中13")){
            hitjizhongji.setVisibility(View.VISIBLE);
            hitjizhongji.setImageResource(R.mipmap.icon_14zhong13);
          }else {
            hitjizhongji.setVisibility(View.GONE);
          }
        }
        hitRateText.setVisibility(View.GONE);
      }else {
        hitjizhongji.setVisibility(View.GONE);
        hitRateText.setVisibility(View.VISIBLE);
      }

      // Category ids 1 to 4 map to bracketed type labels; any other id shows the generic [彩种].
      switch (schemeModel.lotteryCategoryId){
        case 1:lotteryName.setText("[足彩]");
          break;
        case 2:lotteryName.setText("[篮彩]");
          break;
        case 3:lotteryName.setText("[胜负彩]");
          break;
        case 4:lotteryName.setText("[任九]");
          break;
        default:lotteryName.setText("[彩种]");
          break;
      }
      // plock values 1 to 5 show a status tag (not started, in progress, finished, postponed,
      // cancelled), each with its own text colour and background. Any other value hides the tag.
      switch (schemeModel.plock){
        case 1:plockText.setVisibility(View.VISIBLE);
          plockText.setText("未开始");
          plockText.setTextColor(context.getResources().getColor(R.color.status_text_no_start));
          plockText.setBackgroundResource(R.drawable.status_bg_no_start);
          break;
        case 2:plockText.setVisibility(View.VISIBLE);
          plockText.setText("进行中");
          plockText.setTextColor(context.getResources().getColor(R.color.status_text_in_process));
          plockText.setBackgroundResource(R.drawable.status_bg_in_process);
          break;
        case 3:plockText.setVisibility(View.VISIBLE);
          plockText.setText("已结束");
          plockText.setTextColor(context.getResources().getColor(R.color.status_text_finish));
          plockText.setBackgroundResource(R.drawable.status_bg_finish);
          break;
        case 4:plockText.setVisibility(View.VISIBLE);
          plockText.setText("已延期");
          plockText.setTextColor(context.getResources().getColor(R.color.status_text_delay));
          plockText.setBackgroundResource(R.drawable.status_bg_delay);
          break;
        case 5:plockText.setVisibility(View.VISIBLE);
          plockText.setText("已取消");
          plockText.setTextColor(context.getResources().getColor(R.color.status_text_cancle));
          plockText.setBackgroundResource(R.drawable.status_bg_cancle);
          break;
        default:plockText.setVisibility(View.GONE);
          break;
      }
    }
  }
}
