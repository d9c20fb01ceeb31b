/*
 * Loads the usage records of one point card, page by page, and shows them with the card's
 * remaining and used point totals. The card id comes from the fragment's arguments. onViewCreated
 * binds the views, builds the list in setupList and starts the first load. Pull-to-refresh and
 * load-more both go back through onVisibilityChanged, where true means a refresh and false means
 * an append. Each API result reaches handleRecords, which feeds PointsRecordAdapter and then picks
 * one of four display states through setState.
 */
package com.netease.lottery.coupon.card.PointsRecord;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiPointsRecord;
import com.netease.lottery.model.RecordModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.List;

/*
 * Summary: 根据接口返回的数据加载积分消费记录页面中的消费信息
 *
 */
public class PointsRecordFragment extends BaseFragment {

    RecyclerView listView;
    TwinklingRefreshLayout mRefreshLayout;
    LinearLayout loadingView;
    NetworkErrorView errorView;
    LinearLayout top_tip;
    TextView surplus_point;
    TextView use_point;

    /**
     * Zero-based page index; each request asks for 20 records starting at offset page * 20.
     */
    private int page = 0;
    private PointsRecordAdapter adapter;
    private int state;
    /**
     * Sent with every record request; read from the "userPointCardId" argument, which start
     * writes.
     */
    private long cardId;
    private List<RecordModel> recordList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardId = getArguments().getLong("userPointCardId");
        setTitleRes(R.string.points_record);

        View content = View.inflate(getActivity(), R.layout.points_record_fragment, null);
        addContentView(content, true);

        // setupList uses the fields filled here, so binding must happen before it.
        ButterKnife.bind(this, view);

        setupList();

        // The first load counts as a refresh: it shows the loading view, resets page to 0 and
        // enables load-more.
        onVisibilityChanged(true);
    }

    private void setupList() {
        listView.setLayoutManager(new LinearLayoutManager(activity));

        // 下拉刷新、上拉加载
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 0;

                onVisibilityChanged(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advanced before the request so it fetches the next slice; for example, page 1
                // becomes 2 and asks for offset 40, count 20. The error path undoes this step.
                page++;

                onVisibilityChanged(false);
            }
        });

        // 让适配器跟recyclerview交互,初始化适配器
        if (adapter == null) {
            adapter = new PointsRecordAdapter(this);
            listView.setAdapter(adapter);
        }

        // Hides the list, error view and tip until the first response picks a state.
        setState(0);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // 页面刷新时，显示加载过度动画，上去加载更多时，不显示
        if (visible) {
            showLoading(true);
            page = 0;
            // A refresh turns load-more back on, since handleRecords may have turned it off after
            // a short last page.
            mRefreshLayout.setEnableLoadmore(true);
        }

        // 调用api获取消费信息列表
        ApiClient
                .getService()
                .getPointCardUseRecords(cardId, page * 20, 20)
                .enqueue(new ApiCallback<ApiPointsRecord>() {
            @Override
            public void onErrorMessage(String errorMessage) {
                // Callbacks can arrive after the fragment is gone, so views are touched only while
                // it is still alive.
                if (!AppCommonUtil.isFragmentDestroyed(PointsRecordFragment.this)) {
                    showLoading(false);
                    stopRefresh();
                    // If nothing is shown yet, the full-page error state replaces the list; if
                    // rows are already shown, they stay and only a toast appears.
                    if (adapter.isEmpty()) {
                        mRefreshLayout.setEnableLoadmore(false);
                        setState(1);
                    } else {
                        // A failed load-more rolls page back, so the next pull asks for the same
                        // slice; for example, page 3 failing drops back to 2, and the retry asks
                        // for offset 60 again.
                        if (!visible && page > 0) {
                            page--;
                        }
                        ToastManager.showToast(R.string.default_network_error);
                    }

                }
            }

            @Override
            public void onSuccess(ApiPointsRecord response) {
                try {
                    if (!AppCommonUtil.isFragmentDestroyed(PointsRecordFragment.this)) {
                        showLoading(false);
                        // visible is passed on as refresh, so a first load or pull-down replaces
                        // the rows and a load-more appends to them.
                        handleRecords(response, visible);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleRecords(ApiPointsRecord response, boolean refresh) {
        try {
            // Ends any pull or load animation first, even when the response carries no data.
            stopRefresh();
            if (response == null || response.data == null) {
                return;
            }

            recordList = response.data.recordList;
            adapter.updateRecords(recordList, refresh);
            // The totals are set only from refresh responses; appended pages leave them unchanged.
            if (refresh) {
                surplus_point.setText(response.data.surplusPoint);
                use_point.setText(response.data.usePoint);
            }

            if (adapter.isEmpty()) {
                // 没有消费信息时，显示“无数据”占位页面
                mRefreshLayout.setEnableLoadmore(false);
                setState(2);
            } else {
                // A page shorter than the 20 requested is treated as the last one; for example, 13
                // records turn load-more off, while a full page of 20 leaves it on.
                if (recordList.size() < 20) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
                // 需要处理加载更多时，页面如果有改变
                setState(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据页面的状态来设置页面的显示效果
     *
     * @param state 页面状态：0代表进入页面时默认不显示列表和占位页面，
     *              1代表加载时出错，显示占位页面和重新加载提示
     *              2代表由于无消费信息，显示无数据，
     *              3代表正常进行加载显示
     */
    public void setState(int state) {
        this.state = state;
        if (state == 0) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            top_tip.setVisibility(View.GONE);
        } else if (state == 1) {
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            top_tip.setVisibility(View.GONE);
            // Retry hides this view and runs a full refresh from page 0.
            errorView.showStatus(0, R.mipmap.network_error, R.mipmap.no_data, "", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.setVisibility(View.GONE);
                    onVisibilityChanged(true);
                }
            });
        } else if (state == 2) {
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            top_tip.setVisibility(View.VISIBLE);
            // Unlike the error state, the empty state keeps top_tip visible; its click also
            // reloads from page 0.
            errorView.showStatus(1, R.mipmap.network_error, R.mipmap.coupon_empty_icon, "暂未使用任何点卡", "点击刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.setVisibility(View.GONE);
                    onVisibilityChanged(true);
                }
            });
        } else if (state == 3) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            top_tip.setVisibility(View.VISIBLE);
            // This is the only place the list is told its data changed, so every non-empty
            // response repaints through here.
            adapter.notifyDataSetChanged();
        }
    }

    public void stopRefresh() {
        // Finishes only the animation that is running, whether pull-down refresh or load-more.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadmore();
        }
    }
    @Override
    public void showLoading(boolean visible) {
        if (visible) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    public static void start(Activity activity, long cardId) {
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The key must match the one onViewCreated reads.
        bundle.putLong("userPointCardId", cardId);
        FragmentContainerActivity.startFromActivity(activity, PointsRecordFragment.class.getName(), bundle);
    }
}
