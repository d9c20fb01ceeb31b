/*
 * Shows the user's balance and a paged list of consume records, with the list and its paging
 * driven by MyMoneyPresenter. onCreate builds the views, creates the presenter and has it reload
 * page 0. The presenter then calls back into setMoney, setRecords, setLoadMoreEnabled, showStatus
 * and finishRefresh as its requests finish. Pull-down refresh is turned off, so only load-more at
 * the bottom of the list asks for the next page, and a UserInfoEvent on the EventBus starts a
 * fresh reload. onDestroy unregisters from the bus and cancels the presenter's latest request; the
 * static start opens a web page instead of this screen.
 */
package com.netease.lottery.my.MyMoney;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.base.SwipeBackBaseActivity;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.model.ConsumeRecordModel;
import com.netease.lottery.my.MyPay.MyPayActivity;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.SafeClickListener;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 我的 - 余额
public class MyMoneyActivity extends SwipeBackBaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView moneyNumberView;
    private TextView payView;
    private RecyclerView recyclerView;
    private NetworkErrorView networkErrorView;
    private TwinklingRefreshLayout refreshLayout;

    private MyMoneyPresenter presenter;
    private MyMoneyAdapter adapter;

    /**
     * Last balance given to setMoney, handed to MyPayActivity when pay is tapped; it stays 0 until
     * a request succeeds.
     */
    private float money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money);

        initViews();

        // The presenter must exist before reload and before the bus registration below, since both
        // the retry button and updateUserMessage call into it.
        presenter = new MyMoneyPresenter(this);
        presenter.reload();

        EventBus.getDefault().register(this);
    }

    private void initViews() {
        backView = findViewById(R.id.back);
        backView.setOnClickListener(this);

        moneyNumberView = findViewById(R.id.money_number);
        payView = findViewById(R.id.pay);
        // The pay button reads money at tap time, so it passes whatever balance the latest
        // successful response set.
        payView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                MyPayActivity.start(MyMoneyActivity.this, money);
            }
        });
        networkErrorView = findViewById(com.netease.Lottomat.R.id.network_view);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Only load-more is used here: the list grows at the bottom, and a full reload comes from
        // the retry button or a UserInfoEvent.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The presenter turns this on in every reload and off when a page comes back with fewer than
     * 10 items or with no list.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadmore(enabled);
    }

    public void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
    }

    // 0: network error, 1: no data, 2: normal
    public void showStatus(int status) {
        // Status 0 hides the list and shows the error view with a retry button, 1 shows the
        // no-consume tip with no retry, and 2 shows the list; any other value changes nothing.
        if (status == 0) {
            refreshLayout.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
            networkErrorView.setErrorContent(status, R.mipmap.network_error, R.mipmap.no_data, null, null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Showing the list before reloading hides the error view while the
                            // request runs; if it fails again with no records, the presenter calls
                            // showStatus(0) once more.
                            showContent();
                            presenter.reload();
                        }
                    });
        } else if (status == 1) {
            refreshLayout.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
            networkErrorView.setErrorContent(status, R.mipmap.network_error, R.mipmap.no_data,
                    getString(R.string.no_consume_tip), null, null);
        } else if (status == 2) {
            refreshLayout.setVisibility(View.VISIBLE);
            networkErrorView.setVisibility(View.GONE);
        }
    }

    public void finishRefresh() {
        // With refresh turned off, the load-more spinner is the only one that needs stopping after
        // a request.
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * The presenter always passes its own records list, so the adapter built on the first call
     * shares that list, and later calls only need to tell it the data changed.
     */
    public void setRecords(List<ConsumeRecordModel> records) {
        if (adapter == null) {
            adapter = new MyMoneyAdapter(MyMoneyActivity.this, records);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener, so other ids are ignored.
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Runs on the main thread, because reload touches views through setLoadMoreEnabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserMessage(UserInfoEvent event) {
        if (this.presenter != null) {
            this.presenter.reload();
        }
    }

    public void setMoney(float money) {
        this.money = money;
        moneyNumberView.setText(AppCommonUtil.formatFloatString(money));
    }

    /**
     * Does not launch this activity: it opens a web fragment titled "余额" on the balance page under
     * ApiUrls.webBaseUrl, passing linkInfo along.
     */
    public static void start(Context context, LinkInfo linkInfo) {
        BaseBridgeWebFragment.startWebFragmentWithLink(context, linkInfo, "余额", ApiUrls.webBaseUrl + "offline/balance.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels only the most recent call the presenter stored; its callbacks would otherwise
        // still reach this finished activity.
        presenter.cancelRequest();
    }
}
