/*
 * Renders one odds row of the Macau star detail list. bindData clears the container, sets the
 * row's name and date, then inflates one item_five_odds block per handicap entry and fills its
 * win, draw or handicap, and loss cells. On each entry, hits and modelRecommend are read as 3-bit
 * masks: hits picks which cells show the bet-result flag, and modelRecommend picks which cells get
 * the darker background and white text. The last block gets a top margin and a visible divider. A
 * subclass such as MacauStarOddHeadVD skips the field lookups and supplies its own bindData.
 */
package com.netease.lottery.dataservice.MacauStar.MacauStarDetailPage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.Lottomat.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.model.HandicapInfoModel;
import com.netease.lottery.model.HandicapModel;
import com.netease.lottery.util.DensityUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.List;

public class MacauStarOddViewHolder extends BaseViewHolder<HandicapModel> {
    /**
     * These three are looked up only when the runtime class is exactly this one; in subclasses
     * they stay null, so this class's bindData must not run for them.
     */
    TextView oddNameView;
    TextView oddTimeView;
    LinearLayout oddsContainer;

    public MacauStarOddViewHolder(View itemView) {
        super(itemView);
        // Subclasses return before the lookups and bind their own views, as MacauStarOddHeadVD
        // does with ButterKnife.
        if (MacauStarOddViewHolder.this.getClass() != MacauStarOddViewHolder.class) {
            return;
        }
        oddNameView = (TextView) itemView.findViewById(R.id.odd_name);
        oddTimeView = (TextView) itemView.findViewById(R.id.odd_time);
        oddsContainer = (LinearLayout) itemView.findViewById(R.id.odds);
    }

    @Override
    public void bindData(HandicapModel data) {

        // Holders are reused, so blocks from a previous bind are removed first; without this,
        // blocks would pile up on every rebind.
        if (oddsContainer.getChildCount() > 0) {
            oddsContainer.removeAllViews();
        }
        oddNameView.setText(data.name);
        oddTimeView.setText(data.date);
        List<HandicapInfoModel> handicapInfos = data.handicapInfoList;
        // With a null or empty list the row shows only name and date, and the container stays
        // empty after the clear above.
        if (handicapInfos == null || handicapInfos.isEmpty()) return;
        int size = data.handicapInfoList.size();
        for (int i = 0; i < size; i++) {
            HandicapInfoModel odd = data.handicapInfoList.get(i);
            // The block is inflated without a parent, so it has no layout params until addView
            // gives it the container's default LinearLayout params, which the last-block margin
            // code casts.
            View itemOdd = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_five_odds, null);

            RelativeLayout winOddContainer = itemOdd.findViewById(R.id.win);
            View winLine = itemOdd.findViewById(R.id.line_win);
            LinearLayout giveOddContainers = itemOdd.findViewById(R.id.give);
            RelativeLayout flatOddContainers = itemOdd.findViewById(R.id.flat);

            View negativeLine = itemOdd.findViewById(R.id.line_negative);
            RelativeLayout negativeOddContainers = itemOdd.findViewById(R.id.negative);

            ImageView hitFlagView = itemOdd.findViewById(R.id.hit_flag);
            View divView = itemOdd.findViewById(R.id.div_view);

            TextView nameView = itemOdd.findViewById(R.id.name);
            String nameStr;
            // area 1 labels the block 亚盘 and its outer cells 主赔 and 客赔; every other value gives 欧赔
            // with 胜 and 负.
            if (odd.area == 1) {
                nameStr = "亚盘";
            } else {
                nameStr = "欧赔";
            }
            nameView.setText(nameStr);


            // hitStatus 0 hides the corner flag; 1 and 2 each pick their own drawable, and every
            // other value falls back to a third one.
            if (odd.hitStatus == 0) {
                hitFlagView.setVisibility(View.GONE);
            } else {
                hitFlagView.setVisibility(View.VISIBLE);
                if (odd.hitStatus == 1) {
                    hitFlagView.setImageDrawable(Lottery.getContext().getResources().getDrawable(R.mipmap.flag_corner_hit));
                } else if (odd.hitStatus == 2) {
                    hitFlagView.setImageDrawable(Lottery.getContext().getResources().getDrawable(R.mipmap.flag_corner_miss));
                } else {
                    hitFlagView.setImageDrawable(Lottery.getContext().getResources().getDrawable(R.mipmap.icon_working_feel));

                }
            }


            // Left-pads the binary form to at least three digits so the index checks below line
            // up: hits 1 gives "1" and becomes "001", while hits 5 gives "101".
            String hitsStr = Integer.toBinaryString(odd.hits);
            while (hitsStr.length() < 3) {
                hitsStr = "0" + hitsStr;
            }
            char[] hitsStrChars = hitsStr.toCharArray();

            // Padded the same way so that modelRecommendChars[j] refers to the same cell as
            // hitsStrChars[j].
            String modelRecommendStr = Integer.toBinaryString(odd.modelRecommend);
            while (modelRecommendStr.length() < 3) {
                modelRecommendStr = "0" + modelRecommendStr;
            }
            char[] modelRecommendChars = modelRecommendStr.toCharArray();

            int hitsStrCharsSize = hitsStrChars.length;

            // For a three-digit string, index 2 is the lowest bit (win cell), index 1 the middle
            // bit (draw or handicap cell) and index 0 the highest bit (loss cell). For example,
            // hits 5 = "101" flags the win and loss cells, and modelRecommend 2 = "010" highlights
            // only the middle cell.
            for (int j = hitsStrCharsSize - 1; j >= 0; j--) {

                char hitStatus = hitsStrChars[j];
                char isModelHit = modelRecommendChars[j];

                boolean isHit = hitStatus == '1' ? true : false;
                boolean isModelRecommend = isModelHit == '1' ? true : false;

                if (j == 2) {//胜
                    // A recommended cell gets the darker rounded background, a darker separator
                    // and white text; otherwise it gets the light background and the
                    // not-recommended text colour.
                    winOddContainer.setBackground(itemView.getContext().getResources().getDrawable(isModelRecommend ? R.drawable.shape_gray_left_round_rect : R.drawable.shape_light_gray_left_round_rect));
                    winLine.setBackgroundColor(isModelRecommend ? 0xFF978C8C : 0xFFeeeeee);
                    ImageView flagView = winOddContainer.findViewById(R.id.bet_result);
                    flagView.setVisibility(isHit ? View.VISIBLE : View.GONE);

                    TextView nameView2 = winOddContainer.findViewById(R.id.odd_name);
                    String nameStr2;
                    if (odd.area == 1) {
                        nameStr2 = "主赔";
                    } else {
                        nameStr2 = "胜";
                    }
                    nameView2.setText(nameStr2);
                    nameView2.setTextColor(itemView.getResources().getColor(isModelRecommend ? R.color.white : R.color.color_five_star_not_re));

                    TextView oddNumView = winOddContainer.findViewById(R.id.odd_count);
                    oddNumView.setText(odd.winsOdds);
                    oddNumView.setTextColor(itemView.getResources().getColor(isModelRecommend ? R.color.white : R.color.color_five_star_not_re));
                } else if (j == 1) {//平

                    // An empty or "0" concede shows the draw cell with drawsOdds; any other value
                    // hides the draw cell and shows the handicap cell with the concede text.
                    if (TextUtils.isEmpty(odd.concede) || odd.concede.equals("0")) {
                        giveOddContainers.setVisibility(View.GONE);
                        flatOddContainers.setVisibility(View.VISIBLE);
                        flatOddContainers.setBackgroundColor(itemView.getContext().getResources().getColor(isModelRecommend ? R.color.color_five_star_bg_choose : R.color.color_five_star_bg_normal));
                        ImageView flagView = flatOddContainers.findViewById(R.id.bet_result);
                        flagView.setVisibility(isHit ? View.VISIBLE : View.GONE);

                        TextView nameView2 = flatOddContainers.findViewById(R.id.odd_name);
                        String nameStr2 = "平";
                        nameView2.setText(nameStr2);
                        nameView2.setTextColor(itemView.getResources().getColor(isModelRecommend ? R.color.white : R.color.color_five_star_not_re));

                        TextView oddNumView = flatOddContainers.findViewById(R.id.odd_count);
                        oddNumView.setText(odd.drawsOdds);
                        oddNumView.setTextColor(itemView.getResources().getColor(isModelRecommend ? R.color.white : R.color.color_five_star_not_re));
                    } else {
                        // In this branch the middle bits of hits and modelRecommend are read but
                        // not applied, so the handicap cell gets neither the flag nor the
                        // highlight.
                        giveOddContainers.setVisibility(View.VISIBLE);
                        flatOddContainers.setVisibility(View.GONE);
                        TextView oddNumView = giveOddContainers.findViewById(R.id.odd_count);
                        oddNumView.setText(odd.concede);
                    }


                } else {//负
                    // Reached for index 0, the highest of the three digits; it mirrors the win
                    // cell with the right-rounded shapes and lossesOdds.
                    negativeOddContainers.setBackground(itemView.getContext().getResources().getDrawable(isModelRecommend ? R.drawable.shape_gray_right_round_rect : R.drawable.shape_light_gray_right_round_rect));
                    negativeLine.setBackgroundColor(isModelRecommend ? 0xFF978C8C : 0xFFeeeeee);
                    ImageView flagView = negativeOddContainers.findViewById(R.id.bet_result);
                    flagView.setVisibility(isHit ? View.VISIBLE : View.GONE);

                    TextView nameView2 = negativeOddContainers.findViewById(R.id.odd_name);
                    String nameStr2;
                    if (odd.area == 1) {
                        nameStr2 = "客赔";
                    } else {
                        nameStr2 = "负";
                    }
                    nameView2.setText(nameStr2);
                    nameView2.setTextColor(itemView.getResources().getColor(isModelRecommend ? R.color.white : R.color.color_five_star_not_re));

                    TextView oddNumView = negativeOddContainers.findViewById(R.id.odd_count);
                    oddNumView.setText(odd.lossesOdds);
                    oddNumView.setTextColor(itemView.getResources().getColor(isModelRecommend ? R.color.white : R.color.color_five_star_not_re));
                }

            }

            // Index i equals the current child count because the container was emptied at the
            // start, so blocks keep list order.
            oddsContainer.addView(itemOdd, i);

            // Only the final block gets a 10dp top margin and a visible divider; its params are
            // edited after addView, so the cast applies to the defaults assigned there.
            if (i == size - 1) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) itemOdd.getLayoutParams();
                param.setMargins(0, DensityUtil.dip2px(itemView.getContext(), 10), 0, 0);
                divView.setVisibility(View.VISIBLE);
            }
        }
    }
}
