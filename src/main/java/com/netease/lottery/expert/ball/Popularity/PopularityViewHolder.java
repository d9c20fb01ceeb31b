/*
 * Shows one expert in the popularity ranking list and lets the user follow or unfollow that expert
 * from the row. bindData fills the views from a PopularityModel, including a row of league names
 * cut to fit the width. The follow control calls requestFollow, and its network callbacks go
 * through updateFollowStatus to change the model, redraw the button and post an ExpertFollowEvent.
 * When the user is not logged in, the holder registers on the EventBus, and onLoginEvent resumes
 * the follow when a login event arrives.
 */
package com.netease.lottery.expert.ball.Popularity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.AppConstants;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.event.ExpertFollowEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.PopularityModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.DensityUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 专家人气榜
 */
@NBSInstrumented
public class PopularityViewHolder extends RecycleViewHolder<PopularityModel> implements View.OnClickListener {

    @Bind(R.id.num)
    ImageView num;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.slogan)
    TextView slogan;
    @Bind(R.id.popularity)
    TextView popularity;
    @Bind(R.id.label_text1)
    TextView label_text1;
    @Bind(R.id.label_text2)
    TextView label_text2;
    @Bind(R.id.newlyFollowerNum_tv)
    TextView newlyFollowerNum_tv;
    @Bind(R.id.tv_follow_layout)
    LinearLayout tv_follow_layout;
    @Bind(R.id.tv_follow)
    TextView tv_follow;//关注
    @Bind(R.id.expert_league_layout)
    LinearLayout expert_league_layout;
    @Bind(R.id.null_league_tv)
    TextView null_league_tv;
    @Bind(R.id.popularity_goodat_league_layout)
    LinearLayout popularity_goodat_league_layout;
    @Bind(R.id.goodat_league_text)
    TextView goodat_league_text;

    /**
     * Mirrors the state last drawn by updateFollowButton and decides whether a click unfollows or
     * follows.
     */
    private boolean followed;
    private Context context;
    private PopularityController controller;
    private PopularityModel model;
    /**
     * Read once from the controller: 2 hides the league row and maps to the weekly follow event,
     * while 1 maps to the daily one.
     */
    private int listType;
    /**
     * Expert id remembered when a follow needs a login first; onLoginEvent follows only if it
     * still equals the bound model's id.
     */
    private long followUserId;//登录后自动关注

    /**
     * Views are bound before any field is used. The whole row forwards clicks to the controller
     * through onClick.
     */
    public PopularityViewHolder(PopularityController controller, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        itemView.setOnClickListener(this);
        this.controller = controller;
        listType = controller.getListType();
    }

    @Override
    public void bindData(PopularityModel model) {
        this.model = model;
        // position counts from 0, so position 0 gives rank 1; ranks 1 to 3 get their own badge
        // image.
        int rank = position + 1;
        if (rank == 1) {
            num.setImageResource(R.mipmap.popularity_1);
        } else if (rank == 2) {
            num.setImageResource(R.mipmap.popularity_2);
        } else if (rank == 3) {
            num.setImageResource(R.mipmap.popularity_3);
        } else {
            // Resource 0 clears the badge, so a recycled row that once showed a top-three badge
            // shows none.
            num.setImageResource(0);
        }
        ImageLoader.loadImageWithPlaceholder(Lottery.getContext(), model.avatar, avatar, R.mipmap.default_avatar_174);
        nickname.setText(model.nickname + "");
        slogan.setText(model.slogan + "");

        // The numeric font is loaded from the app assets on every bind and applied only to the
        // popularity count.
        Typeface face = Typeface.createFromAsset(Lottery.getContext().getAssets(), "fonts/ALTGOT2N.TTF");
        popularity.setTypeface(face);
        popularity.setText(model.popularity + "");

        if (!TextUtils.isEmpty(model.bAllRate)) {
            label_text1.setVisibility(View.VISIBLE);
            label_text1.setText(model.bAllRate + "");
        } else {
            label_text1.setVisibility(View.GONE);
        }

        // A streak label appears only from two wins in a row; for example maxWin 3 shows "3连红",
        // while 0 or 1 hides the label.
        if (model.maxWin >= 2) {
            label_text2.setVisibility(View.VISIBLE);
            label_text2.setText(model.maxWin + "连红");
        } else {
            label_text2.setVisibility(View.GONE);
        }
        newlyFollowerNum_tv.setText("新增粉丝 " + model.newlyFollowerNum);

        // Type 2 lists show no league row at all; other types rebuild it below.
        if (listType == 2) {
            popularity_goodat_league_layout.setVisibility(View.GONE);
        } else {
            popularity_goodat_league_layout.setVisibility(View.VISIBLE);

            // Rows are recycled, so league views from the previous model are removed before new
            // ones are added.
            expert_league_layout.removeAllViews();
            if (model.leagueMatchStats == null || model.leagueMatchStats.isEmpty()) {
                null_league_tv.setVisibility(View.VISIBLE);
            } else {
                // room left for league names in this row
                goodat_league_text.measure(0, 0);
                // Screen width less fixed dp margins and the measured label width. On a 1080 px
                // screen at density 3 with a 120 px label this is 1080 - 42 - 42 - 150 - 24 - 120
                // - 15 - 150 = 537 px.
                int expert_layout_width = DensityUtil.getScreenWidth(context) -
                        DensityUtil.dip2px(context, 14) - DensityUtil.dip2px(context, 14) -
                        DensityUtil.dip2px(context, 50) - DensityUtil.dip2px(context, 8) -
                        goodat_league_text.getMeasuredWidth() - DensityUtil.dip2px(context, 5) -
                        DensityUtil.dip2px(context, 50);

                // Running width of the leagues so far, each counted with a 5 dp gap after it.
                int text_sum = 0;
                null_league_tv.setVisibility(View.GONE);
                // Null entries are skipped; names are added in list order until one no longer
                // fits.
                for (int i = 0; i < model.leagueMatchStats.size(); i++) {
                    if (null != model.leagueMatchStats.get(i)) {
                        TextView textView = createLeagueView(expert_league_layout, model.leagueMatchStats.get(i).leagueMatchName);
                        textView.measure(0, 0);
                        text_sum += textView.getMeasuredWidth();
                        text_sum += DensityUtil.dip2px(context, 5);
                        // The league that overflows is not added, and none after it is, even a
                        // shorter one that would fit.
                        if (text_sum > expert_layout_width)
                            break;

                        expert_league_layout.addView(textView);
                    }
                }
            }
        }

        // Draws the button from the model and sets followed, which the click listener below passes
        // to requestFollow.
        updateFollowButton(model.hasFollowed);
        tv_follow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                requestFollow(followed);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Inflated with the container as parent but not attached, so layout params come from the
     * container while bindData decides after measuring whether to add it.
     */
    private TextView createLeagueView(LinearLayout linearLayout, String leagueName) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.expert_league_tv, linearLayout, false);
        view.setText(leagueName);
        return view;
    }

    /**
     * Re-enables the button, which requestFollow disables while a request is pending. Then sets
     * text, colour and background for the given state and stores that state in followed.
     */
    private void updateFollowButton(boolean mFlowStatus) {
        tv_follow.setEnabled(true);
        if (mFlowStatus) {
            tv_follow.setText("已关注");
            tv_follow.setTextColor(Lottery.mContext.getResources().getColor(R.color.color_text_13));
            tv_follow_layout.setBackgroundResource(R.drawable.shape_exp_list_follow_true_white);
        } else {
            tv_follow.setText("关注");
            tv_follow.setTextColor(Lottery.mContext.getResources().getColor(R.color.white));
            tv_follow_layout.setBackgroundResource(R.drawable.shape_exp_list_follow_false);
        }
        this.followed = mFlowStatus;
    }

    /**
     * @param mFlowStatus true:已关注  false:未关注      关注or取消关注
     */
    private void requestFollow(boolean mFlowStatus) {
        // Without a login nothing is sent. The login screen opens, and the holder subscribes to
        // login events; the isRegistered check keeps it to one subscription. The expert id is kept
        // so the follow can run afterwards.
        if (!ActivityUtil.isLogin()) {
            LoginActivity.start(Lottery.getContext());
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            followUserId = model.userId;//登录后自动关注
            LogUtil.log("followRequest11", "followRequest: " + followUserId);
        } else {
            // Disabled so repeated taps cannot send another request before the callback redraws
            // and re-enables the button.
            tv_follow.setEnabled(false);
            if (mFlowStatus) { // 取消关注
                Call<ApiBase> mCancelAttach = ApiClient.getInstance().unfollowUser(model.userId, "expert");
                mCancelAttach.enqueue(new ApiCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase result) {
                        ToastManager.show("取消关注成功");
                        updateFollowStatus(!mFlowStatus);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastManager.show("取消关注失败");
                        updateFollowStatus(mFlowStatus);
                    }
                });
            } else {//关注
                Call<ApiBase> mAttachCall = ApiClient.getInstance().followUser(model.userId, "expert");
                mAttachCall.enqueue(new ApiCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase result) {
                        ToastManager.show("关注成功");
                        LogUtil.log("onSuccess", "onSuccess: " + (!mFlowStatus));
                        updateFollowStatus(!mFlowStatus);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        String info = "关注失败";
                        LogUtil.log("onFailure", "onFailure: " + (!mFlowStatus));
                        // Code 42219 is handled like a success: the state flips and the server
                        // message is shown instead of the default text.
                        if (code == 42219) {
                            updateFollowStatus(!mFlowStatus);
                            info = msg;
                        } else {
                            updateFollowStatus(mFlowStatus);
                            // For other codes the state is kept, and the server message replaces
                            // the default only for ERROR_CODE_WITH_MESSAGE.
                            if (code == AppConstants.ERROR_CODE_WITH_MESSAGE) {
                                info = msg;
                            }
                        }
                        ToastManager.show(info);
                    }
                });
            }
        }
    }

    /**
     * Called from the request callbacks. Writes the new state into the model so a later bind of
     * the same model shows it, then posts an ExpertFollowEvent typed by listType, with type 0 for
     * list types other than 1 and 2.
     */
    public void updateFollowStatus(boolean mFlowStatus) {
        LogUtil.log("refreshFollowStatus", "refreshFollowStatus: " + mFlowStatus);
        this.model.hasFollowed = mFlowStatus;
        updateFollowButton(this.model.hasFollowed);
        int type = 0;
        if (listType == 2) {
            type = ExpertFollowEvent.TYPE_POPULARITY_WEEK;
        } else if (listType == 1) {
            type = ExpertFollowEvent.TYPE_POPULARITY_DAY;
        }
        EventBus.getDefault().post(new ExpertFollowEvent(type));
    }

    //登录后自动关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Unregistering first makes the subscription one-shot, so a later login event does not
        // trigger another follow.
        EventBus.getDefault().unregister(this);
        if (event.isLogin != null && event.isLogin) {
            // Follows only if this holder still shows the expert chosen before login and the row
            // is not already followed. A recycled holder now bound to another expert does nothing.
            if (followUserId == model.userId && !this.followed) {
                LogUtil.log("followRequest22", "followRequest: " + followUserId);
                requestFollow(this.followed);
            }
        }
    }

    /**
     * A click anywhere else on the row hands the bound model to the controller.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        controller.onItemClick(model);
        NBSActionInstrumentation.onClickEventExit();
    }

}
