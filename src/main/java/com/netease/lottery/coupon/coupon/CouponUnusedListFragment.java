/*
 * Shows the user's usable coupons (request type 1) in a paged list that has load-more but no
 * pull-to-refresh. A full load starts from lazyLoad, a CouponUpdate event or the retry button, and
 * each of these calls onVisibilityChanged(true). Scrolling to the end advances pageIndex and calls
 * it with false. The request callbacks feed handleCouponList, which passes rows to the adapter,
 * turns load-more off after a short page, and switches between the error, empty and list views
 * through showStatus. pageIndex is the paging cursor that the scroll listener and the request
 * callbacks share.
 */
package com.netease.lottery.coupon.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.LazyFragment;
import com.netease.lottery.event.CouponUpdate;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiCouponList;
import com.netease.lottery.model.CouponModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponUnusedListFragment extends LazyFragment {

    /**
     * Display states for showStatus; showLoading controls the loading layout separately.
     */
    private static final int STATUS_INIT = 0;
    private static final int STATUS_REQUEST_ERROR = 1;
    private static final int STATUS_REQUEST_EMPTY = 2;
    private static final int STATUS_REQUEST_SUCCESS = 3;

    RecyclerView listView;
    TwinklingRefreshLayout mRefreshLayout;
    LinearLayout loadingView;
    NetworkErrorView errorView;

    private CouponUnusedListAdapter adapter;

    //分页
    private int pageIndex = 0;
    /**
     * Holds the list last returned by getListData; its size decides whether another page may
     * exist.
     */
    private List<CouponModel> couponList = new ArrayList<CouponModel>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate until onDestroy, and updateUserMessage receives
        // CouponUpdate events during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_unused_listview, container, false);
        // Binding has to come before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        listView.setLayoutManager(new LinearLayoutManager(activity));

        // 设置是否可以下拉刷新
        mRefreshLayout.setEnableRefresh(false);
        // onRefresh does nothing because pull-to-refresh is turned off above; only onLoadMore does
        // any work.
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advance the page before requesting it; refresh=false makes the adapter append.
                // pageIndex is stepped back if the request fails while rows are shown.
                pageIndex++;
                onVisibilityChanged(false);
            }
        });

        if (adapter == null) {
            adapter = new CouponUnusedListAdapter(this);
            listView.setAdapter(adapter);
        }
        // The error view and the list stay hidden until the first response arrives.
        showStatus(STATUS_INIT);
    }

    @Override
    protected void lazyLoad() {
        // The first load is a full refresh that starts at page 0.
        onVisibilityChanged(true);
    }

    @Override
    public void onVisibilityChanged(final boolean refresh) {
        // A full refresh restarts at page 0 and turns load-more back on, since an earlier short
        // page or error may have turned it off.
        if (refresh) {
            showLoading(true);
            pageIndex = 0;
            mRefreshLayout.setEnableLoadmore(true);
        }
        // Always requests type 1 with an offset of pageIndex*10 and a count of 10; for example,
        // pageIndex 2 asks for items starting at offset 20.
        ApiClient.getService().getUserCoupons(1, (pageIndex) * 10, 10)
                .enqueue(new ApiCallback<ApiCouponList>() {
                    @Override
                    public void onErrorMessage(String message) {
                        // A response that arrives after the fragment is gone is dropped, so no
                        // views are touched.
                        if (AppCommonUtil.isFragmentDestroyed(CouponUnusedListFragment.this)) {
                            return;
                        }
                        showLoading(false);
                        finishRefresh();
                        // If no rows are on screen, the error view with its retry button replaces
                        // the list. If rows are already shown, they stay and only a toast appears.
                        if (adapter.isEmpty()) {
                            mRefreshLayout.setEnableLoadmore(false);
                            showStatus(STATUS_REQUEST_ERROR);
                        } else {
                            // Only a failed load-more advanced pageIndex, so only that case is
                            // undone; for example, a failed page 3 returns pageIndex to 2, and the
                            // next scroll asks for page 3 again.
                            if (!refresh) {
                                pageIndex--;
                            }
                            ToastManager.showToast(R.string.default_network_error);
                        }
                    }

                    @Override
                    public void onSuccess(ApiCouponList apiCouponList) {
                        // An exception while applying the result is printed and otherwise
                        // swallowed, so the UI keeps its last state.
                        try {
                            if (AppCommonUtil.isFragmentDestroyed(CouponUnusedListFragment.this)) {
                                return;
                            }
                            showLoading(false);
                            handleCouponList(apiCouponList, refresh);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void handleCouponList(ApiCouponList result, boolean refresh) {
        try {
            // The load-more indicator stops first, so it ends even when the result or its data is
            // null; in that case the views are left as they were.
            finishRefresh();
            if (result != null && result.data != null) {
                // The refresh flag goes to getListData, and the same flag goes with its result to
                // updateRecords.
                couponList = result.getListData(refresh);

                adapter.updateRecords(couponList, refresh);
                // Emptiness is judged from all the adapter's rows, not from this page alone, so an
                // empty later page still counts as success.
                if (adapter.isEmpty()) {
                    mRefreshLayout.setEnableLoadmore(false);
                    showStatus(STATUS_REQUEST_EMPTY);
                } else {
                    // A short list ends paging: 7 entries turn load-more off, while exactly 10
                    // leave it on and the next scroll may fetch an empty page.
                    if (couponList.size() < 10) {
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                    showStatus(STATUS_REQUEST_SUCCESS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each indicator is checked before it is finished, so this can be called whether or not one is
     * running.
     */
    public void finishRefresh() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Subscribe
    public void updateUserMessage(CouponUpdate eventUpdate) {
        onVisibilityChanged(true);
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void showStatus(int state) {
        if (state == STATUS_INIT) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (state == STATUS_REQUEST_ERROR) {
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            // In the error state, tapping the listener runs a full refresh again.
            errorView.showState(0, R.mipmap.network_error
                    , R.mipmap.no_data, "", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onVisibilityChanged(true);
                        }
                    });
        } else if (state == STATUS_REQUEST_EMPTY) {
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            // The empty state shows the coupon-empty image and message and has no click listener,
            // so it offers no retry.
            errorView.showState(1, R.mipmap.network_error
                    , R.mipmap.coupon_empty_icon, "您没有可使用优惠券", null, null);
        } else if (state == STATUS_REQUEST_SUCCESS) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            // The list becomes visible and the adapter redraws all of its rows.
            adapter.notifyDataSetChanged();
        }
    }

}
