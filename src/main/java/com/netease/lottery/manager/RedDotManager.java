/*
 * Keeps the followed-expert red-dot flags and counts in preferences and tells listeners when they
 * change. refreshExpRedDot either resets every key when logged out or fills them from the server
 * per category. It then sets exp_main_dot to true when either the football or the basketball dot
 * is set. clearCategoryDot marks one category read on the server and recomputes the same main dot.
 * Events are posted only after the preferences are written, so subscribers that read PrefUtil in
 * their handlers see the new values.
 */
package com.netease.lottery.manager;

import com.netease.lottery.event.ExpRedDotEvent;
import com.netease.lottery.event.RedDotChangeEvent;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiCountFollowExpert;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 红点逻辑
 */
public class RedDotManager {

    /**
     * 刷新关注专家的红点和数量
     */
    public static void refreshExpRedDot() {
        // Logged-out users get every dot and count reset locally with no network call, and both
        // events are still posted so any badge on screen goes away.
        if (!AppCommonUtil.isLoggedIn()) {
            PrefUtil.putBoolean("exp_football_dot", false);
            PrefUtil.putInt("exp_football_count", 0);

            PrefUtil.putBoolean("exp_basketball_dot", false);
            PrefUtil.putInt("exp_basketball_count", 0);

            PrefUtil.putBoolean("exp_main_dot", false);

            EventBus.getDefault().post(new ExpRedDotEvent());
            EventBus.getDefault().post(new RedDotChangeEvent());
            return;
        }

        // The request is asynchronous, so nothing is written until the response arrives; on error
        // the previously stored values stay as they were.
        ApiClient.getService().getFollowExpertCount().enqueue(new ApiCallback<ApiCountFollowExpert>() {
            @Override
            public void onSuccess(ApiCountFollowExpert apiCountFollowExpert) {
                if (apiCountFollowExpert != null && apiCountFollowExpert.data != null) {
                    // Login is checked again because the user may have logged out while the
                    // request was in flight; in that case the server values are discarded and both
                    // categories are reset.
                    if (AppCommonUtil.isLoggedIn()) {
                        for (int i = 0; i < apiCountFollowExpert.data.size(); i++) {
                            if (apiCountFollowExpert.data.get(i) != null) {
                                // Only category ids 1 and 2 are stored; entries with other ids,
                                // and categories missing from the response, leave their previous
                                // preference values in place.
                                if (apiCountFollowExpert.data.get(i).lotteryCategoryId == 1) {
                                    PrefUtil.putBoolean("exp_football_dot", apiCountFollowExpert.data.get(i).expertRedPoint);
                                    PrefUtil.putInt("exp_football_count", apiCountFollowExpert.data.get(i).expertNum);
                                } else if (apiCountFollowExpert.data.get(i).lotteryCategoryId == 2) {
                                    PrefUtil.putBoolean("exp_basketball_dot", apiCountFollowExpert.data.get(i).expertRedPoint);
                                    PrefUtil.putInt("exp_basketball_count", apiCountFollowExpert.data.get(i).expertNum);
                                }
                            }
                        }
                    } else {
                        PrefUtil.putBoolean("exp_football_dot", false);
                        PrefUtil.putInt("exp_football_count", 0);

                        PrefUtil.putBoolean("exp_basketball_dot", false);
                        PrefUtil.putInt("exp_basketball_count", 0);
                    }
                    // The main dot is derived from what is stored, not from the response, so a
                    // category absent from the response still counts. Example: football false and
                    // basketball true gives exp_main_dot true.
                    if (!PrefUtil.getBoolean("exp_football_dot", false) &&
                            !PrefUtil.getBoolean("exp_basketball_dot", false)) {
                        PrefUtil.putBoolean("exp_main_dot", false);
                    } else {
                        PrefUtil.putBoolean("exp_main_dot", true);
                    }

                    // Both events fire only when the response and its data list are non-null; a
                    // null response changes nothing and posts nothing.
                    EventBus.getDefault().post(new ExpRedDotEvent());
                    EventBus.getDefault().post(new RedDotChangeEvent());
                }
            }

            @Override
            public void onErrorMessage(String msg) {
            }
        });
    }

    /**
     * 清除对应彩种的专家红点
     */
    public static void clearCategoryDot(int categoryId) {
        // Calls made while logged out are ignored outright, and no local flag is cleared.
        if (!AppCommonUtil.isLoggedIn()) {
            return;
        }
        ApiClient.getService().markFollowExpertRedPointRead(categoryId).enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase result) {
                // The local flag is cleared only after the server confirms; ids other than 1 and 2
                // clear nothing but still recompute the main dot.
                if (categoryId == 1) {
                    PrefUtil.putBoolean("exp_football_dot", false);
                } else if (categoryId == 2) {
                    PrefUtil.putBoolean("exp_basketball_dot", false);
                }
                if (!PrefUtil.getBoolean("exp_football_dot", false) &&
                        !PrefUtil.getBoolean("exp_basketball_dot", false)) {
                    PrefUtil.putBoolean("exp_main_dot", false);
                } else {
                    PrefUtil.putBoolean("exp_main_dot", true);
                }
                // Only RedDotChangeEvent is posted here, not ExpRedDotEvent, and the stored counts
                // are left unchanged.
                EventBus.getDefault().post(new RedDotChangeEvent());
            }

            @Override
            public void onErrorMessage(String msg) {
            }
        });
    }

    public static void init() {

    }

    /**
     * my_dot is only read in this class; nothing here writes it.
     */
    public static boolean hasMyDot() {
        return PrefUtil.getBoolean("my_dot", false);
    }

    public static boolean hasExpMainDot() {
        return PrefUtil.getBoolean("exp_main_dot", false);
    }
}
