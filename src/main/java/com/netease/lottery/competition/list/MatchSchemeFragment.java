/*
 * Shows a paged list of schemes for one match, with the match id taken from the fragment
 * arguments. initViews builds the list and starts the first load. After that, each load-more
 * request fetches the next page of 10 through loadData, and showResult hands the rows to the
 * adapter. Failures and empty results switch to the error view through showStatus. The views, the
 * adapter and pageIndex are shared between the UI thread code and the network callbacks.
 */
package com.netease.lottery.competition.list;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.competition.page.CompetProjectAdapter;
import com.netease.lottery.event.DelegateTouchEvent;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiCompetitionProjectList;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 赛事 方案
 */
public class MatchSchemeFragment extends RecyclerBaseFragment {

    @Bind(R.id.listView)
    RecyclerView listView;
    private CompetProjectAdapter adapter;
    @Bind(R.id.network_view)
    NetworkErrorView errorView;
    @Bind(R.id.load_layout)
    LinearLayout loadingView;

    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Zero-based page number; loadData turns it into a row offset of pageIndex * 10.
     */
    private int pageIndex = 0;

    /**
     * Match whose schemes are requested; read once in onCreate and sent with every page request.
     */
    private long matchId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments bundle; if "match_id" is absent, Bundle.getLong yields 0 and that id
        // is requested.
        matchId = getArguments().getLong("match_id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_macau_star_listview,
                container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * 初始化view
     */
    private void initViews() {
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        setRecyclerView(listView);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Every scroll step posts a DelegateTouchEvent with the current getShouldDelegateTouch
            // value, so subscribers can track whether touches should be handed on as the list
            // moves.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtil.log("TAG= ", "MatchSchemeFragment, getShouldDelegateTouch= " + getShouldDelegateTouch());
                EventBus.getDefault().post(new DelegateTouchEvent(getShouldDelegateTouch(), "MatchSchemeFragment"));
            }
        });

        // Pull-to-refresh is off, so the only refresh path is loadData(true) from initViews or the
        // retry button; paging happens only through load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailure steps it back so a later
                // load-more asks for the same page again.
                pageIndex++;
                loadData(false);
            }

        });

        adapter = new CompetProjectAdapter(this);
        listView.setAdapter(adapter);

        loadData(true);
    }

    public void loadData(final boolean refresh) {
        // The full-screen spinner shows only when nothing is listed yet; a load-more on a filled
        // list relies on the refresh layout's own footer instead.
        if (adapter.isEmpty()) {
            showLoading(true);
        }
        if(refresh) {
            pageIndex = 0;
        }
        // Offset and page size are both in rows, e.g. pageIndex 3 requests rows from offset 30,
        // count 10.
        Call<ApiCompetitionProjectList> competitionProjectCall = ApiClient.getApi().getCompetitionProjects(matchId, pageIndex * 10, 10);
        competitionProjectCall.enqueue(new ApiCallback<ApiCompetitionProjectList>() {
            @Override
            public void onFailure(String message) {
                // Undoes the increment from onLoadMore; a refresh already sits at page 0, so it is
                // left alone.
                if (!refresh) {
                    pageIndex--;
                }
                // The callback can arrive after the fragment is gone, so views are touched only
                // while it is not destroyed.
                if (!ActivityUtil.isDestroyed(MatchSchemeFragment.this)) {
                    showLoading(false);
                    finishRefreshing();
                    // With nothing shown, the full error view with its retry button replaces the
                    // list; otherwise the loaded rows stay and only a toast reports the failure.
                    if (adapter.isEmpty()) {
                        showStatus(1);
                    } else {
                        ToastManager.show(R.string.default_network_error);
                    }
                }
            }

            @Override
            public void onSuccess(ApiCompetitionProjectList apiCompetitionProject) {
                if (!ActivityUtil.isDestroyed(MatchSchemeFragment.this)) {
                    showLoading(false);
                    errorView.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    showResult(apiCompetitionProject);
                }
            }
        });
    }

    private void showResult(ApiCompetitionProjectList result) {
        try {
            finishRefreshing();
            if (result != null && result.data != null) {
                adapter.addData(result.data);
                // If the adapter is still empty after adding this page, the empty state replaces
                // the list and load-more stops.
                if(adapter.isEmpty()){
                    mRefreshLayout.setEnableLoadmore(false);
                    showStatus(2);
                } else if(result.data.size() < 10) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends whichever indicator is active, so the same call serves both refresh and load-more
     * completion.
     */
    public void finishRefreshing() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Status 0 hides both the error view and the list, 1 shows the network error with retry, and 2
     * shows the no-data view; other values change nothing.
     */
    private void showStatus(int status) {
        if (status == 0) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            listView.setBackgroundResource(R.color.white);
        } else if (status == 1) {
            errorView.setErrorInfo(0, R.mipmap.network_error, R.mipmap.no_data, "", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Retry starts over from page 0.
                    loadData(true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (status == 2) {
            errorView.setErrorInfo(1, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, null);
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            // Touches on the empty view also post the delegate event, so touch forwarding keeps
            // working while the list is hidden.
            errorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    EventBus.getDefault().post(new DelegateTouchEvent(getShouldDelegateTouch(), "MatchSchemeFragment"));
                    // Returning false leaves the touch unconsumed, so it still reaches other
                    // handlers.
                    return false;
                }
            });
        }
    }

    @Override
    public void showLoading(final boolean show) {
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }


}
