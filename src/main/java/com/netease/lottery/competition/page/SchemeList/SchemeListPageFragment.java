/*
 * Shows a paged list of schemes for one match, whose id arrives in the arguments bundle built by
 * newInstance. onCreateView binds the views, wires the refresh layout and adapter, and starts the
 * first load. loadData requests 20 rows at offset pageIndex * 20, and its callback passes the
 * response to handleResult or to the error handling. pageIndex is shared by the load-more
 * listener, which advances it, and the failure path, which rolls it back. showStatus switches
 * between the error/empty view and the list after each response.
 */
package com.netease.lottery.competition.page.SchemeList;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiCompetitionProjectList;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import retrofit2.Call;

/**
 * 方案列表 Fragment
 */
public class SchemeListPageFragment extends BaseFragment {

  @Bind(R.id.refresh_layout) TwinklingRefreshLayout mRefreshLayout;
  @Bind(R.id.listView) RecyclerView listView;

  @Bind(R.id.network_view) NetworkErrorView errorView;
  private SchemeListAdapter adapter;
  /**
   * Read from the "match_id" argument in onCreate, so the fragment must be created through
   * newInstance, or getArguments returns null.
   */
  private long matchId;

  /**
   * Zero-based page number; each request's offset is pageIndex * 20.
   */
  private int pageIndex = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    matchId = getArguments().getLong("match_id");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_competition_scheme_list_pager, null, false);

    // Views must be bound before initViews and loadData, which dereference them.
    ButterKnife.bind(this,view);

    initViews();

    // The first load uses refresh = true, which resets pageIndex to 0.
    loadData(true);

    return view;
  }

  private void initViews(){
    // Pull-to-refresh is off, so the load-more gesture at the bottom of the list is what asks for
    // further pages.
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableLoadmore(true);
    mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        loadData(true);
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        // Advanced before loading so the request uses the next offset; onFailure undoes this if
        // the request fails.
        pageIndex++;
        loadData(false);
      }
    });

    adapter = new SchemeListAdapter(this);
    listView.setAdapter(adapter);
  }

  /**
   * 加载数据
   */
  public void loadData(final boolean refresh) {

    // With no rows shown yet, the full-screen loading state replaces the list, and load-more is
    // turned back on because handleResult may have turned it off after an empty or short page.
    if (adapter.isEmpty()) {
      setLoading(true);
      mRefreshLayout.setVisibility(View.GONE);
      mRefreshLayout.setEnableLoadmore(true);
    }

    if (refresh) {
      pageIndex = 0;
    }

    Call<ApiCompetitionProjectList> call;

    // Example: pageIndex 2 asks for offset 40 with count 20, i.e. rows 40 to 59.
    call = ApiClient.getInstance().getCompetitionProjects(matchId,pageIndex * 20,20);

    call.enqueue(new ApiCallback<ApiCompetitionProjectList>() {
      @Override
      public void onFailure(String errorMsg) {
        // Rolls back the increment from onLoadMore: a failed load from page 1 to 2 returns
        // pageIndex to 1, so the next load-more retries page 2.
        if (!refresh && pageIndex > 0) {
          pageIndex--;
        }
        // The callback can arrive after the screen has gone away, so views are touched only when
        // ActivityUtil.isInvalid does not flag this fragment.
        if (!ActivityUtil.isInvalid(SchemeListPageFragment.this)) {
          finishRefreshing();
          // With no rows, a failure shows the error state with a retry click; with rows already
          // shown only a toast appears and the list stays.
          if (adapter.isEmpty()) {
            showStatus(1);
          } else {
            ToastManager.show(R.string.default_network_error);
          }
        }
      }

      @Override
      public void onSuccess(ApiCompetitionProjectList result) {
        if (!ActivityUtil.isInvalid(SchemeListPageFragment.this)) {
          finishRefreshing();
          handleResult(refresh, result);
        }
      }
    });
  }

  /**
   * 处理返回结果
   */
  private void handleResult(boolean refresh, ApiCompetitionProjectList api) {
    try {
      // A null body or null data leaves the list, its visibility and the load-more setting
      // unchanged.
      if (api == null || api.data == null) {
        return;
      }

      adapter.setData(refresh, api.data);
      // Tests the adapter after setData, not this response alone.
      if (adapter.isEmpty()) {
        mRefreshLayout.setEnableLoadmore(false);
        showStatus(2);
      } else {
        // A page shorter than the 20 rows requested is taken as the last one; for example, 13 rows
        // turns off load-more.
        if (api.data.size() < 20) {
          mRefreshLayout.setEnableLoadmore(false);
        }
        showStatus(3);
      }
    } catch (Exception e) {
      // Any exception while applying the result is only printed, and the screen keeps its current
      // state.
      e.printStackTrace();
    }
  }

  /**
   * Stops whichever refresh or load-more animation is running and clears the loading indicator;
   * both callbacks call it before handling the outcome.
   */
  public void finishRefreshing() {
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.finishRefreshing();
    }
    if (mRefreshLayout.isLoadingMore()) {
      mRefreshLayout.finishLoadmore();
    }
    setLoading(false);
  }

  public void setLoading(boolean loading) {
    errorView.setLoading(loading);
  }

  /**
   * 0 hides both views, 1 is a network error whose click reloads from page 0, 2 is the no-data
   * message, and 3 shows the list; statuses 1 to 3 show either errorView or the refresh layout,
   * never both.
   */
  private void showStatus(int status) {
    if (status == 0) {
      errorView.setVisibility(View.GONE);
      mRefreshLayout.setVisibility(View.GONE);
      listView.setBackgroundResource(R.color.white);
    } else if (status == 1) {
      errorView.setState(0, R.mipmap.network_error, R.mipmap.no_data, "", null, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          loadData(true);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
      errorView.setVisibility(View.VISIBLE);
      mRefreshLayout.setVisibility(View.GONE);
    } else if (status == 2) {
      errorView.setState(1, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, null);
      errorView.setVisibility(View.VISIBLE);
      mRefreshLayout.setVisibility(View.GONE);
    } else if (status == 3) {
      errorView.setVisibility(View.GONE);
      mRefreshLayout.setVisibility(View.VISIBLE);
    }
  }

  ////////////////////////////////////////////////////////////////////////
  ////// 类方法
  ////////////////////////////////////////////////////////////////////////

  /**
   * 构造方法
   * @param matchId 比赛ID
   * @return fragment
   */
  public static SchemeListPageFragment newInstance(long matchId) {

    // The match id travels in the arguments bundle under "match_id", the key onCreate reads.
    SchemeListPageFragment fragment = new SchemeListPageFragment();

    Bundle bundle = new Bundle();
    bundle.putLong("match_id",matchId);

    fragment.setArguments(bundle);

    return fragment;
  }
}
