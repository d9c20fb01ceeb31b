/*
 * Shows the expert card on a scheme detail page and lets the user follow or unfollow that expert.
 * bind copies the model's expert data into the views and wires up the follow button and card
 * clicks. The follow button calls requestFollow, which sends the follow or unfollow request, or,
 * when the user is logged out, opens login and waits for a LoginEvent to try again. Network
 * results go through refreshFollowStatus, which updates the model, redraws the button through
 * updateFollowView and posts an ExpFollowRefresh event. The followed field mirrors what the button
 * currently shows and decides which request a tap sends.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.app.AppConstants;
import com.netease.lottery.event.ExpFollowRefresh;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiSchemeDetail;
import com.netease.lottery.model.ExpItemModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppUtils;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.LevelDrawable;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchemeExpertViewHolder extends BaseViewHolder<ApiSchemeDetail.MatchHeaderModel> {
    /**
     * True while the button shows the followed state; only updateFollowView writes it.
     */
    private boolean followed;

    protected SchemeExpertViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        followDrawable = new LevelDrawable(itemView.getContext(),
                itemView.getContext().getResources().getDrawable(R.mipmap.exp_list_follow_true),
                itemView.getContext().getResources().getDrawable(R.mipmap.exp_list_follow_false),
                LevelDrawable.createLoadingDrawable(itemView.getContext(), R.color.color_text_13),
                LevelDrawable.createLoadingDrawable(itemView.getContext(), R.color.white));
        // setCompoundDrawables draws the drawable within its own bounds, so a 30 by 30 box is set
        // before attaching it.
        followDrawable.setBounds(0, 0, 30, 30);
        followView.setCompoundDrawables(followDrawable, null, null, null);
    }

    ImageView headView;
    TextView nameView;
    TextView labelView;
    TextView hitView;
    LinearLayout followViewLayout;
    TextView followView;
    View divider;

    private ApiSchemeDetail.MatchHeaderModel headerModel;
    private int hitRateStyle;
    private ExpItemModel expert;

    @Override
    public void bind(ApiSchemeDetail.MatchHeaderModel model) {
        // Without expert data nothing is bound, and the views keep whatever the previous model
        // set.
        if (model == null || model.expertData == null) {
            return;
        }
        headerModel = model;
        expert = model.expertData;
        ImageLoader.loadImageWithPlaceholder(headView.getContext(), expert.avatar, headView, R.mipmap.default_avatar_150);
        nameView.setText(expert.nickname);
        labelView.setText(expert.slogan);
        // The rate is a fraction: 0.675 becomes (int) 67.5 = 67 and shows as "67%命中率". A zero or
        // negative rate, or hitRateStyle 0, hides the view.
        if (hitRateStyle == 0 || expert.hitRate <= 0) {
            hitView.setVisibility(View.GONE);
        } else if (expert.hitRate > 0) {
            hitView.setVisibility(View.VISIBLE);
            hitView.setText(String.format("%d%%命中率", (int) (expert.hitRate * 100)));
        }
        updateFollowView(expert.hasFollowed);
        followViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads followed at tap time, so the tap reflects any status change made after
                // bind.
                requestFollow(followed);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerModel.lotteryCategoryId != 1
                        && headerModel.lotteryCategoryId != 2
                        && headerModel.lotteryCategoryId != 5
                        && headerModel.lotteryCategoryId != 6
                        && headerModel.lotteryCategoryId != 3) {
                    int lotteryCategoryId = headerModel.lotteryCategoryId;
                }
                ExpInfoScrollingActivity.start(v.getContext(), expert.userId);
            }
        });
    }

    //待请求关注，登录后回调可以请求关注
    private long pendingUserId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Unregisters first, so each login attempt is handled at most once, even when the login
        // fails.
        EventBus.getDefault().unregister(this);
        if (event.isLogin == null || !event.isLogin) {
            return;
        }
        // The request is dropped when the holder now shows a different expert from the one tapped
        // before login.
        if (pendingUserId != expert.userId || followed) {// 已关注不再关注
            return;
        }
        LogUtil.debug("followRequest22", "followRequest: " + pendingUserId);
        requestFollow(followed);
    }

    private void requestFollow(final boolean isFollowed) {
        // When logged out, remember which expert was tapped and listen for the login result
        // instead of sending a request.
        if (!AppUtils.isLoggedIn()) {
            LoginActivity.start(Lottery.getContext());
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            pendingUserId = expert.userId;
            LogUtil.debug("followRequest11", "followRequest: " + pendingUserId);
            return;
        }

        // Disabled while the request is in flight; updateFollowView enables it again when a result
        // arrives.
        followView.setEnabled(false);
        if (isFollowed) {
            // Levels 3 and 4 mark an unfollow or follow in progress, and updateFollowView sets
            // level 1 or 2 once the result is known.
            followDrawable.setLevel(3);
            ApiClient.getInstance().unfollowUser(expert.userId, "expert").enqueue(new ApiCallback<ApiBase>() {
                @Override
                public void onFailure(final String msg) {
                    ToastManager.show("取消关注失败");
                    refreshFollowStatus(isFollowed);
                }

                @Override
                public void onSuccess(ApiBase result) {
                    ToastManager.show("取消关注成功");
                    refreshFollowStatus(!isFollowed);
                }
            });
        } else {
            followDrawable.setLevel(4);
            ApiClient.getInstance().followUser(expert.userId, "expert").enqueue(new ApiCallback<ApiBase>() {
                @Override
                public void onFailure(final String msg) {

                }

                @Override
                public void onFailure(int code, String msg) {
                    // Code 206009 means the expert is already followed, so the button switches to
                    // followed just as on success. Every other code restores the previous state.
                    if (code == 206009) //专家已关注
                    {
                        refreshFollowStatus(!isFollowed);
                    } else {
                        refreshFollowStatus(isFollowed);
                        // 账号封禁时保留服务端返回的提示，其余错误统一提示"关注失败"
                        if (code != AppConstants.SERVER_ERROR_ACCOUNTBLOCK) {
                            msg = "关注失败";
                        }
                    }

                    // For code 206009 and for an account block, the server's message is shown
                    // unchanged.
                    ToastManager.show(msg);
                }

                @Override
                public void onSuccess(ApiBase result) {
                    ToastManager.show("关注成功");
                    LogUtil.debug("onSuccess", "onSuccess: " + !isFollowed);
                    refreshFollowStatus(!isFollowed);
                }
            });
        }
    }

    private LevelDrawable followDrawable;

    /**
     * Applies the state to the button's text, colours, background and icon level, and records it
     * in followed.
     */
    private void updateFollowView(boolean isFollowed) {
        followView.setEnabled(true);
        if (isFollowed) {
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
        followed = isFollowed;
    }

    /**
     * Writes the state into the expert model so a later bind of the same model shows it, then
     * posts ExpFollowRefresh with PAGE_ALL for subscribers elsewhere.
     */
    public void refreshFollowStatus(boolean isFollowed) {
        LogUtil.debug("refreshFollowStatus", "refreshFollowStatus: " + isFollowed);
        expert.hasFollowed = isFollowed;
        updateFollowView(expert.hasFollowed);
        EventBus.getDefault().post(new ExpFollowRefresh(ExpFollowRefresh.PAGE_ALL));
    }
}
