/*
 * Displays one odds row, either Asian handicap or European, inflated from item_five_odds into this
 * LinearLayout. The row has a left cell (winOdd), a middle cell and a right cell (negative). The
 * middle cell is giveOdd for the handicap in Asian mode, or flat for the draw in European mode.
 * Each setter hides the row on null, sets the title and chooses a hit-flag image from codes 0, 1
 * or 2. It then styles each cell by item code: 1 for left, -1 for right and 0 for draw. A cell is
 * highlighted when it is the suggested item and shows a bet_result icon when it is the result
 * item. Both setters write the same views, so the last one called decides what the row shows.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.model.ReferAsiaOddsVoModel;
import com.netease.lottery.model.ReferEuOddsVoModel;

/**
 * The fields are assigned by the ButterKnife bind in initView, which every constructor reaches.
 */
public class OddsVoLinearLayout extends LinearLayout {
    @Bind(R.id.win)
    RelativeLayout winOdd;
    @Bind(R.id.line_win)
    View lineWin;
    @Bind(R.id.give)
    LinearLayout giveOdd;
    @Bind(R.id.flat)
    RelativeLayout flat;
    @Bind(R.id.line_negative)
    View lineNegative;
    @Bind(R.id.negative)
    RelativeLayout negative;
    @Bind(R.id.hit_flag)
    ImageView ivhitFlag;
    @Bind(R.id.name)
    TextView oddName;

    /**
     * All constructors chain to the three-argument one, which inflates the layout.
     */
    public OddsVoLinearLayout(Context context) {
        this(context, null);
    }

    private void initView() {
        // With attachToRoot set to true, the layout's children become children of this view, which
        // is why bind uses this as both target and source.
        LayoutInflater.from(getContext()).inflate(R.layout.item_five_odds, this, true);
        ButterKnife.bind(this, this);
    }

    public OddsVoLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OddsVoLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Null hides the row. Non-null input sets it back to VISIBLE.
     */
    public void setAsiaOdds(ReferAsiaOddsVoModel asiaOddsVo) {
        // 没有亚盘赔率
        if (asiaOddsVo == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // 亚盘赔率名称
        oddName.setText("亚盘");

        // 是否命中
        if (asiaOddsVo.isAsiaHit == null) {
            // A null flag hides the image, and codes 0, 1 and 2 each pick an image. Any other
            // value changes nothing, so the image and its visibility carry over from the previous
            // call.
            ivhitFlag.setVisibility(View.GONE);
        } else if (asiaOddsVo.isAsiaHit == 0) {
            ivhitFlag.setImageDrawable(Lottery.getContext().getResources().getDrawable(R.mipmap.flag_corner_miss));
            ivhitFlag.setVisibility(View.VISIBLE);
        } else if (asiaOddsVo.isAsiaHit == 1) {
            ivhitFlag.setImageDrawable(Lottery.getContext().getResources().getDrawable(R.mipmap.flag_corner_hit));
            ivhitFlag.setVisibility(View.VISIBLE);
        } else if (asiaOddsVo.isAsiaHit == 2) {
            ivhitFlag.setImageDrawable(Lottery.getContext().getResources().getDrawable(R.mipmap.icon_working_feel));
            ivhitFlag.setVisibility(View.VISIBLE);
        }

        // 主赔模块
        boolean isResult1 = asiaOddsVo.asiaResultItem != null && asiaOddsVo.asiaResultItem == 1;
        // Both checks test for null before comparing, so a null Integer counts as false instead of
        // failing on unboxing.
        boolean isSuggest1 = asiaOddsVo.suggestAsiaItem != null && asiaOddsVo.suggestAsiaItem == 1;


        // A suggested cell gets the alternate background shape, divider colour and white text;
        // otherwise it uses the default shape and color_five_star_not_re text.
        winOdd.setBackground(getContext().getResources().getDrawable(
                isSuggest1 ? R.drawable.shape_gray_left_round_rect : R.drawable.shape_light_gray_left_round_rect
        ));
        lineWin.setBackgroundColor(
                isSuggest1 ? 0xFF978C8C : 0xFFEEEEEE
        );

        // The lookups are scoped to one cell because the cells share the child ids bet_result,
        // odd_name and odd_count, and a search from the row would not reliably reach the intended
        // cell.
        ImageView imageView1 = winOdd.findViewById(R.id.bet_result);
        imageView1.setVisibility(isResult1 ? View.VISIBLE : View.GONE);
        TextView textView1 = winOdd.findViewById(R.id.odd_name);
        textView1.setText("主赔");
        textView1.setTextColor(getResources().getColor(isSuggest1 ? R.color.white : R.color.color_five_star_not_re));
        TextView textView2 = winOdd.findViewById(R.id.odd_count);
        textView2.setText(asiaOddsVo.asiaUpOddsStr);
        textView2.setTextColor(getResources().getColor(isSuggest1 ? R.color.white : R.color.color_five_star_not_re));

        // 让球模块
        giveOdd.setVisibility(View.VISIBLE);
        flat.setVisibility(View.GONE);
        TextView textView3 = this.giveOdd.findViewById(R.id.odd_count);
        textView3.setText(asiaOddsVo.asiaConcedeStr);

        // 客赔模块
        boolean isResult2 = asiaOddsVo.asiaResultItem != null && asiaOddsVo.asiaResultItem == -1;
        // The right cell matches code -1 for both the result and the suggestion.
        boolean isSuggest2 = asiaOddsVo.suggestAsiaItem != null && asiaOddsVo.suggestAsiaItem == -1;


        negative.setBackground(getContext().getResources().getDrawable(
                isSuggest2 ? R.drawable.shape_gray_right_round_rect : R.drawable.shape_light_gray_right_round_rect
        ));
        lineNegative.setBackgroundColor(
                isSuggest2 ? 0xFF978C8C : 0xFFEEEEEE
        );

        ImageView imageView3 = negative.findViewById(R.id.bet_result);
        imageView3.setVisibility(isResult2 ? View.VISIBLE : View.GONE);
        TextView textView7 = negative.findViewById(R.id.odd_name);
        textView7.setText("客赔");
        textView7.setTextColor(getResources().getColor(isSuggest2 ? R.color.white : R.color.color_five_star_not_re));
        TextView textView8 = negative.findViewById(R.id.odd_count);
        textView8.setText(asiaOddsVo.asiaDownOddsStr);
        textView8.setTextColor(getResources().getColor(isSuggest2 ? R.color.white : R.color.color_five_star_not_re));
    }

    /**
     * Mirrors setAsiaOdds but with three outcomes, win (1), draw (0) and loss (-1), plus a
     * double-selection switch for the draw cell.
     */
    public void setEuOdds(ReferEuOddsVoModel euOddsVo) {
        // 没有欧赔赔率
        if (euOddsVo == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // 欧赔赔率名称
        oddName.setText("欧赔");

        // 是否命中
        if (euOddsVo.isEuropeHit == null) {
            // The same null and 0, 1, 2 rules as the Asian flag, read from isEuropeHit.
            ivhitFlag.setVisibility(View.GONE);
        } else if (euOddsVo.isEuropeHit == 0) {
            ivhitFlag.setImageDrawable(Lottery.getContext().getResources().getDrawable(R.mipmap.flag_corner_miss));
            ivhitFlag.setVisibility(View.VISIBLE);
        } else if (euOddsVo.isEuropeHit == 1) {
            ivhitFlag.setImageDrawable(Lottery.getContext().getResources().getDrawable(R.mipmap.flag_corner_hit));
            ivhitFlag.setVisibility(View.VISIBLE);
        } else if (euOddsVo.isEuropeHit == 2) {
            ivhitFlag.setImageDrawable(Lottery.getContext().getResources().getDrawable(R.mipmap.icon_working_feel));
            ivhitFlag.setVisibility(View.VISIBLE);
        }

        // 胜赔模块
        boolean isResult1 = euOddsVo.euResultItem != null && euOddsVo.euResultItem == 1;
        boolean isSuggest1 = euOddsVo.suggestEuropeItem != null && euOddsVo.suggestEuropeItem == 1;

        winOdd.setBackground(getContext().getResources().getDrawable(
                isSuggest1 ? R.drawable.shape_gray_left_round_rect : R.drawable.shape_light_gray_left_round_rect
        ));
        lineWin.setBackgroundColor(
                isSuggest1 ? 0xFF978C8C : 0xFFEEEEEE
        );

        ImageView imageView = winOdd.findViewById(R.id.bet_result);
        imageView.setVisibility(isResult1 ? View.VISIBLE : View.GONE);
        TextView textView = winOdd.findViewById(R.id.odd_name);
        textView.setText("胜");
        textView.setTextColor(getResources().getColor(isSuggest1 ? R.color.white : R.color.color_five_star_not_re));
        TextView textView2 = winOdd.findViewById(R.id.odd_count);
        textView2.setText(euOddsVo.euWinOddsStr);
        textView2.setTextColor(getResources().getColor(isSuggest1 ? R.color.white : R.color.color_five_star_not_re));


        // 平赔模块
        boolean isResult2 = euOddsVo.euResultItem != null && euOddsVo.euResultItem == 0;
        // Because && binds tighter than ||, draw is highlighted when the suggestion is 0 or when
        // isDoubleSelection is 1. With suggestEuropeItem 1 and isDoubleSelection 1, both the win
        // and draw cells are highlighted.
        boolean isSuggest2 = euOddsVo.suggestEuropeItem != null && euOddsVo.suggestEuropeItem == 0 ||
                euOddsVo.isDoubleSelection != null && euOddsVo.isDoubleSelection == 1;

        // 有平赔，显示平模块，无让球赔率
        giveOdd.setVisibility(View.GONE);
        flat.setVisibility(View.VISIBLE);
        // The draw cell uses a plain background colour resource instead of a shape drawable, and
        // it has no divider of its own.
        flat.setBackgroundColor(getContext().getResources().getColor(isSuggest2 ? R.color.color_five_star_bg_choose : R.color.color_five_star_bg_normal));


        ImageView imageView2 = flat.findViewById(R.id.bet_result);
        imageView2.setVisibility(isResult2 ? View.VISIBLE : View.GONE);

        TextView textView4 = flat.findViewById(R.id.odd_name);
        textView4.setText("平");
        textView4.setTextColor(getResources().getColor(isSuggest2 ? R.color.white : R.color.color_five_star_not_re));
        TextView textView5 = flat.findViewById(R.id.odd_count);
        textView5.setText(euOddsVo.euDrawOddsStr);
        textView5.setTextColor(getResources().getColor(isSuggest2 ? R.color.white : R.color.color_five_star_not_re));

        //负赔
        boolean isResult3 = euOddsVo.euResultItem != null && euOddsVo.euResultItem == -1;
        // The loss cell matches code -1, the same code the Asian right cell uses.
        boolean isSuggest3 = euOddsVo.suggestEuropeItem != null && euOddsVo.suggestEuropeItem == -1;

        negative.setBackground(getContext().getResources().getDrawable(
                isSuggest3 ? R.drawable.shape_gray_right_round_rect : R.drawable.shape_light_gray_right_round_rect
        ));
        lineNegative.setBackgroundColor(
                isSuggest3 ? 0xFF978C8C : 0xFFEEEEEE
        );

        ImageView imageView5 = negative.findViewById(R.id.bet_result);
        imageView5.setVisibility(isResult3 ? View.VISIBLE : View.GONE);
        TextView textView11 = negative.findViewById(R.id.odd_name);
        textView11.setText("负");
        textView11.setTextColor(getResources().getColor(isSuggest3 ? R.color.white : R.color.color_five_star_not_re));
        TextView textView12 = negative.findViewById(R.id.odd_count);
        textView12.setText(euOddsVo.euLossOddsStr);
        textView12.setTextColor(getResources().getColor(isSuggest3 ? R.color.white : R.color.color_five_star_not_re));
    }
}
