/*
 * Draws a four-tab filter bar (football, basketball, match filter, follow) with a drop-down panel
 * that slides out under a dimming mask and lists choices fetched from the server. A tab tap only
 * records filterPosition and reports the index to OnFilterClickListener. openFilter(option) then
 * expands the panel, rotates the arrows and loads that tab's list into the single RecyclerView
 * lvRight, reusing one adapter per panel. Picks update the shared selection state (matchTabId,
 * lotteryCategoryId, per-sport positions, checked league ids), go out through one of the other
 * four listeners, are partly cleared by resetSelection and end in closeFilter. Network replies are
 * dropped unless the panel is still open on the tab that asked, and setTabTitle sets currentTab,
 * whose highlight closeFilter and refresh restore.
 */
package com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.manager.SwitchManager;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiTabLeagueList;
import com.netease.lottery.model.ApiTabMatchFilterList;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.TabLeagueItemModel;
import com.netease.lottery.model.TabMatchFilterItemModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.TitleToolBar;
import com.netease.lottery.widget.indicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own click listener for the four tab containers and the mask. The bound view fields
 * are package-visible so the binder in this package can assign them.
 */
public class HomeFilterView extends LinearLayout implements View.OnClickListener {

    TextView tvBasketTitle;
    ImageView ivBasketArrow;
    TextView tvFootBallTitle;
    ImageView ivFootBallArrow;
    TextView tvMatchFilterTitle;
    ImageView ivMatchFilterArrow;
    TextView tvFollowTitle;
    ImageView ivFollowArrow;
    LinearLayout llBasket;
    LinearLayout llFootBall;
    LinearLayout llFollow;
    LinearLayout llMatchFilter;
    RecyclerView lvRight;
    LinearLayout llHeadLayout;
    LinearLayout llContentListView;
    View viewMaskBg;
    TitleToolBar title_bar;

    /**
     * When shown, the title bar's height is the larger of 27dp converted by UIUtil.dip2px and the
     * status bar height. For example, 81px and 72px give 81px. When hidden, the bar is GONE and
     * takes no space.
     */
    public void setTitleBarVisible(boolean visible) {
        if (visible) {
            //取不同大小的值
            ViewGroup.LayoutParams layoutParams = title_bar.getLayoutParams();
            if (UIUtil.dip2px(context, 27.0) > SystemUtil.getStatusBarHeight(context)) {
                layoutParams.height = UIUtil.dip2px(context, 27.0);
            } else {
                layoutParams.height = SystemUtil.getStatusBarHeight(context);
            }
            title_bar.setLayoutParams(layoutParams);

            title_bar.setVisibility(VISIBLE);
        } else {
            title_bar.setVisibility(GONE);
        }
    }

    LinearLayout mLeagueFilterEnter;

    TextView mReset;

    TextView mEnter;
    private Context context;
    /**
     * There is one adapter per panel. Each is created on that panel's first successful load and
     * refilled through updateMatchTabItems or updateLeagueItems after that.
     */
    private FilterAdapter leagueAdapter;
    private FilterAdapter footballAdapter;
    private FilterAdapter basketAdapter;
    /**
     * This is the tab whose highlight is the resting state. setTabTitle sets it, and closeFilter
     * and refresh reapply it.
     */
    private int currentTab = 0;
    /**
     * Holds the tab last tapped in the bar (0 to 3), or -1 after closeFilter. Only onClick sets it
     * to a tab.
     */
    private int filterPosition = -1;
    /**
     * Holds the tab whose panel is open, or -1. Together with expanded, it decides whether a
     * network reply still applies and whether openFilter closes the panel instead of opening it.
     */
    private int openedTab = -1;
    private boolean expanded = false;
    /**
     * Holds the rows currently shown and is shared by all three list panels. Each load clears it
     * and copies in the new rows before handing it to that panel's adapter.
     */
    private List<BaseModel> items = new ArrayList<>();

    private OnFilterClickListener filterClickListener;
    private OnItemLeagueClickListener itemLeagueClickListener;
    private OnItemAllClickListener itemAllClickListener;
    private OnFollowClickListener followClickListener;
    private OnItemDiscountClickListener discountClickListener;

    private int matchFilterPosition = -1;
    /**
     * Holds the chosen row in the football list and in the basketball list, or -1 for none. Each
     * value is passed to its adapter as the marked row.
     */
    private int footballPosition = -1;
    private int basketPosition = -1;
    /**
     * Set from the football or basketball pick and sent with lotteryCategoryId to
     * getTabLeagueMatchList. lotteryCategoryId also decides which sport tab is highlighted for tab
     * 2, and the follow path sets it to 3.
     */
    private int matchTabId = 1;
    private long lotteryCategoryId = 1;
    /**
     * Holds the measured panel height in pixels. It stays 0 until the first open has laid out the
     * panel, and while it is 0 closeFilter hides the panel instead of sliding it.
     */
    private int contentHeight;
    /**
     * When true, the league panel shows two fixed entries and makes no request. Only
     * resetSelection(3) turns it on.
     */
    private boolean isStaticLeagueMode = false;  // false：不是静态的，true：是静态的
    //多选列表数据
    private List<Integer> selectedLeaguePositions = new ArrayList<>();
    /**
     * Kept in step with selectedLeaguePositions: each check adds to both lists and each uncheck
     * removes from both. The confirm button reads only the ids.
     */
    private List<Long> selectedLeagueIds = new ArrayList<>();
    /**
     * Receives the tapped tab: 0 football, 1 basketball, 2 match filter, 3 follow, as mapped in
     * onClick.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int tab);
    }

    /**
     * Called from the basketball list with the tab index and the picked row, before resetSelection
     * runs.
     */
    public interface OnItemLeagueClickListener {
        void onItemLeagueClick(int option, TabMatchFilterItemModel typeModel);
    }

    /**
     * Called from the football list, in the same way as the basketball listener.
     */
    public interface OnItemAllClickListener {
        void onItemAllClick(int option, TabMatchFilterItemModel typeModel);
    }

    /**
     * Called with the follow tab index when that tab is opened; no list is shown for it.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int option);
    }

    /**
     * Called by the league panel's confirm button. For server-loaded leagues, matchIdsStr holds
     * the comma-joined league ids. In static mode it holds the sum of the fixed ids as text, and
     * isSingleAll is true.
     */
    public interface OnItemDiscountClickListener {
        void onItemDiscountClick(int option, long lotteryCategoryId, String matchIdsStr, boolean isSingleAll);
    }

    public HomeFilterView(Context context) {
        this(context, null);
    }

    /**
     * Cast from the constructor's context, so the view must be created with an Activity context or
     * the cast throws ClassCastException.
     */
    private Activity activity;

    public HomeFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so init runs once for every way of constructing
     * the view.
     */
    public HomeFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        init(context);
    }

    /**
     * Inflates view_filter_layout into this view and binds the fields. Hiding views and setting
     * listeners come after binding because both use the bound fields.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        hideInitialViews();
        setListeners();
    }

    /**
     * The mask and the panel start GONE, so the first openFilter is the one that shows and
     * measures them.
     */
    private void hideInitialViews() {
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
    }

    private void setListeners() {
        llBasket.setOnClickListener(this);
        llFootBall.setOnClickListener(this);
        llMatchFilter.setOnClickListener(this);
        llFollow.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // Touches that reach the panel itself are consumed so they go no further to the views
        // behind it. Rows inside the panel still receive their own touches first.
        llContentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * A tab tap only sets filterPosition and notifies filterClickListener; nothing opens here, and
     * with no listener only the stored index changes. A tap on the mask closes the panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_basket:
                filterPosition = 1;
                if (filterClickListener != null) {
                    filterClickListener.onFilterClick(1);
                }
                break;
            case R.id.ll_football:
                filterPosition = 0;
                if (filterClickListener != null) {
                    filterClickListener.onFilterClick(0);
                }
                break;
            case R.id.ll_match_filter:
                filterPosition = 2;
                if (filterClickListener != null) {
                    filterClickListener.onFilterClick(2);
                }
                break;
            case R.id.ll_follow:
                filterPosition = 3;
                if (filterClickListener != null) {
                    filterClickListener.onFilterClick(3);
                }
                break;
            case R.id.view_mask_bg:
                closeFilter();
                break;
        }
    }

    /**
     * Puts all four tabs in the idle look: grey text, down arrows, and the grey filter icon on the
     * match filter tab.
     */
    public void resetTabStyles() {
        tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
        ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow);
        tvBasketTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
        ivBasketArrow.setImageResource(R.mipmap.home_down_arrow);
        tvMatchFilterTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
        ivMatchFilterArrow.setImageResource(R.mipmap.icon_filter_hui);
        tvFollowTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
        ivFollowArrow.setImageResource(R.mipmap.home_down_arrow);
    }

    // 根据选中的tab更新标题颜色和箭头
    public void updateTabStyles(int tab) {
        // Tab 2 highlights the match filter tab plus the sport tab named by lotteryCategoryId (1
        // football, 2 basketball, 3 follow). Any other category leaves those three tabs as they
        // were, and tab values outside 0 to 3 change nothing.
        switch (tab) {
            case 0:
                tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.home_filter_text));
                ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow_red);
                tvBasketTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivBasketArrow.setImageResource(R.mipmap.home_down_arrow);
                tvMatchFilterTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivMatchFilterArrow.setImageResource(R.mipmap.icon_filter_hui);
                tvFollowTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivFollowArrow.setImageResource(R.mipmap.home_down_arrow);
                break;
            case 1:
                tvBasketTitle.setTextColor(context.getResources().getColor(R.color.home_filter_text));
                ivBasketArrow.setImageResource(R.mipmap.home_down_arrow_red);
                tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow);
                tvMatchFilterTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivMatchFilterArrow.setImageResource(R.mipmap.icon_filter_hui);
                tvFollowTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivFollowArrow.setImageResource(R.mipmap.home_down_arrow);
                break;
            case 2:
                if (lotteryCategoryId == 1) {
                    tvBasketTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivBasketArrow.setImageResource(R.mipmap.home_down_arrow);
                    tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.home_filter_text));
                    ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    tvFollowTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivFollowArrow.setImageResource(R.mipmap.home_down_arrow);
                } else if (lotteryCategoryId == 2) {
                    tvBasketTitle.setTextColor(context.getResources().getColor(R.color.home_filter_text));
                    ivBasketArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow);
                    tvFollowTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivFollowArrow.setImageResource(R.mipmap.home_down_arrow);
                } else if (lotteryCategoryId == 3) {
                    tvFollowTitle.setTextColor(context.getResources().getColor(R.color.home_filter_text));
                    ivFollowArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow);
                    tvBasketTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivBasketArrow.setImageResource(R.mipmap.home_down_arrow);
                }
                tvMatchFilterTitle.setTextColor(context.getResources().getColor(R.color.home_filter_text));
                ivMatchFilterArrow.setImageResource(R.mipmap.icon_filter_yellow);
                break;
            case 3:
                tvFollowTitle.setTextColor(context.getResources().getColor(R.color.home_filter_text));
                ivFollowArrow.setImageResource(R.mipmap.home_down_arrow_red);
                tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow);
                tvBasketTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivBasketArrow.setImageResource(R.mipmap.home_down_arrow);
                tvMatchFilterTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivMatchFilterArrow.setImageResource(R.mipmap.icon_filter_hui);
                break;
        }
    }

    /**
     * Restores the currentTab highlight and then closes the panel; closeFilter applies the same
     * styles once more.
     */
    public void refresh() {
        updateTabStyles(currentTab);
        closeFilter();
    }

    /**
     * 重置筛选数据
     * @param tab
     */
    public void resetSelection(int tab){

        // Clears the choices that no longer apply after a pick on the given tab. Tab 0 keeps
        // footballPosition, tab 1 keeps basketPosition, tab 3 clears both and turns static league
        // mode on, and tab 4 restores the defaults (football row 0, matchTabId and
        // lotteryCategoryId at 1). Any other value leaves the state unchanged.
        switch (tab){
            case 0:
                //重置赛事筛选和篮球的
                matchFilterPosition = -1;
                basketPosition = -1;
                //重置联赛id
                selectedLeaguePositions.clear();
                selectedLeagueIds.clear();
                //重置联赛静态
                isStaticLeagueMode = false;
                break;
            case 1:
                //重置赛事筛选和足球的
                matchFilterPosition = -1;
                footballPosition = -1;
                //重置联赛id
                selectedLeaguePositions.clear();
                selectedLeagueIds.clear();
                //重置联赛静态
                isStaticLeagueMode = false;
                break;
            case 3:
                //重置赛事筛选、足球和篮球的
                matchFilterPosition = -1;
                footballPosition = -1;
                basketPosition = -1;
                //重置联赛id
                selectedLeaguePositions.clear();
                selectedLeagueIds.clear();
                //重置联赛静态
                isStaticLeagueMode = true;
                break;
            case 4:
                //重置赛事筛选和足球的
                matchFilterPosition = -1;
                // Row 0 of the football list becomes the marked choice here, unlike the -1 the
                // other tabs use.
                footballPosition = 0;
                //重置篮球的
                basketPosition = -1;
                //重置联赛id
                selectedLeaguePositions.clear();
                selectedLeagueIds.clear();
                //重置联赛静态
                isStaticLeagueMode = false;
                //重置tapId
                matchTabId = 1;
                lotteryCategoryId = 1;
                break;
        }

    }

    /**
     * Hides the list and the reset/confirm row until the basketball rows arrive from
     * getTabMatchSize(2L), so the previous panel's rows are not shown in the meantime.
     */
    private void setBasketBallAdapter(final int tab) {
        lvRight.setVisibility(GONE);
        mLeagueFilterEnter.setVisibility(GONE);
        ApiClient
                .getService()
                .getTabMatchSize(2L)
                .enqueue(
                        new ApiCallback<ApiTabMatchFilterList>() {
                            @Override
                            public void onSuccess(ApiTabMatchFilterList apiTabMatchFilterList) {
                                // A reply is used only if the panel is still open on this tab. For
                                // example, if the user switched to football before the reply came
                                // back, openedTab is 0 and the basketball rows are dropped.
                                if (expanded && openedTab == tab && apiTabMatchFilterList != null && apiTabMatchFilterList.data != null) {
                                    List<TabMatchFilterItemModel> models = apiTabMatchFilterList.data;
                                    items.clear();
                                    items.addAll(models);

                                    if (basketAdapter == null) {
                                        basketAdapter = new FilterAdapter(context, items, basketPosition);
                                    } else {
                                        basketAdapter.updateMatchTabItems(items, basketPosition);
                                    }

                                    // A new LinearLayoutManager is set on every load, because the
                                    // league panel puts a three-column grid on the same
                                    // RecyclerView.
                                    LinearLayoutManager manager = new LinearLayoutManager(context);
                                    lvRight.setLayoutManager(manager);
                                    lvRight.setAdapter(basketAdapter);
                                    lvRight.setVisibility(VISIBLE);
                                    mLeagueFilterEnter.setVisibility(GONE);
                                    // The click listener is attached again on each load, so it
                                    // captures this call's tab.
                                    basketAdapter.setOnMatchTabClickListener(new FilterAdapter.OnMatchTabClickListener() {
                                        @Override
                                        public void onMatchTabClick(int position, TabMatchFilterItemModel data) {
                                            // The selection state and the listener call change
                                            // only when itemLeagueClickListener is set, but the
                                            // panel closes either way.
                                            if (itemLeagueClickListener != null) {
                                                matchTabId = data.matchTabId;
                                                lotteryCategoryId = data.lotteryCategoryId;
                                                basketPosition = position;

                                                if (matchTabId == 1 || matchTabId == 2 || matchTabId == 3) {
                                                } else {
                                                    int flowId = data.matchTabId;
                                                }

                                                itemLeagueClickListener.onItemLeagueClick(tab,data);
                                                //重置赛事筛选数据
                                                resetSelection(tab);
                                            }
                                            closeFilter();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                // ErrorCodes.noneCode shows the generic network-error text; any
                                // other code shows the message from the server.
                                if (errCode == ErrorCodes.noneCode) {
                                    ToastManager.showToast(R.string.default_network_error);
                                } else {
                                    ToastManager.showToast(errMsg);
                                }
                            }

                            @Override
                            public void onErrorMessage(String errorMsg) {
                            }
                        });
    }

    /**
     * Follows the same flow as the basketball panel, but requests getTabMatchSize(1L), reports
     * through itemAllClickListener and stores footballPosition.
     */
    private void setFootBallAdapter(final int tab) {
        lvRight.setVisibility(GONE);
        mLeagueFilterEnter.setVisibility(GONE);
        ApiClient
                .getService()
                .getTabMatchSize(1L)
                .enqueue(
                        new ApiCallback<ApiTabMatchFilterList>() {
                            @Override
                            public void onSuccess(ApiTabMatchFilterList apiTabMatchFilterList) {
                                if (expanded && openedTab == tab && apiTabMatchFilterList != null && apiTabMatchFilterList.data != null) {

                                    // When SwitchManager.isChannelOpen() is true, rows with
                                    // matchTabId 4 are removed from the reply before it is copied.
                                    // Removing through the Iterator avoids the
                                    // ConcurrentModificationException that List.remove inside the
                                    // loop would throw.
                                    if (SwitchManager.isChannelOpen()) {

                                        Iterator<TabMatchFilterItemModel> iterator = apiTabMatchFilterList.data.iterator();
                                        while (iterator.hasNext()) {
                                            if (iterator.next().matchTabId == 4) {
                                                iterator.remove();
                                            }
                                        }
                                    }

                                    List<TabMatchFilterItemModel> models = apiTabMatchFilterList.data;
                                    items.clear();
                                    items.addAll(models);

                                    if (footballAdapter == null) {
                                        footballAdapter = new FilterAdapter(context, items, footballPosition);
                                    } else {
                                        footballAdapter.updateMatchTabItems(items, footballPosition);
                                    }

                                    LinearLayoutManager manager = new LinearLayoutManager(context);
                                    lvRight.setLayoutManager(manager);
                                    lvRight.setAdapter(footballAdapter);
                                    lvRight.setVisibility(VISIBLE);
                                    mLeagueFilterEnter.setVisibility(GONE);
                                    footballAdapter.setOnMatchTabClickListener(new FilterAdapter.OnMatchTabClickListener() {
                                        @Override
                                        public void onMatchTabClick(int position, TabMatchFilterItemModel data) {
                                            if (itemAllClickListener != null) {
                                                matchTabId = data.matchTabId;
                                                lotteryCategoryId = data.lotteryCategoryId;
                                                // footballPosition is stored before
                                                // resetSelection(0), which keeps it and clears the
                                                // basketball and league choices.
                                                footballPosition = position;

                                                if (matchTabId == 1 || matchTabId == 2 || matchTabId == 3) {
                                                } else {
                                                    int flowId = data.matchTabId;
                                                }
                                                itemAllClickListener.onItemAllClick(tab,data);
                                                //重置赛事筛选数据
                                                resetSelection(tab);
                                            }
                                            closeFilter();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                if (errCode == ErrorCodes.noneCode) {
                                    ToastManager.showToast(R.string.default_network_error);
                                } else {
                                    ToastManager.showToast(errMsg);
                                }
                            }

                            @Override
                            public void onErrorMessage(String errorMsg) {
                            }
                        });
    }

    /**
     * Opens no list. lotteryCategoryId becomes 3 and the follow listener is told, then
     * resetSelection(3) switches the league panel to static mode and closeFilter runs at once.
     * With no listener set, only the close happens.
     */
    private void setFollowAdapter(int tab) {
        llContentListView.setVisibility(GONE);
        lvRight.setVisibility(GONE);

        if (followClickListener != null) {
            lotteryCategoryId = 3;

            followClickListener.onFollowClick(tab);
            //重置赛事筛选数据
            resetSelection(tab);
        }
        closeFilter();
    }

    /**
     * Builds the multi-select league grid. While isStaticLeagueMode is false, the leagues come
     * from getTabLeagueMatchList for the current matchTabId and lotteryCategoryId. In static mode,
     * two fixed entries are shown at once with no request.
     */
    private void setLeagueFilterAdapter(final int tab) {
        lvRight.setVisibility(GONE);
        mLeagueFilterEnter.setVisibility(GONE);

        if (!isStaticLeagueMode) {
            ApiClient
                    .getService()
                    .getTabLeagueMatchList(matchTabId, lotteryCategoryId)
                    .enqueue(
                            new ApiCallback<ApiTabLeagueList>() {
                                @Override
                                public void onSuccess(ApiTabLeagueList apiTabLeagueList) {
                                    if (expanded && openedTab == tab && apiTabLeagueList != null && apiTabLeagueList.data != null) {
                                        List<TabLeagueItemModel> models = apiTabLeagueList.data;
                                        items.clear();
                                        items.addAll(models);
                                        if (leagueAdapter == null) {
                                            leagueAdapter = new FilterAdapter(context, items, selectedLeaguePositions);
                                        } else {
                                            leagueAdapter.updateLeagueItems(items, selectedLeaguePositions);
                                        }

                                        // Three columns per row; the list panels replace this
                                        // manager with a linear one when they load.
                                        GridLayoutManager manager = new GridLayoutManager(context, 3);
                                        lvRight.setLayoutManager(manager);
                                        lvRight.setAdapter(leagueAdapter);
                                        lvRight.setVisibility(VISIBLE);
                                        // The reset/confirm row is made visible only by the league
                                        // panel.
                                        mLeagueFilterEnter.setVisibility(VISIBLE);
                                        leagueAdapter.setOnLeagueCheckListener(new FilterAdapter.OnLeagueCheckListener() {
                                            @Override
                                            public void onLeagueChecked(int position, boolean checkState, TabLeagueItemModel data) {
                                                // Checks are recorded only when
                                                // discountClickListener is set, since only the
                                                // confirm path that calls it reads them.
                                                if (discountClickListener != null) {
                                                    if (checkState) {
                                                        selectedLeagueIds.add(data.leagueId);
                                                        selectedLeaguePositions.add(new Integer(position)) ;
                                                    } else {
                                                        selectedLeagueIds.remove(data.leagueId);
                                                        // Wrapping the position in an Integer makes
                                                        // List.remove delete that value; a plain int would
                                                        // be taken as an index.
                                                        selectedLeaguePositions.remove(new Integer(position));
                                                    }
                                                }
                                            }
                                        });
                                        // The confirm and reset listeners are replaced on each
                                        // load, so they use this call's tab.
                                        mEnter.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(discountClickListener != null) {
                                                    String matchIdsStr = "";
                                                    // Joins the ids with commas and then drops the last
                                                    // comma. Ids 5 and 12 give "5,12", and no ids give
                                                    // an empty string.
                                                    if (selectedLeagueIds.size() > 0) {
                                                        for (int x = 0; x < selectedLeagueIds.size(); x++) {
                                                            matchIdsStr  += String.valueOf(selectedLeagueIds.get(x))+",";
                                                        }
                                                        matchIdsStr = matchIdsStr.substring(0,matchIdsStr.length() - 1);
                                                    }

                                                    // isSingleAll is false for leagues loaded from the
                                                    // server.
                                                    discountClickListener.onItemDiscountClick(tab,lotteryCategoryId,matchIdsStr,false);

                                                    //重置赛事筛选数据
                                                    resetSelection(tab);
                                                }
                                                closeFilter();
                                            }
                                        });
                                        mReset.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Reset clears both selection lists and redraws the
                                                // grid with nothing checked, leaving the panel open.
                                                selectedLeaguePositions.clear();
                                                selectedLeagueIds.clear();

                                                leagueAdapter.updateLeagueItems(items, selectedLeaguePositions);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(int errCode, String errMsg) {
                                    if (errCode == ErrorCodes.noneCode) {
                                        ToastManager.showToast(R.string.default_network_error);
                                    } else {
                                        ToastManager.showToast(errMsg);
                                    }
                                }

                                @Override
                                public void onErrorMessage(String errorMsg) {
                                }
                            });
        } else {
            // 静态列表
            List<TabLeagueItemModel> models = new ArrayList<>();
            // The fixed entries use ids -1 and -2, which the confirm button adds up.
            TabLeagueItemModel footballItem = new TabLeagueItemModel(-1,"足球");
            TabLeagueItemModel basketballItem = new TabLeagueItemModel(-2,"篮球");
            models.add(footballItem);
            models.add(basketballItem);

            items.clear();
            items.addAll(models);
            if (leagueAdapter == null) {
                leagueAdapter = new FilterAdapter(context, items,selectedLeaguePositions);
            } else {
                leagueAdapter.updateLeagueItems(items, selectedLeaguePositions);
            }

            GridLayoutManager manager = new GridLayoutManager(context, 3);
            lvRight.setLayoutManager(manager);
            lvRight.setAdapter(leagueAdapter);
            lvRight.setVisibility(VISIBLE);
            mLeagueFilterEnter.setVisibility(VISIBLE);
            leagueAdapter.setOnLeagueCheckListener(new FilterAdapter.OnLeagueCheckListener() {
                @Override
                public void onLeagueChecked(int position, boolean checkState, TabLeagueItemModel data) {
                    if (discountClickListener != null) {
                        if (checkState) {
                            selectedLeagueIds.add(data.leagueId);
                            selectedLeaguePositions.add(new Integer(position)) ;
                        } else {
                            selectedLeagueIds.remove(data.leagueId);
                            selectedLeaguePositions.remove(new Integer(position));
                        }
                    }
                }
            });
            mEnter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(discountClickListener != null) {
                        // Builds the sum of the checked fixed ids as text. Football alone gives
                        // "-1", basketball alone "-2", both "-3", and none "0".
                        int matchIdsSum = 0;
                        if (selectedLeagueIds.size() > 0) {
                            for (int x = 0; x < selectedLeagueIds.size(); x++) {
                                matchIdsSum  += selectedLeagueIds.get(x);
                            }
                        }

                        // isSingleAll is true for this static-mode result.
                        discountClickListener.onItemDiscountClick(tab,lotteryCategoryId,matchIdsSum+"",true);

                        //重置赛事筛选数据
                        resetSelection(tab);
                    }
                    closeFilter();
                }
            });
            mReset.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedLeaguePositions.clear();
                    selectedLeagueIds.clear();

                    leagueAdapter.updateLeagueItems(items, selectedLeaguePositions);
                }
            });
        }
    }

    /**
     * Tapping the tab that is already open closes the panel. Otherwise the panel opens, or, if it
     * is already open, switches its content to the new tab without sliding again.
     */
    public void openFilter(int option) {
        if (expanded && openedTab == option) {
            closeFilter();
            return;
        }

        if (!expanded) {
            viewMaskBg.setVisibility(VISIBLE);
            llContentListView.setVisibility(VISIBLE);
            // The panel's height is known only after layout, so the slide waits for the next
            // global layout. The listener removes itself so the slide runs once per open.
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    contentHeight = llContentListView.getHeight();
                    // The panel starts one full height above its place and moves to 0 over 200 ms;
                    // for example, a 600px panel goes from -600 to 0.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(llContentListView, "translationY", -contentHeight, 0);
                    animator.setDuration(200).start();
                }
            });
        }
        expanded = true;

        // For the match filter tab, the other tabs keep their current look; every other tab starts
        // from resetTabStyles.
        if (option != 2) {
            resetTabStyles(); // 非赛事列表
        }
        // Raises the new tab's arrow before lowering the previous one. With openedTab at -1 or 2,
        // rotateClose does nothing, and tab 2 has no arrow to rotate.
        rotateOpen(option);
        rotateClose(openedTab);
        openedTab = option;

        switch (option) {
            case 0:
                tvFootBallTitle.setTextColor(activity.getResources().getColor(R.color.home_filter_text));
                ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setFootBallAdapter(option);
                break;
            case 1:
                tvBasketTitle.setTextColor(activity.getResources().getColor(R.color.home_filter_text));
                ivBasketArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setBasketBallAdapter(option);
                break;
            case 2:
                tvMatchFilterTitle.setTextColor(activity.getResources().getColor(R.color.home_filter_text));
                ivMatchFilterArrow.setImageResource(R.mipmap.icon_filter_yellow);
                setLeagueFilterAdapter(option);
                break;
            case 3:
                tvFollowTitle.setTextColor(activity.getResources().getColor(R.color.home_filter_text));
                ivFollowArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setFollowAdapter(option);
                break;
        }

    }

    /**
     * Restores the currentTab highlight, lowers the arrows of both the tapped tab and the open
     * tab, clears both indices and hides the mask. The panel slides up by its measured height over
     * 200 ms; before any measurement, contentHeight is 0 and the panel is hidden directly.
     */
    public void closeFilter() {
        expanded = false;
        updateTabStyles(currentTab);
        rotateClose(filterPosition);
        rotateClose(openedTab);
        filterPosition = -1;
        openedTab = -1;
        viewMaskBg.setVisibility(GONE);
        if (contentHeight != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -contentHeight);
            animator.setDuration(200).start();
        } else {
            llContentListView.setVisibility(GONE);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns -1 once closeFilter has run.
     */
    public int getFilterPosition() {
        return filterPosition;
    }

    /**
     * Only tabs 0, 1 and 3 have rotating arrows; 2 and -1 are ignored.
     */
    private void rotateOpen(int option) {
        switch (option) {
            case 1:
                rotateUp(ivBasketArrow);
                break;
            case 0:
                rotateUp(ivFootBallArrow);
                break;
            case 3:
                rotateUp(ivFollowArrow);
                break;
        }
    }

    /**
     * Mirrors rotateOpen for the same tabs, turning the arrow back down.
     */
    private void rotateClose(int option) {
        switch (option) {
            case 1:
                rotateDown(ivBasketArrow);
                break;
            case 0:
                rotateDown(ivFootBallArrow);
                break;
            case 3:
                rotateDown(ivFollowArrow);
                break;
        }
    }

    /**
     * Passes its arguments straight to setTabTitle.
     */
    public void setSelectedFilter(int position, long lotteryCategoryId, String title) {
        setTabTitle(position, lotteryCategoryId, title);
    }

    /**
     * Stores position as currentTab, which later closes restore, and puts title on that tab in the
     * highlight colour. The other tabs get their default labels and the grey look. For tab 2, the
     * sport tab named by lotteryCategoryId is highlighted instead, and of the labels only the
     * follow label is reset.
     */
    public void setTabTitle(int position, long lotteryCategoryId, String title) {
        currentTab = position;

        switch (position) {
            case 0:
                tvFootBallTitle.setText(title);
                tvFootBallTitle.setTextColor(activity.getResources().getColor(R.color.home_filter_text));
                ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow_red);
                tvBasketTitle.setText("篮球");
                tvBasketTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivBasketArrow.setImageResource(R.mipmap.home_down_arrow);
                tvMatchFilterTitle.setText("赛事筛选");
                tvMatchFilterTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivMatchFilterArrow.setImageResource(R.mipmap.icon_filter_hui);
                tvFollowTitle.setText("关注");
                tvFollowTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivFollowArrow.setImageResource(R.mipmap.home_down_arrow);
                break;
            case 1:
                tvBasketTitle.setText(title);
                tvBasketTitle.setTextColor(activity.getResources().getColor(R.color.home_filter_text));
                ivBasketArrow.setImageResource(R.mipmap.home_down_arrow_red);
                tvFootBallTitle.setText("足球");
                tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow);
                tvMatchFilterTitle.setText("赛事筛选");
                tvMatchFilterTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivMatchFilterArrow.setImageResource(R.mipmap.icon_filter_hui);
                tvFollowTitle.setText("关注");
                tvFollowTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivFollowArrow.setImageResource(R.mipmap.home_down_arrow);
                break;
            case 2:
                tvMatchFilterTitle.setText(title);
                tvMatchFilterTitle.setTextColor(activity.getResources().getColor(R.color.home_filter_text));
                ivMatchFilterArrow.setImageResource(R.mipmap.icon_filter_yellow);

                if (lotteryCategoryId == 1) {
                    tvBasketTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivBasketArrow.setImageResource(R.mipmap.home_down_arrow);
                    tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.home_filter_text));
                    ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    tvFollowTitle.setText("关注");
                    tvFollowTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivFollowArrow.setImageResource(R.mipmap.home_down_arrow);
                } else if (lotteryCategoryId == 2) {
                    tvBasketTitle.setTextColor(context.getResources().getColor(R.color.home_filter_text));
                    ivBasketArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow);
                    tvFollowTitle.setText("关注");
                    tvFollowTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivFollowArrow.setImageResource(R.mipmap.home_down_arrow);
                } else if (lotteryCategoryId == 3) {
                    tvFollowTitle.setText("关注");
                    tvFollowTitle.setTextColor(context.getResources().getColor(R.color.home_filter_text));
                    ivFollowArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow);
                    tvBasketTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                    ivBasketArrow.setImageResource(R.mipmap.home_down_arrow);
                }
                break;
            case 3:
                tvFollowTitle.setText(title);
                tvFollowTitle.setTextColor(activity.getResources().getColor(R.color.home_filter_text));
                ivFollowArrow.setImageResource(R.mipmap.home_down_arrow_red);
                tvFootBallTitle.setText("足球");
                tvFootBallTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivFootBallArrow.setImageResource(R.mipmap.home_down_arrow);
                tvBasketTitle.setText("篮球");
                tvBasketTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivBasketArrow.setImageResource(R.mipmap.home_down_arrow);
                tvMatchFilterTitle.setText("赛事筛选");
                tvMatchFilterTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
                ivMatchFilterArrow.setImageResource(R.mipmap.icon_filter_hui);
                break;
        }

    }

    /**
     * Turns the arrow from 0 to 180 degrees about its centre in 200 ms, and fillAfter keeps it
     * turned after the animation ends. A null view is ignored.
     */
    public static void rotateUp(ImageView view) {
        if (view == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Turns the arrow from 180 back to 0 degrees. It always starts from 180, whatever the arrow's
     * current angle.
     */
    public static void rotateDown(ImageView view) {
        if (view == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Each setter replaces the previous listener. Null turns the matching callbacks off, because
     * every call site checks for null first.
     */
    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.filterClickListener = listener;
    }

    public void setOnItemLeagueClickListener(OnItemLeagueClickListener listener) {
        this.itemLeagueClickListener = listener;
    }

    public void setOnItemAllClickListener(OnItemAllClickListener listener) {
        this.itemAllClickListener = listener;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    public void setOnItemDiscountClickListener(OnItemDiscountClickListener listener) {
        this.discountClickListener = listener;
    }
}
