/*
 * Drives the expert profile screen's network work. loadProfile fetches the profile and hands the
 * plan list to the activity. follow and unfollow send the follow change and, on success, notify
 * the activity and broadcast on the default EventBus. Every callback first checks whether the
 * activity is destroyed and returns early if so, so late replies touch no views. The presenter
 * holds the activity and expert id for its lifetime and keeps the latest call of each kind in a
 * field.
 */
package com.netease.lottery.expert.ExpInfoProfile;

import android.text.TextUtils;

import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.event.ExpFollowRefresh;
import com.netease.lottery.event.FollowEvent;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiExpProfile;
import com.netease.lottery.model.ExpPlanListModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.manager.ToastManager;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ExpInfoPresenter {

    /**
     * Owning screen; each callback below calls into it only after isActivityDestroyed reports it
     * still alive.
     */
    private ExpInfoScrollingActivity activity;
    //expert id
    private long expertId;
    private Call<ApiExpProfile> profileCall;
    private Call<ApiBase> followCall;
    private Call<ApiBase> unfollowCall;

    //专家信息
    private ExpPlanListModel planList;

    public ExpInfoPresenter(ExpInfoScrollingActivity activity, long expertId) {
        super();
        this.activity = activity;
        this.expertId = expertId;
    }

    public void loadProfile(boolean refresh) {
        if (!AppCommonUtil.isActivityDestroyed(activity)) {
            // Shown before the request is queued and cleared in both onSuccess and onError, so a
            // reply on either path removes the loading indicator.
            activity.setErrorLoading(true);
        }

        // Requests sale type "0", offset 0 and page size 1, the same offset and size arguments
        // PlanPageFragment passes as pageIndex * 20 and 20.
        profileCall = ApiClient.getService().getExpertProfile(expertId, "0", 0, 1);
        profileCall.enqueue(new ApiCallback<ApiExpProfile>() {
            @Override
            public void onSuccess(ApiExpProfile expProfile) {
                if (AppCommonUtil.isActivityDestroyed(activity)) {
                    return;
                }
                activity.setErrorLoading(false);
                // A reply without data goes to state 2, the same state used for the expired-code
                // error.
                if (expProfile.data == null) {
                    activity.showState(2);
                    return;
                }
                planList = expProfile.data;
                activity.onPlanLoaded(planList);

            }

            @Override
            public void onErrorMessage(String errorMsg) {
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (AppCommonUtil.isActivityDestroyed(activity)) {
                    return;
                }
                activity.setErrorLoading(false);
                // Maps server error codes onto activity states: the frequent-request code gives 4,
                // the expired code gives 2, and any other code gives 1.
                if (errCode == ErrorCodes.smsFrequentCode) {
                    activity.showState(4);
                } else if (errCode == ErrorCodes.codeExpiredCode) {
                    activity.showState(2);
                } else {
                    activity.showState(1);
                }
            }
        });
    }


    /**********
     * 关注
     ***************/
    public void follow() {
        followCall = ApiClient.getService().followUser(expertId, "expert");
        followCall.enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase data) {
                if (AppCommonUtil.isActivityDestroyed(activity)) {
                    return;
                }
                ToastManager.showToast("关注成功");
                activity.onFollowed();
                // ExpFollowRefresh goes to every page, then a FollowEvent whose first flag is the
                // resulting follow state and last flag whether the request succeeded; the other
                // three FollowEvent posts in this class keep the same pattern.
                EventBus.getDefault().post(new ExpFollowRefresh(ExpFollowRefresh.PAGE_ALL));
                EventBus.getDefault().post(new FollowEvent(true, expertId, "expert", true));
            }

            @Override
            public void onErrorMessage(String errorMsg) {
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (AppCommonUtil.isActivityDestroyed(activity)) {
                    return;
                }
                // Uses the server text when there is a real error code and a non-empty message,
                // otherwise a generic failure toast; either way the FollowEvent reports not
                // followed and not succeeded.
                if (errCode != ErrorCodes.noneCode && !TextUtils.isEmpty(errMsg)) {
                    ToastManager.showToast(errMsg);
                } else {
                    ToastManager.showToast("关注失败");
                }
                EventBus.getDefault().post(new FollowEvent(false, expertId, "expert", false));
            }
        });
    }

    public void unfollow() {
        unfollowCall = ApiClient.getService().unfollowUser(expertId, "expert");
        unfollowCall.enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase data) {
                if (AppCommonUtil.isActivityDestroyed(activity)) {
                    return;
                }
                ToastManager.showToast("取消关注成功");
                activity.onUnfollowed();
                EventBus.getDefault().post(new ExpFollowRefresh(ExpFollowRefresh.PAGE_ALL));
                // Reports not followed and succeeded, the mirror of follow's success path.
                EventBus.getDefault().post(new FollowEvent(false, expertId, "expert", true));
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                // Unfollow failures arrive here; the FollowEvent restores the followed state and
                // marks the request as not succeeded.
                if (AppCommonUtil.isActivityDestroyed(activity)) {
                    return;
                }
                ToastManager.showToast("取消关注失败");
                EventBus.getDefault().post(new FollowEvent(true, expertId, "expert", false));
            }
        });
    }
}
