/*
 * Lists the matches the user follows, loading pages from the follow-match API into the list state
 * inherited from CompetitionParentFragment (offset, pageSize, filterIds, adapter, matchList).
 * loadData(true) restarts paging and replaces the list through setData, while loadData(false)
 * continues from the adapter's item count and appends through appendData. Event-bus subscribers
 * reload from scratch on login or favorite changes, and apply a filter aimed at this category. The
 * empty-state texts and the empty-view click action depend on whether the user is logged in.
 */
package com.netease.lottery.competition.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.app.AppConstants;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.competition.sub.CompetitionParentFragment;
import com.netease.lottery.event.FavoriteChangedEvent;
import com.netease.lottery.event.FilterMatchEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.model.ApiMatchInfoList;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 已关注比赛
 */
public class CompetitionFollowFragment extends CompetitionParentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData(final boolean refresh) {
        // A refresh restarts paging at zero and drops filterIds unless a filter is applied; a
        // non-refresh load uses the number of rows already shown as the next offset, e.g. 20
        // loaded rows give offset 20.
        if (refresh) {
            offset = 0;
            if (!filterApplied) {
                filterIds = null;
            }
        } else if (adapter != null) {
            offset = adapter.getItemCount();
        }
        // The loading indicator shows only while the list is still empty, so paging more rows onto
        // an existing list does not cover it.
        if (adapter != null && adapter.getItemCount() == 0) {
            showLoading(true);
        }
        Call<ApiMatchInfoList> matchInfoListCall = ApiClient.getService().getFollowMatchList(offset, pageSize, filterIds);
        matchInfoListCall.enqueue(new ApiCallback<ApiMatchInfoList>() {
            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onFailure(int code, String message) {
                showLoading(false);
                if (refresh) {
                    // On a refresh, the empty-data code becomes an empty list; any other failure
                    // shows a toast (the generic network text for a network error or blank
                    // message, otherwise the server message) and passes null to setData.
                    if (code == AppConstants.CODE_EMPTY_DATA) {
                        setData(new ArrayList());
                    } else {
                        if (code == AppConstants.CODE_NETWORK_ERROR || TextUtils.isEmpty(message)) {
                            ToastManager.show(R.string.default_network_error);
                        } else {
                            ToastManager.show(message);
                        }
                        setData((List) null);
                    }
                } else {
                    // A failed next-page load passes null to appendData instead of changing the
                    // existing rows here.
                    appendData(null);
                }
            }

            @Override
            public void onSuccess(ApiMatchInfoList result) {
                showLoading(false);
                if (refresh) {
                    setData(result.data);
                } else {
                    appendData(result.data);
                }
                // Date decoration is recomputed after every successful load, from the updated
                // matchList and the needDecoration flag.
                updateDateDecoration(matchList, needDecoration);
            }
        });
    }

    @Override
    public View.OnClickListener getEmptyClickListener() {
        // Logged-in users retry the refresh from the empty view, while logged-out users are sent
        // to the login screen instead.
        return ActivityUtil.isLogin() ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadData(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        } : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LoginActivity.start(getActivity());
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    @Subscribe
    public void getFollowFilterMatchData(FilterMatchEvent event) {
        // Only filter events with matchId 0 and this fragment's matchCategory are handled; their
        // filter data goes to onFilterChanged.
        if (event != null && event.matchId == 0 && event.category == matchCategory) {
            Logger.debug(logTag, "getFilterMatchData: " + event);
            onFilterChanged(event.filterModel.competitionFilterDatas);
        }
    }

    @Subscribe
    public void loginMessage(LoginEvent event) {
        // Any login event carrying a non-null isLogin value, whether it reports a login or a
        // logout, triggers a full reload.
        if (event != null && event.isLogin != null) {
            loadData(true);
        }
    }

    @Subscribe
    public void competitionFavorEvent(FavoriteChangedEvent event) {
        // Favorite changes reload the list only while logged in.
        if (ActivityUtil.isLogin()) {
            loadData(true);
        }
    }

    @Override
    public String getEmptySubText() {
        String emptyString = "";
        // Logged-out users get a login prompt as sub text; logged-in users get an empty string.
        if (!ActivityUtil.isLogin()) {
            emptyString = "登录";
        }
        return emptyString;
    }

    @Override
    public String getEmptyText() {
        return ActivityUtil.isLogin() ? "还未关注任何比赛" : "登录后将关心的比赛放在这";
    }
}
