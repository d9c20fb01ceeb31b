/*
 * Home page screen that shows a pull-to-refresh list of home and match rows, with a filter bar
 * pinned on top. onCreateView binds the views, builds the adapter, creates the presenter with that
 * adapter, loads cached data and reloads. The filter fields decide what each match-list request
 * asks for: the filter listeners change them and reload resets them. Two timers keep the data
 * fresh: a full reload every 30 minutes and a live-score poll every 30 seconds. onDestroy stops
 * both, together with the EventBus registration.
 */
package com.netease.lottery.homepager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.LazyLoadBaseFragment;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.galaxy.Identifiable;
import com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.SnappingLinearLayoutManager;
import com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.selectprojectitemview.HomeFilterView;
import com.netease.lottery.model.ApiLiveScore;
import com.netease.lottery.model.TabMatchFilterItemModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomePagerFragment extends LazyLoadBaseFragment implements Identifiable {

    RecyclerView mListView;
    NetworkErrorView mNetWorkView;
    TwinklingRefreshLayout mRefreshLayout;
    HomePagerAdapter adapter;
    SnappingLinearLayoutManager layoutManager;

    HomeFilterView homepager_filter_view;

    private HomePagerPresenter presenter;

    /**
     * Last value passed to showPageState, from 0 to 4.
     */
    private int pageState;//页面状态
    /**
     * Current filter. reload resets it to index 0, tab 1, category 1 and an
     * empty keyword.
     */
    private int filterIndex = 0;
    private int matchTabId = 1;
    private long lotteryCategoryId = 1;
    private String keyword = "";

    //每30分钟重新加载一次首页数据
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 reloads and then schedules itself again 30 * 60 * 1000 = 1,800,000 ms
            // later. The first message is sent in onCreate, so the cycle keeps going until
            // onDestroy clears the handler.
            if (msg.what == 0) {
                reload();
                refreshHandler.sendEmptyMessageDelayed(0, 30 * 60 * 1000);
            }
        }
    };

    /**
     * Only posts the first live-score poll; the later polls are posted on refreshHandler, and
     * onDestroy clears both handlers.
     */
    Handler handler = new Handler();
    //即时比分每30秒刷新一次
    Runnable liveScoreRefresher = new Runnable() {
        @Override
        public void run() {
            // Scores are requested only while tab 1 is active. Other tabs just keep the 30-second
            // cycle alive, so polling picks up again when tab 1 is chosen. The long category id is
            // narrowed to int for the request.
            if (matchTabId == 1) {
                ApiClient.getService().getLiveScore((int) lotteryCategoryId).enqueue(new ApiCallback<ApiLiveScore>() {
                    @Override
                    public void onErrorMessage(String msg) {
                        // Returning without posting ends the poll chain once the fragment is
                        // destroyed.
                        if (AppCommonUtil.isFragmentDestroyed(HomePagerFragment.this)) {
                            return;
                        }
                        // A failed request still schedules the next poll, so a single error does
                        // not stop live scores.
                        refreshHandler.postDelayed(liveScoreRefresher, 30 * 1000);
                    }

                    @Override
                    public void onSuccess(ApiLiveScore res) {
                        if (AppCommonUtil.isFragmentDestroyed(HomePagerFragment.this)) {
                            return;
                        }
                        // Missing or empty data leaves the list as it is, with no redraw.
                        if (res != null && res.data != null && !res.data.isEmpty()) {
                            adapter.updateLiveScores(res.data);
                        }
                        refreshHandler.postDelayed(liveScoreRefresher, 30 * 1000);
                    }
                });
            } else {
                refreshHandler.postDelayed(liveScoreRefresher, 30 * 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the 30-minute reload cycle; this runs once per fragment instance, not per view.
        refreshHandler.sendEmptyMessageDelayed(0, 30 * 60 * 1000);
        // Needed for onEvent to get LoginEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_pager_fragment, container, false);
        // The views must be bound before setupViews uses them.
        ButterKnife.bind(this, view);
        setupViews(view);
        // The presenter is built after setupViews so it gets the adapter made there, and before
        // reload, which calls presenter methods.
        presenter = new HomePagerPresenter(this, adapter);
        presenter.loadCache();
        reload();
        // Starts the 30-second live-score cycle.
        handler.postDelayed(liveScoreRefresher, 30 * 1000);
        return view;
    }

    /**
     * Wires the refresh layout, the list and the filter bar's listeners, then puts the page into
     * state 0. The listeners reach presenter only when they fire, so it may still be null while
     * this runs.
     */
    private void setupViews(View view) {

        // Shows the title bar inside the pinned filter view.
        homepager_filter_view.setTitleBarVisible(true);

        // onRefresh resets the filter and reloads. onLoadMore requests more rows with the current
        // filter.
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                reload();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                presenter.loadMatchList(false, matchTabId, lotteryCategoryId, keyword);
            }
        });

        // Each new list gets a layout manager, the adapter and the scroll listener. The adapter is
        // built only while none exists, so a rebuilt view keeps the existing one.
        layoutManager = new SnappingLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        //设置适配器
        if (adapter == null) {
            adapter = new HomePagerAdapter(this, layoutManager, mListView);
        }
        mListView.setAdapter(adapter);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Row 0 is the first row. Once it scrolls off, so the first visible index is 1 or
                // more, the pinned filter bar appears; it hides again when row 0 is back at the
                // top.
                int index = layoutManager.findFirstVisibleItemPosition();
                if (index >= 1) {
                    homepager_filter_view.setVisibility(View.VISIBLE);
                } else {
                    homepager_filter_view.setVisibility(View.GONE);
                }
            }
        });
        homepager_filter_view.setOnFilterClickListener(new HomeFilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int index) {
                // A filter tap opens that filter and jumps to the filter row without animation.
                scrollToTab(index, false);
            }
        });

        homepager_filter_view.setOnItemAllClickListener(new HomeFilterView.OnItemAllClickListener() {
            @Override
            public void onItemAllClick(int position, TabMatchFilterItemModel tabMatchFilterItemModel) {
                // The chosen filter is stored first, so later load-more requests from onLoadMore
                // use the same tab, category and empty keyword.
                filterIndex = position;

                keyword = "";
                lotteryCategoryId = tabMatchFilterItemModel.lotteryCategoryId;
                matchTabId = tabMatchFilterItemModel.matchTabId;

                // Passes true, where onLoadMore passes false.
                presenter.loadMatchList(true, tabMatchFilterItemModel.matchTabId, tabMatchFilterItemModel.lotteryCategoryId, keyword);
                // Tabs 1 to 4 choose the label given to both the presenter and the filter view.
                // Any other tab id still loads the list but leaves the labels as they were.
                switch (tabMatchFilterItemModel.matchTabId) {
                    case 1:
                        presenter.updateFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "足球即时");
                        homepager_filter_view.setSelectedFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "足球即时");
                        break;
                    case 2:
                        presenter.updateFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "足球赛果");
                        homepager_filter_view.setSelectedFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "足球赛果");
                        break;
                    case 3:
                        presenter.updateFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "足球赛程");
                        homepager_filter_view.setSelectedFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "足球赛程");
                        break;
                    case 4:
                        presenter.updateFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "足球胜负彩");
                        homepager_filter_view.setSelectedFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "足球胜负彩");
                        break;
                    default:
                        break;
                }

            }
        });

        homepager_filter_view.setOnFollowClickListener(new HomeFilterView.OnFollowClickListener() {
            @Override
            public void onFollowClick(int index) {
                filterIndex = index;
                keyword = "";
                // Following switches to tab 5 and keeps the current category for the request and
                // the labels.
                matchTabId = 5;
                presenter.loadMatchList(true, matchTabId, lotteryCategoryId, keyword);
                presenter.updateFilter(index, lotteryCategoryId, "关注");
                homepager_filter_view.setSelectedFilter(index, lotteryCategoryId, "关注");
            }
        });

        homepager_filter_view.setOnItemLeagueClickListener(new HomeFilterView.OnItemLeagueClickListener() {
            @Override
            public void onItemLeagueClick(int position, TabMatchFilterItemModel tabMatchFilterItemModel) {
                filterIndex = position;

                keyword = "";
                lotteryCategoryId = tabMatchFilterItemModel.lotteryCategoryId;
                matchTabId = tabMatchFilterItemModel.matchTabId;

                presenter.loadMatchList(true, tabMatchFilterItemModel.matchTabId, tabMatchFilterItemModel.lotteryCategoryId, keyword);

                // Same tab-to-label mapping as the listener above, with its own set of labels.
                switch (tabMatchFilterItemModel.matchTabId) {
                    case 1:
                        presenter.updateFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "篮球即时");
                        homepager_filter_view.setSelectedFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "篮球即时");
                        break;
                    case 2:
                        presenter.updateFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "篮球赛果");
                        homepager_filter_view.setSelectedFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "篮球赛果");
                        break;
                    case 3:
                        presenter.updateFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "篮球赛程");
                        homepager_filter_view.setSelectedFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "篮球赛程");
                        break;
                    case 4:
                        presenter.updateFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "篮球胜负彩");
                        homepager_filter_view.setSelectedFilter(position, tabMatchFilterItemModel.lotteryCategoryId, "篮球胜负彩");
                        break;
                    default:
                        break;
                }
            }
        });

        homepager_filter_view.setOnItemDiscountClickListener(new HomeFilterView.OnItemDiscountClickListener() {
            @Override
            public void onItemDiscountClick(int position, long lotteryCategoryId, String matchIdsStr, boolean isSingleAll) {
                // The parameter hides the field, so the request uses the clicked category while
                // the stored lotteryCategoryId and matchTabId stay unchanged. The chosen match ids
                // become the keyword.
                filterIndex = position;

                // Clearing and then appending leaves the keyword equal to matchIdsStr; a null
                // value would become the text "null" through string concatenation.
                keyword = "";
                keyword += matchIdsStr;
                presenter.loadMatchList(true, matchTabId, lotteryCategoryId, keyword);
                presenter.updateFilter(position, lotteryCategoryId, "赛事筛选");
                homepager_filter_view.setSelectedFilter(position, lotteryCategoryId, "赛事筛选");
            }
        });

        // Starts in state 0, with both the network view and the list hidden, until a later
        // showPageState call.
        showPageState(0);
    }

    public void scrollToTab(int index, boolean smoothScroll) {
        // With category 1, tab 4 and index 2, the call does nothing: no filter opens and no scroll
        // happens.
        if (lotteryCategoryId == 1 && matchTabId == 4 && index == 2) {
            return;
        }

        homepager_filter_view.openFilter(index);

        if (smoothScroll) {
            // The target is the position the adapter last recorded for its filter row. It stays 0
            // until that row's view type has been requested.
            mListView.smoothScrollToPosition(getScrollPosition());
        } else {
            mListView.scrollToPosition(getScrollPosition());
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mRefreshLayout.setEnableLoadmore(enabled);
    }

    /**
     * Resets the filter fields to their defaults, syncs the presenter and the filter view to index
     * 0 with the default label, resets the selection with 4, then loads the home page. It runs
     * from pull-to-refresh, the 30-minute timer, both error views, login events and onCreateView,
     * and needs the presenter and views to exist.
     */
    public void reload() {

        filterIndex = 0;
        matchTabId = 1;
        lotteryCategoryId = 1;
        keyword = "";

        presenter.updateFilter(filterIndex, lotteryCategoryId, "足球即时");
        homepager_filter_view.setSelectedFilter(filterIndex, lotteryCategoryId, "足球即时");
        homepager_filter_view.resetSelection(4);
        presenter.loadHomePage();
    }

    public void stopRefreshing() {
        // Each finish call is made only when that state is active, so calling this when nothing is
        // running has no effect.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    public void showPageState(int pageState) {
        this.pageState = pageState;
        // State 0 hides both the network view and the list. States 1 and 2 show error content that
        // differs only in the first setErrorContent argument and retry with reload. State 3 shows
        // loading. State 4 shows the list. Any other value only updates pageState.
        if (pageState == 0) {
            mNetWorkView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mListView.setBackgroundResource(R.color.white);
        } else if (pageState == 1) {
            mNetWorkView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
            mNetWorkView.showError(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (pageState == 2) {
            mNetWorkView.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
            mNetWorkView.showError(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (pageState == 3) {
            mNetWorkView.showLoading(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (pageState == 4) {
            mNetWorkView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mListView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and removes every message and runnable from both handlers, so
        // neither the reload timer nor the score poll fires on a destroyed fragment.
        presenter.cancelRequests();
        EventBus.getDefault().unregister(this);
        refreshHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Position of the filter row, written by the adapter from getItemViewType and read by
     * scrollToTab.
     */
    private int scrollPosition;

    public void setScrollPosition(int position) {
        scrollPosition = position;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // Events with a null isLogin are ignored; any other value, whether login or logout,
        // triggers a reload.
        if (event.isLogin == null) {
            return;
        }
        reload();
    }

    @Override
    public boolean isFullScreen() {
        // An expanded filter is collapsed, and the call returns true in place of the base class's
        // answer.
        if (homepager_filter_view != null && homepager_filter_view.isExpanded()) {
            homepager_filter_view.closeFilter();
            return true;
        }
        return super.isFullScreen();
    }

    @Override
    public String getIdentifier() {
        // Always returns null as the identifier.
        return null;
    }
}
