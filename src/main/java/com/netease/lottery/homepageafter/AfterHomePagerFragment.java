/*
 * Hosts a home page list that shows cached data first, then freshly loaded data, reloads the list
 * when the user picks a filter tab, and shows a bottom banner driven by popup events. onCreate
 * schedules a reload loop that repeats every 30 minutes and registers for EventBus. onCreateView
 * binds the views, builds the list in initView, creates the HomePagerLoader, loads the cache and
 * calls reload. The fields filterIndex, categoryId and leagueId are shared by reload, load-more
 * and the filter callbacks, and are passed to loadSelectProjects on each request. showState
 * switches between the loading, error and list views, and a separate 1-second handler updates
 * countdowns on the visible group-buy rows.
 */
package com.netease.lottery.homepageafter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.LazyLoadBaseFragment;
import com.netease.lottery.event.HomepageScrollEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.AfterSnappingLinearLayoutManager;
import com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.selectprojectitemview.AfterHomeFilterView;
import com.netease.lottery.manager.popup.PopupController;
import com.netease.lottery.model.DialogModel;
import com.netease.lottery.model.FilterEntity;
import com.netease.lottery.normal.new_scheme_item_view.SchemeGroupBuyVH;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AfterHomePagerFragment extends LazyLoadBaseFragment {

    /**
     * Set by the generated ViewBinder inside ButterKnife.bind in onCreateView, and null before
     * that call.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mListView;
    NetworkErrorView mNetWorkView;
    AfterHomeFilterView homepager_filter_view;
    LinearLayout bottom_scroll;
    TextView bottom_scroll_text;
    ImageView bottom_scroll_close;

    /**
     * Adapter position of the filter row in the list. The sticky filter bar appears once the first
     * visible row reaches it, and scrollToFilter and the scroll event jump to it. It stays 0 until
     * setScrollPosition is called.
     */
    private int scrollPosition;

    AfterHomePagerAdapter adapter;
    private HomePagerLoader dataLoader;
    /**
     * Last value passed to showState: 0 hides everything, 1 and 2 show the error view with content
     * type 0 or 1, 3 shows loading and 4 shows the list.
     */
    private int netState = 0;
    /**
     * Reset to tab 1 by reload. Together with categoryId and leagueId, it is passed on every
     * load-more, so later pages keep the filter that is currently chosen.
     */
    private int filterIndex = 1;
    private long categoryId;
    private long leagueId;
    AfterSnappingLinearLayoutManager layoutManager;
    PopupController popupManager;


    //每30分钟刷新一次首页数据
    private Handler messageHandler = new Handler() {
        // Message 0 reloads and then queues the next message 0 in 30 * 60 * 1000 = 1,800,000 ms.
        // After the first message posted in onCreate, the loop repeats until onDestroy removes all
        // messages from this handler.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    reload();
                    messageHandler.sendEmptyMessageDelayed(0, 30 * 60 * 1000);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageHandler.sendEmptyMessageDelayed(0, 30 * 60 * 1000);
        // Registering here and unregistering in onDestroy keeps the subscription alive across view
        // recreation.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_home_pager_fragment_after, container, false);
        ButterKnife.bind(this, rootView);
        // initView has to run before the loader is built, because it creates the adapter that the
        // loader receives. reload needs dataLoader, so it comes last.
        initView(rootView);
        dataLoader = new HomePagerLoader(this, adapter);
        dataLoader.loadCache();
        reload();
        return rootView;
    }

    private void initView(View rootView) {
        homepager_filter_view.setTitleBarVisible(true);
        // Load-more requests the next page with the current filter and passes false, while filter
        // changes pass true. Pull-to-refresh resets everything through reload.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                dataLoader.loadSelectProjects(false, filterIndex, categoryId, leagueId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });

        // Guarded so the adapter, layout manager and scroll listener are built only once per
        // list view.
        if (mListView.getAdapter() == null) {
            layoutManager = new AfterSnappingLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            mListView.setLayoutManager(layoutManager);
            adapter = new AfterHomePagerAdapter(this, layoutManager, mListView);
            mListView.setAdapter(adapter);

            mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // With scrollPosition 5, the filter bar shows once row 5 or a later row is the
                    // first visible one, and it hides while rows 0 to 4 are at the top.
                    if(layoutManager.findFirstVisibleItemPosition()>=getScrollPosition()){
                        homepager_filter_view.setVisibility(View.VISIBLE);
                    }else{
                        homepager_filter_view.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Tapping a tab only opens it and jumps the list to the filter row without animation. Data
        // is loaded by the item listeners below.
        homepager_filter_view.setOnFilterClickListener(new AfterHomeFilterView.FilterClickListener() {
            @Override
            public void onFilterSelected(int position) {
                scrollToFilter(position, false);
            }
        });
        homepager_filter_view.setOnItemAllClickListener(new AfterHomeFilterView.AllItemClickListener() {
            @Override
            public void onAllSelected(int position) {
                // "All" clears category and league to 0, reloads from the first page with true,
                // and then labels the tab with a fixed label.
                filterIndex = position;
                categoryId = 0;
                leagueId = 0l;
                dataLoader.loadSelectProjects(true, filterIndex, categoryId, leagueId);
                dataLoader.updateFilter(position, "\u5168\u90e8");
                homepager_filter_view.setTabTitle(position, "\u5168\u90e8");
            }
        });
        homepager_filter_view.setOnItemFootBallClickListener(new AfterHomeFilterView.FootballItemClickListener() {
            @Override
            public void onFootballSelected(int position, FilterEntity item) {
                // A leagueId of -1 marks a whole-category choice, labelled with a fixed name for
                // category 1 or 2 and with leagueName for any other category. A specific league is
                // always labelled with leagueName.
                filterIndex = position;
                categoryId = item.lotteryCategoryId;
                leagueId = item.leagueId;
                dataLoader.loadSelectProjects(true, filterIndex, categoryId, leagueId);
                if(leagueId==-1){
                    if(categoryId==1){
                        dataLoader.updateFilter(position, "\u8db3\u7403");
                        homepager_filter_view.setTabTitle(position, "\u8db3\u7403");

                    }else if(categoryId==2){
                        dataLoader.updateFilter(position, "\u7bee\u7403");
                        homepager_filter_view.setTabTitle(position, "\u7bee\u7403");

                    }else{
                        dataLoader.updateFilter(position, item.leagueName);
                        homepager_filter_view.setTabTitle(position, item.leagueName);

                    }
                }else{
                    dataLoader.updateFilter(position, item.leagueName);
                    homepager_filter_view.setTabTitle(position, item.leagueName);

                }
            }
        });
        homepager_filter_view.setOnItemBasketBallClickListener(new AfterHomeFilterView.BasketballItemClickListener() {
            @Override
            public void onBasketballSelected(int position, FilterEntity item) {
                // Mirrors the football listener line for line, so both have to be changed together
                // to keep their labels consistent.
                filterIndex = position;
                categoryId = item.lotteryCategoryId;
                leagueId = item.leagueId;
                dataLoader.loadSelectProjects(true, filterIndex, categoryId, leagueId);
                if(leagueId==-1){
                    if(categoryId==1){
                        dataLoader.updateFilter(position, "\u8db3\u7403");
                        homepager_filter_view.setTabTitle(position, "\u8db3\u7403");

                    }else if(categoryId==2){
                        dataLoader.updateFilter(position, "\u7bee\u7403");
                        homepager_filter_view.setTabTitle(position, "\u7bee\u7403");

                    }else{
                        dataLoader.updateFilter(position, item.leagueName);
                        homepager_filter_view.setTabTitle(position, item.leagueName);

                    }
                }else{
                    dataLoader.updateFilter(position, item.leagueName);
                    homepager_filter_view.setTabTitle(position, item.leagueName);

                }
            }
        });
        // Starts in state 0, where both the error view and the refresh layout are hidden until
        // showState is called with another state.
        showState(0);
    }

    /**
     * Opens tab pos in the filter view and moves the list to scrollPosition. isAnim chooses a
     * smooth scroll over an immediate jump.
     */
    public void scrollToFilter(int pos, boolean isAnim) {
        homepager_filter_view.showTab(pos);
        if (isAnim) {
            mListView.smoothScrollToPosition(getScrollPosition());
        } else {
            mListView.scrollToPosition(getScrollPosition());
        }
    }


    /**
     * Only toggles load-more. Pull-to-refresh stays enabled whatever value is passed.
     */
    public void setRefreshEnabled(boolean enabled) {
        mRefreshLayout.setEnableLoadMore(enabled);
    }

    public void reload() {
        // Resets the filter to tab 1 with no category or league before loading. A pull-to-refresh,
        // a login change, an error retry or a 30-minute tick therefore always returns to the
        // unfiltered list, and later load-more calls use that filter.
        filterIndex = 1;
        categoryId = 0;
        leagueId = 0l;
        dataLoader.updateFilter(1, "\u5168\u90e8");
        homepager_filter_view.setTabTitle(1, "\u5168\u90e8");
        homepager_filter_view.clearLeagueSelection(1);
        dataLoader.loadHomePager();
    }

    public void finishRefreshAndLoad() {
        // Each finish call is guarded, so only the spinner that is running gets stopped, and the
        // method can be called after either kind of request.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    public void showState(int state) {
        netState = state;
        // Any value other than 0 to 4 updates netState but changes no view.
        if (netState == 0) {
            mNetWorkView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mListView.setBackgroundResource(R.color.white);
        } else if (netState == 1) {
            // States 1 and 2 differ only in the first argument to setErrorContent. Both retry
            // through reload when the error view's listener fires.
            mNetWorkView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "\u6682\u65e0\u6570\u636e\uff0c\u5148\u968f\u4fbf\u770b\u770b\u5427", null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reload();
                        }
                    });
            mNetWorkView.showError(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (netState == 2) {
            mNetWorkView.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, "\u6682\u65e0\u6570\u636e\uff0c\u5148\u968f\u4fbf\u770b\u770b\u5427", null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reload();
                        }
                    });
            mNetWorkView.showError(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (netState == 3) {
            // Loading leaves the error view's visibility to showLoading and hides the list.
            mNetWorkView.showLoading(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (netState == 4) {
            mNetWorkView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mListView.setBackgroundResource(R.color.white);
        }
    }

    @Subscribe
    public void onHomePageScrollEvent(final HomepageScrollEvent event) {
        // Jumps without animation, the same way as a filter tab tap.
        mListView.scrollToPosition(getScrollPosition());
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // A null isLogin ignores the event entirely, so no reload happens.
        if (event.isLogin == null) return;
        if (!event.isLogin) {
            // Logging out hides the banner, while logging in leaves it as it is.
            bottom_scroll.setVisibility(View.GONE);
        }
        //用户登录、注销之后都刷新首页数据
        reload();
    }

    @Subscribe
    public void onDialogModelEvent(final DialogModel dialogModel) {
        // Only dialogs of type 0 with business type 3 become the bottom banner. Any other dialog,
        // or a model that is missing its meta or content, is ignored.
        if (dialogModel == null || dialogModel.dialogMeta == null || dialogModel.dialogMeta.diaglogContent == null)
            return;
        if (dialogModel.dialogMeta.dialogTypeId == 0 && dialogModel.dialogMeta.diaglogContent.bizType == 3) {
            // Each matching event posts a UserInfoEvent, sets the banner title and rebinds both
            // click listeners to this model, so a newer event replaces the actions of the previous
            // banner.
            EventBus.getDefault().post(new UserInfoEvent());
            bottom_scroll_text.setText(dialogModel.dialogMeta.diaglogContent.title);
            bottom_scroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogModel != null && dialogModel.dialogMeta != null && dialogModel.dialogMeta.jumpMeta != null) {
                        MessageRedirectUtil.redirect(getActivity(), dialogModel.dialogMeta.jumpMeta.jumpTypeId, dialogModel.dialogMeta.jumpMeta.jumpParam);
                    }
                }
            });
            bottom_scroll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close hides the banner and reports the callback only when callbackParam is
                    // non-empty. Otherwise the tap does nothing.
                    if (dialogModel != null && !TextUtils.isEmpty(dialogModel.callbackParam)) {
                        bottom_scroll.setVisibility(View.GONE);
                        PopupController.sendDialogCallback(dialogModel.callbackParam);
                    }
                }
            });
            // Slides in only when the banner is hidden: after 500 ms it becomes visible and moves
            // up over 500 ms from one full height below its place. A banner that is already
            // showing just gets the new text and listeners.
            if (bottom_scroll.getVisibility() == View.GONE) {
                final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(500);
                bottom_scroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottom_scroll.setVisibility(View.VISIBLE);
                        bottom_scroll.startAnimation(animation);
                    }
                }, 500);
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        // While the filter panel is showing, calls restoreSelection and returns true without
        // consulting the base class.
        if (homepager_filter_view != null && homepager_filter_view.isFilterShowing()) {
            homepager_filter_view.restoreSelection();
            return true;
        }
        return super.isFullScreen();
    }

    @Override
    public void onVisibilityChanged2(boolean visible) {
        super.onVisibilityChanged2(visible);
        // Visible: check popups and start the 1-second ticker. Hidden: check scene 1 popups.
        // onFragmentHide stops the ticker through stopGroupBuyTicker.
        if (visible) {
           getPopupManager().checkPopups(true);
        } else {
            getPopupManager().requestDialogs(1);
        }
        // Runs after both branches, so the ticker is started on a change to hidden as well as on a
        // change to visible.
        startGroupBuyTicker();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        // This is the only place in this class that ends the 1-second update chain.
        stopGroupBuyTicker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending loader requests, removes every queued 30-minute reload message and ends
        // event delivery to this fragment.
        dataLoader.cancelRequests();
        messageHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    void refreshGroupBuyVisible() {
        // Skipped while the fragment is not resumed, but the ticker keeps rescheduling itself
        // until stopGroupBuyTicker clears the handler.
        if (!this.isResumed()) {
            return;
        }
        // Only rows on screen are updated. If the list is empty, both positions are -1 and the
        // loop runs once with i = -1. findViewHolderForAdapterPosition then gives no holder, and
        // the instanceof check skips it.
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            RecyclerView.ViewHolder viewHolder = mListView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof SchemeGroupBuyVH) {
                ((SchemeGroupBuyVH) viewHolder).updateCountdown();
            }
        }
    }

    /**
     * Drives the group-buy ticker. Each post starts a chain that repeats every 1000 ms until
     * stopGroupBuyTicker clears the handler.
     */
    Handler handler = new Handler();
    //每秒刷新一次可见的拼单条目
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Called from the main-thread handler, so it can read the layout manager and view
            // holders directly.
            refreshGroupBuyVisible();
            handler.postDelayed(this, 1000);
        }
    };

    public void startGroupBuyTicker() {
        handler.post(refreshRunnable);
    }

    public void stopGroupBuyTicker() {
        // Clears every message and callback on this handler only. The 30-minute reload loop uses
        // messageHandler, so it keeps running.
        handler.removeCallbacksAndMessages(null);
    }

    public PopupController getPopupManager() {
        // Built lazily on first use and reused afterwards, capturing getActivity() and
        // getPageInfo() at that moment.
        if (popupManager == null) {
            popupManager = new PopupController(getActivity(), getPageInfo());
        }
        return popupManager;
    }

    /**
     * Sets the row index used by the sticky filter bar check and by every scroll-to-filter jump.
     * Nothing in this class calls it, so it stays 0 until another class does.
     */
    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }
    public int getScrollPosition() {
        return scrollPosition;
    }
}
