/*
 * Header row of the expert profile list, filled from an ExpPlanHeaderModel. bindData stores the
 * model and its expertDetail, then showExpInfo writes the avatar, name, slogan, region, in-sale
 * count, up to three league tags, follow state, follower count, introduction and winning-colours
 * summary. When a description link exists, the introduction goes into two views: plain text, and
 * text plus "详情 >". Two global-layout listeners compare their heights, rebuild the second view
 * with a clickable span and hide the first. Follow taps are throttled to one second and handed to
 * activity.toggleFollow; winning-colours taps open SfcHitDetailFragment.
 */
package com.netease.lottery.expert.ExpInfoProfile.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseWebViewActivity;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileActivity;
import com.netease.lottery.expert.ExpLeague.ExpLeagueFragment;
import com.netease.lottery.expert.LeagueTotal.LeagueTotalFragment;
import com.netease.lottery.galaxy.GalaxyTracker;
import com.netease.lottery.model.ExpDetailModel;
import com.netease.lottery.model.ExpGoodAtMatchModel;
import com.netease.lottery.model.ExpPlanHeaderModel;
import com.netease.lottery.model.WinningColoursModel;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.sfc.sfc_hit_detail.SfcHitDetailFragment;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.LevelDrawable;
import com.netease.lottery.widget.ColoredClickableSpan;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description: 专家个人页:头部
 */
@NBSInstrumented
public class ExpPersonHeadView extends RecycleViewHolder<ExpPlanHeaderModel> implements View.OnClickListener {
    private static final String TAG = ExpPersonHeadView.class.getName();
    @Bind(R.id.iv_head)
    CircleImageView headView;
    @Bind(R.id.tv_exp_name)
    TextView expName;
    @Bind(R.id.tv_exp_label)
    TextView expLabel;
    @Bind(R.id.expert_region)
    TextView mExpRegion;
    @Bind(R.id.tv_care_layout)
    LinearLayout careLayout;
    @Bind(R.id.tv_care)
    TextView care;
    @Bind(R.id.tv_follows)
    TextView followCounts;
    @Bind(R.id.tv_exp_introduce)
    TextView expIntroduce;
    @Bind(R.id.tv_exp_introduce2)
    TextView expIntroduceCopy;
    @Bind(R.id.good_layout)
    LinearLayout mGoodLayout;
    @Bind(R.id.winning_colours_layout)
    LinearLayout winning_colours_layout;
    @Bind(R.id.winning_colours)
    TextView winning_colours;
    @Bind(R.id.rl_goodAt)
    LinearLayout goodAtLayout;
    @Bind(R.id.more_league)
    ImageView moreLeague;
    @Bind(R.id.inSaleThreadSize_tv)
    TextView inSaleThreadSize_tv;
    /**
     * Appended to the introduction when a link exists and searched for again to place the span, so
     * both uses depend on this exact text.
     */
    private String detailLinkText = "详情 >";
    /**
     * Gates both layout listeners; showExpInfo sets it on every bind.
     */
    private boolean hasDescLink = false;

    private Context context;
    private long expId;//专家id
    private ExpInfoProfileActivity activity;
    // header
    private ExpPlanHeaderModel planHeader;
    private LevelDrawable followDrawable;
    /**
     * Set only from expDetail.hasFollowed in showExpInfo; a follow tap passes it to
     * showFollowProgress to choose the loading level.
     */
    private volatile boolean followed;
    private int followerCount;
    /**
     * Laid-out height of the plain introduction, captured by the first listener and compared with
     * the copy's height.
     */
    private int introduceHeight = 0;
    /**
     * Set to false after the split and back to true on each bind with a link, so the split happens
     * once per such bind.
     */
    private boolean needsSplit = true;
    /**
     * Updated on every tap, including rejected ones. Taps at 0, 800 and 1600 ms after an accepted
     * tap are all dropped, because each gap is under 1000 ms.
     */
    private long lastClickTime = 0;   //防止过度点击
    private ExpDetailModel expDetail;

    public ExpPersonHeadView(View itemView, ExpInfoProfileActivity activity, long id) {
        super(itemView);
        context = itemView.getContext();
        expId = id;
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        careLayout.setOnClickListener(this);
        winning_colours_layout.setOnClickListener(this);
        // updateFollowState selects level 1 or 2 of this drawable, and showFollowProgress selects
        // level 3 or 4.
        followDrawable = new LevelDrawable(context,
                context.getResources().getDrawable(R.mipmap.exp_person_follow_true),
                context.getResources().getDrawable(R.mipmap.exp_person_follow_false),
                LevelDrawable.createLoadingDrawable(context, R.color.color_text_shape_exp_head_follow_true),
                LevelDrawable.createLoadingDrawable(context, R.color.color_text_shape_exp_head_follow_false));
        // setCompoundDrawables uses the drawable's existing bounds, so they are set first to a
        // 30×30 box.
        followDrawable.setBounds(0, 0, 30, 30);
        care.setCompoundDrawables(followDrawable, null, null, null);
        expIntroduce.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (hasDescLink) {
                    if (needsSplit) {
                        // These listeners are never removed and run on every layout pass, so both
                        // flags decide when the height is worth recording.
                        introduceHeight = expIntroduce.getHeight();
                    }
                }
            }
        });
        // Runs once per bind with a link. It moves the copy's text into a clickable version and hides the
        // plain view.
        expIntroduceCopy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (hasDescLink) {
                    if (needsSplit) {
                        // Cleared before the setText calls below, which trigger another layout
                        // pass, so the split is not run again.
                        needsSplit = false;
                        int tempHeight = expIntroduceCopy.getHeight();
                        String tempText = expIntroduceCopy.getText().toString();
                        // Emptied because setIntroduceText appends to this view. If the link text
                        // is missing, the copy stays empty while the plain view is hidden.
                        expIntroduceCopy.setText("");
                        expIntroduce.setVisibility(View.GONE);
                        if (tempText.indexOf(detailLinkText) != -1) {
                            // the link text wraps onto its own line when the full text is taller than the plain one
                            if (tempHeight > introduceHeight) {
                                // Example: with "abc详情 >", introduceHeight 40 and tempHeight 60,
                                // the text becomes "abc\n详情 >", so the whole link starts on a new
                                // line.
                                tempText = tempText.substring(0, tempText.indexOf(detailLinkText)) + "\n"
                                        + tempText.substring(tempText.indexOf(detailLinkText), tempText.length());
                            }
                            setIntroduceText(tempText);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bindData(ExpPlanHeaderModel baseModel) {
        // A null model is ignored, and the views keep the previous contents.
        if (baseModel != null) {
            planHeader = baseModel;
            expDetail = planHeader.expertDetail;
            // Worked example: for "abc\n详情 >" the link starts at index 4, so the span covers 4 to
            // 8.
            refresh();
        }
    }

    private void refresh() {
        showExpInfo();
    }

    /**
     * Appends to expIntroduceCopy, so the caller must clear it first. text must contain
     * detailLinkText, otherwise the span start is -1; the only caller checks this.
     */
    private void setIntroduceText(String text) {
        SpannableString bulidStr = new SpannableString(text);
        ColoredClickableSpan segclickSpan = new ColoredClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // Checked at tap time because a later bind can replace expDetail or clear its
                // link.
                if (expDetail != null && !TextUtils.isEmpty(expDetail.descLink)) {
                    BaseWebViewActivity.start(context, "", expDetail.descLink);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        LogUtil.debug(TAG, "setExpIntroduceText: " + text.indexOf(detailLinkText));
        bulidStr.setSpan(segclickSpan, text.indexOf(detailLinkText), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        expIntroduceCopy.append(bulidStr);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        expIntroduceCopy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showExpInfo() {
        if (expDetail != null) {
            ImageLoader.loadImageWithPlaceholder(context, expDetail.avatar, headView, R.mipmap.default_avatar_174);
            expName.setText(expDetail.nickname);
            expLabel.setText(expDetail.slogan);
            // Only region 1 shows the overseas label; any other value hides it.
            if (expDetail.region == 1) {
                mExpRegion.setText("(海外专家)");
                mExpRegion.setVisibility(View.VISIBLE);
            } else {
                mExpRegion.setVisibility(View.GONE);
            }
            //在销贴数
            if (expDetail.winningColours != null && expDetail.winningColours.inSaleThreadSize != 0) {
                // For inSaleThreadSize 5 this shows "(5)"; 0 or a missing winningColours clears
                // the text.
                inSaleThreadSize_tv.setText("(" + expDetail.winningColours.inSaleThreadSize + ")");
            } else {
                inSaleThreadSize_tv.setText("");
            }
            //主攻联赛
            List<ExpGoodAtMatchModel> goodAtMatchModels = expDetail.leagueMatchStats;
            if (goodAtMatchModels != null && !goodAtMatchModels.isEmpty()) {
                goodAtLayout.setVisibility(View.VISIBLE);
                mGoodLayout.setVisibility(View.VISIBLE);
                // Cleared before adding, so tags from an earlier bind do not pile up.
                mGoodLayout.removeAllViews();
                // count is min(size, 3): 5 leagues give 3 tags, 2 give 2.
                int count = 3;
                if (goodAtMatchModels.size() <= 3) {
                    count = goodAtMatchModels.size();
                }
                for (int i = 0; i < count; ++i) {
                    // Null entries are skipped without a replacement, so fewer than count tags can
                    // appear.
                    if (goodAtMatchModels.get(i) != null) {
                        TextView tagView = createGoodAtView(mGoodLayout, goodAtMatchModels.get(i));
                        mGoodLayout.addView(tagView);
                    }
                }
                moreLeague.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // An expId of 0 disables navigation to the league list.
                        if (expId != 0) {
                            LeagueTotalFragment.start(context, expId);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            } else {
                goodAtLayout.setVisibility(View.GONE);
            }
            // 关注和粉丝
            followed = expDetail.hasFollowed;
            followerCount = expDetail.follower;
            updateFollowState(expDetail.hasFollowed);
            // The description is limited with ActivityUtil.truncate at 80 before either
            // introduction view gets it.
            String introduction = ActivityUtil.truncate(expDetail.description, 80);
            if (TextUtils.isEmpty(expDetail.descLink)) {
                hasDescLink = false;
                expIntroduce.setText(introduction);
                expIntroduce.setVisibility(View.VISIBLE);
                expIntroduceCopy.setVisibility(View.GONE);
            } else {
                hasDescLink = true;
                // Reset on each bind with a link, so the layout listeners redo the split for the
                // new text.
                needsSplit = true;
                // Both views are visible here with different text; the layout listeners later hide
                // expIntroduce and rebuild the copy.
                expIntroduce.setText(introduction);
                expIntroduce.setVisibility(View.VISIBLE);
                introduction += detailLinkText;
                expIntroduceCopy.setText(introduction);
                expIntroduceCopy.setVisibility(View.VISIBLE);
            }
            //胜负彩
            if (expDetail.winningColours != null && expDetail.winningColours.threadSize > 0) {
                String resultString = "";
                WinningColoursModel colours = expDetail.winningColours;
                if (colours.winningColoursNum > 0) {
                    resultString += "命中胜负彩" + colours.winningColoursNum + "期";
                    // bAllRate is added after the 胜负彩 count only when there is no 任九 count to
                    // show.
                    if (colours.optionalNineNum > 0) {
                        resultString += " 任九" + colours.optionalNineNum + "期";
                    } else if (!TextUtils.isEmpty(colours.bAllRate)) {
                        resultString += " " + colours.bAllRate;
                    }
                } else if (colours.optionalNineNum > 0) {
                    resultString += "命中任九" + colours.optionalNineNum + "期";
                    if (!TextUtils.isEmpty(colours.bAllRate)) {
                        resultString += " " + colours.bAllRate;
                    }
                } else if (!TextUtils.isEmpty(colours.bAllRate)) {
                    resultString += colours.bAllRate;
                }
                // If every count is 0 and bAllRate is empty, the row stays visible with empty
                // text.
                winning_colours.setText(resultString);
                winning_colours_layout.setVisibility(View.VISIBLE);
            } else {
                winning_colours_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 主攻联赛标签
     *
     * @param parent 容器
     * @param model  标签数据
     * @return 标签视图
     */
    private TextView createGoodAtView(LinearLayout parent, final ExpGoodAtMatchModel model) {
        // Inflated with the parent for its layout params but not attached; showExpInfo adds the
        // view itself.
        final TextView tagView = (TextView) LayoutInflater.from(context).inflate(R.layout.expert_good_at_view, parent, false);
        tagView.setText(model.leagueMatchName);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                GalaxyTracker.track("Column", "专家个人页");
                long leagueId = model.leagueMatchId;
                // 主攻联赛
                if (expDetail != null) {
                    // The league id comes from the tag's own model, captured when the tag was
                    // built, while expDetail is read at tap time.
                    ExpLeagueFragment.start(context, expId, leagueId, expDetail.nickname);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return tagView;
    }

    /**
     * Re-enables care, which showFollowProgress disabled, and refreshes the text, colour,
     * background and drawable level.
     */
    public void updateFollowState(boolean followed) {
        care.setEnabled(true);
        if (followed) {
            care.setText("已关注");
            followDrawable.setLevel(1);
            care.setTextColor(context.getResources().getColor(R.color.color_text_shape_exp_head_follow_true));
            careLayout.setBackgroundResource(R.drawable.shape_exp_head_follow_true);
        } else {
            care.setText("关注");
            followDrawable.setLevel(2);
            care.setTextColor(context.getResources().getColor(R.color.color_text_shape_exp_head_follow_false));
            careLayout.setBackgroundResource(R.drawable.shape_exp_head_follow_false);
        }
        // Reads the count from expDetail rather than followerCount, so bindData must have set
        // expDetail before this is called.
        followCounts.setText(expDetail.follower + " 粉丝");
    }

    /**
     * isFollowed is the current state: a followed expert shows level 3 while the request runs, and
     * others show level 4. care stays disabled until updateFollowState runs.
     */
    public void showFollowProgress(boolean isFollowed) {
        care.setEnabled(false);
        if (isFollowed) {
            followDrawable.setLevel(3);
        } else {
            followDrawable.setLevel(4);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        switch (id) {
            case R.id.tv_care_layout://关注
                //防止过度点击
                long nowTime = System.currentTimeMillis();
                long diff = nowTime - lastClickTime;
                lastClickTime = nowTime;
                // diff is measured from the previous tap, whether or not that tap was accepted.
                if (diff < 1000) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The loading state appears only when the network is available, but toggleFollow
                // is called either way.
                if (ActivityUtil.isNetworkAvailable()) {
                    showFollowProgress(followed);
                }
                activity.toggleFollow();
                break;
            case R.id.winning_colours_layout:
                // The fragment's arguments come from newInstance(expId), and only its Bundle is
                // passed on to the container activity.
                FragmentContainerActivity.startFromActivity(activity, SfcHitDetailFragment.class.getName(), SfcHitDetailFragment.newInstance(expId).getArguments());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
