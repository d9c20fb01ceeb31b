/*
 * Shows one paged list of an expert's plans for a given sale type, split into a latest-plans
 * section and a history section. newInstance packs the sale type and expert id into arguments that
 * onCreate reads back. onCreateView binds the views, sets up the adapter and triggers the first
 * load. Each load or load-more goes through onVisibilityChanged, which requests a page of 20 and
 * passes the result to renderPlans. That method builds divider and plan models, feeds them to
 * PlanPageAdapter, and uses showState to switch between the list and the error view.
 */
package com.netease.lottery.expert.ExpInfoProfile.PlanPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiExpProfile;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.CommonThreadVo;
import com.netease.lottery.model.DividersModel;
import com.netease.lottery.model.ExpPlanListModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PlanPageFragment extends BaseFragment {

    TwinklingRefreshLayout mRefreshLayout;
    RecyclerView listView;
    NetworkErrorView errorView;

    private PlanPageAdapter adapter;
    /**
     * Zero-based page number; the request offset is pageIndex * 20.
     */
    private int pageIndex = 0;
    private boolean latestDividerAdded; //最新预测的分割部已经加过
    private boolean historyDividerAdded; //历史记录的分割线已经加过
    private long expId;
    private String saleType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance, and these keys must match the ones used there.
        saleType = getArguments().getString("saleType");
        expId = getArguments().getLong("exp_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_plan_pager, null, false);
        ButterKnife.bind(this, contentView);
        setupList();
        // The first load runs as a refresh, starting at page 0.
        onVisibilityChanged(true);
        return contentView;
    }

    private void setupList() {
        // Pull-to-refresh is off and only load-more is on, so the list itself only pages forward;
        // a full reload comes from the error view's retry button.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.SimpleRefreshListener() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // 加载更多
                pageIndex++;
                // pageIndex was advanced before this request; if it fails while items are already
                // shown, onErrorMessage steps it back so the same page is requested next time.
                onVisibilityChanged(false);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // 刷新
                onVisibilityChanged(true);
            }
        });

        adapter = new PlanPageAdapter(this, expId);
        listView.setAdapter(adapter);
    }

    @Override
    public void onVisibilityChanged(final boolean refresh) {
        // With nothing shown yet, the full-screen loading view replaces the list, and load-more is
        // re-enabled in case an earlier empty result turned it off.
        if (adapter.isEmpty()) {
            showLoading(true);
            // 首次加载显示全屏Loading
            mRefreshLayout.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadmore(true);
        }

        if (refresh) {
            pageIndex = 0;
        }
        // Example: the third load-more has pageIndex 3, so it asks for 20 items starting at offset
        // 60.
        Call<ApiExpProfile> call = ApiClient.getService().getExpertProfile(expId, saleType, pageIndex * 20, 20);
        call.enqueue(new ApiCallback<ApiExpProfile>() {
            @Override
            public void onSuccess(ApiExpProfile data) {
                if (AppCommonUtil.isFragmentDestroyed(PlanPageFragment.this)) {
                    return;
                }
                if (data != null) {
                    // finishRefresh runs before renderPlans, so the hidden loading view is
                    // replaced by whichever state renderPlans picks.
                    finishRefresh();
                    renderPlans(refresh, data.data);
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                if (AppCommonUtil.isFragmentDestroyed(PlanPageFragment.this)) {
                    return;
                }
                finishRefresh();
                // With an empty list the error view and its retry button are shown; with items
                // already listed a toast is enough and the list stays.
                if ( adapter.isEmpty()) {
                    showState(1);
                } else {
                    if (!refresh) {
                        // Undoes the increment made in onLoadMore.
                        pageIndex--;
                    }
                    ToastManager.showToast(R.string.default_network_error);
                }
            }
        });
    }

    private void renderPlans(boolean refresh, ExpPlanListModel data) {
        try {
            // Missing data, or a missing thread block, is handled like a failure: load-more stops
            // and state 1 shows with its retry button.
            if (null == data || (null == data.commonThreadVo)) {
                // 空数据
                mRefreshLayout.setEnableLoadmore(false);
                showState(1);
                return;
            }
            CommonThreadVo expPlanListData = data.commonThreadVo;
            List<BaseModel> models = new ArrayList<>();
            // A refresh starts a new list, so both section headers must be added again.
            if (refresh) {
                latestDividerAdded = false;
                historyDividerAdded = false;
            }

            if (expPlanListData.planList != null && !expPlanListData.planList.isEmpty()) {
                //添加最新预测分割部
                if (!latestDividerAdded) {
                    // The header text carries the in-sale count, e.g. 5 gives 最新预测(5); the flag
                    // keeps later pages from repeating it.
                    DividersModel modle = new DividersModel("最新预测" + "(" + data.inSalePlanCount + ")");
                    models.add(modle);
                    latestDividerAdded = true;
                }

                BaseListModel.addRefreshId(expPlanListData.planList);
                models.addAll(expPlanListData.planList);
            }

            if (expPlanListData.outSalePlanList != null && !expPlanListData.outSalePlanList.isEmpty()) {

                //添加历史记录
                if (!historyDividerAdded) {
                    // Added once, before the first history page that has items.
                    DividersModel modle = new DividersModel("历史预测");
                    models.add(modle);
                    historyDividerAdded = true;
                }
                BaseListModel.addRefreshId(expPlanListData.outSalePlanList);
                models.addAll(expPlanListData.outSalePlanList);
            }

            // updateData replaces the list on refresh and appends otherwise, so each page adds
            // only its own models and any header not yet shown.
            adapter.updateData(refresh, models);
            if (adapter.isEmpty()) {
                mRefreshLayout.setEnableLoadmore(false);
                //设置空出现
                showState(2);
            } else {
                // Paging stops once a page returns fewer than 20 history items; e.g. 12 history
                // plans disable load-more. The count of latest plans is not part of this check.
                int historyCount = (expPlanListData.outSalePlanList != null) ? expPlanListData.outSalePlanList.size() : 0;
                if (historyCount < 20) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
                showState(3);
            }
        } catch (Exception e) {
            // An exception during rendering is only printed, and the views stay in whatever state
            // they had reached.
            e.printStackTrace();
        }
    }

    public void finishRefresh() {
        // Stops whichever indicator is active and hides the full-screen loading view, so it serves
        // both refresh and load-more replies.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadmore();//加载完毕
        }
        showLoading(false);
    }

    @Override
    public void showLoading(boolean isLoading) {
        errorView.showLoading(isLoading);
    }

    /**
     * @param state 0: refresh_layout recycleView尚未显示时隐藏
     *              1: network_view 显示网络异常或者空数据，刷新按钮 refresh_layout 隐藏
     *              2: network_view 显示网络异常或者空数据，刷新按钮 refresh_layout 隐藏
     *              3: refresh_layout recycleView显示 network_view 全部消失
     */
    private void showState(int state) {
        if (state == 0) {
            errorView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            listView.setBackgroundResource(R.color.white);

        } else if (state == 1) {
            errorView.setErrorContent(0,
                    R.mipmap.network_error, R.mipmap.no_data,
                    "",
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry reloads from the first page.
                            onVisibilityChanged(true);
                        }
                    });
            errorView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            // State 2 has no click handler, so the empty message offers no retry.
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

    public static PlanPageFragment newInstance(String saleType, long expId) {
        // Use this factory rather than the bare constructor: onCreate reads both values from the
        // arguments set here.
        PlanPageFragment f = new PlanPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("saleType", saleType);
        bundle.putLong("exp_id", expId);
        f.setArguments(bundle);
        return f;
    }
}
