/*
 * Fills the header row of the five-star index list from a TopInfo. It shows a fixed introduction,
 * a renewal row only when orderStatus is 3, up to three league tags that fit the screen width, and
 * hit-rate and win-streak figures from hitRateAndRed. The constructor binds the views through
 * ButterKnife and makes the holder the click listener for three of them. onClick then routes by
 * view id to a tip dialog, the pay screen or a web page. Tag clicks and the more-league icon open
 * league screens through the fragment's activity.
 */
package com.netease.lottery.dataservice.MacauStar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.dataservice.DataPayFragment;
import com.netease.lottery.dataservice.MacauStar.LeagueDetail.MacauStarLeagueFragment;
import com.netease.lottery.dataservice.MacauStar.LeagueList.MacauStarLeagueListFragment;
import com.netease.lottery.manager.web.fragment.DefaultWebFragment;
import com.netease.lottery.model.LeagueMatchInfo;
import com.netease.lottery.model.TopInfo;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.TipDialog;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.List;

import com.netease.lottery.galaxy.GalaxyTracker;

import com.netease.lottery.app.ApiUrls;

import com.netease.lottery.util.DisplayUtil;

public class MacauStarHeadViewHolder extends BaseViewHolder<TopInfo> implements View.OnClickListener {
    public final String logTag = "MacauStarHeadViewHolder";
    @Bind(R.id.expiration_date_layout)
    LinearLayout expiration_date_layout;   //状态为3的有效期内
    @Bind(R.id.expiration_date)
    TextView expiration_date;
    @Bind(R.id.expiration_button)
    TextView expiration_button;


    @Bind(R.id.macau_star_desc)
    TextView mMacauStarDesc;    //介绍

    @Bind(R.id.macau_star_hit_rate)
    TextView mHitRate;   //命中率

    @Bind(R.id.macau_star_hit_desc)
    TextView mHitDesc;   //命中描述

    @Bind(R.id.macau_star_spelter)
    TextView mSpelter;   //连红数量

    @Bind(R.id.macau_star_spelter_desc)
    TextView mSpelterDesc;   //连红描述

    @Bind(R.id.iv_question)
    ImageView question;    //次数以及连红问号

    @Bind(R.id.macau_star_hitRate_unit)
    TextView mMacauStarHitRateUnit;

    @Bind(R.id.macau_star_spelter_unit)
    TextView mMacauStarSpelterUnit;

    @Bind(R.id.good_layout)
    LinearLayout mGoodLayout;             //赛事标签区域

    @Bind(R.id.rl_goodAt)
    LinearLayout goodAtLayout;            //赛事标签


    @Bind(R.id.macau_star_hitRate_desc)
    TextView mMacauStarHitRateDesc;    //命中率描述

    @Bind(R.id.macau_star_spelter_chang_desc)
    TextView mMacauStarSpelterChangDesc; //连红数描述


    @Bind(R.id.textDesc)
    TextView textDesc;
    @Bind(R.id.more_league)
    ImageView moreLeague;

    @Bind(R.id.macau_star_continus_red)
    LinearLayout macauStarContinusRed;//连红数



    private MacauStarListAdapter adapter;
    /**
     * The activity, resources and inflater used below are all reached through this fragment, so it
     * must be attached when binding runs.
     */
    private MacauStarFragment fragment;
    private View rootView;
    private TopInfo topInfo;

    public MacauStarHeadViewHolder(MacauStarListAdapter adapter, final MacauStarFragment fragment, View itemView) {
        super(itemView);
        // Binding has to come before the listener calls below, because the annotated fields are
        // null until ButterKnife fills them.
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        this.fragment = fragment;
        this.rootView = itemView;
        // Only these three views route to onClick; its switch has one case for each of their ids.
        expiration_date_layout.setOnClickListener(this);
        question.setOnClickListener(this);
        macauStarContinusRed.setOnClickListener(this);
    }

    /**
     * Inflates one tag TextView without attaching it (attachToRoot is false), so bindData can
     * measure it first and decide whether to add it. Returns null when the league info is null.
     */
    private TextView createGoodAtView(LinearLayout parentView , final LeagueMatchInfo leagueMatchInfo) {
        if(leagueMatchInfo == null)
            return null;
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        TextView mGoodTextView = (TextView) inflater.inflate(R.layout.expert_good_at_view, parentView, false);
        // The text is the league name followed by its desc, which is the same string bindData
        // measures to decide whether the tag fits.
        mGoodTextView.setText(leagueMatchInfo.leagueMatchName + leagueMatchInfo.desc);
        mGoodTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long leagueId = leagueMatchInfo.leagueMatchId;
                // The activity is checked at click time because getActivity returns null once the
                // fragment is detached, and start needs a live activity.
                if (getFragment(MacauStarHeadViewHolder.this).getActivity() == null || leagueMatchInfo == null)
                    return;
                MacauStarLeagueFragment.start(getFragment(MacauStarHeadViewHolder.this).getActivity(), leagueId);
            }
        });
        return mGoodTextView;
    }

    /**
     * Static accessor for the fragment field, used by the anonymous listeners to reach the
     * fragment held by this holder.
     */
    static MacauStarFragment getFragment(MacauStarHeadViewHolder holder) {
        return holder.fragment;
    }

    @Override
    public void bindData(TopInfo topInfo) {
        // On null the method returns before touching any view, so the row keeps whatever a
        // previous bind displayed.
        if (topInfo == null)
            return;
        try {
            this.topInfo = topInfo;
            mMacauStarDesc.setText("五星指数，是来自澳门的职业分析师提供的指数模型，透过指数变化来分析比赛结果的真实可能性，信心级别由星级表示，五星表示最强信心。");

            //当前状态是否是模型的有效期模型内
            if (topInfo.orderStatus == 3){
                expiration_date_layout.setVisibility(View.VISIBLE);
                expiration_date.setText(topInfo.expirationDate);
                // Only a showReminding of 1 shows the renew button; any other value hides it.
                if(topInfo.showReminding == 1){
                    expiration_button.setVisibility(View.VISIBLE);
                }else{
                    expiration_button.setVisibility(View.GONE);
                }
            }else{
                // The date text is cleared as well as hidden, so a recycled row cannot show a date
                // left over from an earlier bind.
                expiration_date.setText("");
                expiration_date_layout.setVisibility(View.GONE);
            }

            List<LeagueMatchInfo> leagueMatchInfos = topInfo.leagueMatchList;
            if(leagueMatchInfos!=null && !leagueMatchInfos.isEmpty()){
                goodAtLayout.setVisibility(View.VISIBLE);
                mGoodLayout.setVisibility(View.VISIBLE);
                // Holders are reused, so old tags are removed first; without this, each bind would
                // append more tags.
                mGoodLayout.removeAllViews();
                TextView tvGoodAt;
                // Space for tags is the screen width minus the width of the label text and 46dp.
                // For example, on a 1080 px screen with a 200 px label and a density of 3 (46dp is
                // 138 px), width is 742.
                int width = (int) (fragment.getResources().getDisplayMetrics().widthPixels - textDesc.getPaint().measureText("近期佳绩：") - DisplayUtil.dip2px(fragment.getActivity(),46));
                int useWidth = 0;
                // At most the first three leagues are considered, whatever the list size.
                int itemCount = leagueMatchInfos.size() > 3 ? 3 : leagueMatchInfos.size();
                for (int i = 0;i < itemCount; i++) {
                    tvGoodAt = createGoodAtView(mGoodLayout,leagueMatchInfos.get(i));
                    // Each tag costs its text width plus 23dp of padding. With width 742, density
                    // 3 (69 px) and tags of 300, 250 and 300 px, the running totals are 369, 688
                    // and 1057, so the third tag breaks the loop and only two are added.
                    useWidth = useWidth + (int)tvGoodAt.getPaint().measureText(leagueMatchInfos.get(i).leagueMatchName + leagueMatchInfos.get(i).desc) + DisplayUtil.dip2px(fragment.getActivity(),23);
                    LogUtil.log("MacauStarHeadViewHolder","width:" + useWidth + "      totalWidth:" + width);
                    // The break ends the loop, so a shorter tag after one that overflows is never
                    // tried.
                    if(useWidth > width)
                        break;
                    else
                        mGoodLayout.addView(tvGoodAt);
                }
                // The listener is replaced on every bind with leagues; when the list is empty the
                // previous listener stays on the hidden view.
                moreLeague.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getFragment(MacauStarHeadViewHolder.this).getActivity() == null)
                            return;
                        GalaxyTracker.track("Column", "澳彩五星指数列表-联赛标签入口");
                        MacauStarLeagueListFragment.start(getFragment(MacauStarHeadViewHolder.this).getActivity());
                    }
                });
            }else{
                // Only the outer layout is hidden here; mGoodLayout keeps any tags from an earlier
                // bind.
                goodAtLayout.setVisibility(View.GONE);
            }
            // hitRateAndRed is read without a null check; if it is null, the exception is caught
            // below and these eight texts keep their earlier values.
            mHitRate.setText(topInfo.hitRateAndRed.hitRate);    //命中率
            mHitDesc.setText(topInfo.hitRateAndRed.hitRateDesc);    //命中率描述
            mMacauStarHitRateUnit.setText(topInfo.hitRateAndRed.hitRateUnit);
            mMacauStarHitRateDesc.setText(topInfo.hitRateAndRed.hitRateUnitDesc);         //命中率描述
            mSpelter.setText(topInfo.hitRateAndRed.redNum);   //连红数
            mSpelterDesc.setText(topInfo.hitRateAndRed.redNumDesc);   //连红描述
            mMacauStarSpelterUnit.setText(topInfo.hitRateAndRed.redNumUnit);
            mMacauStarSpelterChangDesc.setText(topInfo.hitRateAndRed.redNumUnitDesc); //连红数描述

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Each case matches one of the three ids registered in the constructor.
            switch (v.getId()) {
                case R.id.iv_question:
                    // The dialog gets two heading/text pairs: one explaining hit rate, and one
                    // explaining that the streak count starts at 2 and resets to 0 after one miss.
                    new TipDialog(fragment.getActivity(), "关于命中率", "五星指数推荐的场次命中概率。", "关于连红数", "指五星指数连续N场比赛推荐结果为“红”。连红数从2场开始计算，若有一个为“黑”，则连红数为0，重新开始计算。").show();
                    break;
                case R.id.expiration_date_layout:     //续费
                    GalaxyTracker.track("Column", "澳彩五星指数-续费");
                    DataPayFragment.start(fragment.getActivity(),true, 3);
                    break;
                case R.id.macau_star_continus_red:  //连红

                    GalaxyTracker.track("Column", "澳彩五星连红入口");
                    // The page address is ApiUrls.baseUrl followed by a fixed path, so changing
                    // the base URL moves this page too.
                    DefaultWebFragment.start(fragment.getActivity(), "五星指数连红详情", ApiUrls.baseUrl + "vuehtml/macaustar");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
