/*
 * View holder for the header row of the red-lottery index list: it fills that row from an
 * AppEloMatchListTopVo and handles taps on it. The constructor binds the view fields through
 * ButterKnife and routes three views to onClick. bindData then shows the subscription expiry row,
 * builds up to three league chips that fit the screen width, and copies hit-rate and red-count
 * texts into their views. Taps open pages or dialogs through the owning fragment's activity. Both
 * bindData and onClick swallow any exception, so a failure only leaves some views not updated.
 */
package com.netease.lottery.dataservice.RelotteryIndex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.dataservice.DataPayFragment;
import com.netease.lottery.dataservice.RelotteryIndex.LeagueDetail.RelotteryIndexLeagueFragment;
import com.netease.lottery.dataservice.RelotteryIndex.LeagueList.RelotteryIndexLeagueListFragment;
import com.netease.lottery.manager.web.fragment.DefaultWebFragment;
import com.netease.lottery.model.AppEloMatchListTopVo;
import com.netease.lottery.model.LeagueMatchInfo;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.TipDialog;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.List;

import com.netease.lottery.galaxy.GalaxyTracker;

import com.netease.lottery.app.ApiUrls;

import com.netease.lottery.util.DisplayUtil;

public class RelotteryIndexHeadViewHolder extends BaseViewHolder<AppEloMatchListTopVo> implements View.OnClickListener {
    /**
     * Tag passed to LogUtil for the chip width trace in bindData.
     */
    public final String logTag = "RelotteryIndexHeadViewHolder";

    @Bind(R.id.expiration_date_layout)
    LinearLayout expiration_date_layout;

    @Bind(R.id.expiration_date)
    TextView expiration_date;

    @Bind(R.id.expiration_button)
    TextView expiration_button;

    @Bind(R.id.macau_star_desc)
    TextView mMacauStarDesc;

    @Bind(R.id.macau_star_hit_rate)
    TextView mHitRate;

    @Bind(R.id.macau_star_hit_desc)
    TextView mHitDesc;

    @Bind(R.id.macau_star_spelter)
    TextView mSpelter;

    @Bind(R.id.macau_star_spelter_desc)
    TextView mSpelterDesc;

    @Bind(R.id.iv_question)
    ImageView question;

    @Bind(R.id.macau_star_hitRate_unit)
    TextView mMacauStarHitRateUnit;

    @Bind(R.id.macau_star_spelter_unit)
    TextView mMacauStarSpelterUnit;

    @Bind(R.id.good_layout)
    LinearLayout mGoodLayout;

    @Bind(R.id.rl_goodAt)
    LinearLayout goodAtLayout;

    @Bind(R.id.macau_star_hitRate_desc)
    TextView mMacauStarHitRateDesc;

    @Bind(R.id.macau_star_spelter_chang_desc)
    TextView mMacauStarSpelterChangDesc;
    @Bind(R.id.textDesc)
    TextView textDesc;

    @Bind(R.id.more_league)
    ImageView moreLeague;

    @Bind(R.id.relottery_index_continus_red)
    LinearLayout relotteryIndexContinusRed;


    private View rootView;

    private RelotteryIndexListAdapter listAdapter;

    /**
     * Owning fragment: supplies the activity used for inflation, navigation and dialogs, and the
     * resources used to read the screen width.
     */
    private RelotteryIndexFragment fragment;

    /**
     * The last non-null model passed to bindData. It is kept when a null model arrives.
     */
    private AppEloMatchListTopVo matchListTop;

    /**
     * ButterKnife.bind must come first, because the three setOnClickListener calls below use
     * fields that only bind assigns. All three listeners point to this holder's onClick, which
     * tells them apart by view id.
     */
    public RelotteryIndexHeadViewHolder(RelotteryIndexListAdapter adapter, RelotteryIndexFragment fragment, View itemView) {
        super(itemView);
        ButterKnife.bind(this, this.itemView);
        this.listAdapter = adapter;
        this.fragment = fragment;
        this.rootView = itemView;

        expiration_date_layout.setOnClickListener(this);
        question.setOnClickListener(this);
        relotteryIndexContinusRed.setOnClickListener(this);
    }

    /**
     * Inflates one league chip with attachToRoot false, so the caller decides whether to add it.
     * bindData only adds the chip if it still fits. Returns null for a null entry.
     */
    private TextView createGoodAtView(LinearLayout layout, final LeagueMatchInfo leagueMatchInfo) {
        if (leagueMatchInfo == null) {
            return null;
        }
        TextView item = (TextView) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.expert_good_at_view, layout, false);
        item.setText(leagueMatchInfo.leagueMatchName + leagueMatchInfo.desc);
        // Tapping a chip opens league detail for that chip's leagueMatchId. Nothing happens if the
        // fragment is no longer attached to an activity.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long leagueMatchId = leagueMatchInfo.leagueMatchId;
                if (fragment.getActivity() == null || leagueMatchInfo == null) {
                    return;
                }
                GalaxyTracker.onEvent("Column", "红彩指数联赛数据入口");
                RelotteryIndexLeagueFragment.open(fragment.getActivity(),leagueMatchId);
            }
        });

        return item;
    }

    /**
     * A null model returns at once and leaves the previous content on screen. Everything else runs
     * inside a try block. If any nested object is null, such as subscribeStatus or hitRateAndRed,
     * binding stops at that point, and the views after it keep their earlier values.
     */
    @Override
    public void bindData(AppEloMatchListTopVo matchListTop) {
        if(matchListTop==null){
            return;
        }
        try {
        this.matchListTop = matchListTop;

            mMacauStarDesc.setText("红彩指数是基于等级分系统开发的一种竞彩辅助工具，通过数万场比赛建模，机器智能学习，找出长期能够盈利的比赛，大幅度提高盈利水平。");

            // The expiry row is shown only when orderStatus is 3. Within that row, the renew
            // button appears only when showReminding is 1.
            if (matchListTop.subscribeStatus.orderStatus == 3) {
                expiration_date_layout.setVisibility(View.VISIBLE);
                expiration_date.setText(matchListTop.subscribeStatus.expirationDate);
                if(matchListTop.subscribeStatus.showReminding == 1){
                    expiration_button.setVisibility(View.VISIBLE);
                }else {
                    expiration_button.setVisibility(View.GONE);
                }

            } else {
                // Clears the date as well as hiding the row, so a recycled header does not keep a
                // stale date.
                expiration_date.setText("");
                expiration_date_layout.setVisibility(View.GONE);
            }

            final List<LeagueMatchInfo> list = matchListTop.leagueMatchList;
            if(list==null || list.isEmpty()){
                goodAtLayout.setVisibility(View.GONE);


            }else{
                goodAtLayout.setVisibility(View.VISIBLE);
                mGoodLayout.setVisibility(View.VISIBLE);
                // Old chips must be removed first. Otherwise every rebind would append another
                // set.
                mGoodLayout.removeAllViews();
                int deviceWidth = fragment.getResources().getDisplayMetrics().widthPixels;
                // Space left for chips is the screen width minus the measured label text and 46dp
                // of padding. For example, 1080px minus a 200px label minus 138px (46dp at density
                // 3) gives 742px.
                int totalWidth = (int) (deviceWidth - textDesc.getPaint().measureText("近期佳绩：")- DisplayUtil.dip2px(fragment.getActivity(),23*2));
                int width = 0;

                // Width accumulates the text width plus 23dp for each chip. The loop stops at the
                // first chip that overflows, so no later chip is tried. For example, on 742px,
                // chips of 369px and 319px fit (688px), but a third of 189px reaches 877px, so
                // only two are shown.
                int maxI = list.size() <= 3 ? list.size() : 3; // 最多显示三个联赛
                for (int i = 0; i < maxI; i++) {
                    TextView view = createGoodAtView(mGoodLayout, list.get(i));
                    width += (int) view.getPaint().measureText(list.get(i).leagueMatchName+list.get(i).desc) + DisplayUtil.dip2px(fragment.getActivity(), 23);
                    LogUtil.log(logTag, "width:" + width + "      totalWidth:" + totalWidth);

                    if (width > totalWidth)
                        break;
                    mGoodLayout.addView(view);
                }
                // The more-leagues icon gets its listener only when there is at least one league.
                moreLeague.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment.getActivity() == null ) {
                            return;
                        }
                        GalaxyTracker.onEvent("Column", "红彩指数联赛数据入口");
                        RelotteryIndexLeagueListFragment.open(fragment.getActivity());
                    }
                });
            }

            // Both stat blocks show server-supplied strings as they are: a value, its description,
            // its unit and a unit description each.
            mHitRate.setText(matchListTop.hitRateAndRed.hitRate);
            mHitDesc.setText(matchListTop.hitRateAndRed.hitRateDesc);
            mMacauStarHitRateUnit.setText(matchListTop.hitRateAndRed.hitRateUnit);
            mMacauStarHitRateDesc.setText(matchListTop.hitRateAndRed.hitRateUnitDesc);

            mSpelter.setText(matchListTop.hitRateAndRed.redNum);
            mSpelterDesc.setText(matchListTop.hitRateAndRed.redNumDesc);
            mMacauStarSpelterUnit.setText(matchListTop.hitRateAndRed.redNumUnit);
            mMacauStarSpelterChangDesc.setText(matchListTop.hitRateAndRed.redNumUnitDesc);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The try block covers navigation started while the fragment may be detached, in which case
     * getActivity returns null.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.expiration_date_layout: {
                    GalaxyTracker.onEvent("Column", "红彩指数-续费");
                    DataPayFragment.start(fragment.getActivity(), true,6);
                    break;
                }
                case R.id.iv_question:
                    // Static help dialog with two titled sections. It explains the hit rate, and
                    // the consecutive-red count, which starts at two and resets to zero on the
                    // first "black" result.
                    new TipDialog(fragment.getActivity(), "关于命中率", "红彩指数推荐的场次命中概率。", "关于连红数", "指红彩指数连续N场比赛推荐结果为“红”。" +
                            "连红数从2场开始计算，若有一个为“黑”，则连红数为0，重新开始计算。").showDialog();
                    break;

                case R.id.relottery_index_continus_red:
                    GalaxyTracker.onEvent("Column", "红彩指数连红入口");
                    // Opens an in-app web page at the API base URL plus a fixed path.
                    DefaultWebFragment.start(fragment.getActivity(),"红彩指数连红详情", ApiUrls.baseUrl+"vuehtml/elored");
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
