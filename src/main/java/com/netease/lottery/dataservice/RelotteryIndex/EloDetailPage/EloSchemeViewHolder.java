/*
 * Shows one EloDetailModel as a list item: a status badge, a block of current odds and a block of
 * initial odds. Each block holds average and theoretical win/draw/loss odds, reference Asian and
 * European odds, and a tip stating how far the average odds sit above or below the theory.
 * bindData stores the model and calls refreshContent, which resets and then sets the views from
 * that model. onClick expands or collapses the initial block when both blocks are present. The
 * constructor must bind views before it registers the click listener.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.model.EloDetailModel;
import com.netease.lottery.model.EloODDs;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.text.DecimalFormat;

/**
 * The holder is its own OnClickListener so the fold row can use it. onClick checks the view id, so
 * any other view registered with it would be ignored.
 */
public class EloSchemeViewHolder extends BaseViewHolder<EloDetailModel> implements  View.OnClickListener {
    /**
     * This badge is visible only when matchStatus is neither 1 nor 2.
     */
    @Bind(R.id.is_win_status)
    TextView is_win_status;
    /**
     * This timing badge is visible only while matchStatus is 1 or 2 and isBetGoodTime is non-null.
     */
    @Bind(R.id.isBetGoodTime)
    TextView isBetGoodTime;

    @Bind(R.id.now_layout)
    LinearLayout now_layout;
    @Bind(R.id.now_predictTime)
    TextView now_predictTime;

    @Bind(R.id.now_theory_w)
    TextView now_theory_w;
    @Bind(R.id.now_theory_d)
    TextView now_theory_d;
    @Bind(R.id.now_theory_l)
    TextView now_theory_l;

    @Bind(R.id.now_aver_w)
    TextView now_aver_w;
    @Bind(R.id.now_aver_d)
    TextView now_aver_d;
    @Bind(R.id.now_aver_l)
    TextView now_aver_l;

    @Bind(R.id.now_tips)
    TextView now_tips;

    /**
     * These custom layouts are filled through setAsiaOdds and setEuOdds with the reference odds
     * objects from the matching info block.
     */
    @Bind(R.id.now_asia)
    OddsVoLinearLayout now_asia;
    @Bind(R.id.now_eu)
    OddsVoLinearLayout now_eu;

    @Bind(R.id.init_layout)
    LinearLayout init_layout;
    @Bind(R.id.init_predictTime)
    TextView init_predictTime;

    @Bind(R.id.init_theory_w)
    TextView init_theory_w;
    @Bind(R.id.init_theory_d)
    TextView init_theory_d;
    @Bind(R.id.init_theory_l)
    TextView init_theory_l;

    @Bind(R.id.init_aver_w)
    TextView init_aver_w;
    @Bind(R.id.init_aver_d)
    TextView init_aver_d;
    @Bind(R.id.init_aver_l)
    TextView init_aver_l;

    @Bind(R.id.init_tips)
    TextView init_tips;

    @Bind(R.id.init_asia)
    OddsVoLinearLayout init_asia;
    @Bind(R.id.init_eu)
    OddsVoLinearLayout init_eu;

    /**
     * This clickable row toggles init_layout. It is shown only when both nowInfo and initInfo are
     * present.
     */
    @Bind(R.id.fold)
    LinearLayout fold;
    @Bind(R.id.fold_text)
    TextView fold_text;
    @Bind(R.id.fold_img)
    ImageView foldImg;

    /**
     * This explanation row is shown only when isBetGoodTime is 0, and refreshContent hides it at
     * the start of every bind.
     */
    @Bind(R.id.notBetGoodTimeText_layout)
    LinearLayout notBetGoodTimeText_layout;
    @Bind(R.id.notBetGoodTimeText)
    TextView notBetGoodTimeText;
    private Fragment hostFragment;
    /**
     * Holds the model from the last bindData call that received non-null data. refreshContent
     * reads it without a null check.
     */
    private EloDetailModel detailModel;

    public EloSchemeViewHolder(View itemView,Fragment hostFragment) {
        super(itemView);
        this.hostFragment=hostFragment;
        // ButterKnife.bind must come before setOnClickListener, because fold stays null until
        // binding assigns it.
        ButterKnife.bind(this,itemView);
        fold.setOnClickListener(this);
    }

    /**
     * The pattern requires no integer digit and allows exactly one fraction digit. For example, a
     * rate of 0.1234 gives 12.34 after the times-100 step, which formats as 12.3 before
     * UserUtils.formatNumber is applied.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######.0");

    private void refreshContent() {

        // This row is hidden first so a reused holder does not keep the explanation from an
        // earlier model. Only the isBetGoodTime == 0 branch shows it again.
        notBetGoodTimeText_layout.setVisibility(View.GONE);
        // Statuses 1 and 2 show the timing badge and hide the result badge, and every other status
        // does the reverse, so at most one badge is visible. In the result case, isWin 0 selects
        // the gray badge and any other value the red one.
        if (detailModel.matchStatus == 1 || detailModel.matchStatus == 2) {
            if (detailModel.isBetGoodTime == null) {
                isBetGoodTime.setVisibility(View.GONE);
            } else {
                // A value of 0 gives the gray badge plus the explanation row. Any other non-null
                // value gives the red badge with no explanation.
                if (detailModel.isBetGoodTime == 0) {
                    isBetGoodTime.setText("时机未到");
                    isBetGoodTime.setTextColor(0xFF999999);
                    isBetGoodTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.heart_gray, 0, 0, 0);
                    isBetGoodTime.setVisibility(View.VISIBLE);
                    notBetGoodTimeText_layout.setVisibility(View.VISIBLE);
                    notBetGoodTimeText.setText(detailModel.notBetGoodTimeText);
                } else {
                    isBetGoodTime.setText("适合投注");
                    isBetGoodTime.setTextColor(0xFFFF524A);
                    isBetGoodTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.heart_red, 0, 0, 0);
                    isBetGoodTime.setVisibility(View.VISIBLE);
                }
            }
            is_win_status.setVisibility(View.GONE);
        } else {
            //红黑文案
            if (detailModel.isWin == 0) {
                is_win_status.setText("黑");
                is_win_status.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
            } else {
                is_win_status.setText("红");
                is_win_status.setBackgroundResource(R.drawable.shape_competition_project_status_red);
            }
            is_win_status.setVisibility(View.VISIBLE);
            isBetGoodTime.setVisibility(View.GONE);
        }

        // Each block is hidden when its info is null. When the info is present, averOdds and
        // theoryOdds are read without checks.
        if(detailModel.nowInfo!=null){

            now_predictTime.setText(detailModel.nowInfo.predictTime);

            // The average odds are set before the annotation step below, which appends to this
            // text. Resetting them on every bind stops the annotations from piling up on a reused
            // holder.
            now_aver_w.setText(detailModel.nowInfo.averOdds.euWinOdds);
            now_aver_d.setText(detailModel.nowInfo.averOdds.euDrawOdds);
            now_aver_l.setText(detailModel.nowInfo.averOdds.euLossOdds);

            now_theory_w.setText(detailModel.nowInfo.theoryOdds.euWinOdds);
            now_theory_d.setText(detailModel.nowInfo.theoryOdds.euDrawOdds);
            now_theory_l.setText(detailModel.nowInfo.theoryOdds.euLossOdds);

            now_asia.setAsiaOdds(detailModel.nowInfo.referAsiaOddsVo);
            now_eu.setEuOdds(detailModel.nowInfo.referEuOddsVo);

            //在对应的平均欧赔上标注与理论赔率的差异
            TextView context = null;
            // averOddsDisplayPosition chooses which average cell gets the percentage: 1 is win, 0
            // is draw and -1 is loss. Any other value leaves context null, so only the tip text is
            // written.
            switch (detailModel.nowInfo.averOddsDisplayPosition) {
                case 1:
                    context = now_aver_w;
                    break;
                case 0:
                    context = now_aver_d;
                    break;
                case -1:
                    context = now_aver_l;
                    break;
            }

            // A positive rate takes the 高/↑ branch. A zero or negative rate takes the 低/↓ branch
            // and is negated so the printed figure is positive; for example, -0.052 is shown as
            // 5.2%.
            if (detailModel.nowInfo.averOddsDiffRate > 0) {
                now_tips.setText(Html.fromHtml("百家平均欧赔即时赔率比理论赔率<font color='red'>高" +
                        UserUtils.formatNumber(decimalFormat.format(detailModel.nowInfo.averOddsDiffRate * 100)) + "%</font>，有投注价值。" +
                        "投注时机有限，请参考即时赔率变化。"));
                if (context != null) {
                    // getText is joined as a string, so the arrow suffix is added to the plain
                    // odds value set above and the whole string is parsed as HTML again.
                    context.setText(Html.fromHtml(context.getText() + "<font color='red'>(↑" +
                            UserUtils.formatNumber(decimalFormat.format(detailModel.nowInfo.averOddsDiffRate * 100)) + "%)</font>"));
                }
            } else {
                now_tips.setText(Html.fromHtml("百家平均欧赔即时赔率比理论赔率<font color='red'>低" +
                        UserUtils.formatNumber(decimalFormat.format(-1 * detailModel.nowInfo.averOddsDiffRate * 100)) + "%</font>，有投注价值。" +
                        "投注时机有限，请参考即时赔率变化。"));
                if (context != null) {
                    context.setText(Html.fromHtml(context.getText() + "<font color='red'>(↓" +
                            UserUtils.formatNumber(decimalFormat.format(-1 * detailModel.nowInfo.averOddsDiffRate * 100)) + "%)</font>"));
                }
            }

            now_layout.setVisibility(View.VISIBLE);

        }else {
            now_layout.setVisibility(View.GONE);
        }

        // The initial block repeats the steps of the current block using initInfo, with the same
        // position mapping and the same sign handling.
        if(detailModel.initInfo!=null){

            init_predictTime.setText(detailModel.initInfo.predictTime);

            init_aver_w.setText(detailModel.initInfo.averOdds.euWinOdds);
            init_aver_d.setText(detailModel.initInfo.averOdds.euDrawOdds);
            init_aver_l.setText(detailModel.initInfo.averOdds.euLossOdds);

            init_theory_w.setText(detailModel.initInfo.theoryOdds.euWinOdds);
            init_theory_d.setText(detailModel.initInfo.theoryOdds.euDrawOdds);
            init_theory_l.setText(detailModel.initInfo.theoryOdds.euLossOdds);

            init_asia.setAsiaOdds(detailModel.initInfo.referAsiaOddsVo);
            init_eu.setEuOdds(detailModel.initInfo.referEuOddsVo);

            TextView context = null;
            switch (detailModel.initInfo.averOddsDisplayPosition) {
                case 1:
                    context = init_aver_w;
                    break;
                case 0:
                    context = init_aver_d;
                    break;
                case -1:
                    context = init_aver_l;
                    break;
            }
            if (detailModel.initInfo.averOddsDiffRate > 0) {
                init_tips.setText(Html.fromHtml("百家平均欧赔初赔比理论赔率<font color='red'>高" +
                        UserUtils.formatNumber(decimalFormat.format(detailModel.initInfo.averOddsDiffRate * 100)) + "%</font>，有投注价值。" +
                        "投注时机有限，请参考即时赔率变化。"));
                if (context != null) {
                    context.setText(Html.fromHtml(context.getText() + "<font color='red'>(↑" +
                            UserUtils.formatNumber(decimalFormat.format(detailModel.initInfo.averOddsDiffRate * 100)) + "%)</font>"));
                }
            } else {
                init_tips.setText(Html.fromHtml("百家平均欧赔初赔比理论赔率<font color='red'>低" +
                        UserUtils.formatNumber(decimalFormat.format(-1 * detailModel.initInfo.averOddsDiffRate * 100)) + "%</font>，有投注价值。" +
                        "投注时机有限，请参考即时赔率变化。"));
                if (context != null) {
                    context.setText(Html.fromHtml(context.getText() + "<font color='red'>(↓" +
                            UserUtils.formatNumber(decimalFormat.format(-1 * detailModel.initInfo.averOddsDiffRate * 100)) + "%)</font>"));
                }
            }

            // With only initial odds, that block is shown directly and the fold row is hidden.
            // With both blocks, the initial block starts collapsed behind the fold row, which
            // clears any expanded state left from an earlier bind.
            if(detailModel.nowInfo==null){
                init_layout.setVisibility(View.VISIBLE);
                fold.setVisibility(View.GONE);
            }else {
                init_layout.setVisibility(View.GONE);
                fold_text.setText("展开更多");
                foldImg.setImageResource(R.mipmap.ic_arrow_odds_hide);
                fold.setVisibility(View.VISIBLE);
            }

        }else {
            // Without initInfo there is nothing to expand, so both the block and the fold row are
            // hidden.
            init_layout.setVisibility(View.GONE);
            fold.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(EloDetailModel data) {
        // A null model returns early and leaves the views showing whatever was bound before.
        if (data == null) return;

        // Any exception thrown by refreshContent is printed and swallowed. Views set before the
        // exception keep the new values, and views after it keep the old ones.
        try {

            detailModel = data;

            refreshContent();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The toggle uses init_layout's current visibility as its state. Both branches rewrite
            // the label and the arrow icon to match the new visibility.
            if (view.getId() == R.id.fold) {
                if(init_layout.getVisibility()==View.VISIBLE){
                    init_layout.setVisibility(View.GONE);
                    fold_text.setText("展开更多");
                    foldImg.setImageResource(R.mipmap.ic_arrow_odds_hide);
                }else  {
                    init_layout.setVisibility(View.VISIBLE);
                    fold_text.setText("收起");
                    foldImg.setImageResource(R.mipmap.ic_arrow_odds_hide_up);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
