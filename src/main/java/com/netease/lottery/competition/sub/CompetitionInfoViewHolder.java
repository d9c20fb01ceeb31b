/*
 * Shows one match row in a list: start time, league, status, both teams with logos, score or "VS",
 * handicap, odds items, refund mark and scheme count. The constructor binds the views through the
 * generated ViewBinder, then loads the score font. bindData fills the views from a
 * CompetitionMatchModel, rebuilding the odds row from playItemList, and attaches a fresh click
 * listener that opens the match page after a one-second repeat guard. Views with no matching data
 * branch keep what an earlier bind set.
 */
package com.netease.lottery.competition.sub;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.homepageafter.free.freeproject.FreeProjectFragment;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.CompetitionMatchModel;
import com.netease.lottery.model.LeagueMatchModel;
import com.netease.lottery.model.PlayItemModel;
import com.netease.lottery.model.PlayModel;
import com.netease.lottery.model.TeamModel;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CompetitionInfoViewHolder extends BaseViewHolder<BaseListModel> {
    TextView matchTime;

    TextView mStatusView;

    TextView leagueName;

    TextView mLeftName;

    CircleImageView mLeftLogo;

    TextView mScoreView;

    CircleImageView mRightLogo;

    TextView mRightName;

    TextView refund;

    TextView mThreadCount;

    View line;

    TextView mCompetitionFlag;

    LinearLayout mPlayListLayout;

    TextView mConcedeTv;

    /**
     * 1 hides the status text and its divider; any other value shows them.
     */
    int listStyle = 0;
    /**
     * True shows only the time on the short background; false shows date and time on the long one.
     */
    boolean compactTime;

    private BaseFragment fragment;
    private Context context;

    public CompetitionInfoViewHolder(BaseFragment fragment, View v, int style, boolean compactTime) {
        super(v);

        // Must run before the font line below, which uses a bound field.
        ButterKnife.bind(this, v);

        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.listStyle = style;
        this.compactTime = compactTime;
        //设置字体
        mScoreView.setTypeface(Typeface.createFromAsset(v.getContext().getAssets(), "fonts/ALTGOT2N.TTF"));
    }

    @Override
    public void bindData(BaseListModel obj) {
        // Other list items return here without touching the views or the click listener.
        if (!(obj instanceof CompetitionMatchModel)) {
            return;
        }
        CompetitionMatchModel data = (CompetitionMatchModel) obj;
        if (data != null) {
            if (compactTime) {
                matchTime.setText(data.matchTime + "");
                matchTime.setBackgroundResource(R.mipmap.ic_match_time_bg);
            } else {
                matchTime.setText(data.matchDate + " " + data.matchTime);
                matchTime.setBackgroundResource(R.mipmap.ic_match_time_long_bg);
            }
            LeagueMatchModel leagueMatchModel = data.leagueMatch;
            if (leagueMatchModel != null) {
                leagueName.setText(leagueMatchModel.getLeagueName());
            } else {
                leagueName.setText("");
            }
            if (TextUtils.isEmpty(data.categoryName)) {
                mCompetitionFlag.setVisibility(View.GONE);
            } else {
                mCompetitionFlag.setVisibility(View.VISIBLE);
                mCompetitionFlag.setText(data.categoryName);
            }

            // Only statuses 1 to 5 set text and colour; any other value leaves what a recycled row
            // showed before.
            if (data.matchStatus == 1) {
                mStatusView.setText("未开始");
                mStatusView.setTextColor(mStatusView.getResources().getColor(R.color.status_text_no_start));
            } else if (data.matchStatus == 2) {
                mStatusView.setText("进行中");
                mStatusView.setTextColor(mStatusView.getResources().getColor(R.color.status_text_in_process));
            } else if (data.matchStatus == 3) {
                mStatusView.setText("已结束");
                mStatusView.setTextColor(mStatusView.getResources().getColor(R.color.status_text_finish));
            } else if (data.matchStatus == 4) {
                mStatusView.setText("已延期");
                mStatusView.setTextColor(mStatusView.getResources().getColor(R.color.status_text_delay));
            } else if (data.matchStatus == 5) {
                mStatusView.setText("已取消");
                mStatusView.setTextColor(mStatusView.getResources().getColor(R.color.status_text_cancel));
            }

            if (listStyle == 1) {
                mStatusView.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                mStatusView.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            TeamModel leftTeamModel;
            TeamModel rightTeamModel;
            String score;

            // Category 1 puts the home team on the left; any other category puts the guest team
            // there, and the score follows the same order.
            if (data.lotteryCategoryId == 1) {
                leftTeamModel = data.homeTeam;
                rightTeamModel = data.guestTeam;
                score = data.homeScore + " : " +
                        data.guestScore;
            } else {
                leftTeamModel = data.guestTeam;
                rightTeamModel = data.homeTeam;
                score = data.guestScore + " : " +
                        data.homeScore;
            }

            if (leftTeamModel != null) {
                // The border is drawn over the logo only when the team has no icon URL.
                mLeftLogo.setBorderOverlay(TextUtils.isEmpty(leftTeamModel.teamIcon));
                ImageLoader.loadImageNoAnimWithPlaceholder(Lottery.getContext(), leftTeamModel.teamIcon, mLeftLogo, R.mipmap.competition_logo_75);
                mLeftName.setText(leftTeamModel.teamName);
            }
            if (rightTeamModel != null) {
                mRightLogo.setBorderOverlay(TextUtils.isEmpty(rightTeamModel.teamIcon));
                ImageLoader.loadImageNoAnimWithPlaceholder(Lottery.getContext(), rightTeamModel.teamIcon, mRightLogo, R.mipmap.competition_logo_75);
                mRightName.setText(rightTeamModel.teamName);
            }

            // Only running (2) and finished (3) matches show the score.
            if (data.matchStatus == 3 || data.matchStatus == 2) {
                mScoreView.setText(score);
            } else {
                mScoreView.setText("VS");
            }
            PlayModel playModel = data.play;
            if (playModel != null) {
                // Hidden only when concede is exactly "0"; any other value, including null, leaves
                // the view visible.
                if (!"0".equalsIgnoreCase(playModel.concede)) {
                    mConcedeTv.setVisibility(View.VISIBLE);
                    mConcedeTv.setText(playModel.concede);
                } else {
                    mConcedeTv.setVisibility(View.GONE);
                }
                mPlayListLayout.setVisibility(View.VISIBLE);
                List<PlayItemModel> playItemList = playModel.playItemList;
                // A null or empty list skips addPlayItems, and views from an earlier bind are
                // removed from the layout.
                if (playItemList != null && !playItemList.isEmpty()) {
                    addPlayItems(playItemList, data.lotteryCategoryId, true, playModel.redItemCode);
                } else {
                    mPlayListLayout.removeAllViews();
                }
            } else {
                mPlayListLayout.setVisibility(View.GONE);
            }
            if (data.refund == 1) {
                refund.setVisibility(View.VISIBLE);
            } else {
                refund.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the view's space in the row instead of collapsing it.
            if (data.threadCount == 0) {
                mThreadCount.setVisibility(View.INVISIBLE);
            } else {
                mThreadCount.setVisibility(View.VISIBLE);
                mThreadCount.setText(Lottery.getContext()
                        .getString(R.string.total_scheme_count, data.threadCount));
            }

        }
        // A new listener is made on every bind, so the repeat-click guard restarts each time the
        // row is bound.
        MatchClickListener listener = new MatchClickListener(data.matchInfoId, data.lotteryCategoryId);
        itemView.setOnClickListener(listener);
    }

    private void addPlayItems(List<PlayItemModel> list, int lotteryCategoryId, boolean eachPlayItemSameWidth, String redItemCode) {
        // Clearing first stops items from stacking up when a recycled holder is bound again.
        mPlayListLayout.removeAllViews();

        for (PlayItemModel playItemModel : list) {
            if (playItemModel != null) {
                SpannableStringBuilder stringBuilder;
                // Only items whose code equals redItemCode get the coloured odds.
                boolean highlight = playItemModel.playItemCode.equals(redItemCode);
                stringBuilder = buildOddsText(playItemModel.playItemName, playItemModel.odds, highlight);
                TextView tv = createPlayItemView(context, mPlayListLayout, stringBuilder);
                mPlayListLayout.addView(tv);
            }
        }

    }

    public static TextView createPlayItemView(Context context, LinearLayout playlist, SpannableStringBuilder span) {
        // The parent supplies layout params, but attachToRoot is false, so the caller adds the
        // view.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.competition_info_playitem_tv, playlist, false);
        tv.setText(span);
        return tv;
    }

    public SpannableStringBuilder buildOddsText(String nameStr, float oddsFloat, boolean highlight) {
        if (!highlight) {
            return new SpannableStringBuilder(nameStr + AppCommonUtil.formatFloat(oddsFloat));
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(nameStr + AppCommonUtil.formatFloat(oddsFloat));
        // The name and odds are joined with no separator; the colour starts at the name's length,
        // so for a two-character name it covers index 2 to the end, the odds only.
        // INCLUSIVE_INCLUSIVE extends the span over text inserted at either edge.
        builder.setSpan(new ForegroundColorSpan(Lottery.getContext().getResources().getColor(R.color.color_match_filter_odd)), nameStr.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    public class MatchClickListener implements View.OnClickListener {
        Long matchInfoId;
        int lotteryCategoryId;
        /**
         * Starts at 0, so the first click always gets through.
         */
        long lastClickTime;

        public MatchClickListener(Long id, int lotteryCategoryId) {
            matchInfoId = id;
            this.lotteryCategoryId = lotteryCategoryId;
        }

        @Override
        public void onClick(View v) {
            long curTime = System.currentTimeMillis();
            long elapsed = curTime - lastClickTime;
            // The time is stored before the check, so ignored clicks also push the window. With
            // clicks at 0, 600 and 1500 ms, the second is 600 ms after the first and the third 900
            // ms after the second, so both are dropped.
            lastClickTime = curTime;
            if (elapsed < 1000) {
                return;
            }
            // The last argument is 1 when the holder belongs to a FreeProjectFragment and 0
            // otherwise.
            CompetitionMainFragment.launch(fragment.getActivity(), matchInfoId, fragment instanceof FreeProjectFragment ? 1 : 0);
        }
    }
}
