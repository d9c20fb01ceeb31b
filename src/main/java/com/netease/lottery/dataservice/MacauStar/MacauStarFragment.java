/*
 * Drives the five-star index page: it inflates the layout and sets up a pull-to-refresh
 * RecyclerView with a MacauStarListAdapter, then fetches the list through ApiClient in pages of
 * ten. loadData sends the request, handleStarData hands a successful payload to the adapter and
 * picks the display state, and setState switches between the hidden, error, empty and content
 * layouts, the last of which also updates the order button. EventBus events for payment, user info
 * and login reload from the first page. The fragment registers in onCreate and unregisters in
 * onDestroy, so no events arrive after it is destroyed.
 */
package com.netease.lottery.dataservice.MacauStar;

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
import com.netease.lottery.model.ApiMacauStar;
import com.netease.lottery.model.MacauStarListModel;
import com.netease.lottery.model.TopInfo;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.lottery.galaxy.GalaxyTracker;

/**
 * 五星指数Fragment
 **/
public class MacauStarFragment extends LazyLoadBaseFragment implements View.OnClickListener {

    public String tag = "MacauStarFragment";
    @Bind(R.id.listView)
    RecyclerView listView;
    @Bind(R.id.network_view)
    NetworkErrorView errorView;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @Bind(R.id.button)
    TextView button;
    private MacauStarListAdapter adapter;
    /**
     * Zero-based page index; the request offset is page * 10, so page 2 asks for items from offset
     * 20.
     */
    private int page = 0;

    private List<MacauStarListModel> matchList = new ArrayList<>();
    private List<MacauStarListModel> endMatchList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; the subscriber methods below run only while the
        // fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_macau_star_listview, null);
        // Binding right after inflation sets the @Bind fields before onViewCreated uses them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first because it creates the adapter and the refresh listener that
        // loadData and setState depend on.
        initViews();
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void autoRefresh() {
        loadData(true);
    }

    @Override
    public void initPageInfo() {
        super.initPageInfo();
        getPageInfo()._pt = "五星指数";
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before loading, and onFailure steps it back, so a failed
                // load-more retries the same page next time.
                page++;
                loadData(false);
            }
        });

        // The adapter is created once per fragment instance, and before setState(0) below, which
        // calls adapter.setErrorStatus.
        if (adapter == null) {
            adapter = new MacauStarListAdapter(this);
            listView.setAdapter(adapter);
        }

        button.setOnClickListener(this);

        setState(0);
    }

    private int state = 0;

    /**
     * State 0 hides the list and the error view, 1 shows the error view, 2 shows the list as empty
     * and 5 shows content. The adapter gets error status 0, 2 and 1 for states 0, 2 and 5, while
     * state 1 leaves the adapter untouched. Any other value changes only the stored field.
     */
    private void setState(int state) {
        this.state = state;
        if (state == 0) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            listView.setBackgroundResource(R.color.white);
            adapter.setErrorStatus(0);
            button.setVisibility(View.GONE);

        } else if (state == 1) {
            // 错误处理
            errorView.showState(0, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData(true);
                }
            });
            // Retrying from the error view reloads from the first page, and the list background
            // keeps whatever the previous state set.
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            return;

        } else if (state == 2) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.color_stroke);
            adapter.setErrorStatus(2);
            button.setVisibility(View.GONE);
            return;

        } else if (state == 5) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            listView.setBackgroundResource(R.color.white);
            adapter.setErrorStatus(1);
            // Only the content state reaches the order button, and updateOrderButton decides
            // whether it stays visible.
            updateOrderButton();

        }
    }

    @Subscribe
    public void receiveRefreshEvent(PayServiceEvent event) {
        loadData(true);
    }

    @Subscribe
    public void updateUserMessage(UserInfoEvent event) {
        loadData(true);
    }

    @Subscribe
    public void loginMessage(LoginEvent event) {
        LogUtil.log(tag, "loginMessage: " + event.isLogin);
        // isLogin is a Boolean, so the null check avoids unboxing a null; a logout event does not
        // reload.
        if (event.isLogin != null && event.isLogin) {
            loadData(true);
        }
    }


    /**
     * 刷新
     */
    public void loadData(boolean isRefresh) {
        // The error view's loading indicator appears only when nothing is listed yet; a refresh
        // over existing rows shows only the refresh layout's own indicator.
        if (adapter.isItemsEmpty()) {
            errorView.setLoading(true);
        }
        GalaxyTracker.track("Column", "澳彩五星指数列表");
        // A refresh restarts at page 0 and re-enables load-more, undoing any disabling after a
        // short final page.
        if (isRefresh) {
            page = 0;
            mRefreshLayout.setEnableLoadmore(true);
        }

        // Requests 10 items from offset page * 10; for example, the first load-more after a
        // refresh sends (10, 10).
        ApiClient.getApi().getMacauStarList(page * 10, 10).enqueue(new ApiCallback<ApiMacauStar>() {
            @Override
            public void onFailure(String msg) {
                // Callbacks can arrive after the fragment is gone, and this check stops them from
                // touching released views.
                if (UserUtils.isFragmentInvalid(MacauStarFragment.this)) return;
                errorView.setLoading(false);
                // Undoes the increment from onLoadMore, so page again points at the last page
                // loaded; a refresh has already reset it to 0.
                if (!isRefresh && page > 0) {
                    page--;
                }

                finishRefresh();
                // With nothing on screen the full error state is shown; with existing rows only a
                // toast appears and the list stays.
                if (adapter.isItemsEmpty()) {
                    setState(1);
                } else {
                    ToastManager.show(R.string.default_network_error);//获取数据失败
                }
            }

            @Override
            public void onSuccess(ApiMacauStar apiBannerInfoList) {
                try {
                    if (UserUtils.isFragmentInvalid(MacauStarFragment.this)) return;
                    errorView.setLoading(false);

                    handleStarData(apiBannerInfoList, isRefresh);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void handleStarData(ApiMacauStar star, boolean isRefresh) {
        if (star == null) return;

        try {
            LogUtil.log("MacauStarFragment", star.toString());
            finishRefresh();

            // 数据处理
            if (star.data.matchlist != null) {
                // These fields keep the latest lists from the response, and a null list in a
                // response keeps the previous one.
                matchList = star.data.matchlist;
            }

            if (star.data.endMatchList != null) {
                endMatchList = star.data.endMatchList;
            }

            // The adapter gets the whole payload and the refresh flag. Emptiness is then judged
            // from the adapter's own items, not from this response alone.
            adapter.setData(star.data, isRefresh);

            if (adapter.isItemsEmpty()) {
                mRefreshLayout.setEnableLoadmore(false);
                setState(2);

            } else {
                int matchListSize = star.data.matchlist == null ? 0 : star.data.matchlist.size();
                int endListSize = star.data.endMatchList == null ? 0 : star.data.endMatchList.size();
                // Fewer than ten items in total is treated as the last page. For example, 6
                // upcoming plus 3 ended is 9, so load-more is turned off until the next refresh.
                if (matchListSize + endListSize < 10) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
                setState(5);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载完成
     */
    public void finishRefresh() {
        // Both indicators are checked because either a pull-to-refresh or a load-more may have
        // started this request.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button) {
            // The order action itself is handled by the adapter, which also holds the topInfo
            // shown on the button.
            adapter.handleOrderStatus();
        }
    }

    private void updateOrderButton() {
        // Without top info from the adapter, the button stays hidden.
        if (adapter == null || adapter.topInfo == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            TopInfo topInfo = adapter.topInfo;
            // The checks run in order: status 4 comes first, then any trial product outranks
            // statuses 1 to 3. So status 3 with trialProductId 5 shows "开始试用" instead of hiding
            // the button. Other statuses keep the previous text with the button visible.
            if (topInfo.orderStatus == 4) {
                button.setText("返有效期");
            } else if (topInfo.trialProductId > 0) {
                button.setText("开始试用");
            } else if (topInfo.orderStatus == 1) {
                button.setText("免费试用");
            } else if (topInfo.orderStatus == 2) {
                button.setText("开通");
            } else if (topInfo.orderStatus == 3) {
                button.setVisibility(View.GONE);
            }
        }
    }
}
