/*
 * Screen that lists the user's point cards in pages of ten, with pull-to-refresh and load-more.
 * onViewCreated inflates and binds the content, then initViews wires the refresh listener and the
 * adapter and requests the first page. onVisibilityChanged(true) reloads from offset zero, and
 * onVisibilityChanged(false) fetches the page at pageIndex. Responses pass through
 * handleListResult, which feeds PointCardtListAdapter and picks a view state with setViewState.
 * Failures roll back pageIndex and show either an error page or a toast. An EventBus
 * updatePointCardEvent also triggers a full reload.
 */
package com.netease.lottery.coupon.pointcardlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.coupon.card.PointsRecord.PointsRecordFragment;
import com.netease.lottery.event.updatePointCardEvent;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.ApiPointCardList;
import com.netease.lottery.model.CardInfo;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 点卡-点卡列表
 */
public class PointCardListFragment extends BaseFragment{
    RecyclerView listView;
    NetworkErrorView errorView;
    TwinklingRefreshLayout mRefreshLayout;
    LinearLayout loadingView;

    private PointCardtListAdapter adapter;

    /**
     * Last value given to setViewState: 0 is the initial state, 1 the error page, 2 the empty list
     * and 5 the list with cards shown.
     */
    private int state = 0;
    /**
     * Zero-based page counter. The request offset is pageIndex times the page size of 10.
     */
    private int pageIndex = 0;
    private List<CardInfo> cardList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers in onCreate and unregisters in onDestroy, so onActivateCardList
        // receives events from creation until destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("全部点卡");
        addTextAction("点数记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PointsRecordFragment.start(getActivity(), 0L);
            }
        });
        // The inflated layout is added and bound before initViews runs, because initViews uses the
        // bound fields.
        View rootView = View.inflate(getActivity(), R.layout.fragment_pointcardlist, null);
        addContentView(rootView, true);
        ButterKnife.bind(this, rootView);
        initViews();
    }

    @Subscribe
    public void onActivateCardList(updatePointCardEvent event) {
        // Any update event reloads the first page and replaces the current list.
        onVisibilityChanged(true);
    }

    private void initViews() {
        listView.setLayoutManager(new LinearLayoutManager(activity));
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.TwinklingPullRefreshListener() {
            /**
             * 下拉刷新
             * @param refreshLayout
             */
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                GalaxyStats.recordEvent("Personal", "点卡列表");
                onVisibilityChanged(true);
            }

            /**
             * 上拉加载更多
             * @param refreshLayout
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageIndex moves to the next page before the request; onErrorMessage undoes this
                // if the load fails.
                pageIndex++;
                onVisibilityChanged(false);
            }
        });

        if (adapter == null) {
            adapter = new PointCardtListAdapter(this);
            listView.setAdapter(adapter);
        }
        // The request is issued first. State 0 then hides the refresh layout and the error view
        // until the response handler switches to state 1, 2 or 5.
        onVisibilityChanged(true);
        setViewState(0);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The full-screen loading view is shown only while the adapter has no cards.
        if (adapter.isListEmpty()) {
            showLoading(true);
        }
        int offset;
        // Example: after two load-mores pageIndex is 2, so the request asks for offset 20 with
        // limit 10. A refresh resets pageIndex and asks for offset 0.
        if (visible) {
            offset = 0;
            this.pageIndex = 0;
            // A refresh turns load-more back on, because an earlier short page may have turned it
            // off.
            mRefreshLayout.setEnableLoadmore(true);
        } else {
            offset = this.pageIndex * 10;
        }

        ApiClient.getService().getPointCardList(offset,10).enqueue(new ApiCallback<ApiPointCardList>() {
            /**
             * 错误信息
             *
             * @param errorMessage 错误信息
             */
            @Override
            public void onErrorMessage(String errorMessage) {
                // A failed load-more undoes the increment made in onLoadMore, so the next pull
                // retries the same offset.
                if (!visible) {
                    pageIndex--;
                }
                // The callback can arrive after the fragment is destroyed, so views are touched
                // only while the fragment is still alive.
                if (!AppCommonUtil.isFragmentDestroyed(PointCardListFragment.this)) {
                    showLoading(false);
                    finishRefreshing();
                    // When nothing is listed, the error page with a retry action replaces the
                    // list. Otherwise the loaded cards stay and only a toast reports the failure.
                    if (adapter.isListEmpty()) {
                        setViewState(1);
                    } else {
                        ToastManager.showToast(R.string.default_network_error);
                    }
                }
            }

            /**
             * 成功回调
             *
             * @param result 返回结果
             */
            @Override
            public void onSuccess(ApiPointCardList result) {
                // Any exception while applying the result is printed and not rethrown.
                try {
                    if (!AppCommonUtil.isFragmentDestroyed(PointCardListFragment.this)) {
                        showLoading(false);
                        handleListResult(result, visible);
                        LogUtil.log("PointCardListFragment", result.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleListResult(ApiPointCardList result, boolean refresh) {
        if(result != null) {
            try {
                finishRefreshing();
                if (result.data != null) {
                    // Only the most recent page is kept here; the adapter holds the accumulated
                    // list.
                    cardList = result.data.pointCardList;
                }
                // Missing data is passed on as an empty list, so a refresh that returns no data
                // still clears the adapter.
                adapter.updateCards(result.data == null ? new ArrayList<CardInfo>() : result.data.pointCardList, refresh);
                // If the adapter is still empty after the update, load-more is turned off and the
                // empty page is shown.
                if (adapter.isListEmpty()) {
                    mRefreshLayout.setEnableLoadmore(false);
                    setViewState(2);
                } else {
                    // A page shorter than 10 marks the end. For example, 7 cards returned turns
                    // load-more off, while exactly 10 leaves it on for another request.
                    if ((result.data == null ? 0 : result.data.pointCardList.size()) < 10) {
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                    setViewState(5);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops whichever indicator is running, so the same call serves both refresh and load-more
     * responses.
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
     * Each state sets the visibility of the error view and the list. For states 0, 2 and 5 it also
     * sets the adapter page state to 0, 2 and 1, and that setter redraws the whole adapter. State
     * 1 leaves the adapter untouched.
     */
    private void setViewState(int state) {
        this.state = state;
        if (state == 0) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            listView.setBackgroundResource(R.color.white);
            adapter.setPageState(0);
        } else if (state == 1) {
            // Tapping the error page's action reloads from the first page.
            errorView.setErrorContent(0, R.mipmap.network_error,
                    R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onVisibilityChanged(true);
                        }
                    });
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.color_stroke);
            adapter.setPageState(2);
        } else if (state == 5) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.white);
            adapter.setPageState(1);
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when activity is null. Otherwise the LinkInfo is stored under the key
     * LINK_INFO, and FragmentContainerActivity hosts this fragment by class name.
     */
    public static void start(Activity activity, LinkInfo linkInfo) {
        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("LINK_INFO", linkInfo);
        FragmentContainerActivity.startFromActivity(activity, PointCardListFragment.class.getName(), bundle);
    }
}
