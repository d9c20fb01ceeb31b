/*
 * Shows an expert's avatar, name, slogan, optional hit rate and follow button for a scheme-detail
 * header model, and runs the follow and unfollow flow. bind stores the model and its expert, fills
 * the views and installs click listeners. The follow button calls toggleFollow, which either sends
 * the user to login and subscribes to EventBus for a LoginEvent, or sends the follow or unfollow
 * API request. Request results go through setFollowStatus, which writes hasFollowed back into the
 * shared expert model, redraws through updateFollowView and posts an ExpertFollowEvent.
 */
package com.netease.lottery.scheme.viewholder;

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
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileActivity;
import com.netease.lottery.galaxy.GalaxyTracker;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.ExpItemModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.LevelDrawable;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Function:方案详情专家资料部分
 */

public class SchemeExpertViewHolder extends RecycleViewHolder<ApiSchemeDetail.MatchHeaderModel> {

    @Bind(R.id.iv_head)
    ImageView headView;
    @Bind(R.id.tv_exp_name)
    TextView nameView;
    @Bind(R.id.tv_exp_label)
    TextView labelView;
    @Bind(R.id.tv_hit_radio)
    TextView hitView;
    @Bind(R.id.tv_follow_layout)
    LinearLayout followViewLayout;
    @Bind(R.id.tv_follow)
    TextView followView;
    @Bind(R.id.exp_divider)
    View divider;

    /**
     * Holds four drawables. The code sets level 1 or 2 for the settled followed and unfollowed
     * looks, and level 3 or 4 while an unfollow or follow request is in flight.
     */
    private LevelDrawable followDrawable;
    private ApiSchemeDetail.MatchHeaderModel headerModel;
    private ExpItemModel expert;
    private boolean followed;//订阅状态
    private int displayType;
    /**
     * Expert id captured when a follow attempt had to wait for login; onLoginEvent resumes only if
     * it still equals the bound expert's id.
     */
    private long pendingUserId;

    protected SchemeExpertViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        followDrawable = new LevelDrawable(itemView.getContext(),
                itemView.getContext().getResources().getDrawable(R.mipmap.exp_list_follow_true),
                itemView.getContext().getResources().getDrawable(R.mipmap.exp_list_follow_false),
                LevelDrawable.createLoadingDrawable(itemView.getContext(), R.color.color_text_13),
                LevelDrawable.createLoadingDrawable(itemView.getContext(), R.color.white));
        // Bounds must be set explicitly because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws with the drawable's own bounds.
        followDrawable.setBounds(0, 0, 30, 30);
        followView.setCompoundDrawables(followDrawable, null, null, null);
    }

    @Override
    public void bind(ApiSchemeDetail.MatchHeaderModel model) {
        // A null model, or one without expertData, leaves the views and listeners from any earlier
        // bind in place.
        if (model != null && model.expertData != null) {
            headerModel = model;
            expert = model.expertData;
            ImageLoader.loadImageWithPlaceholder(headView.getContext(), expert.avatar, headView, R.mipmap.default_avatar_150);
            nameView.setText(expert.nickname);
            labelView.setText(expert.slogan);

            // Hit rate is a fraction and the int cast truncates: 0.655 shows as 65%命中率. A
            // displayType of 0, or a rate of zero or below, hides the view.
            if (displayType == 0 || expert.hitRate <= 0) {
                hitView.setVisibility(View.GONE);
            } else if (expert.hitRate > 0) {
                hitView.setVisibility(View.VISIBLE);
                hitView.setText(String.format("%d%%命中率", (int) (expert.hitRate * 100)));
            }
            updateFollowView(expert.hasFollowed);

            followViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GalaxyTracker.trackEvent("Follow", "方案详情关注");
                    // Passes the state last drawn, so a click unfollows when followed is true and
                    // follows otherwise.
                    toggleFollow(followed);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Categories 1 and 2 log two tracking events, 3 and 4 log one, and any other
                    // category logs none; the profile opens in every case.
                    if (headerModel.lotteryCategoryId == 1
                            || headerModel.lotteryCategoryId == 2) {
                        GalaxyTracker.trackEvent("Column", "文章详情");
                        GalaxyTracker.trackEvent("Follow", "方案详情关注");
                    } else if (headerModel.lotteryCategoryId == 3
                            || headerModel.lotteryCategoryId == 4) {
                        GalaxyTracker.trackEvent("Contentpage", "专家个人页入口（任九胜负彩）");
                    }
                    ExpInfoProfileActivity.start(view.getContext(), expert.userId);
                }
            });
        }

    }

    /**
     * 登陆回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Unregistering first means the subscription lasts for one login event, whether or not the
        // follow is then retried.
        EventBus.getDefault().unregister(this);
        // Retries only after a successful login, only for the expert that was pending, and only
        // while it is still shown as not followed. isLogin is a Boolean, hence the null check.
        if (null != loginEvent.isLogin && loginEvent.isLogin && pendingUserId == expert.userId && !followed) {
            LogUtil.log("followRequest22", "followRequest: " + pendingUserId);
            toggleFollow(followed);
        }
    }

    /**
     * 关注或取消关注专家
     */
    private void toggleFollow(final boolean isFollowed) {
        // When not logged in, nothing is sent: the expert id is remembered and the holder
        // subscribes once, so onLoginEvent can retry after login.
        if (!ActivityUtil.isLogin()) {
            LoginActivity.start(Lottery.getContext());
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            pendingUserId = expert.userId;
            LogUtil.log("followRequest11", "followRequest: " + pendingUserId);
        } else {
            // followView stays disabled until updateFollowView re-enables it when a result
            // callback arrives.
            followView.setEnabled(false);
            if (isFollowed) {
                followDrawable.setLevel(3);
                //取消关注专家
                Call<ApiBase> mCancelAttach = ApiClient.getInstance().unfollowUser(expert.userId, "expert");
                mCancelAttach.enqueue(new ApiCallback<ApiBase>() {
                    @Override
                    public void onFailure(String message) {
                        ToastManager.show("取消关注失败");
                        // On failure the old state is redrawn, which also replaces the loading
                        // level.
                        setFollowStatus(isFollowed);
                    }

                    @Override
                    public void onSuccess(ApiBase result) {
                        ToastManager.show("取消关注成功");
                        setFollowStatus(!isFollowed);
                    }
                });
            } else {
                followDrawable.setLevel(4);
                //关注专家
                Call<ApiBase> mAttachCall = ApiClient.getInstance().followUser(expert.userId, "expert");

                mAttachCall.enqueue(new ApiCallback<ApiBase>() {
                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onFailure(int retcode, String message) {
                        LogUtil.log("onFailure", "onFailure: " + !isFollowed);
                        String msg = "关注失败";
                        // Retcode 42219 is handled like a success: the state flips and the
                        // server's message is shown. Other failures restore the old state and show
                        // the server message only for SERVER_MESSAGE_CODE, otherwise the fixed
                        // text.
                        if (retcode == 42219) {
                            setFollowStatus(!isFollowed);
                            msg = message;
                        } else {
                            setFollowStatus(isFollowed);
                            if (retcode == AppConstants.SERVER_MESSAGE_CODE) {
                                msg = message;
                            }
                        }
                        ToastManager.show(msg);
                    }

                    @Override
                    public void onSuccess(ApiBase result) {
                        ToastManager.show("关注成功");
                        LogUtil.log("onSuccess", "onSuccess: " + !isFollowed);
                        setFollowStatus(!isFollowed);
                    }
                });
            }
        }
    }

    /**
     * Records followed and draws either look; every request result reaches here through
     * setFollowStatus, which re-enables followView.
     */
    private void updateFollowView(boolean needFollow) {
        this.followed = needFollow;
        followView.setEnabled(true);
        if (needFollow) {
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

    public void setFollowStatus(boolean followed) {
        LogUtil.log("refreshFollowStatus", "refreshFollowStatus: " + followed);
        // Writes into the shared ExpItemModel, so a later bind of the same model shows the new
        // state.
        expert.hasFollowed = followed;
        updateFollowView(expert.hasFollowed);

        // displayType 2 maps to the scheme event type and 1 to the expert type; any other value
        // posts type 0.
        int type = 0;
        if (displayType == 2) {
            type = ExpertFollowEvent.TYPE_SCHEME_FOLLOW;
        } else if (displayType == 1) {
            type = ExpertFollowEvent.TYPE_EXPERT_FOLLOW;
        }

        EventBus.getDefault().post(new ExpertFollowEvent(type));
    }
}
