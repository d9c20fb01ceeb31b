/*
 * Shows a list of competition matches in a refreshable RecyclerView, fetched through ApiClient
 * with a request chosen by categoryPos and an optional comma-joined string of filter ids. The
 * arguments read in onCreate decide which request is sent, whether pull-to-refresh and load-more
 * are enabled, and whether date titles float over the list. loadData sends the request; on the
 * response, setData replaces or appendData extends both the adapter and matchList, and then
 * updateDateDecoration rebuilds the date headers from matchList. Filter changes arrive as
 * FilterMatchEvent over EventBus. For categoryPos 0 with matchCategory 1 or 2, a Handler task
 * polls live scores every 30 seconds.
 */
package com.netease.lottery.competition.sub;

import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.AppConstants;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.LazyFragment;
import com.netease.lottery.competition.CompetitionFilterData;
import com.netease.lottery.event.FilterMatchEvent;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiCompetitionInfo;
import com.netease.lottery.model.ApiLiveScore;
import com.netease.lottery.model.CompetitionMatchModel;
import com.netease.lottery.model.CompetitonInfoModel;
import com.netease.lottery.model.MatchFilterModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.Logger;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.recycleview.FloatingItemDecoration;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class CompetitionParentFragment extends LazyFragment {
    public final static String logTag = CompetitionParentFragment.class.getSimpleName();
    @Bind(R.id.recyclerView)
    RecyclerView recycleView;
    @Bind(R.id.id_refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @Bind(R.id.load_layout)
    LinearLayout loadingView;
    @Bind(R.id.empty_error)
    NetworkErrorView emptyError;

    protected CompetitionMatchAdapter adapter;
    /**
     * Page size sent to the paged requests; a response shorter than this is treated as the last
     * page.
     */
    public int pageSize = 20;
    /**
     * Start index for the paged requests: reset to 0 on refresh, and set to the adapter's item
     * count on load-more.
     */
    protected int offset = 0;
    protected int matchCategory;
    /**
     * Filter ids, each followed by a comma (ids 3 and 7 give "3,7,"); null means no filter is
     * sent.
     */
    protected String filterIds;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    protected boolean needDecoration;
    /**
     * Set when a filter event arrives and cleared by pull-to-refresh. A manual refresh therefore
     * drops the filter, while a filtered reload rebuilds filterIds from filterModel.
     */
    protected boolean filterApplied = false;
    protected FloatingItemDecoration itemDecoration;
    /**
     * Selects the request in loadData (0 sends no offset or page size, 1 and 2 are paged). It must
     * also equal a FilterMatchEvent's categoryPos for the event to apply, and it gates live-score
     * polling.
     */
    private int categoryPos;
    /**
     * Whether load-more stays enabled; derived from the size of the last page and forced false
     * when canLoadMore is off.
     */
    private boolean hasMore = true;
    /**
     * Last list request sent, kept so onDestroy can cancel it.
     */
    private Call<ApiCompetitionInfo> request = null;
    protected List<CompetitionFilterData> filterDatas = new ArrayList<>();
    /**
     * Rows used to build date titles: replaced by a non-empty setData and extended by appendData,
     * so it follows the adapter's contents.
     */
    protected List<CompetitionMatchModel> matchList = new ArrayList<>();
    /**
     * Filter from the last matching FilterMatchEvent; a refresh with filterApplied set rebuilds
     * filterIds from it.
     */
    private MatchFilterModel filterModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so filter events reach the fragment for
        // its whole lifetime, not just while it is visible.
        EventBus.getDefault().register(this);
        matchCategory = getArguments().getInt("match_category");
        // Bundle returns false for a missing key, so omitting both flags disables refresh and
        // load-more and puts the layout in pure scroll mode.
        canRefresh = getArguments().getBoolean("match_category_can_refresh");
        canLoadMore = getArguments().getBoolean("match_category_can_load_more");
        needDecoration = getArguments().getBoolean("match_need_decoration");
        categoryPos = getArguments().getInt("match_category_POS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not applied against the
        // container.
        View view = inflater.inflate(R.layout.fragment_recyclerview, null, false);
        // Must run before setupViews, which uses the views ButterKnife fills in here.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    protected void setupViews() {
        refreshLayout.setEnableRefresh(canRefresh);
        refreshLayout.setEnableLoadmore(canLoadMore);
        // With both gestures off, no refresh listener is installed and the layout only scrolls.
        if (!canRefresh && !canLoadMore) {
            refreshLayout.setPureScrollModeOn(true);
        } else {
            refreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    // Clearing the flag makes loadData(true) send filterIds as null, so a
                    // pull-to-refresh shows the unfiltered list.
                    filterApplied = false;
                    offset = 0;
                    loadData(true);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    loadData(false);
                }
            });
        }

        refreshLayout.setEnableOverlayRefreshView(false);
        recycleView.setLayoutManager(new LinearLayoutManager(recycleView.getContext()));
        // The adapter is created only here; loadData reads its item count and setData and
        // appendData feed it.
        adapter = new CompetitionMatchAdapter(this, categoryPos, needDecoration);
        recycleView.setAdapter(adapter);
    }


    /**
     * Sends the list request. A refresh restarts at offset 0 and takes filterIds from the filter
     * state. Load-more continues from the rows already shown: with 20 rows and pageSize 20,
     * categoryPos 1 or 2 asks for offset 20 and size 20.
     */
    protected void loadData(final boolean refresh) {
        checkCategory(categoryPos);
        if (refresh) {
            offset = 0;
            if (!filterApplied) {
                filterIds = null;
            } else {
                if (filterModel != null) {
                    buildFilterIds(filterModel.competitionFilterDatas);
                }
            }
        } else {
            if (adapter != null) {
                offset = adapter.getItemCount();
            }
        }
        // For a categoryPos other than 0 to 2, request is not reassigned here.
        if (categoryPos == 0) {
            request = ApiClient.getInstance().getMatchList(matchCategory, filterIds);
        } else if (categoryPos == 1) {
            request = ApiClient.getInstance().getPagedMatchList(matchCategory, offset, pageSize, filterIds);
        } else if (categoryPos == 2) {
            request = ApiClient.getInstance().getMoreMatchList(matchCategory, offset, pageSize, filterIds);
        }
        if (request != null) {
            // The loading overlay appears only while the list is empty, so refreshing over
            // existing rows relies on the pull indicator instead.
            if (adapter != null && adapter.getItemCount() == 0) {
                showLoading(true);
            }
            request.enqueue(new ApiCallback<ApiCompetitionInfo>() {
                @Override
                public void onSuccess(ApiCompetitionInfo result) {
                    showLoading(false);
                    // The response body's data is read without a null check; a result without it
                    // would throw here.
                    CompetitonInfoModel infoModel = result.data;
                    List<CompetitionMatchModel> matchModels = infoModel.matchList;
                    //加载的是新的数据
                    if (refresh) {
                        setData(matchModels);
                    } else {
                        appendData(matchModels);
                    }
                    // Rebuilt from the whole matchList after every page, so title positions also
                    // cover the appended rows.
                    updateDateDecoration(matchList, needDecoration);
                }

                @Override
                public void onFailure(int resultCode, String message) {
                    Logger.error(logTag, "onFail: " + message);
                    showLoading(false);
                    if (refresh) {
                        // The server's message is shown unless the code is the network-error code
                        // or the message is empty; in those cases a generic network error string
                        // is shown.
                        if (resultCode != AppConstants.NETWORK_ERROR_CODE && !TextUtils.isEmpty(message)) {
                            ToastManager.show(message);
                        } else {
                            ToastManager.show(R.string.default_network_error);
                        }
                        // On a failed refresh, setData(null) shows the error state with retry. On
                        // a failed page, appendData(null) shows a toast and keeps the rows already
                        // loaded.
                        setData(null);
                    } else {
                        appendData(null);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Replaces the floating date decoration for the given rows. The old one is removed first
     * because RecyclerView would otherwise draw both. Nothing happens for a null or empty list or
     * once the fragment is detached. With showTitle false, the decoration gets an empty title map.
     */
    protected void updateDateDecoration(List<CompetitionMatchModel> matchModels, boolean showTitle) {
        if (matchModels != null && !matchModels.isEmpty() && getActivity() != null) {
            if (itemDecoration != null) {
                recycleView.removeItemDecoration(itemDecoration);
            }
            itemDecoration = new FloatingItemDecoration(getActivity(), Lottery.getContext().getResources().getColor(R.color.color_match_div_bg), 1f, 1f);
            Map<Integer, String> dateArray = new HashMap<>();
            if (showTitle) {
                dateArray = buildDateTitles(matchModels);
            }
            itemDecoration.setDateTitles(dateArray);
            // Title height is 19dp converted to pixels for the current screen density.
            itemDecoration.setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, getResources().getDisplayMetrics()));
            recycleView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Maps the index of each row whose matchDate differs from the previous row's date to that
     * date. For example, dates A, A, B, B, A give {0: A, 2: B, 4: A}, so a date that recurs later
     * gets a new title.
     */
    private Map<Integer, String> buildDateTitles(List<CompetitionMatchModel> matchModels) {
        String date = "";
        Map<Integer, String> dateArray = new HashMap<>();
        for (int i = 0; i < matchModels.size(); i++) {
            CompetitionMatchModel model = matchModels.get(i);
            if (!date.equals(model.matchDate)) {
                dateArray.put(Integer.valueOf(i), model.matchDate);
                date = model.matchDate;
            }
        }
        return dateArray;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    /**
     * Each run fetches live scores for matchCategory and schedules the next run from inside the
     * callback. The 30-second gap therefore starts when a response arrives, and polling stops once
     * the fragment is finished.
     */
    Runnable refreshLiveScoreTask = new Runnable() {//每30秒更新一次即时比分
        @Override
        public void run() {
            final Call<ApiLiveScore> request = ApiClient.getInstance().getLiveScore(matchCategory);
            request.enqueue(new ApiCallback<ApiLiveScore>() {
                @Override
                public void onSuccess(ApiLiveScore result) {
                    if (!ActivityUtil.isFragmentFinished(CompetitionParentFragment.this)) {
                        if (result != null && result.data != null && !result.data.isEmpty()) {
                            // Only a non-empty score list is passed to the adapter; a null or
                            // empty result leaves the shown scores unchanged.
                            adapter.updateLiveScore(result.data);
                        }
                        handler.postDelayed(refreshLiveScoreTask, 30000);
                    }
                }

                @Override
                public void onError(String error) {
                    if (!ActivityUtil.isFragmentFinished(CompetitionParentFragment.this)) {
                        handler.postDelayed(refreshLiveScoreTask, 30000);
                    }
                }
            });
        }
    };

    /**
     * Replaces the list after a refresh. A null list means the load failed: it shows the error
     * view with a click that refreshes again. An empty list shows the empty state built from the
     * overridable getters below. Otherwise the list is shown, and load-more stays on only for a
     * full page: 20 rows with pageSize 20 enables it, 13 rows disables it.
     */
    protected void setData(List<CompetitionMatchModel> data) {
        refreshLayout.finishRefreshing();
        adapter.setData(data);
        if (data == null || data.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            emptyError.setVisibility(View.VISIBLE);
            if (data == null) {
                emptyError.setEmptyState(0, getEmptyIcon(), getNoDataIcon(), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        loadData(true);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else if (data.isEmpty()) {
                hasMore = false;
                emptyError.setEmptyState(1, getEmptyIcon(), getNoDataIcon(), getEmptyText(), getEmptySubText(), getEmptyClickListener());
            }
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyError.setVisibility(View.GONE);
            matchList = new ArrayList<>(data);
            hasMore = data.size() < pageSize ? false : true;
        }
        // The argument flag overrides the page-size result, so a fragment created without
        // load-more never turns it on.
        if (!canLoadMore) {
            hasMore = false;
        }
        refreshLayout.setEnableLoadmore(hasMore);
    }


    /**
     * Adds a page after load-more. A null page means the request failed: a toast is shown and
     * hasMore is left unchanged so the user can try again. An empty page ends paging. Otherwise
     * the rows go into both matchList and the adapter, and paging continues only for a full page.
     */
    protected void appendData(List<CompetitionMatchModel> moreData) {
        refreshLayout.finishLoadMore();
        if (moreData == null) {
            ToastManager.show("加载失败请重试");
        } else {
            if (moreData.isEmpty()) {//已经加载完了
                refreshLayout.setEnableLoadmore(false);
                hasMore = false;
            } else {
                if (adapter != null) {
                    matchList.addAll(moreData);
                    adapter.addData(moreData);
                }
                hasMore = moreData.size() >= pageSize ? true : false;
            }
        }
        refreshLayout.setEnableLoadmore(hasMore);
    }


    /**
     * setData reads this getter and the three below when it builds the empty and error states;
     * subclasses override them to change the text, icons or click action.
     */
    public String getEmptyText() {
        return Lottery.getContext().getString(R.string.default_empty_text);
    }

    public String getEmptySubText() {
        return "";
    }

    public int getEmptyIcon() {
        return R.mipmap.network_error;
    }

    public int getNoDataIcon() {
        return R.mipmap.no_data;
    }

    public View.OnClickListener getEmptyClickListener() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Besides unregistering from EventBus, removes any pending live-score run and cancels the last
     * list request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(refreshLiveScoreTask);
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Ignores the change once the activity is gone or finishing. Otherwise it marks the filter as
     * applied so later refreshes keep it.
     */
    public void onFilterChanged(List<CompetitionFilterData> filterData) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        filterApplied = true;
        reloadWithFilter(filterData);
    }

    public void reloadWithFilter(List<CompetitionFilterData> filterData) {
        buildFilterIds(filterData);
        loadData(true);
    }

    /**
     * Sets filterIds from the given filters: null or empty input clears it, otherwise each id is
     * followed by a comma (ids 3 and 7 give "3,7,").
     */
    public void buildFilterIds(List<CompetitionFilterData> filterData) {
        if (filterData == null || filterData.isEmpty()) {
            filterIds = null;
            return;
        }
        StringBuilder filterIds = new StringBuilder();
        for (int i = 0; i < filterData.size(); i++) {
            CompetitionFilterData filter = filterData.get(i);
            filterIds.append(filter.id + ",");
        }
        this.filterIds = filterIds.toString();
    }

    @Subscribe
    public void getFilterMatchData(FilterMatchEvent event) {
        // An event applies only to the fragment whose categoryPos and matchCategory both match it,
        // because every registered list fragment receives it. event.filterModel is read without a
        // null check.
        if (event != null && event.categoryPos == categoryPos && event.matchCategory == matchCategory) {
            Logger.info(logTag, "getFilterMatchData: " + event);
            filterModel = event.filterModel;
            onFilterChanged(event.filterModel.competitionFilterDatas);
        }
    }

    //懒加载时刷新数据，部分分类开始轮询即时比分
    @Override
    protected void lazyLoad() {
        loadData(true);
        // The first live-score fetch runs 30 seconds after the initial load, and only for
        // categoryPos 0 with matchCategory 1 or 2.
        if (categoryPos == 0 && (matchCategory == 1 || matchCategory == 2)) {
            handler.postDelayed(refreshLiveScoreTask, 30000);
        }
    }

    public void checkCategory(int categoryPos) {
        String event = "";
        switch (categoryPos) {
            case 0:
                switch (matchCategory) {
                    case 1:
                        break;
                    case 2:
                        break;
                    default:
                        return;
                }
                break;
            case 1:
                switch (matchCategory) {
                    case 1:
                        break;
                    case 2:
                        break;
                    default:
                        return;
                }
                break;
            case 2:
                switch (matchCategory) {
                    case 1:
                        break;
                    case 2:
                        break;
                    default:
                        return;
                }
                break;
            case 3:
                switch (matchCategory) {
                    case 1:
                        break;
                    default:
                        return;
                }
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(event)) {
        }
    }
}
