/*
 * Shows a list screen with a refresh layout, a list and an error/loading view, driven by
 * AnyNineAndSFCPresenter. onViewCreated inflates and binds the content, sets up the list and
 * adapter, creates the presenter, then asks for the first page. The refresh layout's callbacks,
 * the retry buttons and the first load all go through onVisibilityChanged to presenter.refresh.
 * The presenter reports back through showState, finishRefreshing and setRefreshEnabled. showState
 * takes codes 0 to 4 and sets which of the views is visible.
 */
package com.netease.lottery.sfc.anynineandwinninglottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.base.LazyLoadBaseFragment;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.widget.NetworkErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 任九和胜负彩Fragment
 */
public class AnyNineAndSFCFragment extends LazyLoadBaseFragment {

    RecyclerView mListView;
    NetworkErrorView mNetWorkView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Both the adapter and the presenter are created in onViewCreated and are null before it.
     */
    AnyNineAndSFCAdapter adapter;
    AnyNineAndSFCPresenter presenter;

    /**
     * Records the last code passed to showState.
     */
    private int state = 0;//0 正常  1 网络异常 2 无数据 3加载中 4展示数据
    // 页码
    private int page = 0;

    @Override
    public void initPageInfo() {
        super.initPageInfo();
        getPageInfo()._pt = "任九&胜负彩";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleRes(R.string.winning_colours_expert_project);
        // The content view is inflated separately and ButterKnife binds against it. The list,
        // refresh and error fields are set only by that bind.
        View root = View.inflate(getActivity(), R.layout.layout_anynine_sfc_fragment, null);
        addContentView(root, true);
        // Must run before setupList, which reads the bound list and refresh layout fields.
        ButterKnife.bind(this, root);
        setupList(view);
        // Created after setupList because it needs the adapter built there. It must exist before
        // onVisibilityChanged, which calls into it.
        this.presenter = new AnyNineAndSFCPresenter(this, adapter);
        // true makes the first request start from page one.
        onVisibilityChanged(true);
    }

    private void setupList(View root) {
        mListView.setLayoutManager(new LinearLayoutManager(activity));
        // onRefresh reloads from the first page (true). onLoadMore asks for the next page (false).
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onVisibilityChanged(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                onVisibilityChanged(false);
            }
        });

        // Builds the adapter only once, so a second call keeps the existing adapter and its rows.
        if (adapter == null) {
            adapter = new AnyNineAndSFCAdapter(this);
            mListView.setAdapter(adapter);
        }

        // State 0 hides both the error view and the refresh layout until the presenter reports.
        showState(0);
    }

    /**
     * Turns only load-more on or off. Pull-to-refresh stays as it is.
     */
    public void setRefreshEnabled(boolean enabled) {
        mRefreshLayout.setEnableLoadMore(enabled);
    }

    public void showState(int state) {
        this.state = state;
        if (state == 0) {
            //正常
            mNetWorkView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mListView.setBackgroundResource(R.color.white);
        } else if (state == 1) {
            // Both error states reuse the same text and images. Their retry click reloads from the
            // first page.
            mNetWorkView.setErrorContent(0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onVisibilityChanged(true);
                        }
                    });
            //网络异常
            mNetWorkView.showError(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            mNetWorkView.setErrorContent(1,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onVisibilityChanged(true);
                        }
                    });
            //无数据
            mNetWorkView.showError(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (state == 3) {
            //加载中
            mNetWorkView.showLoading(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (state == 4) {
            //展示数据
            mNetWorkView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mListView.setBackgroundResource(R.color.white);
        }
    }

    public void finishRefreshing() {
        // Ends whichever indicator is running, so it can be called after either a refresh or a
        // load-more.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The flag is passed on as the presenter's pull flag: true reloads from page one, false asks
     * for the next page.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        presenter.refresh(visible);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void start(Activity activity, LinkInfo linkInfo) {
        // A null activity does nothing. Otherwise the LinkInfo travels in the bundle under
        // "LINK_INFO".
        if (activity == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("LINK_INFO", linkInfo);
        FragmentContainerActivity.startFromActivity(activity, AnyNineAndSFCFragment.class.getName(), bundle);
    }
}
