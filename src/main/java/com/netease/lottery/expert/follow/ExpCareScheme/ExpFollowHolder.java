/*
 * Fills one followed-expert row from an AttachProjectModel: avatar, nickname, slogan and push
 * icon, and, when the item has a thread, the scheme title, a match summary and a price label. The
 * constructor binds the views and sets a click handler on the match block once per holder.
 * bindData then resets and sets the row's other listeners on each bind. Clicks open the expert
 * profile, the match page or the scheme detail, and a tap on the push icon goes to
 * ExpCareSchemeController.
 */
package com.netease.lottery.expert.follow.ExpCareScheme;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileActivity;
import com.netease.lottery.galaxy.GalaxyTracker;
import com.netease.lottery.model.AttachProjectModel;
import com.netease.lottery.model.LatestMatchModel;
import com.netease.lottery.scheme.SchemeDetailFragment;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;

public class ExpFollowHolder extends RecycleViewHolder<AttachProjectModel> {

    @Bind(R.id.rl_exp_info)
    public LinearLayout expInfo;

    @Bind(R.id.iv_head)
    public ImageView headView;

    @Bind(R.id.tv_exp_name)
    public TextView expName;

    @Bind(R.id.is_push_open_image)
    public ImageView isPushOpenImage;

    @Bind(R.id.rl_scheme)
    public LinearLayout articleParent;

    @Bind(R.id.tv_content)
    public TextView content;

    @Bind(R.id.rl_game_info)
    public LinearLayout gameInfo;

    @Bind(R.id.competition_name)
    public TextView teamName;

    @Bind(R.id.competition_name_type)
    public TextView teamType;

    @Bind(R.id.tv_game_time)
    public TextView gameTime;

    @Bind(R.id.more_tv)
    public TextView more_tv;

    @Bind(R.id.tv_exp_article_time)
    public TextView expArticleTime;

    @Bind(R.id.tv_article_cost)
    public TextView articleCount;

    @Bind(R.id.view_div)
    View articleDiv;

    @Bind(R.id.competition_host)
    TextView hostName;

    @Bind(R.id.competition_guest)
    TextView guestName;

    @Bind(R.id.competition_vs)
    TextView matchStatus;

    @Bind(R.id.expert_dec_tv)
    TextView expert_dec_tv;

    private Activity activity;
    /**
     * Copied from model.hasThread inside bindData and read later in the same call to show or hide
     * the scheme block.
     */
    private boolean hasThread;
    private ExpCareSchemeController controller;
    /**
     * The latest bound item. The match-block listener and the push-icon listener read it when
     * clicked, so on a recycled holder they act on the item now shown.
     */
    private AttachProjectModel attachModel;

    public ExpFollowHolder(ExpCareSchemeController expCareSchemeController, View itemView, final Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;

        controller = expCareSchemeController;

        // Categories 1 and 2 open the match page for earliestMatch.matchInfoId, and do nothing
        // without a match. Any other category opens the scheme detail for threadId. Nothing
        // happens before the first bind, while attachModel is still null.
        gameInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && attachModel != null) {
                    if (attachModel.lotteryCategoryId == 1 || attachModel.lotteryCategoryId == 2) {
                        if (!(attachModel.earliestMatch == null)) {
                            CompetitionMainFragment.start(activity, attachModel.earliestMatch.matchInfoId, 0);
                        }
                    } else {
                        SchemeDetailFragment.start(activity, attachModel.threadId, attachModel.lotteryCategoryId);
                    }
                }
            }
        });
    }

    @Override
    public void bindData(final AttachProjectModel model) {
        attachModel=model;
        // Cleared first so a recycled row keeps no click target from an earlier item. It is set
        // again only when the item has a thread and a match.
        itemView.setOnClickListener(null);
        if (model.expert != null) {
            //专家标签头像
            ImageLoader.loadImageWithPlaceholder(activity, model.expert.avatar, headView, R.mipmap.default_avatar_174);
            //专家标签昵称
            expName.setText(model.expert.nickname);
            //推荐语
            expert_dec_tv.setText(model.expert.slogan);

            //判断 当前 专家是否有最新的方案，如果没有 就不显示，显示的话调转到对应的详情界面
            if (!model.hasThread) {
                hasThread = false;
            } else {
                if (!model.expert.plansCanBet.equals("0")) {
                    String planCountText = model.expert.plansCanBet + "个最新方案";
                }
                hasThread = true;
            }

            if (model.expert.openPush) {
                isPushOpenImage.setImageResource(R.mipmap.is_push_open);
            } else {
                isPushOpenImage.setImageResource(R.mipmap.is_push_closed);
            }
            //头像跳转专家简介
            expInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GalaxyTracker.trackEvent("Column", "专家-关注");
                    ExpInfoProfileActivity.start(activity, model.expert.userId);
                }
            });

        }

        //判断当前专家是否有最新方案
        if (hasThread) {
            articleParent.setVisibility(View.VISIBLE);
            // Categories 1 and 2 hide more_tv and put a red prefix before refund items. Categories
            // 3 and 4 show more_tv and put the betting amount in grey before the title. Other
            // categories leave content and more_tv as an earlier bind set them.
            if (model.lotteryCategoryId == 1 || model.lotteryCategoryId == 2) {
                if (model.refund == 1) {
                    content.setText(Html.fromHtml("<font color=\"#FF6056\">[不中退] </font>" + model.threadTitle));

                } else {
                    content.setText(model.threadTitle);
                }
                more_tv.setVisibility(View.GONE);
            } else if (model.lotteryCategoryId == 3 || model.lotteryCategoryId == 4) {
                if (model.winningColours != null && !TextUtils.isEmpty(model.winningColours.bettingMoney)) {
                    content.setText(Html.fromHtml("<font color=\"#666666\">" + model.winningColours.bettingMoney + "</font>" + model.threadTitle));
                } else {
                    content.setText(model.threadTitle);
                }
                more_tv.setVisibility(View.VISIBLE);
            }


            //填充 赛事简介信息

            final LatestMatchModel match = model.earliestMatch;
            if (match != null) {
                String teamHostName = "";
                String teamGuestName = "";
                Integer teambeforeScore = 0;
                Integer teamAfterScore = 0;

                // Category 2 swaps sides. With home A scoring 1 and guest B scoring 2, the host
                // label shows B, the guest label shows A and the score reads 2:1. Any other
                // category leaves empty names and a 0:0 score.
                if (match.categoryId == 1) {
                    teamHostName = match.homeName;
                    teamGuestName = match.guestName;
                    teambeforeScore = match.homeScore;
                    teamAfterScore = match.guestScore;
                }
                if (match.categoryId == 2) {
                    teamHostName = match.guestName;
                    teamGuestName = match.homeName;
                    teambeforeScore = match.guestScore;
                    teamAfterScore = match.homeScore;
                }

                teamType.setText("[" + model.lotteryCategoryName + "]");

                teamName.setText(match.leagueName);
                String teamStatus;
                // The score replaces VS only when matchStatus is present and ActivityUtil.hasScore
                // accepts its value.
                if (match.matchStatus != null && ActivityUtil.hasScore(match.matchStatus.intValue())) {
                    teamStatus = teambeforeScore + ":" + teamAfterScore;
                } else {
                    teamStatus = "VS";
                }
                hostName.setText(teamHostName);
                guestName.setText(teamGuestName);
                matchStatus.setText(teamStatus);
                gameTime.setText(match.matchTime);

                expArticleTime.setText(model.publishTime);

                // showType 1 and 2 show a fixed string with no icon. showType 3 shows the price
                // followed by the red_dot string, with the red_dot icon on the left. Any other
                // value leaves the label as an earlier bind set it.
                if (model.showType == 1) {
                    articleCount.setText(activity.getString(R.string.look));
                    articleCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    articleCount.setTextColor(activity.getResources().getColor(R.color.color_text_6));
                } else if (model.showType == 2) {
                    articleCount.setText(activity.getString(R.string.free));
                    articleCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    articleCount.setTextColor(activity.getResources().getColor(R.color.color_text_10));
                } else if (model.showType == 3) {
                    articleCount.setText(model.price + activity.getString(R.string.red_dot));
                    articleCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.red_dot, 0, 0, 0);
                    articleCount.setTextColor(activity.getResources().getColor(R.color.color_text_6));
                }
                //点击当前的 item，跳转到对应方案详情
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        GalaxyTracker.trackEvent("Column", "专家-关注");
                        SchemeDetailFragment.start(activity, model.threadId, model.lotteryCategoryId);
                    }
                });
            }
        } else {
            articleParent.setVisibility(View.GONE);
        }
        articleDiv.setVisibility(View.VISIBLE);

        if (model != null) {
            // Forwards the current item and the holder's position to controller.onFollowClick.
            // Reading attachModel at click time keeps the call tied to the row's present item.
            isPushOpenImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    controller.onFollowClick(attachModel, position);
                }
            });
        }
    }
}
