/*
 * A three-tab filter bar (football, all, basketball) with a drop-down panel that slides out under
 * the tabs and a mask that closes it. A tab click only records the tab and reports it through
 * FilterClickListener; showTab, called by the caller, opens or switches the panel, and for
 * football or basketball it fetches the league list into the grid. Picking a league, or the all
 * tab, reports through that tab's own listener, and dismissFilter then closes the panel and
 * restores the highlight of currentTab, which only setTabTitle changes. Tab indices 0, 1 and 2 are
 * used throughout, with -1 meaning none.
 */
package com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiFilterLeague;
import com.netease.lottery.model.FilterEntity;
import com.netease.lottery.model.FilterLeague;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.TitleToolBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A LinearLayout that inflates its own layout into itself, so it can be declared in XML or built
 * in code through any of the three constructors.
 */
public class AfterHomeFilterView extends LinearLayout implements View.OnClickListener {

    TextView tvFootballTitle;

    ImageView ivFootballArrow;

    TextView tvAllTitle;

    ImageView ivAllArrow;

    TextView tvBasketBallTitle;

    ImageView ivBasketBallArrow;

    /**
     * The three clickable tab containers; their ids decide which index onClick reports.
     */
    LinearLayout llFootball;
    LinearLayout llAll;
    LinearLayout llBasketball;

    /**
     * League grid filled by setLeagueAdapter; it stays hidden while a request is pending and after
     * a request fails.
     */
    RecyclerView lvLeagueGrid;

    LinearLayout llHeadLayout;

    /**
     * Drop-down panel holding the grid; showTab shows it and slides it in, and dismissFilter
     * slides it away or hides it.
     */
    LinearLayout llContentListView;

    /**
     * Shown only while the panel is open; a click on it closes the filter.
     */
    View viewMaskBg;

    TitleToolBar title_bar;
    // 标签点击监听事件
    private FilterClickListener filterClickListener;
    /**
     * Each item listener is optional; when one is unset, picks in that tab are not recorded, but
     * the panel still closes.
     */
    private FootballItemClickListener footballClickListener;
    private AllItemClickListener allClickListener;
    private BasketballItemClickListener basketballClickListener;
    // 当前选中的按钮
    private int currentTab = 1;
    // 记录筛选的位置
    private int filterPosition = -1;
    /**
     * Tab whose panel is open, or -1 when closed; showTab compares against it to toggle the panel
     * shut, while currentTab keeps the committed tab that is restored on dismiss.
     */
    private int activeTab = -1;

    private Context context;
    private Activity activity;

    /**
     * Panel height measured after the first layout that follows an open; it stays 0 until then,
     * and dismissFilter treats 0 as "hide instead of slide".
     */
    private int contentHeight;
    /**
     * True from showTab until dismissFilter; showTab uses it to decide between expanding the panel
     * and only switching tabs.
     */
    private boolean filterShowing = false;
    private AfterFilterAdapter leagueAdapter;
    private FilterLeague filterLeague;
    /**
     * Backing list for leagueAdapter; every successful response clears and refills it, so it only
     * ever holds the current sport's rows.
     */
    private List<FilterEntity> filterEntities = new ArrayList<>();
    /**
     * Latest league request, kept so that the next setLeagueAdapter can cancel it.
     */
    private Call<ApiFilterLeague> leagueCall;

    // 记录各个体育项目中选中的赛事位置
    private int selectedSoccerLeague = -1;
    /**
     * Like selectedSoccerLeague, an index into the list that includes the prepended all row at 0,
     * or -1 for none; it is passed to the adapter as the preselected row.
     */
    private int selectedBasketballLeague = -1;

    /**
     * Code-only constructor; it chains to the three-argument one with no attributes and default
     * style 0.
     */
    public AfterHomeFilterView(Context context) {
        this(context, null);
    }

    public AfterHomeFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AfterHomeFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        initView(context);
    }

    /**
     * 是否显示标题
     */
    public void setTitleBarVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden title bar takes up no room.
        if (visible) {
            title_bar.setVisibility(VISIBLE);
        } else {
            title_bar.setVisibility(GONE);
        }
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout as a child of this view.
        View view = inflater.inflate(R.layout.view_filter_layout_after, this);
        // Binding has to come before hideContent and setClickListeners, because both use the bound
        // fields.
        ButterKnife.bind(this, view);

        // Panel and mask start out gone, and contentHeight stays 0 until the first open lays the
        // panel out.
        hideContent();
        setClickListeners();
    }

    private void hideContent() {
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
    }

    /**
     * 设置各个条目之间的点击事件
     */
    private void setClickListeners() {
        // The three tabs and the mask share onClick, which tells them apart by id.
        llFootball.setOnClickListener(this);
        llAll.setOnClickListener(this);
        llBasketball.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // 特意加上没用的，让contentListView不能点击
        llContentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Child views such as the grid still receive touches first; this listener only
                // runs when no child handled the event, and it then consumes it.
                return true;
            }
        });
    }

    /**
     * 按钮点击监听事件
     */
    @Override
    public void onClick(View view) {
        // A tab click only records filterPosition and reports the index; opening the panel is left
        // to showTab. Example: tapping basketball sets filterPosition to 2 and calls
        // onFilterSelected(2).
        switch (view.getId()) {
            case R.id.ll_football:
                filterPosition = 0;
                if (filterClickListener != null) {
                    filterClickListener.onFilterSelected(0);
                }
                break;
            case R.id.ll_all:
                filterPosition = 1;
                if (filterClickListener != null) {
                    filterClickListener.onFilterSelected(1);
                }
                break;
            case R.id.ll_basketball:
                filterPosition = 2;
                if (filterClickListener != null) {
                    filterClickListener.onFilterSelected(2);
                }
                break;
            case R.id.view_mask_bg:
                dismissFilter();
                break;
            default:
                break;
        }
    }

    /**
     * 重置按钮的状态
     */
    public void resetTabs() {
        // Greys all three tabs and sets their down-arrow images; titles and any running arrow
        // rotations are left as they are.
        tvFootballTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
        ivFootballArrow.setImageResource(R.mipmap.home_down_arrow);

        tvAllTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
        ivAllArrow.setImageResource(R.mipmap.home_down_arrow);

        tvBasketBallTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
        ivBasketBallArrow.setImageResource(R.mipmap.home_down_arrow);
    }

    /**
     * 设置选中的按钮
     */
    public void highlightTab(int position) {
        // Marks only the given tab with the selected color and red arrow and greys the other two;
        // values outside 0 to 2 change nothing.
        switch (position) {
            case 0: // 足球
                tvFootballTitle.setTextColor(context.getResources().getColor(R.color.tab_select_color));
                ivFootballArrow.setImageResource(R.mipmap.home_down_arrow_red);

                tvAllTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivAllArrow.setImageResource(R.mipmap.home_down_arrow);

                tvBasketBallTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivBasketBallArrow.setImageResource(R.mipmap.home_down_arrow);
                break;
            case 1: // 全部
                tvFootballTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivFootballArrow.setImageResource(R.mipmap.home_down_arrow);

                tvAllTitle.setTextColor(context.getResources().getColor(R.color.tab_select_color));
                ivAllArrow.setImageResource(R.mipmap.home_down_arrow_red);

                tvBasketBallTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivBasketBallArrow.setImageResource(R.mipmap.home_down_arrow);

                break;
            case 2: // 篮球
                tvFootballTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivFootballArrow.setImageResource(R.mipmap.home_down_arrow);

                tvAllTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivAllArrow.setImageResource(R.mipmap.home_down_arrow);

                tvBasketBallTitle.setTextColor(context.getResources().getColor(R.color.tab_select_color));
                ivBasketBallArrow.setImageResource(R.mipmap.home_down_arrow_red);

                break;
        }
    }

    /**
     * 恢复上次选择的按钮状态并关闭弹框
     */
    public void restoreSelection() {
        // currentTab comes from setTabTitle and starts at 1, so with no title ever set this
        // highlights the all tab.
        highlightTab(currentTab);
        dismissFilter();
    }

    /**
     * 清空其他体育项目的赛事选择
     * @param position 体育项目索引（0足球, 1全部, 2篮球）
     */
    public void clearLeagueSelection(int position) {
        // Keeps the given sport's selection and resets the others: 0 clears basketball, 2 clears
        // football, 1 clears both, and any other value clears nothing.
        switch (position) {
            case 0: // 足球
                selectedBasketballLeague = -1;
                break;
            case 1: // 全部
                selectedSoccerLeague = -1;
                selectedBasketballLeague = -1;
                break;
            case 2: // 篮球
                selectedSoccerLeague = -1;
                break;
        }
    }

    /**
     * 显示弹框的Item选择条目
     */
    private void setLeagueAdapter(final int position) {
        // The grid stays hidden until this request answers, so rows of the previous sport are not
        // shown in the meantime.
        lvLeagueGrid.setVisibility(GONE);
        if (leagueCall != null) {
            // Cancelling the older request keeps a slower response for a previous tab from filling
            // the grid after a switch.
            leagueCall.cancel();
        }
        // Held in a final local so each callback checks the cancel state of its own request, not
        // of whatever leagueCall holds later.
        final Call<ApiFilterLeague> call = ApiClient.getService().getLeagueFilter();
        leagueCall = call;
        call.enqueue(new ApiCallback<ApiFilterLeague>() {
            @Override
            public void onSuccess(ApiFilterLeague result) {
                if (result != null && result.data != null) {
                    filterLeague = result.data;
                    // 在每个体育项目列表前添加"全部xx"选项
                    FilterEntity allSoccerEntity = new FilterEntity(1L, -1L, "全部足球");
                    // The all rows go in at index 0, so every real league shifts by one: picking
                    // the first real league gives selectedPosition 1, and 0 means the whole sport.
                    FilterEntity allBasketballEntity = new FilterEntity(2L, -1L, "全部篮球");
                    filterLeague.soccerLeagueList.add(0, allSoccerEntity);
                    filterLeague.basketballLeagueList.add(0, allBasketballEntity);
                    // 根据当前体育项目填充赛事列表
                    filterEntities.clear();
                    // Only 0 and 2 build an adapter here; showTab calls this method with no other
                    // index.
                    if (position == 0) {
                        filterEntities.addAll(filterLeague.soccerLeagueList);
                        // The remembered position preselects the row picked the last time this
                        // sport's panel was open.
                        leagueAdapter = new AfterFilterAdapter(context, filterEntities, selectedSoccerLeague);
                    } else if (position == 2) {
                        filterEntities.addAll(filterLeague.basketballLeagueList);
                        leagueAdapter = new AfterFilterAdapter(context, filterEntities, selectedBasketballLeague);
                    }

                    lvLeagueGrid.setAdapter(leagueAdapter);
                    lvLeagueGrid.setVisibility(VISIBLE);

                    // The listener reads position from the enclosing call, so each pick is
                    // credited to the tab that made the request.
                    leagueAdapter.setListener(new AfterFilterAdapter.OnFilterSelectListener() {
                        @Override
                        public void onFilterSelected(int selectedPosition, FilterEntity selectedEntity) {
                            if (position == 0) {
                                // 足球: 记录选中的赛事位置，篮球设为"全部"
                                if (footballClickListener != null) {
                                    // Recorded only when a football listener is set; without one
                                    // the pick is neither stored nor reported, but the panel still
                                    // closes.
                                    selectedSoccerLeague = selectedPosition;
                                    selectedBasketballLeague = -1;
                                    footballClickListener.onFootballSelected(position, selectedEntity);
                                    // 清空其他项目的选择状态
                                    clearLeagueSelection(position);
                                }
                            } else if (position == 2) {
                                // 篮球: 记录选中的赛事位置，足球设为"全部"
                                if (basketballClickListener != null) {
                                    // Mirrors the football branch: it stores the basketball pick
                                    // and resets football to none before reporting.
                                    selectedBasketballLeague = selectedPosition;
                                    selectedSoccerLeague = -1;
                                    basketballClickListener.onBasketballSelected(position, selectedEntity);
                                    // 清空其他项目的选择状态
                                    clearLeagueSelection(position);
                                }
                            }
                            // 关闭弹框
                            dismissFilter();
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                // a call cancelled for a newer tab reports an error too: it leaves the grid alone
                if (call.isCanceled()) {
                    return;
                }
                lvLeagueGrid.setVisibility(GONE);
                // noneCode shows the generic network-error text; any other code shows the message
                // that came with it.
                if (code == ErrorCodes.noneCode) {
                    ToastManager.showToast(R.string.default_network_error);
                } else {
                    ToastManager.showToast(message);
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                if (call.isCanceled()) {
                    return;
                }
                // On this path the grid is hidden without a toast.
                lvLeagueGrid.setVisibility(GONE);
            }
        });
    }

    /**
     * Handles the all tab, which has no league list: panel and grid are hidden at once, the pick
     * is reported as index 1, and both sports' selections are cleared before the filter closes.
     */
    private void setAllAdapter(int position) {
        llContentListView.setVisibility(GONE);
        lvLeagueGrid.setVisibility(GONE);
        if (allClickListener != null) {
            allClickListener.onAllSelected(position);
            // 清空所有体育项目的选择状态，记录全部选择
            clearLeagueSelection(position);
        }

        // 点击全部，关闭弹框
        dismissFilter();
    }

    /**
     * Opens, switches or closes the panel for tab 0, 1 or 2. Example: with the panel closed,
     * showTab(0) expands it and requests football leagues. A following showTab(2) keeps it open,
     * turns the basketball arrow up and the football arrow down, and requests basketball. Another
     * showTab(2) then closes it.
     */
    public void showTab(int position) {
        // 如果筛选项正在显示 且点击的是当前已经显示的item则弹窗消失
        if (filterShowing && activeTab == position) {
            dismissFilter();
            return;
        }

        // 如果筛选项没有显示，则展开弹框
        if (!filterShowing) {
            viewMaskBg.setVisibility(VISIBLE);

            llContentListView.setVisibility(VISIBLE);
            // Height is only known after layout, so the slide-in waits for the next global layout;
            // the listener removes itself first, so it runs once per opening.
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    contentHeight = llContentListView.getHeight();

                    // Slides the panel from one full height above its place down into it over 200
                    // ms; for example, a 600 px panel starts at translationY -600.
                    ObjectAnimator.ofFloat(llContentListView, "translationY", -contentHeight, 0).setDuration(200).start();
                }
            });
        }

        filterShowing = true;
        // All tabs go grey first, then the switch below marks only the chosen one.
        resetTabs();
        animateTabArrowUp(position);
        // activeTab still holds the previous tab here, so its arrow turns back down; on a fresh
        // open it is -1 and nothing rotates.
        animateTabArrowDown(activeTab);
        // Assigned only after both arrow calls, because they need the old value.
        activeTab = position;

        switch (position) {
            case 0: // 足球
                tvFootballTitle.setTextColor(activity.getResources().getColor(R.color.tab_select_color));
                ivFootballArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setLeagueAdapter(position);
                break;
            case 1: // 全部
                tvAllTitle.setTextColor(activity.getResources().getColor(R.color.tab_select_color));
                ivAllArrow.setImageResource(R.mipmap.home_down_arrow_red);

                // 点击全部不需要进行选择Item
                setAllAdapter(position);
                break;
            case 2: // 篮球
                tvBasketBallTitle.setTextColor(activity.getResources().getColor(R.color.tab_select_color));
                ivBasketBallArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setLeagueAdapter(position);
                break;
        }
    }

    /**
     * 过滤器消失
     */
    public void dismissFilter() {
        filterShowing = false;
        // The highlight returns to currentTab, whichever tab was open.
        highlightTab(currentTab);
        // Both the clicked tab and the open tab are turned down because they can differ; -1 for
        // either is ignored.
        animateTabArrowDown(filterPosition);
        animateTabArrowDown(activeTab);

        // Reset after the arrow calls that read them, so the next showTab counts as a fresh open.
        filterPosition = -1;
        activeTab = -1;

        viewMaskBg.setVisibility(GONE);

        // Once measured, the panel slides up by its own height over 200 ms and stays VISIBLE but
        // moved out of place; before any measurement it is simply hidden.
        if (contentHeight != 0) {
            ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -contentHeight).setDuration(200).start();
        } else {
            llContentListView.setVisibility(GONE);
        }
    }

    public boolean isFilterShowing() {
        return filterShowing;
    }

    /**
     * Tab last clicked, or -1 after dismissFilter.
     */
    public int getFilterPosition() {
        return filterPosition;
    }

    /**
     * 设置点击时的箭头旋转效果
     *
     * @param position 标签的位置
     */
    private void animateTabArrowUp(int position) {
        // Only 0 to 2 rotate an arrow; -1, used for no tab, does nothing.
        switch (position) {
            case 0: // 足球
                rotateArrowUp(ivFootballArrow);
                break;
            case 1: // 全部
                rotateArrowUp(ivAllArrow);
                break;
            case 2: // 篮球
                rotateArrowUp(ivBasketBallArrow);
                break;
        }
    }

    /**
     * 设置恢复时的箭头旋转效果
     *
     * @param position 标签的位置
     */
    private void animateTabArrowDown(int position) {
        switch (position) {
            case 0: // 足球
                rotateArrowDown(ivFootballArrow);
                break;
            case 1: // 全部
                rotateArrowDown(ivAllArrow);
                break;
            case 2: // 篮球
                rotateArrowDown(ivBasketBallArrow);
                break;
        }
    }

    /**
     * Commits position as currentTab, which dismissFilter and restoreSelection later highlight.
     * The chosen tab shows title in the selected colors, and the other two get their fixed labels
     * back, dropping any earlier title. Values outside 0 to 2 still set currentTab but change no
     * text.
     */
    public void setTabTitle(int position, String title) {
        currentTab = position;

        switch (position) {
            case 0: // 足球
                tvFootballTitle.setText(title);
                tvFootballTitle.setTextColor(activity.getResources().getColor(R.color.tab_select_color));
                ivFootballArrow.setImageResource(R.mipmap.home_down_arrow_red);

                tvAllTitle.setText("全部");
                tvAllTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivAllArrow.setImageResource(R.mipmap.home_down_arrow);

                tvBasketBallTitle.setText("篮球");
                tvBasketBallTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivBasketBallArrow.setImageResource(R.mipmap.home_down_arrow);
                break;
            case 1: // 全部
                tvAllTitle.setText(title);
                tvAllTitle.setTextColor(activity.getResources().getColor(R.color.tab_select_color));
                ivAllArrow.setImageResource(R.mipmap.home_down_arrow_red);

                tvFootballTitle.setText("足球");
                tvFootballTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivFootballArrow.setImageResource(R.mipmap.home_down_arrow);

                tvBasketBallTitle.setText("篮球");
                tvBasketBallTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivBasketBallArrow.setImageResource(R.mipmap.home_down_arrow);
                break;
            case 2: // 篮球
                tvBasketBallTitle.setText(title);
                tvBasketBallTitle.setTextColor(activity.getResources().getColor(R.color.tab_select_color));
                ivBasketBallArrow.setImageResource(R.mipmap.home_down_arrow_red);

                tvAllTitle.setText("全部");
                tvAllTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivAllArrow.setImageResource(R.mipmap.home_down_arrow);

                tvFootballTitle.setText("足球");
                tvFootballTitle.setTextColor(context.getResources().getColor(R.color.tab_unselect_color));
                ivFootballArrow.setImageResource(R.mipmap.home_down_arrow);
                break;
        }
    }

    /**
     * 上拉效果
     */
    public static void rotateArrowUp(ImageView imageView) {
        // Half turn about the center over 200 ms; setFillAfter keeps the arrow at 180 degrees
        // after the animation ends, because a view animation does not change the view's own
        // rotation.
        if (imageView == null) {
            return;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * 恢复状态
     */
    public static void rotateArrowDown(ImageView imageView) {
        // Turns from 180 back to 0 with the same pivot and timing, so after rotateArrowUp it
        // returns the arrow to rest; on an arrow already at rest it still plays a half turn that
        // ends at 0.
        if (imageView == null) {
            return;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(180f, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Passing null removes the listener; onClick checks for null before each call.
     */
    public void setOnFilterClickListener(FilterClickListener listen) {
        this.filterClickListener = listen;
    }

    public void setOnItemFootBallClickListener(FootballItemClickListener listen) {
        this.footballClickListener = listen;
    }

    public void setOnItemAllClickListener(AllItemClickListener listen) {
        this.allClickListener = listen;
    }

    public void setOnItemBasketBallClickListener(BasketballItemClickListener listen) {
        this.basketballClickListener = listen;
    }

    // 筛选项标签点击监听事件
    public interface FilterClickListener {
        /**
         * Receives 0, 1 or 2 for the clicked tab.
         */
        void onFilterSelected(int positions);
    }

    public interface BasketballItemClickListener {
        /**
         * Receives 2 and the chosen entity; picking the first row gives the prepended
         * all-basketball entity.
         */
        void onBasketballSelected(int positions, FilterEntity entity);
    }

    public interface FootballItemClickListener {
        /**
         * Receives 0 and the chosen entity; picking the first row gives the prepended all-football
         * entity.
         */
        void onFootballSelected(int position, FilterEntity entity);
    }

    public interface AllItemClickListener {
        /**
         * Receives 1, the index of the all tab.
         */
        void onAllSelected(int position);
    }
}
