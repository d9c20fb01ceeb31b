/*
 * Shows the detail screen for one scheme thread. It reads the thread id, category and refund flag
 * from its arguments, inflates and binds its own layout, and builds a presenter over a
 * RecyclerView adapter that loads the data. The public methods showDetail and setViewState apply a
 * loaded model or a load state to the views. Follow, favorite, buy and refresh actions that need a
 * login start LoginActivity and record a pending action, which the LoginEvent handler replays.
 * EventBus events, pull-to-refresh, retry buttons and expired countdowns all reload through
 * refresh(). The first exit can be intercepted once to suggest following the expert of a free
 * scheme.
 */
package com.netease.lottery.scheme.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.AppConstants;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.event.ExpFollowRefresh;
import com.netease.lottery.event.HasPendingBuyEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.SchemeFavorEvent;
import com.netease.lottery.event.UpdateMainTabEvent;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.event.updatePointCardEvent;
import com.netease.lottery.galaxy.Analytics;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.SchemeDetailModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.normal.NormalDialog;
import com.netease.lottery.util.AppUtils;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.PrefUtils;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.WatermarkDrawable;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:文章详情页面
 *
 */
public class SchemeDetailFragment extends BaseFragment {
    public static final String TAG = "SchemeDetailFragment";
    private long threadId;
    private int lotteryCategoryId;
    private int firstOrderRefund;
    /**
     * Set when a reload is owed after the next LoginEvent, and consumed by that handler.
     */
    private boolean refreshOnLogin = false;
    /**
     * Target favorite state to apply after login; null means no favorite action is pending.
     */
    private Boolean pendingFavorite = null;
    /**
     * Keeps the follow-expert prompt to one showing per fragment instance, so the second back
     * press exits.
     */
    private boolean expertPromptShown = false;
    private boolean pendingFollowExpert = false;
    private RelativeLayout rootView;
    private com.netease.lottery.scheme.detail.SchemeDetailPresenter presenter;

    SchemeBuyBarView buy_scheme_layout;

    Button schemeStatus;

    LinearLayout buyTipsLayout;

    RecyclerView mRecyclerview;

    TwinklingRefreshLayout mRefreshLayout;

    NetworkErrorView mNetWorkView;

    private SchemeDetailAdapter adapter;

    private ImageView favoriteIcon;

    /**
     * Null until showDetail receives a non-null model, and the favorite and follow paths return
     * early while it is null.
     */
    private SchemeDetailModel detail;

    /**
     * One of the states 0 to 5 handled in setViewState.
     */
    private int viewState = 0;
    /**
     * These codes choose which pending flag setPendingLoginAction keeps, and each choice clears
     * the other flags.
     */
    public final int LOGIN_ACTION_FOLLOW = 1;
    public final int LOGIN_ACTION_REFRESH = 2;
    public final int LOGIN_ACTION_FAVORITE = 3;
    public final int LOGIN_ACTION_BUY = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies FLAG_SECURE to the host activity's whole window, which blocks screenshots of
        // this page; nothing here clears it.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Arguments must be present. launch and launchWithLink both put thread_id and
        // lotteryCategoryId but never first_order_refund, so on those paths getInt returns its
        // default of 0.
        threadId = getArguments().getLong("thread_id");
        lotteryCategoryId = getArguments().getInt("lotteryCategoryId");
        firstOrderRefund = getArguments().getInt("first_order_refund");
        // Paired with the unregister call in onDestroy, so the subscribers below receive events
        // for the fragment's whole lifetime, not only while it is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Categories 3 and 4 get their own titles, and every other value, including 1 and 2, gets
        // the generic title. showDetail repeats this mapping using the category returned by the
        // server.
        switch (lotteryCategoryId) {
            case 1:
                setTitleRes(R.string.scheme_title);
                break;
            case 2:
                setTitleRes(R.string.scheme_title);
                break;
            case 3:
                setTitleRes(R.string.scheme_title_sfc);
                break;
            case 4:
                setTitleRes(R.string.scheme_title_anyNine);
                break;
            default:
                setTitleRes(R.string.scheme_title);
                break;
        }
        // The favorite icon is created before initViews starts the first load, so showDetail can
        // always set its image.
        setupFavoriteButton();
        initViews(view);
        // The toolbar back button goes through the same exit check as the back key, so it can show
        // the prompt instead of finishing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shouldInterceptExit()) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two page timers, one named and one keyed by the thread id as a string, are started
        // here and ended in onPause.
        Analytics.pageStart("CLOS", "文章详情");
        Analytics.pageStart("ARL",threadId+"");
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new UpdateMainTabEvent());
        Analytics.pageEnd("CLOS", "文章详情");
        Analytics.pageEnd("ARL",threadId+"");
    }

    /**
     * presenter is created in initViews, and the countdown polling is stopped before the presenter
     * is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseCountdowns();
        presenter.destroy();
    }

    /**
     * Every reload path ends here: pull-to-refresh, retry buttons, subscribed events, login replay
     * and countdown expiry.
     */
    public void refresh() {
        presenter.loadData();
    }

    /**
     * Ends whichever indicator is running. Load-more is disabled in initViews, so normally only
     * the refresh indicator is active.
     */
    public void finishRefreshLayout() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefreshing();
        }

        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * State 0 hides both views, 1 and 2 show a no-data error (type 0 or 1) with retry, 3 shows
     * loading, 4 shows the list, and 5 shows the deleted-article error. Any other value is stored
     * but changes no view.
     */
    public void setViewState(int viewState) {
        this.viewState = viewState;
        if (viewState == 0) {
            mNetWorkView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (viewState == 1) {
            mNetWorkView.showError(0, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧",
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refresh();
                        }
                    });
            mNetWorkView.showError(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (viewState == 2) {
            mNetWorkView.showError(1, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧",
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refresh();
                        }
                    });
            mNetWorkView.showError(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (viewState == 3) {
            mNetWorkView.showLoading(true);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (viewState == 4) {
            mNetWorkView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else if (viewState == 5) {
            mNetWorkView.showError(1, R.mipmap.network_error, R.mipmap.scheme_be_delete, "文章被删除",
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refresh();
                        }
                    });
            mNetWorkView.showError(true);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returning true consumes the back key while the expert prompt is shown; otherwise the base
     * class decides.
     */
    @Override
    public boolean onBackPressed() {
        if (shouldInterceptExit()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExpFollowRefresh event) {
        refresh();
    }

    /**
     * With no threadMode this runs on the posting thread. It only records whether a reload is owed
     * after the next login.
     */
    @Subscribe
    public void onHasPendingBuyEvent(HasPendingBuyEvent event) {
        setPendingLoginAction(LOGIN_ACTION_REFRESH, event.hasPendingBuyAction);
    }

    /**
     * Example: after a login with pendingFavorite true and refreshOnLogin false,
     * toggleFavorite(true) runs and the pending value is cleared with no reload. Any event without
     * a pending favorite, including a logout, reloads at the else branch, so a pending refresh can
     * trigger two reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null || event.isLogin == null) {
            return;
        }
        if (event.isLogin != null && event.isLogin && pendingFollowExpert){
            pendingFollowExpert = false;
            toggleExpertFollow();
        }
        if (refreshOnLogin) {
            refreshOnLogin = false;
            refresh();
        }
        if (event.isLogin != null && event.isLogin && pendingFavorite != null) {
            if (event.isLogin != null && event.isLogin) {
                toggleFavorite(pendingFavorite);
            }
            pendingFavorite = null;
        } else {
            refresh();
        }
    }

    /**
     * The boolean is reused as the follow flag, the refresh flag or the favorite target, depending
     * on the action. Every case clears the other two flags, so only the most recent pending action
     * survives. LOGIN_ACTION_BUY and unknown values clear all three.
     */
    public void setPendingLoginAction(int action, boolean refreshOnLogin) {
        switch (action) {
            case LOGIN_ACTION_FOLLOW:
                pendingFollowExpert = refreshOnLogin;
                this.refreshOnLogin = false;
                pendingFavorite= null;
                break;
            case LOGIN_ACTION_REFRESH:
                pendingFollowExpert = false;
                this.refreshOnLogin = refreshOnLogin;
                pendingFavorite= null;
                break;
            case LOGIN_ACTION_FAVORITE:
                pendingFollowExpert = false;
                this.refreshOnLogin = false;
                pendingFavorite = refreshOnLogin;
                break;
            case LOGIN_ACTION_BUY:
                pendingFollowExpert = false;
                this.refreshOnLogin = false;
                pendingFavorite = null;
            default:
                pendingFollowExpert = false;
                this.refreshOnLogin = false;
                pendingFavorite= null;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserMessage(UserInfoEvent userInfoEvent) {
        refresh();
    }

    /**
     * Inflates the page layout separately and binds the view fields against it, so none of those
     * fields is usable before this runs.
     */
    private void initViews(View view) {
        rootView = (RelativeLayout) View.inflate(view.getContext(), R.layout.fragment_scheme_detail, null);
        ButterKnife.bind(this, rootView);

        // The status button acts only when logged out: it opens login and clears all pending
        // actions. When the user is logged in, this listener does nothing.
        schemeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isLogin()) {
                    LoginActivity.start(getActivity());
                    setPendingLoginAction(LOGIN_ACTION_BUY, false);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(layoutManager);
        // The refund flag from the arguments is passed to the adapter, and is 0 when the launcher
        // omitted it.
        adapter = new SchemeDetailAdapter(this, mRecyclerview, firstOrderRefund);
        mRecyclerview.setAdapter(adapter);

        /**
         * 通过presenter 请求数据
         */
        presenter = new com.netease.lottery.scheme.detail.SchemeDetailPresenter(this, adapter);
        // The presenter has to exist before the refresh() call at the end of this method. The
        // content view is attached after binding, and view state 0 hides both views until the
        // first load reports back.
        addContentView(rootView, true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }
        });
        setViewState(0);
        refresh();
    }

    /**
     * Any result for request code 0, including a cancel, re-enables buying in the buy bar; the
     * result code is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(TAG,"onActivityResult: "+ requestCode +"resultcode--"+resultCode);
        if (requestCode == 0) {
            buy_scheme_layout.setBuyEnabled(true);
        }
    }

    private void setupFavoriteButton() {
        favoriteIcon = addIconAction(R.mipmap.favorite, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) {
                    return;
                }
                // The target is the opposite of the current state: hasFavorite 1 gives false
                // (cancel), and any other value gives true (add).
                boolean target = !(detail.hasFavorite == 1);
                toggleFavorite(target);
                if (target)
                    Analytics.logEvent("Collect", "文章页收藏");
                else
                    Analytics.logEvent("Collect", "文章页取消收藏");
            }
        });
    }

    /**
     * Example: for favorite true, the icon changes to favorited before the request is sent.
     * Success stores 1 and posts SchemeFavorEvent. An error reverts the icon unless the server
     * reports the item already in the target state. onFailure leaves the icon as it was set.
     */
    private void toggleFavorite(final boolean favorite) {
        if (detail == null) {
            return;
        }
        if (!AppUtils.isLogin()) {
            LoginActivity.start(getActivity());
            setPendingLoginAction(LOGIN_ACTION_FAVORITE, favorite);
            return;
        }
        // Changing the icon before the request makes the click show immediately; the callbacks
        // below either keep the change or undo it.
        favoriteIcon.setImageResource(
                favorite
                        ? R.mipmap.favorited
                        : R.mipmap.favorite
        );
        (favorite
                ? ApiClient.getInstance().addFavorite(detail.threadId)
                : ApiClient.getInstance().cancelFavorite(detail.threadId))
                .enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onError(int code, String message) {
                if (code == AppConstants.CODE_NETWORK_ERROR) {
                    ToastManager.showRes(R.string.default_network_error);
                } else {
                    ToastManager.show(message);
                }
                // These two codes mean the server already matches the requested state, so the
                // model adopts the target and the icon is left unchanged.
                if (code == AppConstants.CODE_ALREADY_FAVORITED || code == AppConstants.CODE_ALREADY_UNFAVORITED) {
                    detail.hasFavorite = favorite ? 1 : 0;
                } else {
                    favoriteIcon.setImageResource(
                            favorite
                                    ? R.mipmap.favorite
                                    : R.mipmap.favorited
                    );
                }
            }

            @Override
            public void onSuccess(ApiBase response) {
                detail.hasFavorite = favorite ? 1 : 0;
                EventBus.getDefault().post(new SchemeFavorEvent());
                ToastManager.show(favorite ? "收藏成功" : "取消收藏");
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public long getThreadId() {
        return threadId;
    }

    /**
     * Subscribed without a threadMode, so the reload runs on whatever thread posts the event.
     */
    @Subscribe
    public void onPointCardActivation(updatePointCardEvent event) {
        refresh();
    }

    /**
     * 方案详情界面显示
     *
     * @param detail 方案详情数据
     */
    public void showDetail(SchemeDetailModel detail) {
        // Ignored when the fragment is detached or the model is null. Price type 4 shows an
        // enabled free-view button. showContent 1 reveals the content, puts a watermark with the
        // account name on the list background and hides both bars. Anything else is paid content,
        // and plock picks the bar.
        if(getActivity()==null){
            return;
        }
        if (detail==null){
            return;
        }
        this.detail = detail;
        buyTipsLayout.setVisibility(View.VISIBLE);
        if(this.detail.showPriceType == 4){
            schemeStatus.setVisibility(View.VISIBLE);
            schemeStatus.setText("免费查看");
            schemeStatus.setEnabled(true);
            buy_scheme_layout.setVisibility(View.GONE);
        }else if(this.detail.showContent == 1){
            mRecyclerview.setBackground(new WatermarkDrawable("示例体育 盗版必纠 " + AppUtils.getAccountName()));

            schemeStatus.setVisibility(View.GONE);
            buy_scheme_layout.setVisibility(View.GONE);

        }else{
            //付费方案
            buy_scheme_layout.getParams().setFragment(this);
            // The buy bar's parameters are all filled before setupViews is called on it.
            buy_scheme_layout.getParams().setActivity(getActivity());
            buy_scheme_layout.getParams().setModel(this.detail);
            buy_scheme_layout.getParams().setThreadId(getThreadId());
            buy_scheme_layout.setupViews();

            // plock 1 always shows the buy bar. Plock 2 shows it only if canPurchase, otherwise a
            // disabled "sale ended" button. Plock 3 and 4 show disabled "match ended" and "match
            // cancelled" buttons, and any other value hides both.
            switch (this.detail.plock) {
                case 1:
                    schemeStatus.setVisibility(View.GONE);
                    buy_scheme_layout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (this.detail.canPurchase) {
                        schemeStatus.setVisibility(View.GONE);
                        buy_scheme_layout.setVisibility(View.VISIBLE);
                    } else {
                        buy_scheme_layout.setVisibility(View.GONE);
                        schemeStatus.setVisibility(View.VISIBLE);
                        schemeStatus.setText("售卖结束，无法购买");
                        schemeStatus.setEnabled(false);
                    }
                    break;
                case 3:
                    buy_scheme_layout.setVisibility(View.GONE);
                    schemeStatus.setVisibility(View.VISIBLE);
                    schemeStatus.setText("比赛已结束，无法购买");
                    schemeStatus.setEnabled(false);

                    break;
                case 4:
                    buy_scheme_layout.setVisibility(View.GONE);
                    schemeStatus.setVisibility(View.VISIBLE);
                    schemeStatus.setText("比赛已取消，无法购买");
                    schemeStatus.setEnabled(false);
                    break;
                default:
                    buy_scheme_layout.setVisibility(View.GONE);
                    schemeStatus.setVisibility(View.GONE);
                    break;
            }
        }
        // The title is reset from the model's category, which replaces the one taken from the
        // launch arguments.
        switch (detail.lotteryCategoryId) {
            case 1:
                setTitleRes(R.string.scheme_title);
                break;
            case 2:
                setTitleRes(R.string.scheme_title);
                break;
            case 3:
                setTitleRes(R.string.scheme_title_sfc);
                break;
            case 4:
                setTitleRes(R.string.scheme_title_anyNine);
                break;
            default:
                setTitleRes(R.string.scheme_title);
                break;
        }
        // The icon is synced with the loaded state, which overrides any earlier optimistic change.
        boolean favorited = detail.hasFavorite == 1;
        favoriteIcon.setImageResource(
                favorited
                        ? R.mipmap.favorited
                        : R.mipmap.favorite
        );
    }

    /**
     * Exit is blocked only when the prompt has just been shown.
     */
    public boolean shouldInterceptExit() {
        if (showExpertFollowPrompt()) {
            return true;
        }
        return false;
    }

    /**
     * The prompt needs all of the following: not yet shown on this instance, the "no longer
     * prompt" preference unset, a loaded detail with price 0, expert data present and not
     * followed, and plock 1 or 2. Example: price 0 with plock 3 returns false, so exit proceeds.
     */
    public boolean showExpertFollowPrompt() {
        if (expertPromptShown ||
                PrefUtils.getBoolean("schemedetailfragment_is_finish1_dialog",false)) {
            return false;
        }
        if (detail == null || detail.price != 0 || detail.expertData == null || detail.expertData.hasFollowed) {
            return false;
        }
        if(detail.plock != 1 && detail.plock != 2){
            return false;
        }

        NormalDialog.Builder builder = new NormalDialog.Builder(getActivity());
        // The checkbox writes the preference on every change, so unticking it again re-enables the
        // prompt.
        builder.setTitle(getString(R.string.warm_prompt))
                .setMessage("您对这篇免费方案满意吗？如果满意的话，就去关注专家，给他一些鼓励吧！！")
                .setCheckBox(getString(R.string.no_longer_prompt), new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        PrefUtils.putBoolean("schemedetailfragment_is_finish1_dialog",isChecked);
                    }
                })
        .setNegativeButton("离开", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isFragmentInvalid(SchemeDetailFragment.this)) {
                    getActivity().finish();
                }
            }
        });
        // Following from the dialog does not close the page; only the leave button finishes the
        // activity.
        builder.setPositiveButton("关注专家", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleExpertFollow();
            }
        });

        builder.create().show();
        expertPromptShown = true;
        return true;
    }

    /**
     * The login check comes before the detail check, so a pending follow is recorded even before
     * data has loaded. Login starts from the application context. hasFollowed selects unfollow or
     * follow, and success flips the flag, updates adapter position 0 and posts ExpFollowRefresh.
     */
    public void toggleExpertFollow() {
        if (!AppUtils.isLogin()) {
            LoginActivity.start(Lottery.getContext());
            setPendingLoginAction(LOGIN_ACTION_FOLLOW, true);
            return;
        }
        if (detail == null || detail.expertData == null) {
            return;
        }
        if (detail.expertData.hasFollowed) {
            showLoading(true);
            ApiClient.getInstance().unfollowUser(detail.expertData.userId, "expert")
                    .enqueue(new ApiCallback<ApiBase>() {
                        @Override
                        public void onFailure(String message) {
                            showLoading(false);
                            ToastManager.show("取消关注失败");
                        }

                        @Override
                        public void onSuccess(ApiBase response) {
                            showLoading(false);
                            ToastManager.show("取消关注成功");
                            detail.expertData.hasFollowed = !detail.expertData.hasFollowed;
                            adapter.notifyItemChanged(0);
                            // This fragment also subscribes to ExpFollowRefresh, so the post
                            // triggers its own reload as well as updates elsewhere.
                            EventBus.getDefault().post(new ExpFollowRefresh(ExpFollowRefresh.PAGE_ALL));
                        }
                    });
        } else {
            showLoading(true);
            ApiClient.getInstance().followUser(detail.expertData.userId, "expert")
                    .enqueue(new ApiCallback<ApiBase>() {
                        @Override
                        public void onFailure(String message) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            showLoading(false);
                            // This branch treats the code as "already following this expert", so
                            // it marks the expert as followed instead of reporting a failure.
                            if(code == 206009){
                                ToastManager.show("已关注该专家");
                                detail.expertData.hasFollowed = true;
                                adapter.notifyItemChanged(0);
                                return;
                            }
                            ToastManager.show("关注失败");

                        }

                        @Override
                        public void onSuccess(ApiBase response) {
                            showLoading(false);
                            ToastManager.show("关注成功");
                            detail.expertData.hasFollowed = !detail.expertData.hasFollowed;
                            adapter.notifyItemChanged(0);
                            EventBus.getDefault().post(new ExpFollowRefresh(ExpFollowRefresh.PAGE_ALL));
                        }
                    });
        }
    }

    /**
     * A remaining time of exactly 0 counts as expired and triggers a reload on the next
     * once-per-second check.
     */
    public interface Countdown {
        long getRemainingTime();
    }

    /**
     * Null until the first addCountdown. The copy-on-write list lets the handler remove expired
     * entries while iterating over a snapshot, without a ConcurrentModificationException.
     */
    private List<Countdown> countdowns;
    // Checks the countdowns every second and reloads once one of them has run out
    private Handler refreshHandler = new Handler() {
        // Several countdowns expiring in the same tick cause a single reload. The message is
        // rescheduled every time, so polling continues until removeMessages(1) stops it.
        public void handleMessage(Message msg) {
            boolean needsRefresh = false;
            for (Countdown countdown : countdowns) {
                if (countdown.getRemainingTime() == 0) {
                    countdowns.remove(countdown);
                    needsRefresh = true;
                }
            }
            if (needsRefresh) {
                refresh();
            }
            sendMessageDelayed(obtainMessage(1), 1000);
        }
    };

    /**
     * Only the first add after creation or release creates the list and starts polling
     * immediately; later adds just append.
     */
    public void addCountdown(Countdown countdown) {
        if (countdowns == null) {
            countdowns = new CopyOnWriteArrayList<>();
            refreshHandler.sendMessage(refreshHandler.obtainMessage(1));
        }
        countdowns.add(countdown);
    }

    /**
     * Clearing the list and removing pending what-1 messages stops polling, and the next
     * addCountdown starts it again.
     */
    public void releaseCountdowns() {
        if (countdowns != null) {
            countdowns.clear();
            countdowns = null;
        }
        if (refreshHandler != null) {
            refreshHandler.removeMessages(1);
        }
    }

    /**
     * Passes no link info and no refund flag, so the refund value read in onCreate is 0.
     */
    public static void launch(Activity activity,
                              long threadId,
                              int lotteryCategoryId) {
        Bundle args = new Bundle();
        args.putLong("thread_id", threadId);
        args.putInt("lotteryCategoryId", lotteryCategoryId);
        FragmentContainerActivity.start(activity, SchemeDetailFragment.class.getName(), args);
    }

    /**
     * Same as launch but also stores the link info as a Serializable under LINK_INFO, which this
     * class never reads.
     */
    public static void launchWithLink(Activity activity,
                                      LinkInfo linkInfo,
                                      long threadId,
                                      int lotteryCategoryId) {
        Bundle args = new Bundle();
        args.putSerializable("LINK_INFO", linkInfo);
        args.putLong("thread_id", threadId);
        args.putInt("lotteryCategoryId", lotteryCategoryId);
        FragmentContainerActivity.start(activity, SchemeDetailFragment.class.getName(), args);
    }

}
