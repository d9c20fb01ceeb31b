/*
 * Shows one tab of live match listings and picks the request, empty texts and top banner from the
 * pair of match category and tab position read from the fragment arguments. onCreate reads the
 * arguments and registers for bus events, and onCreateView binds the views and builds the adapter.
 * lazyLoad, pull-to-refresh, load-more and the bus events all go through loadData. Its response
 * goes to onDataLoaded for a fresh load or appendMoreData for a further page, and both update the
 * shared matchList, hasMore and adapter before the date dividers are rebuilt. For eligible tabs a
 * Handler re-posts a live-score request every 30 seconds until onDestroy removes it.
 */
package com.netease.lottery.competition.sub.CompetitionRealTime;

import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.AppConstants;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.base.LazyFragment;
import com.netease.lottery.competition.CompetitionFilterData;
import com.netease.lottery.dataservice.DataPayFragment;
import com.netease.lottery.event.FilterMatchEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.RefreshEvent;
import com.netease.lottery.event.WatchSwitchEvent;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiLiveScore;
import com.netease.lottery.model.ApiRealTimeMatch;
import com.netease.lottery.model.MatchFilterModel;
import com.netease.lottery.model.RealTimeMatchModel;
import com.netease.lottery.model.RealTimeMatchTopInfo;
import com.netease.lottery.model.RealTimeModel;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.Logger;
import com.netease.lottery.util.PrefsUtil;
import com.netease.lottery.util.VersionUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.ColoredClickableSpan;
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

public class CompetitionRealTimeFragment extends LazyFragment {
    public static final String TAG = CompetitionRealTimeFragment.class.getSimpleName();

    @Bind(R.id.load_layout)
    LinearLayout loadingView;

    @Bind(R.id.recyclerView)
    RecyclerView recycleView;

    @Bind(R.id.empty_error)
    NetworkErrorView emptyError;

    @Bind(R.id.id_refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    @Bind(R.id.expiration_tip)
    LinearLayout expiration_tip;

    @Bind(R.id.expiration_tip_left)
    TextView expiration_tip_left;

    @Bind(R.id.expiration_tip_right)
    TextView expiration_tip_right;

    protected MatchListAdapter adapter;
    protected FloatingItemDecoration itemDecoration;

    /**
     * A page that returns fewer items than this ends load-more, so the value must match what the
     * server pages by.
     */
    public int pageSize = 20;                           //每页大小
    /**
     * Reset to 0 by pull-to-refresh and set to the adapter's item count before a load-more; only
     * the push-list request sends it.
     */
    protected int offset = 0;                           //已加载条数

    protected int matchCategory;                        //赛事类别

    private boolean canRefresh = true;                  //是否可以下拉刷新

    private boolean canLoadMore = true;                 //是否可以上拉加载

    protected boolean needDecoration;

    /**
     * Set by a filter event and cleared by pull-to-refresh, so a refresh drops the filter
     * parameters even though filterModel is kept.
     */
    protected boolean filterApplied = false;            //是否已应用筛选条件

    private boolean hasMore = true;

    private int categoryPos;

    /**
     * Holds the last request that loadData started, so onDestroy can cancel it.
     */
    private Call<ApiRealTimeMatch> call = null;

    private MatchFilterModel filterModel;

    /**
     * Top info from the last fresh load; getEmptyText reads it after onDataLoaded has stored it.
     */
    private RealTimeMatchTopInfo matchTopInfo;

    protected List<CompetitionFilterData> filterList = new ArrayList<>();
    /**
     * The fragment's own copy of what the adapter shows, from which the date dividers are built.
     */
    protected List<RealTimeModel> matchList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens here and is undone in onDestroy, so events keep arriving while the
        // view is destroyed and rebuilt. getArguments() must not be null; keys that are missing
        // read as 0 or false.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        matchCategory = getArguments().getInt("match_category");
        canRefresh = getArguments().getBoolean("match_category_can_refresh");
        canLoadMore = getArguments().getBoolean("match_category_can_load_more");
        needDecoration = getArguments().getBoolean("match_need_decoration");
        categoryPos = getArguments().getInt("match_category_POS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_competition_real_time_recyclerview, null, false);

        // Must run before setupViews, which uses the bound fields.
        ButterKnife.bind(this, layout);
        setupViews();

        return layout;
    }

    protected void setupViews() {
        refreshLayout.setEnableRefresh(canRefresh);
        refreshLayout.setEnableLoadmore(canLoadMore);

        // With both gestures off, the layout only scrolls and no listener is attached.
        if (!canRefresh && !canLoadMore) {
            refreshLayout.setPureScrollModeOn(true);
        } else {
            refreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    // A refresh clears the filter flag and paging offset, then reloads the first
                    // page without filter parameters.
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
        // The adapter exists only once the view is built; loadData and the callbacks check it for
        // null for this reason.
        adapter = new MatchListAdapter(this, matchCategory, categoryPos, needDecoration);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // Live-score polling starts only on tab position 0 with category 1 or 2. Removing the
        // callback first means repeated calls, including those from RefreshEvent, still leave a
        // single pending poll.
        loadData(true);
        if (categoryPos == 0 && (matchCategory == 1 || matchCategory == 2)) {
            handler.removeCallbacks(liveScoreRunnable);
            handler.postDelayed(liveScoreRunnable, 30 * 1000);
        }
    }

    protected void loadData(boolean isFreshLoad) {
        // Filter parameters stay null unless this is a fresh load with a filter applied; a
        // load-more never sends them.
        String filter = null;
        String handicapChangesSwitch = null;
        String companyId = null;
        String proportionId = null;
        if (isFreshLoad) {
            if (filterApplied && filterModel != null) {
                filter = joinFilterIds(filterModel.competitionFilterDatas);
                companyId = filterModel.companyId + "";
                handicapChangesSwitch = filterModel.handicapChangesSwitch + "";
                proportionId = filterModel.proportionId + "";
            }
        } else {
            if (adapter != null) {
                // For example, after a first page of 20 items the next request asks from offset
                // 20.
                offset = adapter.getItemCount();
            }
        }

        // Only the pairs (1,0) and (0,1) build a request here; the first ignores offset and
        // pageSize, and the second ignores the filter parameters.
        if (matchCategory == 1 && categoryPos == 0) {
            call = ApiClient.getInstance().getRealTimeMatches(
                    matchCategory, filter,
                    handicapChangesSwitch, proportionId, companyId);
        } else if (matchCategory == 0 && categoryPos == 1) {
            call = ApiClient.getInstance().getPushMatchList(offset, pageSize);
        }
        if (call != null) {
            // The full-screen loader appears only when nothing is shown yet; a refresh of a filled
            // list relies on the pull header instead.
            if (adapter != null && adapter.getItemCount() == 0) {
                showLoading(true);
            }
            call.enqueue(new ApiCallback<ApiRealTimeMatch>() {
                @Override
                public void onFailure(int code, String msg) {
                    Logger.e(TAG, "onFail: " + msg);
                    // A fresh load that fails shows the server message, or the generic network
                    // text when the code is the network error code or the message is empty.
                    // onDataLoaded(null, null) then shows the retry view. A failed load-more is
                    // passed on as null so appendMoreData can toast.
                    showLoading(false);
                    if (isFreshLoad) {
                        if (code != AppConstants.NETWORK_ERROR_CODE && !TextUtils.isEmpty(msg)) {
                            ToastManager.show(msg);
                        } else {
                            ToastManager.show(R.string.default_network_error);
                        }
                        onDataLoaded(null, null);
                    } else {
                        appendMoreData(null);
                    }
                }

                @Override
                public void onError(String string) {

                }

                @Override
                public void onSuccess(ApiRealTimeMatch response) {
                    showLoading(false);
                    RealTimeMatchModel matchModel = response.data;
                    List<RealTimeModel> matchList = matchModel.matchList;
                    if (isFreshLoad)
                        onDataLoaded(matchModel.topInfo, matchList);
                    else
                        appendMoreData(matchList);

                    // Uses the field, which the local matchList shadows; onDataLoaded or
                    // appendMoreData has just replaced or extended it.
                    updateItemDecoration(CompetitionRealTimeFragment.this.matchList, needDecoration);
                }
            });
        }
    }
   protected void updateItemDecoration(List<RealTimeModel> matchList, boolean isScroll) {
       // Does nothing for an empty list or a detached fragment. Otherwise the old decoration is
       // removed first so that decorations do not pile up on each rebuild.
       if (matchList == null || matchList.isEmpty() || getActivity() == null) return;
       if (itemDecoration != null) {
           recycleView.removeItemDecoration(itemDecoration);
       }

        itemDecoration = new FloatingItemDecoration(getActivity(),
                        Lottery.getContext().getResources().getColor(R.color.color_match_div_bg),
                        1.0f, 1.0f);
        Map<Integer, String> dateDivider = new HashMap<>();
        // When isScroll is false the map stays empty, so the decoration draws no date titles.
        if (isScroll) {
            dateDivider = buildDateTitles(matchList);
        }
        itemDecoration.setDateTitles(dateDivider);
        // 19 dp in pixels for the current screen; at a density of 2.0 this gives 38 px.
        itemDecoration.setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, getResources().getDisplayMetrics()));
        recycleView.addItemDecoration(itemDecoration);
    }

    /**
     * Maps the index of the first item of each run of equal matchDate values to that date. For
     * dates A, A, B, B, A the result is {0:A, 2:B, 4:A}, so a date that recurs after another date
     * gets a second title.
     */
    private Map<Integer, String> buildDateTitles(List<RealTimeModel> matchList) {
        String currentDate = "";
        Map<Integer, String> dateDivider = new HashMap<>();
        for (int i = 0; i < matchList.size(); i++) {
            RealTimeModel model = matchList.get(i);
            if (!currentDate.equals(model.matchDate)) {
                dateDivider.put(i, model.matchDate);
                currentDate = model.matchDate;
            }
        }
        return dateDivider;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showLoading(boolean show) {
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void onDataLoaded(RealTimeMatchTopInfo topInfo, List<RealTimeModel> matchList) {
        // Ends the pull header whether the load succeeded or not.
        refreshLayout.finishRefreshing();

        matchTopInfo = topInfo;
        updateExpirationTip(topInfo);

        // A null topInfo comes only from the failure path and gets a retry click. A non-null
        // topInfo with no matches is an empty result, shown with the tab's own texts and listener,
        // and it stops load-more. In the failure case hasMore keeps its previous value.
        if (matchList == null || matchList.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            emptyError.setVisibility(View.VISIBLE);
            if (topInfo == null) {
                emptyError.show(
                        0,
                        getErrorImageRes(),
                        getEmptyImageRes(),
                        null,
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                loadData(true);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
            } else {
                hasMore = false;
                emptyError.show(
                        1,
                        getErrorImageRes(),
                        getEmptyImageRes(),
                        getEmptyText(),
                        getEmptyButtonText(),
                        getEmptyClickListener());
            }
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyError.setVisibility(View.GONE);

            adapter.setData(topInfo, matchList);
            // Copied so that later appends do not change the list that was passed in.
            this.matchList = new ArrayList<>(matchList);
            // A full page means more may follow: 20 items keep load-more on, while 13 turn it off.
            hasMore = matchList.size() < pageSize ? false : true;
        }
        // The argument from onCreate overrides whatever the data suggested.
        if (!canLoadMore)
            hasMore = false;
        refreshLayout.setEnableLoadmore(hasMore);
    }

    protected void appendMoreData(List<RealTimeModel> matchList) {
        // A null list means the request failed: the user gets a toast and hasMore is left as it
        // was. An empty list ends paging. Otherwise the items are added both to the field and to
        // the adapter, so the date dividers match the rows.
        refreshLayout.finishLoadmore();

        if (matchList == null) {
            ToastManager.show("加载失败请重试");
        } else if (matchList.isEmpty()) {
            hasMore = false;
            refreshLayout.setEnableLoadmore(false);
        } else {
            if (adapter != null) {
                this.matchList.addAll(matchList);
                adapter.addData(matchList);
            }
            // As with a fresh load, a short page such as 7 of 20 turns load-more off.
            hasMore = matchList.size() < pageSize ? false : true;
        }
        refreshLayout.setEnableLoadmore(hasMore);
    }

    private void updateExpirationTip(final RealTimeMatchTopInfo topInfo) {
        // Without top info the banner is hidden. For tab pairs other than (1,0) and (0,1), its
        // visibility is left as it was.
        if (topInfo == null) {
            expiration_tip.setVisibility(View.GONE);
            return;
        }
        if (matchCategory == 1 && categoryPos == 0) {// 即时 盘赔变动 数据赋值
            // The stored time defaults to 0, so the first reminder is shown as soon as
            // showReminding is 1.
            long balanceValue = PrefsUtil.getLong("RealTimeExpirationDate", 0L);
            if (topInfo.showReminding == 1 && System.currentTimeMillis() > balanceValue) {
                expiration_tip.setVisibility(View.VISIBLE);
                expiration_tip.setBackgroundColor(0xFFE2EDFB);

                String message = "您的盘赔变动服务即将到期，请续费~";
                SpannableString spStr = new SpannableString(message);
                ColoredClickableSpan clickSpan = new ColoredClickableSpan(R.color.pay_tip_for_data, false) {
                    @Override
                    public void onClick(View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        DataPayFragment.start(getActivity(), true, 4);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                };//为"续费~"添加点击事件
                // The span covers only the trailing three characters of the message;
                // LinkMovementMethod on the next lines is what makes that span receive clicks.
                spStr.setSpan(clickSpan, spStr.length() - "续费~".length(), spStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                expiration_tip_left.setText(spStr);
                expiration_tip_left.setMovementMethod(LinkMovementMethod.getInstance());

                expiration_tip_right.setText("");
                expiration_tip_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.exp_question_close, 0);
                expiration_tip_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        expiration_tip.setVisibility(View.GONE);
                        // Closing the banner stores the parsed expiration date plus one day, so
                        // the reminder stays hidden until that moment has passed.
                        PrefsUtil.putLong(
                                "RealTimeExpirationDate",
                                VersionUtil.parseTime("有效期至yyyy/MM/dd", topInfo.expirationDate) + DateUtils.DAY_IN_MILLIS);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                expiration_tip.setVisibility(View.GONE);
            }
        } else if (matchCategory == 0 && categoryPos == 1) {// 即时 即时推送 数据赋值
            // This banner appears only when orderStatus is 3; the renewal label appears only when
            // showReminding is 1, and the whole banner opens the payment page.
            if (topInfo.orderStatus == 3) {
                expiration_tip.setVisibility(View.VISIBLE);
                expiration_tip.setBackgroundColor(0xFFF3F5F7);
                expiration_tip_left.setText(topInfo.expirationDate);
                expiration_tip_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_right, 0);
                if (topInfo.showReminding == 1) {
                    expiration_tip_right.setText("续费");
                } else {
                    expiration_tip_right.setText("");
                }
                expiration_tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        DataPayFragment.start(getActivity(), true, 4);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                expiration_tip.setVisibility(View.GONE);
            }
        }
    }

    // empty view text
    public String getEmptyText() {
        // Texts exist only for the two known tab pairs. On the push tab the login check comes
        // first; after that, orderStatus and watchMatchSwitch from the last top info choose the
        // text. A logged-in user with no top info gets an empty string.
        String emptyText = "";
        if (matchCategory == 1 && categoryPos == 0) {
            emptyText = "暂无相关结果";
        } else if (matchCategory == 0 && categoryPos == 1) {
            if (!ActivityUtil.isLogin()) {
                emptyText = "您还没有登录，点击进行登录";
            } else if (matchTopInfo != null && matchTopInfo.orderStatus == 3 && matchTopInfo.watchMatchSwitch == 1) {
                emptyText = "暂未开启推送的赛事，赶快去即时列表点击铃铛开启吧！";
            } else if (matchTopInfo != null && matchTopInfo.orderStatus == 3 && matchTopInfo.watchMatchSwitch == 0) {
                emptyText = "您已关闭仅推送我开启的比赛开关，将为您推送所有比赛！";
            } else if (matchTopInfo != null && matchTopInfo.orderStatus != 3) {
                emptyText = "您未开通服务，请开通服务后到即时列表开启赛事推送吧！";
            }
        }
        return emptyText;
    }

    // empty view button text
    public String getEmptyButtonText() {
        String buttonText = "";
        // On the push tab the button label follows login state, matching what
        // getEmptyClickListener does on click.
        if (matchCategory == 0 && categoryPos == 1) {
            if (!ActivityUtil.isLogin()) {
                buttonText = "登录";
            } else {
                buttonText = "刷新";
            }
        }
        return buttonText;
    }

    public int getErrorImageRes() {
        return R.mipmap.network_error;
    }

    public int getEmptyImageRes() {
        return R.mipmap.no_data;
    }

    public View.OnClickListener getEmptyClickListener() {
        // Returns null for all tabs except the push tab. There it opens login for a signed-out
        // user and reloads otherwise.
        View.OnClickListener clickListener = null;
        if (matchCategory == 0 && categoryPos == 1) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (!ActivityUtil.isLogin()) {
                        LoginActivity.start(getActivity());
                    } else {
                        loadData(true);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
        }
        return clickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, stops the pending live-score poll and cancels the
        // last list request.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(liveScoreRunnable);
        if (call != null) {
            call.cancel();
        }
    }

    @Subscribe
    public void getFilterMatchData(FilterMatchEvent event) {
        // Events for another tab are ignored. The model is kept so that later fresh loads reuse it
        // until a pull-to-refresh clears filterApplied.
        if (event == null || event.categoryPos != categoryPos || event.matchCategory != matchCategory) return;
        Logger.d(TAG, "getFilterMatchData: " + event);
        filterModel = event.filterModel;
        filterApplied = true;
        loadData(true);
    }

    @Subscribe
    public void updateWatchMatchSwitch(WatchSwitchEvent event) {
        if (adapter == null || event == null) return;
        // Passes the new switch value straight to the adapter without reloading.
        adapter.updateWatchMatchSwitch(event.watchSwitch);
    }

    @Subscribe
    public void loginMessage(LoginEvent event) {
        // Any event whose isLogin is non-null triggers a fresh load, whatever its value.
        if (event == null || event.isLogin == null) return;
        // 登录成功之后需要刷新数据
        loadData(true);
    }

    @Subscribe
    public void receiveRefreshEvent(RefreshEvent event) {
        if (event == null) return;
        // Goes through lazyLoad so that polling is restarted along with the reload.
        lazyLoad();
    }

    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    // 每30秒轮询一次实时比分
    Runnable liveScoreRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run sends one request. The next run is scheduled only from onError or
            // onSuccess, and only while the fragment is still valid, so polling ends once the
            // fragment is invalid.
            ApiClient.getInstance().getLiveScore(matchCategory).enqueue(new ApiCallback<ApiLiveScore>() {
                @Override
                public void onError(String msg) {
                    if (!ActivityUtil.isFragmentInvalid(CompetitionRealTimeFragment.this)) {
                        handler.removeCallbacks(liveScoreRunnable);
                        handler.postDelayed(liveScoreRunnable, 30 * 1000);
                    }
                }

                @Override
                public void onSuccess(ApiLiveScore apiLiveScore) {
                    if (!ActivityUtil.isFragmentInvalid(CompetitionRealTimeFragment.this)) {
                        // Empty or missing score data leaves the adapter untouched but still
                        // schedules the next poll.
                        if (apiLiveScore != null && apiLiveScore.data != null && !apiLiveScore.data.isEmpty()) {
                            adapter.updateLiveScores(apiLiveScore.data);
                        }
                        handler.removeCallbacks(liveScoreRunnable);
                        handler.postDelayed(liveScoreRunnable, 30 * 1000);
                    }
                }
            });
        }
    };

    public String joinFilterIds(List<CompetitionFilterData> data) {
        // Returns null for no selection, so no filter parameter is sent. Otherwise every id is
        // followed by a comma, so ids 3 and 7 give "3,7,".
        if (data == null || data.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            CompetitionFilterData filterData = data.get(i);
            sb.append(filterData.id + ",");
        }
        return sb.toString();
    }
}
