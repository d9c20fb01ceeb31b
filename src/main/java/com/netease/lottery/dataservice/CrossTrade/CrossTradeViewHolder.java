/*
 * Renders one cross-trade list row: a company name followed by one inflated match view for each
 * entry in the model's match list. bindData clears the match container before rebuilding it and
 * flags only the last match so its ct_end view is hidden. createMatchView fills in date, status,
 * score, handicap result, odds and plan count from a MatchListModel. Clicks on a match open its
 * detail page in the owning fragment's activity. Exceptions in either step are caught and printed,
 * which can leave a row partly filled.
 */
package com.netease.lottery.dataservice.CrossTrade;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.model.CrossTradeListModel;
import com.netease.lottery.model.MatchListModel;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.recycleview.BaseRecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The fragment is kept so click handlers can reach its activity and check whether it is still
 * alive.
 */
class CrossTradeViewHolder extends BaseRecycleViewHolder<CrossTradeListModel> {
    @Bind(R.id.cross_trade_company_name)
    TextView mCompanyName;

    @Bind(R.id.cross_trade_match_list)
    LinearLayout mMatchList;

    private CrossTradeFragment fragment;

    public CrossTradeViewHolder(CrossTradeFragment mFragment, View view) {
        super(view);
        // itemView is the view passed to super, so the bound fields come from this row's layout.
        ButterKnife.bind(this, itemView);
        this.fragment = mFragment;
    }

    @Override
    public void bindData(final CrossTradeListModel datasource) {
        if (null != datasource) {
            try {
                mCompanyName.setText(datasource.company);
                // The old match views are removed before the early return, so a recycled holder
                // whose new model has no matches shows none of the previous row's matches.
                mMatchList.removeAllViews();
                if (datasource.matchList == null || datasource.matchList.isEmpty()) {
                    return;
                }
                // Only the last index gets isEnd true; with three matches, indices 0 and 1 pass
                // false and index 2 passes true.
                for (int i = 0; i < datasource.matchList.size(); i++) {
                    if (i < datasource.matchList.size() - 1) {
                        mMatchList.addView(createMatchView(datasource.matchList.get(i), false));
                    } else {
                        mMatchList.addView(createMatchView(datasource.matchList.get(i), true));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private View createMatchView(final MatchListModel matchListModel, boolean isEnd) {
        // Explicit params are needed because inflating with a null parent drops the layout_width
        // and layout_height of the item's root element.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout
                .item_cross_trade_match, null);
        view.setLayoutParams(lp);
        try {
            TextView ct_match_date;
            TextView ct_match_status;
            TextView ct_league_name;
            TextView ct_home_name;
            ImageView ct_home_icon;
            TextView ct_score;
            TextView ct_match_result;
            ImageView ct_guest_icon;
            TextView ct_guest_name;
            TextView ct_instant_odds_w;
            TextView ct_instant_odds_d;
            TextView ct_instant_odds_l;
            TextView ct_original_odds_w;
            TextView ct_original_odds_d;
            TextView ct_original_odds_l;
            LinearLayout ct_instant_odds_layout;
            LinearLayout ct_original_odds_layout;
            TextView ct_thread_count;
            LinearLayout ct_thread_count_layout;
            View ct_end;
            ct_match_date = (TextView) view.findViewById(R.id.ct_match_date);
            ct_match_status = (TextView) view.findViewById(R.id.ct_match_status);
            ct_league_name = (TextView) view.findViewById(R.id.ct_league_name);
            ct_home_name = (TextView) view.findViewById(R.id.ct_home_name);
            ct_home_icon = (ImageView) view.findViewById(R.id.ct_home_icon);
            ct_score = (TextView) view.findViewById(R.id.ct_score);
            ct_match_result = (TextView) view.findViewById(R.id.ct_match_result);
            ct_guest_icon = (ImageView) view.findViewById(R.id.ct_guest_icon);
            ct_guest_name = (TextView) view.findViewById(R.id.ct_guest_name);
            ct_instant_odds_w = (TextView) view.findViewById(R.id.ct_instant_odds_w);
            ct_instant_odds_d = (TextView) view.findViewById(R.id.ct_instant_odds_d);
            ct_instant_odds_l = (TextView) view.findViewById(R.id.ct_instant_odds_l);
            ct_original_odds_w = (TextView) view.findViewById(R.id.ct_original_odds_w);
            ct_original_odds_d = (TextView) view.findViewById(R.id.ct_original_odds_d);
            ct_original_odds_l = (TextView) view.findViewById(R.id.ct_original_odds_l);
            ct_instant_odds_layout = (LinearLayout) view.findViewById(R.id.instant_odds_layout);
            ct_original_odds_layout = (LinearLayout) view.findViewById(R.id.origin_odds_layout);
            ct_thread_count = (TextView) view.findViewById(R.id.ct_thread_count);
            ct_thread_count_layout = (LinearLayout) view.findViewById(R.id
                    .ct_thread_count_layout);
            ct_end = view.findViewById(R.id.ct_end);

            // The font is loaded from assets on each call and applied to the score text only.
            Typeface typeFace = Typeface.createFromAsset(Lottery.getContext().getAssets(), "fonts/ALTGOT2N.TTF");
            ct_score.setTypeface(typeFace);
            // Date and time are joined with a single space.
            ct_match_date.setText(matchListModel.matchDate
                    + " " + matchListModel.matchTime);
            // resultStatus -1, 0 and 1 each show the handicap value with its own suffix and color;
            // any other value leaves the text as the layout defines it, and a missing result
            // clears the text.
            if (matchListModel.oddsAsiaResult != null) {
                if (matchListModel.oddsAsiaResult.resultStatus == -1) {
                    ct_match_result.setText(matchListModel.oddsAsiaResult.drawsConcede + "输");
                    ct_match_result.setTextColor(Color.rgb(115, 176, 93));

                } else if (matchListModel.oddsAsiaResult.resultStatus == 0) {
                    ct_match_result.setText(matchListModel.oddsAsiaResult.drawsConcede + "走");
                    ct_match_result.setTextColor(Color.rgb(118, 150, 193));
                } else if (matchListModel.oddsAsiaResult.resultStatus == 1) {
                    ct_match_result.setText(matchListModel.oddsAsiaResult.drawsConcede + "赢");
                    ct_match_result.setTextColor(Color.rgb(249, 97, 84));
                }
            } else {
                ct_match_result.setText("");
            }
            // Match statuses 1, 2 and 3 set both the label and the color; any other value keeps
            // the layout defaults.
            if (matchListModel.matchStatus == 1) {
                ct_match_status.setTextColor(ct_match_status.getResources().getColor(R.color.status_text_no_start));
                ct_match_status.setText("未开始");
            } else if (matchListModel.matchStatus == 2) {
                ct_match_status.setTextColor(ct_match_status.getResources().getColor(R.color.status_text_in_process));
                ct_match_status.setText("进行中");
            } else if (matchListModel.matchStatus == 3) {
                ct_match_status.setTextColor(ct_match_status.getResources().getColor(R.color.status_text_finish));
                ct_match_status.setText("已结束");
            }
            ct_league_name.setText(matchListModel.leagueName);
            ct_home_name.setText(matchListModel.home);
            ImageLoader.load(Lottery.getContext(), matchListModel.homeIcon,
                    ct_home_icon, R.mipmap.competition_logo_114);
            // A match that has not started shows a fixed placeholder; every other status,
            // including unknown ones, shows both scores, for example 2 : 1.
            if (matchListModel.matchStatus == 1) {
                ct_score.setText("VS");
            } else {
                ct_score.setText(matchListModel.homeScore + " : " + matchListModel.guestScore);
            }
            ImageLoader.load(Lottery.getContext(), matchListModel.guestIcon,
                    ct_guest_icon, R.mipmap.competition_logo_114);
            ct_guest_name.setText(matchListModel.guest);
            // Missing odds hide the whole odds row; since each match view is freshly inflated,
            // hidden rows never need to be shown again.
            if (matchListModel.instantOdds != null) {
                ct_instant_odds_w.setText(matchListModel.instantOdds.w);
                ct_instant_odds_d.setText(matchListModel.instantOdds.d);
                ct_instant_odds_l.setText(matchListModel.instantOdds.l);
            } else {
                ct_instant_odds_layout.setVisibility(View.GONE);
            }
            if (matchListModel.originalOdds != null) {
                ct_original_odds_w.setText(matchListModel.originalOdds.w);
                ct_original_odds_d.setText(matchListModel.originalOdds.d);
                ct_original_odds_l.setText(matchListModel.originalOdds.l);
            } else {
                ct_original_odds_layout.setVisibility(View.GONE);
            }
            // A positive count shows the number followed by a suffix, for example 3; zero or a
            // negative value hides the whole count row.
            if (matchListModel.threadCount > 0) {
                ct_thread_count.setText(matchListModel.threadCount + "个方案");
                ct_thread_count_layout.setVisibility(View.VISIBLE);
            } else {
                ct_thread_count.setText("");
                ct_thread_count_layout.setVisibility(View.GONE);
            }
            // Tapping the count label opens the detail page with the match id and 0. Unlike the
            // row click below, it does not check whether the fragment's activity is still alive.
            ct_thread_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    CompetitionMainFragment.start(fragment.getActivity(), matchListModel.matchInfoId, 0);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The ct_end view is hidden for the last match of the row only.
            if (isEnd) {
                ct_end.setVisibility(View.GONE);
            } else {
                ct_end.setVisibility(View.VISIBLE);
            }
            // The whole match view opens the same detail page, but only while the fragment is
            // alive and the model is present.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (!ActivityUtil.isActivityDead(fragment) && matchListModel != null) {
                        CompetitionMainFragment.start(fragment.getActivity(), matchListModel.matchInfoId, 0);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
