/*
 * Screen listing a team's score history and paged recommendation history for one league match.
 * start() puts the league match id and team id in a Bundle, and onCreate reads them back.
 * onViewCreated inflates the layout, binds the views, sets up the list and refresh callbacks, then
 * loads page 0. loadData requests 10 items at offset pageIndex*10 through ApiClient. On success,
 * handleResponse feeds TeamDetailAdapter and calls setState. On failure, the full-screen error
 * appears only if nothing has loaded yet; otherwise a toast is shown.
 */
package com.netease.lottery.dataservice.RelotteryIndex.TeamDetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiTeamDetailModel;
import com.netease.lottery.model.RecommendHistoryModel;
import com.netease.lottery.model.TeamDetailModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.netease.lottery.galaxy.GalaxyTracker;

public class TeamDetailFragment extends BaseFragment {
    public final String TAG = "TeamDetailFragment";
    private TeamDetailAdapter adapter;
    /**
     * Last value passed to setState: 0 initial, 1 error, 2 loaded but empty, 5 loaded with data.
     */
    private int loadState = 0;
    private long leagueMatchId;
    private long teamId;

    @Bind(R.id.listView)
    RecyclerView listView;
    @Bind(R.id.network_view)
    NetworkErrorView errorView;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Zero-based page number; the request offset is pageIndex * 10, so page 2 starts at item 20.
     */
    private int pageIndex = 0;
    /**
     * Holds the last non-null page from handleResponse; the adapter keeps its own accumulated copy
     * for display.
     */
    private List<RecommendHistoryModel> recommendHistory = new ArrayList<>();



    /**
     * Must run after ButterKnife.bind, because it uses listView and mRefreshLayout, and before
     * loadData, which reads the adapter.
     */
    private void initList() {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back if this load-more
                // fails.
                pageIndex++;
                loadData(false);
            }
        });
        // The adapter must exist before setState below, which calls setErrorType on it.
        if (adapter == null) {
            adapter = new TeamDetailAdapter(this);
            listView.setAdapter(adapter);
        }
        // State 0 hides both the error view and the refresh layout until the first response
        // arrives.
        setState(0);
    }

    public static void start(Context context, long leagueMatchId,long teamId) {

        // A null context or a zero league id aborts the launch; a zero team id is still accepted.
        if (context == null || leagueMatchId == 0) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("LeagueMatchId", leagueMatchId);
        bundle.putLong("TeamId", teamId);

        FragmentContainerActivity.launch(context, TeamDetailFragment.class.getName(), bundle);
    }

    private void handleResponse(ApiTeamDetailModel data, boolean clear) {
        if (data == null){
            return;
        }
        try {
            LogUtil.log(TAG, data.toString());
            // Stops any pull-to-refresh or load-more spinner before the list changes.
            finishRefresh();

            TeamDetailModel adapterModel = data.data;
            // Only a non-null page replaces the local copy.
            if (adapterModel.recommendHistory != null){
                recommendHistory = adapterModel.recommendHistory;
            }
            adapter.updateData(adapterModel, clear);
            // There are three outcomes. If nothing has loaded at all, load-more is disabled and
            // the empty row is shown. If the page is missing or shorter than 10, the end is taken
            // as reached and load-more is disabled. If the page is full, load-more stays on.
            // Example: a page of 7 disables load-more, while a page of 10 keeps it enabled.
            if (adapter.isListEmpty()) {
                mRefreshLayout.setEnableLoadmore(false);
                setState(2);
            } else if (data.data.recommendHistory == null || data.data.recommendHistory.size() < 10) {
                mRefreshLayout.setEnableLoadmore(false);
                setState(5);
            } else {
                setState(5);
            }
        } catch (Exception e) {
            // Exceptions are printed, and setState is then not called for this response.
            e.printStackTrace();
        }
    }

    /**
     * Switches between the full-screen errorView and the refresh layout holding the list, and
     * passes a matching type to the adapter: state 2 maps to adapter type 2, and state 5 maps to
     * type 1.
     */
    private void setState(int state) {
        loadState = state;
        if (loadState == 0) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            listView.setBackgroundResource(R.color.white);
            adapter.setErrorType(0);
        } else if (loadState == 1) {
            //发生错误
            errorView.showError(0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(true);
                        }
                    }
            );
            // State 1 leaves the adapter's error type unchanged; its retry listener reloads from
            // the first page.
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (loadState == 2) {//加载完成,但是列表为空
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            // The empty state uses the stroke colour as background, while states 0 and 5 use
            // white.
            listView.setBackgroundResource(R.color.color_stroke);
            adapter.setErrorType(2);
        } else if (loadState == 5) {//加载完成,列表有数据
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.white);
            adapter.setErrorType(1);
        }
    }

    public void finishRefresh() {
        // Each spinner is finished only while it is running.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    public long getLeagueMatchId() {
        return leagueMatchId;
    }
    public long getTeamId() {
        return teamId;
    }

    /**
     * Reloads from the first page; called once from onViewCreated.
     */
    protected void refreshData() {
        loadData(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match those written in start(); a missing key reads as 0.
        leagueMatchId = getArguments().getLong("LeagueMatchId");
        teamId = getArguments().getLong("TeamId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("球队详情");
        View mainLayout = View.inflate(getActivity(), R.layout.fragment_team_detail_layout, null);
        addContentView(mainLayout, true);

        // Binding must come before initList, which touches the bound views.
        ButterKnife.bind(this, mainLayout);
        initList();
        refreshData();
    }
    public void loadData(final boolean clear) {
        // An empty adapter list means nothing is on screen yet, so the full-screen loading view is
        // shown.
        if (adapter.isListEmpty()) {
            //表示第一次加载
            errorView.showLoading(true);
        }
        // A refresh restarts at page 0 and re-enables load-more, which handleResponse may have
        // disabled after a short page.
        if (clear) {
            pageIndex = 0;
            mRefreshLayout.setEnableLoadmore(true);
        }
        GalaxyTracker.track("Column","红彩指数球队等级分详情页");
        // Example: pageIndex 3 requests offset 30 with a limit of 10.
        ApiClient.getInstance().getTeamDetail(getLeagueMatchId(),getTeamId(),pageIndex * 10,10).enqueue(new ApiCallback<ApiTeamDetailModel>() {
            @Override
            public void onError(String errorMsg) {
                // Stops here when UserUtils reports the fragment invalid, before any view is
                // touched.
                if (UserUtils.isFragmentInvalid(TeamDetailFragment.this)) {
                    return;
                }
                errorView.showLoading(false);
                finishRefresh();
                // A failed load-more steps back so the same page is requested again next time.
                if (!clear && pageIndex > 0) {
                    pageIndex--;
                }
                //表示第一次加载
                if (adapter.isListEmpty()) {
                    //第一次需要显示加载错误的时候则显示错误页面
                    setState(1);
                } else {
                    // When items are already showing, a failure only shows a toast and the list is
                    // kept.
                    ToastManager.show(R.string.default_network_error);
                }
            }

            @Override
            public void onSuccess(ApiTeamDetailModel data) {
                // Exceptions in the success path are caught and printed so the callback cannot
                // crash.
                try {
                    if (UserUtils.isFragmentInvalid(TeamDetailFragment.this)) {
                        return;
                    }
                    TeamDetailFragment.this.errorView.showLoading(false);
                    // clear decides whether this page replaces or extends the adapter's list.
                    handleResponse(data, clear);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
