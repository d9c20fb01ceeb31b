/*
 * Fills the top of the scheme-detail page from a MatchHeaderModel: sale status or countdown, title
 * with refund marking, refund notice, publish time, result flag, expert summary, follow button and
 * view count. bind ignores models of any other type. While a sale is open, bind registers the
 * holder with the fragment as a countdown listener. getRemainingTime, part of that listener
 * interface, both computes the time left from endTime and rewrites the status text. Follow taps go
 * to the fragment's followExpert, so this holder only draws the follow state it is given.
 */
package com.netease.lottery.scheme.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.galaxy.GalaxyTracker;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.normal.ExpertInfoHomeView;
import com.netease.lottery.scheme.SchemeDetailFragment;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.DateParser;
import com.netease.lottery.widget.LevelDrawable;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SchemeHeaderViewHolder extends RecycleViewHolder<BaseModel> implements View.OnClickListener, SchemeDetailFragment.CountdownListener {

    private final SchemeDetailFragment fragment;
    /**
     * Taken from the constructor's isFirstOrderRefund argument; a value of 1 shows the short
     * refund-privilege notice when the header has no refund of its own.
     */
    private int refundType;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.scheme_title)
    TextView title;
    @Bind(R.id.scheme_time)
    TextView publishTime;
    @Bind(R.id.view_count)
    TextView view_count;
    @Bind(R.id.hit_flag)
    TextView hitFlag;
    @Bind(R.id.refund_description)
    TextView refund_description;
    @Bind(R.id.expert_info_home_view)
    ExpertInfoHomeView expert_info_home_view;
    @Bind(R.id.tv_follow_layout)
    LinearLayout followViewLayout;
    @Bind(R.id.tv_follow)
    TextView followView;
    private LevelDrawable followDrawable;

    ApiSchemeDetail.MatchHeaderModel header;

    /**
     * Sale end time, compared against System.currentTimeMillis. It keeps its previous value,
     * initially 0, when saleEndTime is empty, and 0 makes the remaining time 0.
     */
    private long endTime;

    /**
     * Keeps the fragment for countdown registration, follow handling and the activity handed to
     * the expert view.
     */
    public SchemeHeaderViewHolder(View view, SchemeDetailFragment fragment, int isFirstOrderRefund) {
        super(view);
        ButterKnife.bind(this, view);
        this.fragment = fragment;
        this.refundType = isFirstOrderRefund;
        followDrawable = new LevelDrawable(itemView.getContext(),
                itemView.getContext().getResources().getDrawable(R.mipmap.exp_list_follow_true),
                itemView.getContext().getResources().getDrawable(R.mipmap.exp_list_follow_false),
                LevelDrawable.createLoadingDrawable(itemView.getContext(), R.color.color_text_13),
                LevelDrawable.createLoadingDrawable(itemView.getContext(), R.color.white));
        followDrawable.setBounds(0, 0, 30, 30);
        followView.setCompoundDrawables(followDrawable, null, null, null);
        // One listener for the follow layout; onClick dispatches on the view id.
        followViewLayout.setOnClickListener(this);
    }

    @Override
    public void bind(BaseModel m) {
        if (m instanceof ApiSchemeDetail.MatchHeaderModel) {
            header = (ApiSchemeDetail.MatchHeaderModel) m;
            // header cannot be null here because instanceof rejects null, so only the time string
            // is really checked.
            if (header != null && !TextUtils.isEmpty(header.saleEndTime)) {
                //销售结束时间
                endTime = DateParser.parseTime(header.saleEndTime);
            }
            // Status priority: free schemes first, then unpurchased ones by plock, then purchased
            // ones. For unpurchased plock 1, or plock 2 with canPurchase, no text is set here
            // because getRemainingTime writes the countdown into status.
            if (header.showPriceType == 2) {
                status.setText("免费方案");
                status.setTextColor(0xffb4bdc7);
                status.setBackgroundResource(R.drawable.scheme_text_bg2);
            } else if (header.purchased == 0) {
                // Any plock outside 1 to 5 changes nothing in status.
                switch (header.plock) {
                    case 1:
                        //销售中
                        status.setTextColor(0xff65afff);
                        status.setBackgroundResource(R.drawable.scheme_text_bg1);
                        // getRemainingTime is called for its value and also writes the countdown
                        // text; a listener is added only while time remains.
                        if (getRemainingTime() > 0) {
                            fragment.addCountdownListener(this);
                        }
                        break;
                    case 2:
                        //可以购买 //不能购买,销售已结束
                        if (header.canPurchase) {
                            status.setTextColor(0xff65afff);
                            status.setBackgroundResource(R.drawable.scheme_text_bg1);
                            if (getRemainingTime() > 0) {
                                fragment.addCountdownListener(this);
                            }
                        } else {
                            status.setText("方案售卖已结束");
                            status.setTextColor(0xffb4bdc7);
                            status.setBackgroundResource(R.drawable.scheme_text_bg2);
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                        status.setText("方案售卖已结束");
                        status.setTextColor(0xffb4bdc7);
                        status.setBackgroundResource(R.drawable.scheme_text_bg2);
                        break;
                }
            } else if (header.purchased == 1) {
                //已购买
                status.setText("方案已购买");
                status.setTextColor(0xffff6e25);
                status.setBackgroundResource(R.drawable.scheme_text_bg3);
            }

            // refund 1 marks the title and shows the per-scheme notice. Otherwise firstOrderRefund
            // 3 takes precedence over the constructor's refundType, and with neither the notice is
            // hidden.
            if (header.refund == 1) {
                title.setText(
                        Html.fromHtml(
                                "<font color=\"#FF6056\">[不中退] </font>"
                                        + header.title)
                );
                refund_description.setText(Html.fromHtml(
                        "本方案的比赛为不中退款比赛，若比赛结果与方案不一致，金币或点卡会" +
                                "<font color=\"#FF6056\">在比赛结束后24小时自动返还账户 </font>" +
                                "，请注意查看。"));
                refund_description.setVisibility(View.VISIBLE);
            } else {
                title.setText(header.title);

                if (header.firstOrderRefund == 3) {
                    refund_description.setText(Html.fromHtml(
                            "您近期战绩不佳，特赠送一次不中退特权，所有方案均享受不中退，" +
                                    "若比赛结果与方案不一致，金币或点卡会" +
                                    "<font color=\"#FF6056\">在比赛结束后24小时自动返还账户 </font>" +
                                    "，请注意查收。"));
                    refund_description.setVisibility(View.VISIBLE);
                } else if (this.refundType == 1) {
                    refund_description.setVisibility(View.VISIBLE);
                    refund_description.setText("您此篇方案享有不中退特权，若比赛结果方案结果不一致，购买的金币或点卡会在比赛结束后24小时内返还账户，请注意查看。");
                } else {
                    refund_description.setVisibility(View.GONE);
                }

            }

            publishTime.setText(header.publishTime);

            // The result flag appears only for categories 1 and 2. plock 3 shows red or black by
            // isWin, and any other isWin hides it. plock 2 and 4 show status badges, and other
            // plock values hide the flag.
            if (header.lotteryCategoryId == 1 || header.lotteryCategoryId == 2) {
                if (header.plock == 3) {//完成
                    // Setting white text before the isWin check applies it to both the red and the
                    // black badge.
                    hitFlag.setTextColor(0xFFFFFFFF);
                    if (header.isWin == 1) {//命中
                        hitFlag.setVisibility(View.VISIBLE);
                        hitFlag.setText("红");
                        hitFlag.setBackgroundResource(R.drawable.shape_competition_project_status_red);
                    } else if (header.isWin == 0) {//不中
                        hitFlag.setVisibility(View.VISIBLE);
                        hitFlag.setText("黑");
                        hitFlag.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
                    } else {
                        hitFlag.setVisibility(View.GONE);
                    }
                } else if (header.plock == 2) {//进行中
                    hitFlag.setVisibility(View.VISIBLE);
                    hitFlag.setText("进行中");
                    hitFlag.setTextColor(hitFlag.getResources().getColor(R.color.status_text_in_process));
                    hitFlag.setBackgroundResource(R.drawable.status_bg_in_process);
                } else if (header.plock == 4) {//已取消
                    hitFlag.setVisibility(View.VISIBLE);
                    hitFlag.setText("已取消");
                    hitFlag.setTextColor(hitFlag.getResources().getColor(R.color.status_text_cancle));
                    hitFlag.setBackgroundResource(R.drawable.status_bg_cancle);
                } else {
                    hitFlag.setVisibility(View.GONE);
                }
            } else {
                hitFlag.setVisibility(View.GONE);
            }

            // Without expertData, the summary view and follow button keep whatever an earlier bind
            // drew.
            if (header.expertData != null) {
                expert_info_home_view.getParams().activity = fragment.getActivity();
                expert_info_home_view.getParams().lotteryCategoryId = header.lotteryCategoryId;
                expert_info_home_view.getParams().expert = header.expertData;
                expert_info_home_view.getParams().winningColours = header.expertData.winningColours;
                expert_info_home_view.bindData();
                // This holder keeps no followed field; the look, including drawable levels 1 and
                // 2, comes straight from hasFollowed on each bind.
                if (header.expertData.hasFollowed) {
                    followView.setText("已关注");
                    followView.setTextColor(Lottery.mContext.getResources().getColor(R.color.color_text_13));
                    followViewLayout.setBackgroundResource(R.drawable.shape_exp_list_follow_true);
                    followDrawable.setLevel(1);
                } else {
                    followView.setText("关注");
                    followView.setTextColor(Lottery.mContext.getResources().getColor(R.color.white));
                    followViewLayout.setBackgroundResource(R.drawable.shape_exp_list_follow_false);
                    followDrawable.setLevel(2);
                }
            }

            // The count is wrapped in a colored font tag, so 120 renders as a highlighted 120人
            // followed by 查看.
            view_count.setText(Html.fromHtml("<font color=\"#FF6056\">" + header.viewCount + "人</font>查看"));
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks before a header with expert data is bound do nothing.
        if (header == null || header.expertData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_follow_layout://关注某个专家
                GalaxyTracker.trackEvent("Follow", "方案详情关注");
                fragment.followExpert();
                break;
        }
    }

    @Override
    public long getRemainingTime() {
        // Negative differences clamp to 0. With endTime 10000 ms ahead, the status shows that span
        // formatted by ActivityUtil.formatTime and 10000 is returned; once the time has passed, 0
        // is shown and returned.
        long deltaTime = endTime - System.currentTimeMillis();
        if (deltaTime <= 0) {
            deltaTime = 0;
        }
        status.setText("方案售卖倒计时" + "  " + ActivityUtil.formatTime(deltaTime));
        return deltaTime;
    }
}
