/*
 * Shows the cross-trade card list in a RecyclerView inside a pull-to-refresh layout and fetches it
 * from the API in pages of five. loadData drives the screen: it sets the page index and enqueues
 * the call. On success, showData fills the adapter, picks a view status and turns load-more off
 * after a short page; on failure, the page is rolled back and either the error view or a toast is
 * shown. updateViewStatus switches between the error view, the empty state and the list. EventBus
 * events for user update, login, refresh and payment each trigger a reload from page 0, so
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.netease.lottery.dataservice.CrossTrade;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.BaseWebViewActivity;
import com.netease.lottery.dataservice.DataServicePopupMenu;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.PayEvent;
import com.netease.lottery.event.RefreshEvent;
import com.netease.lottery.event.UserUpdateEvent;
import com.netease.lottery.galaxy.AddFeedbackFragment;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiCrossTradeCard;
import com.netease.lottery.model.CrossTradeCardModel;
import com.netease.lottery.model.CrossTradeListModel;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.Logger;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@NBSInstrumented
public class CrossTradeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.listView)
    RecyclerView listView;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @Bind(R.id.network_view)
    NetworkErrorView errorView;
    @Bind(R.id.load_layout)
    LinearLayout loadingView;

    private CrossTradeCardModel cardModel;
    private CrossTradeAdapter adapter;
    /**
     * Last status given to updateViewStatus; it is only read inside that method.
     */
    private int viewStatus = 0;
    /**
     * Zero-based page index; the request offset is page * 5, so it must stay in step with the
     * success and failure handlers.
     */
    private int page = 0;
    private List<CrossTradeListModel> tradeList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, not just while its view exists, so events
        // can arrive before onViewCreated has bound the views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("交叉赛");
        // The more icon opens a popup with two actions, the service description page (the pay-note
        // page with tab 4) and the feedback screen; each action dismisses the popup after starting
        // its target.
        addIconAction(R.mipmap.more_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                final DataServicePopupMenu dataServiceDesFeedbackTitleBar = new DataServicePopupMenu
                        (getActivity(), v);
                dataServiceDesFeedbackTitleBar.setListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        String url = ApiUrls.baseUrl + "html/paynote.html?tab=";
                        BaseWebViewActivity.start(getActivity(), "数据服务说明", url + "4");
                        dataServiceDesFeedbackTitleBar.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        AddFeedbackFragment.startFeedback(getActivity());
                        dataServiceDesFeedbackTitleBar.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The view is inflated without a parent and handed to the base class; binding has to
        // happen after inflation and before initViews, which dereferences the bound fields.
        View contentView = View.inflate(getActivity(), R.layout.fragment_cross_trade_listview, null);
        addContentView(contentView, true);
        ButterKnife.bind(this, contentView);
        initViews();
        refresh();
    }

    private void initViews() {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                // The page is advanced before the request; onFailure steps it back for non-refresh
                // loads, so a failed load-more retries the same page next time.
                page++;
                loadData(false);
            }
        });
        // Load-more stays off until a refresh turns it on in loadData.
        mRefreshLayout.setEnableLoadmore(false);
        // The adapter is created only once and must exist before updateViewStatus(0), which calls
        // adapter.setStatus.
        if (adapter == null) {
            adapter = new CrossTradeAdapter(this);
            listView.setAdapter(adapter);
        }
        updateViewStatus(0);
    }

    protected void refresh() {
        loadData(true);
    }

    public void loadData(final boolean isReflash) {
        // The loading overlay is shown only while the adapter is empty, so refreshing a list that
        // already has entries does not cover it.
        if (adapter.isEmpty()) {
            showLoading(true);
        }
        // A refresh resets to page 0 and re-enables load-more; showData may switch it off again
        // once the response turns out short.
        if (isReflash) {
            page = 0;
            mRefreshLayout.setEnableLoadmore(true);
        }
        Logger.debug("CrossTradeFragment", page * 5 + "         5");
        // Passes page * 5 and 5 to the API; for example page 2 sends 10 and 5.
        Call<ApiCrossTradeCard> cardListCall = ApiClient.getInstance().getCrossTradeCardList
                (page * 5, 5);
        cardListCall.enqueue(new ApiCallback<ApiCrossTradeCard>() {
            @Override
            public void onFailure(String errorMsg) {
                // Undoes the increment made in onLoadMore; the page > 0 check keeps the index from
                // going negative.
                if (!isReflash && page > 0) {
                    page--;
                }
                // The callback is asynchronous, so UI work is skipped once the host is gone.
                if (!ActivityUtil.isActivityDead(CrossTradeFragment.this)) {
                    showLoading(false);
                    finishRefresh();
                    // With nothing shown, the full error view with a retry button replaces the
                    // list; with data already shown, the list stays and only a toast appears.
                    if (adapter.isEmpty()) {
                        updateViewStatus(1);
                    } else {
                        ToastManager.show(R.string.default_network_error);
                    }
                }
            }

            @Override
            public void onSuccess(ApiCrossTradeCard apiCrossTradeCardModel) {
                // Any exception while rendering the response is caught and printed, so a bad
                // response leaves the screen as it was.
                try {
                    if (!ActivityUtil.isActivityDead(CrossTradeFragment.this)) {
                        showLoading(false);
                        showData(apiCrossTradeCardModel.data, isReflash);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showData(CrossTradeCardModel datasource, boolean isReflash) {
        if (null != datasource) {
            try {
                cardModel = datasource;
                // The pull or load-more indicator is stopped before the adapter receives the new
                // data.
                finishRefresh();
                adapter.setData(datasource, isReflash);
                // An empty adapter after setData gives status 2, the empty state; otherwise status
                // 5 shows the list.
                if (adapter.isEmpty()) {
                    updateViewStatus(2);
                } else {
                    updateViewStatus(5);
                }
                // Load-more is turned off when the history list is missing or the two lists
                // together hold fewer than five entries; for example 3 current and 1 history give
                // 4, so no further page is requested.
                if (datasource.historyCrossTradeCardList == null || datasource.crossTradeCardList.size() + datasource.historyCrossTradeCardList.size() < 5) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops whichever indicator is active; it is called from both the success and failure paths,
     * so both checks are needed.
     */
    public void finishRefresh() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadingMore();
        }
    }

    @Override
    public void showLoading(boolean show) {
        // Toggles the overlay between VISIBLE and GONE, so the hidden overlay takes no layout
        // space.
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            switch (v.getId()) {
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 0: initial, 1: load failed without data, 2: empty result, 3-5: list shown
    private void updateViewStatus(int status) {
        // The status is recorded before branching; status values other than 0 to 5 only change
        // this field.
        viewStatus = status;
        // Status 0 hides both the error view and the refresh layout, leaving only the loading
        // overlay visible; the adapter gets status 0.
        if (viewStatus == 0) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            listView.setBackgroundResource(R.color.white);
            adapter.setStatus(0);
        } else if (viewStatus == 1) {
            // Status 1 shows the error view with a retry that reloads from page 0, and hides the
            // list.
            errorView.showError(0, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    loadData(true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (viewStatus == 2) {
            // Status 2 prepares the error view with mode 1 but keeps it hidden; the empty state
            // appears instead through the list, with adapter status 2 and the stroke-colored
            // background.
            errorView.showError(1, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    loadData(true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.color_stroke);
            adapter.setStatus(2);
        } else if (viewStatus == 3) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.white);
            adapter.setStatus(1);
        } else if (viewStatus == 4) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.white);
            adapter.setStatus(1);
        } else if (viewStatus == 5) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.white);
            adapter.setStatus(1);
        }
    }

    /**
     * Each subscriber here reloads from page 0; EventBus calls it on the posting thread unless a
     * thread mode is given.
     */
    @org.greenrobot.eventbus.Subscribe
    public void updateUserMessage(UserUpdateEvent userEvent) {
        loadData(true);
    }

    @org.greenrobot.eventbus.Subscribe
    public void loginMessage(LoginEvent event) {
        // Only login events with isLogin true are handled, so logout events are ignored. With a
        // user model the list is reloaded; without one, the list state is shown as it is.
        if (event != null && event.isLogin != null && event.isLogin) {
            if (event.userModel != null) {
                loadData(true);
            } else {
                updateViewStatus(3);
            }
        }
    }

    @Subscribe
    public void receiveRefreshEvent(RefreshEvent event) {
        Logger.info("CrossTradeFragment", "receiveRefreshEvent: ");
        loadData(true);
    }

    @Subscribe
    public void onPayEvent(PayEvent event) {
        loadData(true);
    }
}
