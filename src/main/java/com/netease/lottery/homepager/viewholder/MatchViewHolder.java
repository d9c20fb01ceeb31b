/*
 * Renders one match in the home list and opens its detail screen on tap. create inflates the row
 * and passes the fragment's activity as context. The constructor binds the views and installs a
 * click listener that reads matchModel, which bindData sets. bindData colours the side strip by
 * status, fills in the date, time and league, and places teams and scores in upper and lower rows
 * whose order depends on the lottery category.
 */
package com.netease.lottery.homepager.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.HomeMatchModel;
import com.netease.lottery.util.DateUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.StatusTextView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;

/**
 * 首页赛事数据展示MatchViewHolder
 */
public class MatchViewHolder extends BaseViewHolder<BaseListModel> {
    @Bind(R.id.mMatchDecration)
    View mMatchDecration;
    @Bind(R.id.mMatchTimeTV)
    TextView mMatchTimeTV;
    @Bind(R.id.mMatchLeagueTV)
    TextView mMatchLeagueTV;
    @Bind(R.id.mMatchStatusTV)
    StatusTextView mMatchStatusTV;
    @Bind(R.id.mUpTeamIconImg)
    CircleImageView mUpTeamIconImg;
    @Bind(R.id.mDownTeamIconImg)
    CircleImageView mDownTeamIconImg;
    @Bind(R.id.mUpTeamName)
    TextView mUpTeamName;
    @Bind(R.id.mDownTeamName)
    TextView mDownTeamName;
    @Bind(R.id.mUpTeamScore)
    TextView mUpTeamScore;
    @Bind(R.id.mDownTeamScore)
    TextView mDownTeamScore;
    public @Bind(R.id.mMatchDataTV)
    TextView mMatchDataTV;

    /**
     * This context is used for resources, image loading and the Activity cast in openMatchDetail.
     */
    private Context context;
    /**
     * This stays null until the first accepted bind, and the click handler checks it, so taps
     * before that do nothing.
     */
    private HomeMatchModel matchModel;

    public MatchViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(view -> {
            openMatchDetail(context, view);
        });
    }

    public static MatchViewHolder create(BaseFragment fragment, ViewGroup parent) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_match_viewholder, parent, false);
        // The activity is passed as the context because openMatchDetail casts the context to
        // Activity.
        return new MatchViewHolder(view, fragment.getActivity());

    }

    private void openMatchDetail(Context context, View view) {
        if (matchModel != null) {
            // Any exception here, including a failed Activity cast, is only logged, and the tap
            // does nothing more.
            try {
                CompetitionMainFragment.start((Activity) context, matchModel.matchInfoId, 0);
            } catch (Exception e) {
                LogUtil.log("error", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void bindData(BaseListModel model) {
        // Any other model type returns early and leaves the previous match's views and matchModel
        // in place.
        if (!(model instanceof HomeMatchModel)) return;

        matchModel = (HomeMatchModel) model;

        mMatchStatusTV.setStatus(matchModel.matchStatus);

        // Statuses 1 and 4 share the yellow strip, 3 and 5 share the grey one, and 2 gets the red
        // one. Any other value keeps whatever background the recycled row already had.
        switch (matchModel.matchStatus) {
            case 1:
                mMatchDecration.setBackground(context.getResources().getDrawable(R.drawable.bg_home_match_yellow));
                break;
            case 2:
                mMatchDecration.setBackground(context.getResources().getDrawable(R.drawable.bg_home_match_red));
                break;
            case 3:
                mMatchDecration.setBackground(context.getResources().getDrawable(R.drawable.bg_home_match_hui));
                break;
            case 4:
                mMatchDecration.setBackground(context.getResources().getDrawable(R.drawable.bg_home_match_yellow));
                break;
            case 5:
                mMatchDecration.setBackground(context.getResources().getDrawable(R.drawable.bg_home_match_hui));
                break;
        }

        try {
            // If formatting fails, the old text stays in mMatchDataTV. The exception is printed
            // and the rest of the bind still runs.
            mMatchDataTV.setText(DateUtil.formatDate(matchModel.time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMatchTimeTV.setText(matchModel.matchTime);
        if (matchModel.leagueMatch != null) {
            // Category 1 gets the [足] prefix and category 2 the [篮] prefix. Any other category, or
            // a null leagueMatch, leaves the old league text.
            if (matchModel.lotteryCategoryId == 1) {
                mMatchLeagueTV.setText("[足] " + matchModel.leagueMatch.leagueName);
            } else if (matchModel.lotteryCategoryId == 2) {
                mMatchLeagueTV.setText("[篮] " + matchModel.leagueMatch.leagueName);
            }
        }

        // Both score views get this asset font, which is loaded again on every bind.
        Typeface typeface = Typeface.createFromAsset(Lottery.getContext().getAssets(), "fonts/ALTGOT2N.TTF");
        mDownTeamScore.setTypeface(typeface);
        mUpTeamScore.setTypeface(typeface);

        // For category 2 the guest team goes in the upper row and the home team in the lower row.
        // Every other category puts the home team on top. Each score always follows its team.
        if (matchModel.lotteryCategoryId == 2) {
            // A null team leaves that row's icon and name from the previous bind.
            if (matchModel.guestTeam != null) {
                ImageLoader.loadImageNoAnimWithPlaceholder(context, matchModel.guestTeam.teamIcon, mUpTeamIconImg, R.mipmap.competition_logo_75);
                mUpTeamName.setText(matchModel.guestTeam.teamName);
            }

            if (matchModel.homeTeam != null) {
                ImageLoader.loadImageNoAnimWithPlaceholder(context, matchModel.homeTeam.teamIcon, mDownTeamIconImg, R.mipmap.competition_logo_75);
                mDownTeamName.setText(matchModel.homeTeam.teamName);
            }

            // Scores show only for status 2 or 3, and any other status shows a dash in both rows.
            // For example, status 3 with guestScore 98 and homeScore 101 shows 98 above and 101
            // below.
            if (matchModel.matchStatus == 2 || matchModel.matchStatus == 3) {
                mUpTeamScore.setText(matchModel.guestScore + "");
                mDownTeamScore.setText(matchModel.homeScore + "");
            } else {
                mUpTeamScore.setText("-");
                mDownTeamScore.setText("-");
            }

        } else {
            if (matchModel.guestTeam != null) {
                ImageLoader.loadImageNoAnimWithPlaceholder(context, matchModel.guestTeam.teamIcon, mDownTeamIconImg, R.mipmap.competition_logo_75);
                mDownTeamName.setText(matchModel.guestTeam.teamName);
            }

            if (matchModel.homeTeam != null) {
                ImageLoader.loadImageNoAnimWithPlaceholder(context, matchModel.homeTeam.teamIcon, mUpTeamIconImg, R.mipmap.competition_logo_75);
                mUpTeamName.setText(matchModel.homeTeam.teamName);
            }

            if (matchModel.matchStatus == 2 || matchModel.matchStatus == 3) {
                mDownTeamScore.setText(matchModel.guestScore + "");
                mUpTeamScore.setText(matchModel.homeScore + "");
            } else {
                mUpTeamScore.setText("-");
                mDownTeamScore.setText("-");
            }

        }
    }


}
