/*
 * Shows a pull-to-refresh, paged list of index entries and a subscription button whose label
 * follows the subscribe status held by the adapter. loadData requests 10 items at offset page*10,
 * and its callback hands the body to handleIndexData. handleIndexData feeds the adapter, then
 * calls showState to switch between the initial, error, empty and content layouts. The page
 * counter is shared by the refresh listener, which advances it before a load-more, and by the
 * failure callback, which rolls it back. Views are bound in onCreateView and set up in
 * onViewCreated before the first load; login, payment and user-info events each trigger a clean
 * reload.
 */
package com.netease.lottery.dataservice.RelotteryIndex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.base.LazyLoadBaseFragment;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.PayServiceEvent;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiRelotteryIndex;
import com.netease.lottery.model.RelotteryIndexListModel;
import com.netease.lottery.model.SubscribeStatus;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.lottery.galaxy.GalaxyTracker;

/**
 * 红彩指数fragment
 */
public class RelotteryIndexFragment extends LazyLoadBaseFragment implements View.OnClickListener {

    public String TAG = "RelotteryIndexFragment";
    //业务UI
    @Bind(R.id.listView)
    RecyclerView listView;
    private RelotteryIndexListAdapter adapter;
    /**
     * Current layout code set by showState; only 0, 1, 2 and 5 change any view there.
     */
    private int state = 0;
    /**
     * Zero-based page index; the request offset is page * 10, so page 3 asks for the items
     * starting at 30.
     */
    private int page = 0;
    /**
     * Replaced by handleIndexData with each response's non-null list; a null list in the response
     * keeps the previous contents.
     */
    private List<RelotteryIndexListModel> indexList = new ArrayList<RelotteryIndexListModel>();
    private List<RelotteryIndexListModel> historyIndexList = new ArrayList<RelotteryIndexListModel>();


    @Bind(R.id.network_view)
    NetworkErrorView errorView;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    @Bind(R.id.button)
    TextView button;

    /**
     * Uses the ButterKnife-bound views, so it must run after onCreateView has bound them.
     */
    private void initViews() {
        listView.setLayoutManager(new LinearLayoutManager(activity));
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListener() {
                                                @Override
                                                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                                                    loadData(true);
                                                }

                                                @Override
                                                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                                                    // Advanced before the request; onFailure steps it
                                                    // back so that a failed load-more retries the same
                                                    // page.
                                                    page++;
                                                    loadData(false);
                                                }

                                            }
        );
        // The adapter must exist before showState(0) below, which calls adapter.setErrorCode.
        if (adapter == null) {
            adapter = new RelotteryIndexListAdapter(this);
            listView.setAdapter(adapter);
        }

        button.setOnClickListener(this);
        showState(0);
    }

    /**
     * Runs on a successful response; a null body is ignored without touching the views, and any
     * exception while applying the data is printed and caught.
     */
    private void handleIndexData(ApiRelotteryIndex body, boolean refresh) {
        if (body != null) {
            try {
                LogUtil.log("RelotteryIndexFragment", body.toString());
                // Stops whichever of the refresh or load-more animations is running before the
                // list changes.
                finishRefresh();

                List<RelotteryIndexListModel> indexListTemp = body.data.indexList;
                if (indexListTemp != null) {
                    indexList = indexListTemp;
                }

                List<RelotteryIndexListModel> historyIndexTemp = body.data.historyIndexList;
                if (historyIndexTemp != null) {
                    historyIndexList = historyIndexTemp;
                }
                // Passes the whole data object and the clean-load flag from loadData to the
                // adapter.
                adapter.updateItems(body.data, refresh);
                if (adapter.isItemsEmpty()) {
                    mRefreshLayout.setEnableLoadmore(false);
                    showState(2);
                } else {
                    // Counts both lists of this response only; for example, 6 current plus 3
                    // history items gives 9, which turns load-more off.
                    int size = 0;
                    if (body.data.indexList != null)
                        size += body.data.indexList.size();
                    if (body.data.historyIndexList != null)
                        size += body.data.historyIndexList.size();
                    // a page holds 10 items; fewer means there is nothing more to load
                    if (size < 10) mRefreshLayout.setEnableLoadmore(false);
                    showState(5);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // 0: initial, 1: error page, 2: empty list, 5: list with content
    private void showState(int newState) {
        // Codes other than 0, 1, 2 and 5 are stored but change no view.
        state = newState;
        if (state == 0) {

            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            listView.setBackgroundResource(R.color.white);
            // The code passed to setErrorCode is not always the state: state 0 passes 0, state 2
            // passes 2 and state 5 passes 1.
            adapter.setErrorCode(0);
            button.setVisibility(View.GONE);
        } else if (state == 1) {

            // Retry on the full-screen error view does a clean reload from page 0.
            errorView.showError(0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(true);
                        }
                    });
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        } else if (state == 2) {

            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.color_stroke);
            adapter.setErrorCode(2);
            button.setVisibility(View.GONE);
        } else if (state == 5) {

            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.white);
            adapter.setErrorCode(1);

            // Only the content state can show the subscription button; the other handled states
            // hide it.
            updateButtonText();
        }
    }

    private void updateButtonText() {
        // The button is hidden while the adapter has no top item or subscribe status.
        if (adapter == null || adapter.topVo == null || adapter.topVo.subscribeStatus == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        SubscribeStatus subscribeStatus = adapter.topVo.subscribeStatus;
        // Checks run in order, so orderStatus 4 wins over a trial, and a trial wins over statuses
        // 1 and 2. For example, orderStatus 1 with trialProductId 7 shows the trial-start label.
        // Any other status without a trial leaves the button visible with its previous text.
        if (subscribeStatus.orderStatus == 4) {
            button.setText("返有效期");

        } else if (subscribeStatus.trialProductId > 0) {
            button.setText("开始试用");

        } else if (subscribeStatus.orderStatus == 1) {
            button.setText("免费试用");

        } else if (subscribeStatus.orderStatus == 2) {
            button.setText("开通");

        } else if (subscribeStatus.orderStatus == 3) {
            button.setVisibility(View.GONE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);

    }

    /**
     * Each finish call has its own check, so calling this while neither animation runs does
     * nothing.
     */
    public void finishRefresh() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }

        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadingMore();
        }
    }

    protected void loadInitialData() {
        loadData(true);
    }

    @Subscribe
    public void loginMessage(LoginEvent loginEvent) {
        LogUtil.log(TAG, "loginMessage: " + loginEvent.isLogin);
        // isLogin is a Boolean that may be null; only an explicit true reloads, so a logout event
        // does not.
        if (loginEvent.isLogin != null && loginEvent.isLogin) {
            loadData(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            // The subscription action is delegated to the adapter, which holds the subscribe
            // status the label came from.
            adapter.onSubscribeClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts from here until onDestroy and is what lets the three @Subscribe
        // methods receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then bound so that the @Bind fields exist before
        // onViewCreated runs initViews.
        View view = View.inflate(getActivity(), R.layout.fragment_relottery_index_listview, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are configured before the first request because loadData reads the adapter, the
        // error view and the refresh layout.
        initViews();
        loadInitialData();
    }

    @Subscribe
    public void receiveRefreshEvent(PayServiceEvent payServiceEvent) {
        loadData(true);
    }

    @Override
    public void initPageInfo() {
        super.initPageInfo();
        getPageInfo()._pt = "红彩指数";
    }

    @Subscribe
    public void updateUserMessage(UserInfoEvent event) {
        loadData(true);
    }

    public void loadData(final boolean isClean) {

        //loading
        if (adapter.isItemsEmpty()) {
            // The loading indicator appears only when the adapter has no items; reloads over an
            // existing list rely on the refresh layout instead.
            errorView.setLoading(true);
        }

        GalaxyTracker.track("Column", "红彩指数列表");

        //获取数据
        if (isClean) {
            // A clean load restarts from page 0 and re-enables load-more, which handleIndexData
            // may have turned off.
            page = 0;
            mRefreshLayout.setEnableLoadmore(true);
        }

        // The offset is page * 10 with a limit of 10, so page 2 requests the items starting at 20.
        ApiClient.getInstance().getRelotteryIndex(page * 10, 10).enqueue(new ApiCallback<ApiRelotteryIndex>() {
            @Override
            public void onFailure(final String message) {
                // Skips all UI work if the fragment is no longer valid by the time the response
                // arrives.
                if (UserUtils.isFragmentInvalid(RelotteryIndexFragment.this)) {
                    return;
                }
                errorView.setLoading(false);
                finishRefresh();
                // Only a failed load-more rolls the page back; a clean load is already at 0.
                if (!isClean && page > 0) {
                    page--;
                }

                //错误
                if (adapter.isItemsEmpty()) {
                    // With no items the full error view is shown; with items on screen only a
                    // toast appears, so the existing list stays.
                    showState(1);
                } else {

                    ToastManager.showToast(R.string.default_network_error);
                }
            }

            @Override
            public void onSuccess(ApiRelotteryIndex body) {
                try {
                    if (UserUtils.isFragmentInvalid(RelotteryIndexFragment.this)) {
                        return;
                    }
                    errorView.setLoading(false);
                    // isClean is passed on as the refresh flag, so the adapter and handleIndexData
                    // both know whether this was a clean load.
                    handleIndexData(body, isClean);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
