/*
 * Shows a paged, pull-to-refresh list of news for a type and match id, titled for type 1 and type
 * 2 and with no title bar or pull-refresh for other types. onVisibilityChanged is the single
 * loader: true reloads from page 0 and replaces the list, false fetches the next page of 20 and
 * appends it. A self-rescheduling runnable reloads every five minutes from view creation until
 * onDestroyView. Responses are dropped once the fragment is destroyed; otherwise they end the
 * refresh animations and call showState to switch between the error view, the empty view and the
 * list.
 */
package com.netease.lottery.news;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.LazyLoadBaseFragment;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiNewsMainList;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

public class NewsPageFragment extends LazyLoadBaseFragment {
    LinearLayout main_layout;

    View title_bar;

    TextView title;

    TwinklingRefreshLayout mRefreshLayout;

    RecyclerView listView;

    NetworkErrorView errorView;

    private NewsPageAdapter adapter;
    /**
     * Zero-based page index; the request offset is page * 20.
     */
    private int page = 0;
    private int type = 0;
    private long matchId;
    private Handler handler = new Handler();

    /**
     * Each run posts itself again 300000 ms (five minutes) later, so one post keeps the cycle
     * going until removeCallbacks.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            NewsPageFragment.this.onVisibilityChanged(true);
            handler.postDelayed(refreshRunnable, 5 * 60 * 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as newInstance does; without them getArguments() is null
        // and this line throws.
        type = getArguments().getInt("type");
        matchId = getArguments().getLong("matchId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_main_pager, null, false);
        ButterKnife.bind(this, view);
        initView();

        // The first run of refreshRunnable performs the initial load. Posting it, rather than
        // calling it, lets it run after the view has been returned.
        handler.post(refreshRunnable);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the self-rescheduling loop; otherwise it would keep loading into views that no
        // longer exist.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    private void initView() {

        if (type == 1) {
            title.setText("足球资讯");
            mRefreshLayout.setEnableRefresh(true);
        } else if (type == 2) {
            title.setText("篮球资讯");
            mRefreshLayout.setEnableRefresh(true);
        } else {
            title_bar.setVisibility(View.GONE);
            mRefreshLayout.setEnableRefresh(false);
        }
        // Load-more starts enabled; handleResult turns it off when a short or empty page shows
        // there is nothing further.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListener() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // 刷新
                onVisibilityChanged(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                page++;
                // page was advanced just above; if the request fails, onErrorMessage steps it
                // back.
                onVisibilityChanged(false);

            }
        });

        adapter = new NewsPageAdapter(this, matchId, type);
        listView.setAdapter(adapter);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // With nothing shown yet, the list is hidden and the loading indicator shown instead.
        if (adapter.isEmpty()) {
            showLoading(true);
            mRefreshLayout.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadmore(true);
        }

        if (visible) {
            // A reload always restarts at the first page, and handleResult then replaces rather
            // than appends.
            page = 0;
        }

        // For example page 2 requests offset 40 with size 20.
        ApiClient.getService().getNewsList(type, page * 20, 20, matchId)
                .enqueue(new ApiCallback<ApiNewsMainList>() {
                    @Override
                    public void onErrorMessage(String msg) {
                        if (!AppCommonUtil.isFragmentDestroyed(NewsPageFragment.this)) {
                            // A failed load-more steps back so the same page is requested again.
                            if (!visible && page > 0) {
                                page--;
                            }
                            stopRefreshing();
                            if (adapter.isEmpty()) {
                                showState(1);
                            } else {
                                ToastManager.showToast(R.string.default_network_error);
                            }
                        }
                    }

        @Override
        public void onSuccess(final ApiNewsMainList result) {
          // The response can arrive after the fragment is destroyed, so views are touched only
          // while it is alive.
          if (!AppCommonUtil.isFragmentDestroyed(NewsPageFragment.this)) {
            stopRefreshing();
            handleResult(visible, result);
          }
        }
      });
    }

    private void handleResult(boolean visible, ApiNewsMainList result) {
        try {
            // A null result or data keeps the current state; the loading indicator has already
            // been hidden by stopRefreshing.
            if (result == null || result.data == null) {
                return;
            }

            adapter.setItems(visible, result.data);

            if (adapter.isEmpty()) {
                mRefreshLayout.setEnableLoadmore(false);
                showState(2);
            } else {
                // A page of fewer than 20 items is the last one, so load-more stays off; it is
                // switched on again only when a load starts with an empty list.
                if (result.data.size() < 20) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
                showState(3);
            }
        } catch (Exception e) {
            // Any exception while applying the result is printed and swallowed, leaving whatever
            // state was shown before.
            e.printStackTrace();
        }
    }

    /**
     * Ends whichever pull-refresh or load-more animation is running and hides the loading
     * indicator; called on both success and failure.
     */
    public void stopRefreshing() {
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.finishRefreshing();
        if (mRefreshLayout.isLoadingMore())
            mRefreshLayout.finishLoadmore();
        showLoading(false);
    }

    @Override
    public void showLoading(boolean isShow) {
        errorView.showLoading(isShow);
    }

    /**
     * 切换状态
     */
    private void showState(int state) {
        //  1：网络错误
        //  2：无数据
        //  3.是有数据
        if (state == 0) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            listView.setBackgroundResource(R.color.white);
        } else if (state == 1) {
            // The network-error view retries with a full reload from page 0 when clicked.
            errorView.setErrorContent(0,
                    R.mipmap.network_error, R.mipmap.no_data,
                    "", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onVisibilityChanged(true);
                        }
                    });

            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            // The empty view gets a message but no click action, so there is no retry from it.
            errorView.setErrorContent(1,
                    R.mipmap.network_error, R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null, null);

            errorView.setVisibility(View.VISIBLE);

            mRefreshLayout.setVisibility(View.GONE);
        } else if (state == 3) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onCreate reads the type and match id back from these arguments, so the fragment is meant to
     * be created here.
     */
    public static NewsPageFragment newInstance(int typeId, long matchId) {
        NewsPageFragment fragment = new NewsPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", typeId);
        bundle.putLong("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
