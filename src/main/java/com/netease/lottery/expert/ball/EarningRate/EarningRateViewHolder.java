/*
 * Binds one expert ranking row: a rank badge for the top three positions, avatar, texts, earning
 * rate in a bundled font, optional labels, average odds, as many league tags as fit on one line,
 * and a follow toggle. Tapping the row hands the model to the PopularityController, while tapping
 * the follow area calls the follow or unfollow API for the expert's userId. Every API outcome goes
 * through refreshFollowStatus, which writes the state back into the model, redraws the button and
 * posts an ExpertFollowEvent chosen by the list type. A logged-out user is sent to login, and the
 * follow is retried when a successful LoginEvent arrives while the same expert is still bound.
 */
package com.netease.lottery.expert.ball.EarningRate;

import android.content.Context;
import android.content.res.AssetManager;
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
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.event.ExpertFollowEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.EarningRateModel;
import com.netease.lottery.util.AppGlobalInfo;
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

@NBSInstrumented
public class EarningRateViewHolder extends RecycleViewHolder<EarningRateModel> implements View.OnClickListener {
    private PopularityController popularityController;
    @Bind(R.id.num)
    ImageView num;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.slogan)
    TextView slogan;
    @Bind(R.id.earningrate)
    TextView earningrate;
    @Bind(R.id.label_text1)
    TextView label_text1;
    @Bind(R.id.label_text2)
    TextView label_text2;
    @Bind(R.id.avgOdds_tv)
    TextView avgOdds_tv;
    @Bind(R.id.tv_follow_layout)
    LinearLayout tv_follow_layout;
    @Bind(R.id.tv_follow)
    TextView tv_follow;
    @Bind(R.id.expert_league_layout)
    LinearLayout expert_league_layout;
    @Bind(R.id.null_league_tv)
    TextView null_league_tv;
    @Bind(R.id.goodat_league_text)
    TextView goodat_league_text;
    private EarningRateModel earningRateModel;
    /**
     * Mirror of the displayed follow state. The follow click listener reads it at click time, so
     * it always reflects the last updateFollowView call.
     */
    private boolean isFollowed;
    /**
     * userId remembered when a follow needed login. It stays 0 until then and is compared in
     * onLoginEvent to detect that the holder was rebound to another expert.
     */
    private long pendingUserId;
    private Context context;
    /**
     * Read once in the constructor. 1 and 2 select which ExpertFollowEvent is posted, and any
     * other value posts state 0.
     */
    private int popularityType;

    public EarningRateViewHolder(PopularityController popularityController, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        itemView.setOnClickListener(this);
        this.popularityController = popularityController;
        popularityType = popularityController.getPopularityType();
    }

    @Override
    public void bindData(EarningRateModel earningRateModel) {
        this.earningRateModel = earningRateModel;
        // Adapter position is zero-based, so +1 gives the displayed rank. Ranks 1 to 3 get a badge
        // image, and any other value, including an unresolved position, clears the image so a
        // recycled row does not keep an old badge.
        int position = getBindingAdapterPosition() + 1;
        if (position == 1) {
            num.setImageResource(R.mipmap.popularity_1);
        } else if (position == 2) {
            num.setImageResource(R.mipmap.popularity_2);
        } else if (position == 3) {
            num.setImageResource(R.mipmap.popularity_3);
        } else {
            num.setImageResource(0);
        }
        ImageLoader.loadImageWithPlaceholder(Lottery.getContext(), earningRateModel.avatar, avatar, R.mipmap.default_avatar_174);
        nickname.setText("" + earningRateModel.nickname);
        slogan.setText("" + earningRateModel.slogan);
        AssetManager mgr = Lottery.getContext().getAssets();
        // The font is loaded from the app's assets on every bind and applied only to the
        // earning-rate text.
        Typeface tf = Typeface.createFromAsset(mgr, "fonts/ALTGOT2N.TTF");
        earningrate.setTypeface(tf);
        earningrate.setText("" + earningRateModel.earningRate);
        // label_text1 shows only a non-empty bAllRate and is otherwise GONE, so a recycled row
        // never keeps stale text.
        if (!TextUtils.isEmpty(earningRateModel.bAllRate)) {
            label_text1.setVisibility(View.VISIBLE);
            label_text1.setText("" + earningRateModel.bAllRate);
        } else {
            label_text1.setVisibility(View.GONE);
        }
        // The streak label appears only for two or more wins, e.g. maxWin 5 shows "5连红". A value
        // of 0 or 1 hides it.
        if (earningRateModel.maxWin >= 2) {
            label_text2.setVisibility(View.VISIBLE);
            label_text2.setText(earningRateModel.maxWin + "连红");
        } else {
            label_text2.setVisibility(View.GONE);
        }
        // A non-positive avgOdds is treated as missing and shows a placeholder instead of the
        // number.
        if (earningRateModel.avgOdds > 0) {
            avgOdds_tv.setText("平均赔率 " + earningRateModel.avgOdds);
        } else {
            avgOdds_tv.setText("平均赔率 暂无");
        }
        //擅长赛事
        expert_league_layout.setVisibility(View.VISIBLE);
        // Rows are recycled, so old league tags must be removed before new ones are added, or they
        // would accumulate.
        expert_league_layout.removeAllViews();
        if (earningRateModel.leagueMatchStats == null || earningRateModel.leagueMatchStats.isEmpty()) {
            null_league_tv.setVisibility(View.VISIBLE);
        } else {
            goodat_league_text.measure(0, 0);
            // Space left for tags is the screen width minus fixed paddings (14+14+50+8+5+40 = 131
            // dp) and the measured label width. Example: a 1080 px screen at 3x density with a 150
            // px label gives 1080 - 393 - 150 = 537 px.
            int liveWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 14.0F)
                    - DensityUtil.dp2px(context, 14.0F) - DensityUtil.dp2px(context, 50.0F)
                    - DensityUtil.dp2px(context, 8.0F) - goodat_league_text.getMeasuredWidth())
                    - DensityUtil.dp2px(context, 5.0F) - DensityUtil.dp2px(context, 40.0F);
            int usedWidth = 0;
            null_league_tv.setVisibility(View.GONE);
            for (int i = 0; i < earningRateModel.leagueMatchStats.size(); i++) {
                // Null entries are skipped without using any width.
                if (earningRateModel.leagueMatchStats.get(i) != null) {
                    TextView tv = createLeagueTextView(expert_league_layout, earningRateModel.leagueMatchStats.get(i).leagueMatchName);
                    tv.measure(0, 0);
                    usedWidth += (tv.getMeasuredWidth() + DensityUtil.dp2px(context, 5.0F));
                    // Each tag counts its measured width plus a 5 dp gap. With 537 px free and
                    // tags of 120+15 px, the totals run 135, 270, 405, then 540 > 537, so three
                    // tags are added. The first tag that overflows is dropped and the loop stops.
                    if (usedWidth > liveWidth) {
                        break;
                    }
                    expert_league_layout.addView(tv);
                }
            }
        }
        updateFollowView(earningRateModel.hasFollowed);
        // The listener passes the isFollowed field as it is when tapped, not the value captured at
        // bind time.
        tv_follow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                requestFollow(isFollowed);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private TextView createLeagueTextView(LinearLayout root, String name) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.expert_league_tv, root, false);
        view.setText(name);
        return view;
    }

    /**
     * Always re-enables the button, undoing the disable set in requestFollow, then stores the new
     * state so the next tap toggles correctly.
     */
    private void updateFollowView(boolean hasFollowed) {
        tv_follow.setEnabled(true);
        if (hasFollowed) {
            tv_follow.setText("已关注");
            tv_follow.setTextColor(Lottery.mContext.getResources().getColor(R.color.color_text_13));
            tv_follow_layout.setBackgroundResource(R.drawable.shape_exp_list_follow_true_white);
        } else {
            tv_follow.setText("关注");
            tv_follow.setTextColor(Lottery.mContext.getResources().getColor(R.color.white));
            tv_follow_layout.setBackgroundResource(R.drawable.shape_exp_list_follow_false);
        }
        isFollowed = hasFollowed;
    }

    /**
     * The parameter shadows the field, so the callbacks below compare against the state at request
     * time, even if the field changes while the call is in flight.
     */
    private void requestFollow(final boolean isFollowed) {
        if (!AppGlobalInfo.isLogin()) {
            LoginActivity.start(Lottery.getContext());
            // Registration is guarded, so repeated taps while logged out subscribe only once.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            pendingUserId = earningRateModel.userId;
            LogUtil.debug("followRequest11", "followRequest: " + pendingUserId);
            return;
        }
        // Disabled until a callback reaches refreshFollowStatus, which blocks duplicate requests
        // from repeated taps.
        tv_follow.setEnabled(false);
        if (isFollowed) {
            Call<ApiBase> mCancelAttach = ApiClient.getInstance().unfollowUser(earningRateModel.userId, "expert");
            mCancelAttach.enqueue(new ApiCallback<ApiBase>() {
                @Override
                public void onError(String code) {
                    ToastManager.show("取消关注失败");
                    // A failed unfollow restores the previous state, which also re-enables the
                    // button.
                    refreshFollowStatus(isFollowed);
                }

                @Override
                public void onSuccess(ApiBase response) {
                    ToastManager.show("取消关注成功");
                    refreshFollowStatus(!isFollowed);
                }
            });
        } else {
            Call<ApiBase> mAttachCall = ApiClient.getInstance().followUser(earningRateModel.userId, "expert");
            mAttachCall.enqueue(new ApiCallback<ApiBase>() {
                @Override
                public void onError(String code) {

                }

                @Override
                public void onFailure(int errorCode, String errorCodeExternal) {
                    LogUtil.debug("onFailure", "onFailure: " + (!isFollowed));
                    String message = "关注失败";
                    // Code 42219 is handled as if the follow had taken effect: the button flips to
                    // followed and the server's text is shown.
                    if (errorCode == 42219) {
                        refreshFollowStatus(!isFollowed);
                        message = errorCodeExternal;
                    } else {
                        refreshFollowStatus(isFollowed);
                        // For other failures the old state is restored. The server text is shown
                        // only for CODE_SHOW_SERVER_MESSAGE, and the generic message is shown
                        // otherwise.
                        if (errorCode == AppConstants.CODE_SHOW_SERVER_MESSAGE) {
                            message = errorCodeExternal;
                        }
                    }
                    ToastManager.show(message);
                }

                @Override
                public void onSuccess(ApiBase response) {
                    ToastManager.show("关注成功");
                    LogUtil.debug("onSuccess", "onSuccess: " + (!isFollowed));
                    refreshFollowStatus(!isFollowed);
                }
            });
        }
    }

    public void refreshFollowStatus(boolean isAttached) {
        LogUtil.debug("refreshFollowStatus", "refreshFollowStatus: " + isAttached);
        // Writing into the model keeps the state when the row is rebound later, because bindData
        // reads hasFollowed.
        earningRateModel.hasFollowed = isAttached;
        updateFollowView(earningRateModel.hasFollowed);
        int state = 0;
        if (popularityType == 2) {
            state = ExpertFollowEvent.SECOND_LIST_FOLLOW_CHANGED;
        } else if (popularityType == 1) {
            state = ExpertFollowEvent.FIRST_LIST_FOLLOW_CHANGED;
        }
        EventBus.getDefault().post(new ExpertFollowEvent(state));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        popularityController.onItemClick(earningRateModel);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Unsubscribes on any login event, success or not, so one pending login triggers at most
        // one retry.
        EventBus.getDefault().unregister(this);
        if (event.isLogin != null && event.isLogin) {
            // A retry happens only if the holder still shows the expert that needed login and is
            // not already following; a recycled holder bound to another userId does nothing.
            if (pendingUserId == earningRateModel.userId) {
                if (!isFollowed) {
                    LogUtil.debug("followRequest22", "followRequest: " + pendingUserId);
                    requestFollow(isFollowed);
                }
            }
        }
    }
}
