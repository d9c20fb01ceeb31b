/*
 * Shows one scheme (a paid or free article) by thread id, with its content list, a bottom purchase
 * bar, favourite, share, expert-follow and point-card prompts. Loading is handed to a
 * SchemeDataLoader built around this fragment and its adapter, and the public bindDetail,
 * setCoupons, setState and finishRefreshing methods take loaded results into the views. A purchase
 * runs from the buy tap through up to three dialogs (first-order refund, match in progress,
 * confirm) to submitPurchase. submitPurchase reads the payAmount, usedCouponId and
 * selectedDiscountType that the show*Price methods last wrote. Actions tried while logged out set
 * a pending flag that the LoginEvent handler resumes. EventBus registration spans onCreate to
 * onDestroy.
 */
package com.netease.lottery.scheme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.app.AppConstants;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.coupon.pointcardlist.PointCardListFragment;
import com.netease.lottery.event.UpdateSwitchEvent;
import com.netease.lottery.event.UserMessageEvent;
import com.netease.lottery.event.PointCardActivationEvent;
import com.netease.lottery.event.ExpertFollowEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.CouponPurchasedEvent;
import com.netease.lottery.event.FavoriteChangedEvent;
import com.netease.lottery.galaxy.GalaxyTracker;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.SessionManager;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.SchemeCouponModel;
import com.netease.lottery.model.SchemeDetailModel;
import com.netease.lottery.model.UserPointCardInfo;
import com.netease.lottery.my.MyPay.MyPayActivity;
import com.netease.lottery.my.setting.UpdatePhoneNumberActivity;
import com.netease.lottery.normal.NormalDialog;
import com.netease.lottery.scheme.view.CouponShowView;
import com.netease.lottery.share.SchemeShareData;
import com.netease.lottery.share.ShareView;
import com.netease.lottery.tcm.TCMWebFragment;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.DateParser;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.PreferenceUtil;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.WatermarkDrawable;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SchemeDetailFragment extends BaseFragment {
    /**
     * Log tag, used by startPurchase and the LoginEvent handler.
     */
    public static final String TAG = SchemeDetailFragment.class.getSimpleName();

    private RelativeLayout rootView;

    private SchemeDetailAdapter adapter;

    /**
     * Created in initViews and released in onDestroy, so onDestroy relies on initViews having run;
     * every reload goes through it via refreshData.
     */
    private SchemeDataLoader loader;

    private RecyclerView listView;
    private TwinklingRefreshLayout refreshLayout;
    private NetworkErrorView networkErrorView;

    /**
     * Read from the "thread_id" argument; sent as the buyThread parameter and to coupon loading,
     * and used as the page id in the tracker start and end calls.
     */
    private long threadId;

    /**
     * Only picks the first title in onViewCreated; bindDetail picks the title again from the
     * loaded detail's own category.
     */
    private int lotteryCategoryId;

    /**
     * Amount shown in the non-point-card confirm dialog. Each show*Price method sets it: 0 for a
     * point card, realCost for a coupon, the full price otherwise.
     */
    private int payAmount;

    private Button joinGameButton;
    private LinearLayout couponLayout;
    private LinearLayout schemeTipsLayout;
    private LinearLayout buyTipsLayout;
    private TextView schemeTipsText;
    private ImageView schemeTipsCloseImg;
    private TextView priceText;
    private TextView redPriceText;
    private TextView originPriceText;
    private TextView couponDesText;
    private ImageView couponIcon;
    private TextView confirmBuyText;
    private TextView cannotBuyText;
    /**
     * Set when buy is tapped while logged out; the LoginEvent handler clears it and retries the
     * purchase.
     */
    private boolean pendingBuy = false;
    /**
     * Passed only to the adapter; the purchase flow reads schemeDetail.firstOrderRefund instead.
     */
    private int firstOrderRefund;
    private TextView firstOrderRefundText1;
    private TextView firstOrderRefundText2;

    private ImageView favoriteIcon;
    /**
     * uptimeMillis of the last accepted share tap, for the 300 ms repeat guard.
     */
    private long lastShareTime;
    /**
     * Null until bindDetail first runs, which is why the click handlers check it before use.
     */
    private SchemeDetailModel schemeDetail;
    /**
     * Three states: null means no favourite change is waiting, while true or false is the state to
     * apply once login succeeds.
     */
    private Boolean pendingFavor = null;
    /**
     * Limits the leave prompt to once per fragment instance, so a second back press exits straight
     * away.
     */
    private boolean finishDialogShown = false;
    /**
     * Records the last value passed to setState.
     */
    private int state = 0;

    /**
     * Latest coupon list, written by setCoupons and handed to each new CouponShowView; it may
     * still be null when the picker is first opened.
     */
    private volatile List<SchemeCouponModel> coupons;

    /**
     * Most recent coupon popup; showCouponView replaces it on each call.
     */
    private CouponShowView couponView;
    /**
     * Null means no coupon. submitPurchase sends it only when the coupon discount type is
     * selected, and a successful buy posts CouponPurchasedEvent when it is set.
     */
    private Long usedCouponId;
    /**
     * One of the CouponShowView DISCOUNT_* constants. It also forms the preference key
     * "SelectDiscounts_" + type, so the skip-confirm choice is stored separately for each discount
     * type.
     */
    private int selectedDiscountType;

    /**
     * Style 1 holds the plain price (showNormalPrice) and style 2 the discounted or annotated
     * price; each price method shows one and hides the other. Style 1's parent is the whole bottom
     * purchase bar.
     */
    private RelativeLayout couponStyle1Layout;
    private RelativeLayout couponStyle2Layout;

    /**
     * 需要实时刷新的表项
     */
    private List<CountdownListener> countdownListeners;

    /**
     * Ticks once per second. Each listener whose remaining time is exactly 0 is removed, and the
     * page reloads once per tick however many reached 0; with two at 0 in the same tick,
     * refreshData runs once. Removing during the loop works because the list is a
     * CopyOnWriteArrayList, whose iterator walks a snapshot.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            boolean isNeedRefresh = false;
            for (CountdownListener lisner : countdownListeners) {
                if (lisner.getRemainingTime() == 0) {
                    isNeedRefresh = true;
                    countdownListeners.remove(lisner);
                }
            }
            if (isNeedRefresh) {
                refreshData();
            }
            // Re-posts itself every time, so only clearCountdown's removeMessages(1) stops the
            // loop.
            sendMessageDelayed(obtainMessage(1), 1000);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE on the host activity's window blocks screenshots and screen recording of the
        // whole activity while this page is in it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Arguments must be present; both start helpers supply them. With start,
        // "first_order_refund" is absent and getInt yields 0.
        threadId = getArguments().getLong("thread_id");
        lotteryCategoryId = getArguments().getInt("lotteryCategoryId");
        firstOrderRefund = getArguments().getInt("first_order_refund");
        // Paired with unregister in onDestroy; the @Subscribe methods below receive events only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Categories 3 and 4 have their own title strings; 1, 2 and any other value share the
        // default title.
        switch( lotteryCategoryId ) {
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
        // Runs before initViews, which starts the first load, so favoriteIcon exists before
        // bindDetail sets its image.
        initActionBar();

        initViews(view);
        // The toolbar back arrow and the system back (onBackPressed) both go through
        // checkExitDialog, so the follow-expert prompt can stop either one once.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( !checkExitDialog() ) {
                    getActivity().finish();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracker page start and end calls are paired across onResume and onPause with the same
        // ids.
        GalaxyTracker.onPageStart("ARL", "" + threadId);
        GalaxyTracker.onPageStart("CLOS", "文章详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        GalaxyTracker.onPageEnd("ARL", "" + threadId);
        GalaxyTracker.onPageEnd("CLOS", "文章详情");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the once-per-second tick so it no longer reloads data after the fragment is gone.
        clearCountdown();
        loader.release();
    }

    /**
     * The single reload path, used by pull-to-refresh, error retry, countdown expiry and several
     * events.
     */
    public void refreshData() {
        loader.loadData();
    }

    /**
     * Stops whichever refresh or load-more animation is running, so it can be called after any
     * load finishes.
     */
    public void finishRefreshing() {
        if( refreshLayout.isRefreshing() ) {
            refreshLayout.finishRefreshing();
        }

        if( refreshLayout.isLoadingMore() ) {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 0 hides both the error view and the list (the start state), 1 and 2 show the "no data" view
     * with different first arguments, 3 shows the loading spinner, 4 shows the list, and 5 shows
     * the "article deleted" view. Each error view retries via refreshData. Any other value only
     * updates the field.
     */
    public void setState(int newState) {
        this.state = newState;
        if( state == 0 ) {
            networkErrorView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else if( state == 1 ) {
            networkErrorView.setErrorInfo(0, R.mipmap.network_error, R.mipmap.no_data,
                    "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refreshData();
                        }
                    });
            networkErrorView.setVisible(true);
            refreshLayout.setVisibility(View.GONE);
        } else if( state == 2 ) {
            networkErrorView.setErrorInfo(1, R.mipmap.network_error, R.mipmap.no_data,
                    "暂无数据，先随便看看吧", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refreshData();
                        }
                    });
            networkErrorView.setVisible(true);
            refreshLayout.setVisibility(View.GONE);
        } else if( state == 3 ) {
            networkErrorView.setLoading(true);
            refreshLayout.setVisibility(View.GONE);
        } else if( state == 4 ) {
            networkErrorView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else if( state == 5 ) {
            networkErrorView.setErrorInfo(1, R.mipmap.network_error, R.mipmap.no_data,
                    "文章被删除", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refreshData();
                        }
                    });
            networkErrorView.setVisible(true);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press because the leave prompt was just shown.
        if( checkExitDialog() ) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Any follow change reloads the page, including the ExpertFollowEvent this fragment posts
     * itself from followExpert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExpertFollowEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // A null isLogin makes the event carry no usable outcome, so nothing pending is resumed or
        // cleared.
        if (null == event || null == event.isLogin) {
            return;
        }

        // A pending follow resumes only on a successful login and runs before any pending buy or
        // favourite.
        if (event.isLogin && pendingFollow) {
            pendingFollow = false;
            followExpert();
        }

        // A pending buy is handled whatever isLogin says: the page reloads and the buy button is
        // re-enabled. The purchase itself resumes only when the event carries a user model. A
        // pending favourite is looked at only when no buy was pending.
        if( pendingBuy ) {
            pendingBuy = false;

            refreshData();
            confirmBuyText.setEnabled(true);

            if( event.userModel != null ) {
                // Copies the fresh balance into the current detail, because refreshData is
                // asynchronous and startPurchase runs on the detail held from before the reload;
                // openPayPage passes this balance on.
                schemeDetail.redCurrency = event.userModel.redCurrency;

                LogUtil.d(TAG, "onMessageEvent: " + payAmount);

                startPurchase();
            }
        } else if( pendingFavor != null ) {
            // The favourite change is applied only after a successful login, but pendingFavor is
            // cleared either way, so a cancelled login drops it.
            if( null != event.isLogin && event.isLogin == true ) {
                setFavorite(pendingFavor);
            }
            pendingFavor = null;
        }

    }

    /**
     * Shows or hides the game entry when the switch changes. bindDetail applies the same rule only
     * while content is shown and otherwise hides the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSwitchEvent(UpdateSwitchEvent event) {
        //顶部 游戏按钮的收放View
        if (SessionManager.isGameEnabled()) {
            joinGameButton.setVisibility(View.VISIBLE);
        } else {
            joinGameButton.setVisibility(View.GONE);
        }
    }

    /**
     * submitPurchase posts this event on success, so the page reloads after buying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserMessage(UserMessageEvent userEvent) {
        refreshData();
    }

    private void initViews(View view) {
        // Inflates the page layout into rootView rather than using the view passed in;
        // addContentView further down attaches it.
        rootView = (RelativeLayout) View.inflate(view.getContext(), R.layout.fragment_scheme_detail, null);
        joinGameButton = (Button) rootView.findViewById(R.id.join_game);
        couponStyle1Layout = (RelativeLayout) rootView.findViewById(R.id.rl_coupon_style_1);
        couponStyle2Layout = (RelativeLayout) rootView.findViewById(R.id.rl_coupon_style_2);
        schemeTipsLayout = (LinearLayout)rootView.findViewById(R.id.scheme_tips_layout);
        buyTipsLayout = (LinearLayout)rootView.findViewById(R.id.buy_tips_layout);
        schemeTipsText = (TextView) rootView.findViewById(R.id.scheme_tips_tv);
        schemeTipsCloseImg = (ImageView)rootView.findViewById(R.id.scheme_tips_close_img) ;
        couponLayout = (LinearLayout)rootView. findViewById(R.id.ll_coupon);
        priceText = (TextView) rootView.findViewById(R.id.price1);
        redPriceText = (TextView) rootView.findViewById(R.id.tv_price);
        originPriceText = (TextView) rootView.findViewById(R.id.tv_coupon);
        couponDesText = (TextView) rootView.findViewById(R.id.tv_coupon_des);
        couponIcon = (ImageView)rootView. findViewById(R.id.iv_coupon);
        confirmBuyText = (TextView) rootView.findViewById(R.id.confirm_buy);
        firstOrderRefundText1 = (TextView) rootView.findViewById(R.id.firstOrderRefund1);
        firstOrderRefundText2 = (TextView) rootView.findViewById(R.id.firstOrderRefund2);

        listView = (RecyclerView) rootView.findViewById(R.id.id_listview);
        refreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.id_refresh_layout);
        networkErrorView = (NetworkErrorView) rootView.findViewById(R.id.network_view);


        joinGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalaxyTracker.onEvent("Contentpage", "方案页-竞猜功能入口(购买后)");
                // Opens the game web page only when the loaded detail carries a non-empty entrance
                // URL; otherwise the tap is only tracked.
                if (schemeDetail != null && schemeDetail.tcmEntrance != null && !TextUtils.isEmpty(schemeDetail.tcmEntrance.url)) {
                    TCMWebFragment.start(SchemeDetailFragment.this.getActivity(), schemeDetail.tcmEntrance.url);
                }
            }
        });

        schemeTipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracker label depends on which banner the detail has, checked entrance
                // banner first; the navigation below is the same for both.
                if(schemeDetail!=null&&schemeDetail.userPointCardInfo!=null) {
                    if (schemeDetail.userPointCardInfo.pointCardEntranceBanner != null) {
                        GalaxyTracker.onEvent("Contentpage", "文章页-无点卡提示入口");
                    } else if (schemeDetail.userPointCardInfo.expirationReminderBanner != null) {
                        GalaxyTracker.onEvent("Contentpage", "文章页-点卡到期续费入口");
                    }
                }
                if (!ActivityUtil.isLogin()) {
                    LoginActivity.start(getActivity());
                } else {
                    PointCardListFragment.start(getActivity(), getPageInfo().createLinkInfo());
                }
            }
        });

        // Disabled at tap to block double submits. It is re-enabled by a purchase dialog's
        // dismiss, by a skipped buy confirmation, by a LoginEvent while a buy is pending, or by
        // the pay page result.
        confirmBuyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalaxyTracker.onEvent("Column", "赛事详情");
                confirmBuyText.setEnabled(false);
                if( !ActivityUtil.isLogin() ) {
                    LoginActivity.start(getActivity());
                    // Set after starting login; the LoginEvent handler picks it up and resumes the
                    // purchase.
                    pendingBuy = true;
                } else {
                    if (schemeDetail != null) {
                        // Categories 1 and 2 and categories 3 and 4 are tracked under different
                        // pay labels; both continue into startPurchase.
                        if (schemeDetail.lotteryCategoryId == 1 || schemeDetail.lotteryCategoryId == 2) {
                            GalaxyTracker.onEvent("PAY", "文章页支付");
                        } else if (schemeDetail.lotteryCategoryId == 3 || schemeDetail.lotteryCategoryId == 4) {
                            GalaxyTracker.onEvent("PAY", "支付按钮（任九胜负彩）");
                        }
                        startPurchase();
                    }
                }
            }
        });

        // Only the discount-style layout opens the coupon picker; the plain-price layout has no
        // click handler.
        couponStyle2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选择优惠券后的优惠显示框
                GalaxyTracker.onEvent("Contentpage", "使用优惠列表");
                showCouponList();
            }
        });

        cannotBuyText = (TextView) rootView.findViewById(R.id.cannot_buy);



        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);

        // The adapter gets this fragment, the list and the first-order refund flag from the
        // arguments; the loader gets this fragment and the adapter.
        adapter = new SchemeDetailAdapter(this, listView, firstOrderRefund);
        listView.setAdapter(adapter);

        loader = new SchemeDataLoader(this, adapter);

        // Attaches the inflated page through the base fragment's content container.
        addContentView(rootView, true);

        refreshLayout.setEnableLoadmore(false);
        // onRefresh reloads the page and onLoadMore does nothing. Load-more is turned off just above.
        refreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // Hides both the error view and the list until the first load reports a state.
        setState(0);

        refreshData();
    }

    private void showCouponList() {
        // Opens the popup at once with the cached coupon list, then reloads coupons once the open
        // animation has had time to finish.
        showCouponView(usedCouponId);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (couponView != null) {
                    // The refresh flag is true when the popup has already closed, or was never
                    // created; setCoupons reopens the popup only when its flag is true.
                    loader.loadCoupons(threadId, !couponView.isShowing(), usedCouponId);
                } else {
                    loader.loadCoupons(threadId, true, usedCouponId);
                }
            }
        }, CouponShowView.ANIMATION_DURATION);
    }

    private void showCouponView(Long usedCouponId) {
        // Skipped while detached or finishing. schemeDetail must already be set, since its
        // point-card info is read here.
        if (getActivity() != null && !getActivity().isFinishing()) {
            couponView = new CouponShowView(this, coupons, usedCouponId, schemeDetail.userPointCardInfo);
            couponView.show(couponIcon);
        }
    }

    private void startPurchase() {
        LogUtil.d(TAG, " selectDiscounts = " + selectedDiscountType);
        // The first-order refund question comes first, and only when both the first-order refund
        // flag and the refund flag are 1; otherwise the flow goes straight on.
        if( schemeDetail.firstOrderRefund == 1 && schemeDetail.refund == 1 ) {
            showFirstOrderRefundDialog();
        } else {
            tryPurchase();
        }
    }

    private void tryPurchase() {
        // A purchasable scheme with plock 2 gets the "match in progress" warning first; every
        // other case goes straight to the buy confirmation.
        if( schemeDetail.canPurchase && schemeDetail.plock == 2 ) {
            showMatchingBuyDialog();
        } else {
            handleBuyAlert(true);
        }
    }

    private void handleBuyAlert(boolean buy) {
        // Called with true from both callers above, so the buy confirmation is always shown from
        // here.
        if (buy) {
            // 直接弹购买
            showBuyConfirmDialog();
        } else {
            submitPurchase();
        }
    }

    private void showFirstOrderRefundDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage("您是否将首单不中退机会用于此文章？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tryPurchase();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismiss follows either button, so the buy button is re-enabled even when
                        // confirming moves on to the next dialog.
                        confirmBuyText.setEnabled(true);
                    }
                })
                .create()
                .show();
    }

    private void showMatchingBuyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.scheme_matching_buy_tip))
        .setPositiveButton("继续购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GalaxyTracker.onEvent("Contentpage", "进行中方案购买");
                handleBuyAlert(true);
            }
        })

        .setNegativeButton(R.string.cancel, null)
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismiss follows "continue" as well as cancel, so this cancel event is also
                // recorded after continuing.
                GalaxyTracker.onEvent("Contentpage", "进行中方案取消购买");
                confirmBuyText.setEnabled(true);
            }
        })
        .create().show();
    }

    private void showBuyConfirmDialog() {
        //之前显示过了
        if (PreferenceUtil.getBoolean("SelectDiscounts_" + selectedDiscountType, false)) {
            confirmBuyText.setEnabled(true);
            submitPurchase();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String msg;
        if (selectedDiscountType == CouponShowView.DISCOUNT_POINT_CARD) {
            // The point-card message reads the remaining points and the cost, so userPointCardInfo
            // and its cardInfo must be set when this type is selected.
            msg = "您还有剩" + schemeDetail.userPointCardInfo.cardInfo.remainingPoints + "点，" +
                    "是否使用" + schemeDetail.userPointCardInfo.pointsCost + "点查看该付费方案？";
        } else {
            // Other discount types show payAmount through the string resource.
            msg = getString(R.string.scheme_buy_confirm, payAmount);
        }
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.service_dialog_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        final CheckBox show = (CheckBox) view.findViewById(R.id.cb_isShow);
        textView.setText(msg);
        builder.setView(view)
                .setTitle("")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons store the checkbox, so checking it and pressing either
                        // button skips the dialog next time for this type; leaving by back stores
                        // nothing.
                        PreferenceUtil.putBoolean("SelectDiscounts_" + selectedDiscountType, show.isChecked());
                        submitPurchase();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceUtil.putBoolean("SelectDiscounts_" + selectedDiscountType, show.isChecked());
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        confirmBuyText.setEnabled(true);
                    }
                })
                .create().show();
    }

    private void submitPurchase() {
        // Only one discount id is ever sent. With coupon type and id 77 the map is {threadId,
        // couponId=77}; with point-card type it carries userPointCardId; with no discount it
        // carries threadId alone.
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("threadId", String.valueOf(threadId));
        if (selectedDiscountType == CouponShowView.DISCOUNT_COUPON && usedCouponId != null) {
            parmas.put("couponId", usedCouponId.toString());
        } else if (selectedDiscountType == CouponShowView.DISCOUNT_POINT_CARD
                && schemeDetail != null && schemeDetail.userPointCardInfo != null && schemeDetail.userPointCardInfo.cardInfo != null) {
            parmas.put("userPointCardId", String.valueOf(schemeDetail.userPointCardInfo.cardInfo.userPointCardId));
        }

        // The base loading indicator is hidden again in onSuccess and onFailure.
        super.showLoading(true);
        ApiClient.getApi().buyThread(parmas).enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase result) {
                SchemeDetailFragment.super.showLoading(false);
                ToastManager.show("购买成功");
                // Triggers this fragment's own UserMessageEvent handler, which reloads the now
                // purchased content.
                EventBus.getDefault().post(new UserMessageEvent());
                if (usedCouponId != null) {
                    EventBus.getDefault().post(new CouponPurchasedEvent());
                }
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure(int code, String error) {
                // Once the fragment is finishing, no UI work is done.
                if (ActivityUtil.isFinishing(SchemeDetailFragment.this)) {
                    return;
                }

                SchemeDetailFragment.super.showLoading(false);

                // Server errors show the server's message, and a low-balance code also opens the
                // top-up page; network errors show the generic network string instead.
                if (code != AppConstants.CODE_NETWORK_ERROR) {
                    ToastManager.show(error);

                    if ( code == AppConstants.CODE_BALANCE_NOT_ENOUGH) {
                        openPayPage();
                    }
                } else {
                    ToastManager.show(R.string.default_network_error);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from openPayPage; the buy button is re-enabled whatever the pay
        // page returned.
        if( requestCode == 0 ) {
            confirmBuyText.setEnabled(true);
        }
    }

    private void openPayPage() {
        if( schemeDetail != null ) {
            Intent intent = new Intent(getActivity(), MyPayActivity.class);
            // Carries the balance last stored in the detail, which the LoginEvent handler may have
            // updated.
            intent.putExtra("red_number", schemeDetail.redCurrency);
            startActivityForResult(intent, 0);
        }
    }

    public void setUsedCouponId(Long couponId) {
        usedCouponId = couponId;
    }

    private void initActionBar() {
        // The favourite icon is kept so bindDetail and setFavorite can swap its image, and the
        // share popup anchors to it.
        favoriteIcon = addIconAction(R.mipmap.favorite, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( schemeDetail == null ) {
                    return;
                }

                // hasFavorite of 1 means already favourited, so the tap requests the opposite
                // state.
                boolean oldFavor = schemeDetail.hasFavorite == 1;
                GalaxyTracker.onEvent("Collect", oldFavor? "文章页取消收藏" : "文章页收藏");
                GalaxyTracker.onEvent("Column", "赛事详情");

                setFavorite(oldFavor? false:true);
            }
        });

        addIconAction(R.mipmap.more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Activity activity = getActivity();
                if( activity == null ) {
                    return;
                }

                GalaxyTracker.onEvent("Column", "赛事详情");

                // The share popup is built from the loaded detail, so taps before the first load
                // only show a toast.
                if( schemeDetail == null ) {
                    ToastManager.show("还未获取方案信息");
                    return;
                }

                // 防止快速重复点击
                if( SystemClock.uptimeMillis() - lastShareTime < 300 ) {
                    return;
                }
                // Updated only for accepted taps; taps at 1000 ms and 1200 ms share once, and a
                // tap at 1350 ms shares again.
                lastShareTime = SystemClock.uptimeMillis();

                SchemeShareData shareObject = new SchemeShareData(schemeDetail, null);
                ShareView shareView = new ShareView(activity, shareObject, true);
                shareView.show(favoriteIcon);
            }
        });
    }

    /**
     * Changes the icon before the request. On success hasFavorite takes the new state and
     * FavoriteChangedEvent is posted. On failure an already-favourited or not-favourited code also
     * takes the new state, and any other code puts the icon back. When logged out it opens login
     * and stores the wanted state in pendingFavor.
     */
    private void setFavorite(final boolean favor) {
        if( schemeDetail == null ) {
            return;
        }

        if( ! ActivityUtil.isLogin() ) {
            LoginActivity.start(getActivity());
            pendingFavor = favor;
        } else {
            favoriteIcon.setImageResource(favor? R.mipmap.favorited : R.mipmap.favorite);
            Call<ApiBase> call;
            if( favor ) {
                call = ApiClient.getApi().addFavorite(schemeDetail.threadId);
            } else {
                call = ApiClient.getApi().cancelFavorite(schemeDetail.threadId);
            }
            call.enqueue(new ApiCallback<ApiBase>() {
                 @Override
                public void onSuccess(ApiBase result) {
                    schemeDetail.hasFavorite = favor ? 1 : 0;
                    EventBus.getDefault().post(new FavoriteChangedEvent());
                     ToastManager.show(favor ? "收藏成功":"取消收藏");
                }

                @Override
                public void onError(String error) {
                }

                @Override
                public void onFailure(int code, String error) {
                    ToastManager.show(error);

                    if ( code == AppConstants.CODE_ALREADY_FAVORITE || code == AppConstants.CODE_NOT_FAVORITE) {
                        // 已收藏或未收藏的返回码同样更新状态
                        schemeDetail.hasFavorite = favor ? 1 : 0;
                    } else {
                        // Restores the icon for the state before the tap, which is the opposite of
                        // favor.
                        favoriteIcon.setImageResource(!favor? R.mipmap.favorited : R.mipmap.favorite);
                    }
                }
            });
        }
    }

    public long getThreadId() {
        return threadId;
    }

    /**
     * Replaces the cached coupon list. When isRefreshCoupon is true it also opens a new popup with
     * the given selection.
     */
    public void setCoupons(List<SchemeCouponModel> couponModels, boolean isRefreshCoupon, Long usedCouponId) {
        coupons = couponModels;
        if (isRefreshCoupon) {
            showCouponView(usedCouponId);
        }
    }

    /**
     * Without a threadMode this runs on the thread that posts the event and reloads the page.
     */
    @Subscribe
    public void onPointCardActivation(PointCardActivationEvent event) {
        refreshData();
    }

    /**
     * 放弃点卡抢购
     */
    public void showGiveUpDialog(final SchemeDetailModel schemeDetailModel) {
        // A null model shows nothing. "不再提示" leads through login, then phone binding, then the
        // point card list; only on that last step does it hide the tips and store ShowSchemeTips
        // as 0, which stops bindDetail from showing either banner. "确认" only hides the tips for
        // now.
        if (null == schemeDetailModel) {
            return;
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setMessage("您确认放弃抢购？");
        builder.setNegativeButton("不再提示", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!ActivityUtil.isLogin()) {
                    LoginActivity.start(getActivity());
                } else {
                    if (TextUtils.isEmpty(ActivityUtil.getPhoneNumber())) {
                        UpdatePhoneNumberActivity.start(getActivity());
                    } else {
                        //点卡列表页面
                        PointCardListFragment.start(getActivity(), getPageInfo().createLinkInfo());
                        schemeTipsLayout.setVisibility(View.GONE);
                        PreferenceUtil.putInt("ShowSchemeTips", 0);
                    }
                }
            }
        });

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                schemeTipsLayout.setVisibility(View.GONE);
                if (schemeDetailModel.userPointCardInfo != null
                        && schemeDetailModel.userPointCardInfo.cardInfo != null
                        && !schemeDetailModel.userPointCardInfo.cardInfo.expireStr.isEmpty()) {
                    // Stores the parsed expiry plus 86,400,000 ms, one day, in milliseconds.
                    // bindDetail shows the expiration banner again only once the current time
                    // passes this value; while it is absent the default 0 lets the banner show at
                    // once.
                    PreferenceUtil.putLong("PointCardExpirationDate",
                            DateParser.parse("有效期至yyyy/MM/dd", schemeDetailModel.userPointCardInfo.cardInfo.expireStr) + 24 * 3600 * 1000L);
                }
            }
        });
        builder.create().show();
    }

    /**
     * 绑定数据
     */
    public void bindDetail(final SchemeDetailModel schemeDetailModel) {
        // Returns before touching views when detached or given no model, so schemeDetail keeps its
        // previous value.
        if (getActivity() == null || schemeDetailModel == null) return;
        schemeDetail = schemeDetailModel;
        buyTipsLayout.setVisibility(View.VISIBLE);
        // showContent of 1 means the content is visible: the purchase bar and tips are hidden, the
        // game entry follows the session switch, and a watermark with the current user id is drawn
        // behind the list.
        if( 1 == schemeDetail.showContent) {
            //标题栏下面的游戏入口
            if (SessionManager.isGameEnabled()) {
                joinGameButton.setVisibility(View.VISIBLE);
            } else {
                joinGameButton.setVisibility(View.GONE);
            }
            ((View) couponStyle1Layout.getParent()).setVisibility(View.GONE);
            schemeTipsLayout.setVisibility(View.GONE);
            listView.setBackground(new WatermarkDrawable("精准比分 盗版必纠 " + ActivityUtil.getUserId()));
        } else {
            ((View) couponStyle1Layout.getParent()).setVisibility(View.VISIBLE);
            joinGameButton.setVisibility(View.GONE);
            //点卡提示的开关
            if ((schemeDetailModel.userPointCardInfo)!= null && (schemeDetailModel.userPointCardInfo.expirationReminderBanner != null)
                    && (PreferenceUtil.getInt("ShowSchemeTips", 1) == 1)) {
                // An expiration banner stays hidden until the date stored by the give-up dialog
                // has passed.
                long spExpirationDate = PreferenceUtil.getLong("PointCardExpirationDate", 0L);
                //超过记录的日期后显示到期提示，否则隐藏
                if (schemeDetailModel.userPointCardInfo.expirationReminderBanner != null && System.currentTimeMillis() > spExpirationDate) {
                    schemeTipsLayout.setVisibility(View.VISIBLE);
                    schemeTipsText.setText(schemeDetailModel.userPointCardInfo.expirationReminderBanner);
                    schemeTipsCloseImg.setImageResource(R.mipmap.icon_toright);
                } else {
                    schemeTipsLayout.setVisibility(View.GONE);
                }

            } else if ((schemeDetailModel.userPointCardInfo)!= null && (schemeDetailModel.userPointCardInfo.pointCardEntranceBanner != null)
                    && (PreferenceUtil.getInt("ShowSchemeTips", 1) == 1)) {
                //显示重叠部分的标题栏
                schemeTipsLayout.setVisibility(View.VISIBLE);
                schemeTipsText.setText(schemeDetailModel.userPointCardInfo.pointCardEntranceBanner);
                schemeTipsCloseImg.setImageResource(R.mipmap.icon_close);
                schemeTipsCloseImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //标题栏下面的关闭按钮
                        GalaxyTracker.onEvent("Contentpage", "文章页-无点卡提示关闭按钮");
                        showGiveUpDialog(schemeDetailModel);
                    }
                });
            } else {
                schemeTipsLayout.setVisibility(View.GONE);
            }

            //此处按购买状态绘制按钮的显示方式
            switch (schemeDetail.plock) {
                case 1:
                    bindBuyButton();
                    break;
                case 2:
                    if (schemeDetail.canPurchase) {
                        bindBuyButton();
                    } else {
                        ((View) priceText.getParent()).setVisibility(View.GONE);
                        ((View) redPriceText.getParent()).setVisibility(View.GONE);
                        confirmBuyText.setVisibility(View.GONE);
                        cannotBuyText.setVisibility(View.VISIBLE);
                        cannotBuyText.setText("比赛进行中，无法购买");
                    }
                    break;

                case 3:
                    ((View) priceText.getParent()).setVisibility(View.GONE);
                    ((View) redPriceText.getParent()).setVisibility(View.GONE);
                    confirmBuyText.setVisibility(View.GONE);
                    cannotBuyText.setVisibility(View.VISIBLE);
                    cannotBuyText.setText("比赛已结束，无法购买");
                    break;

                case 4:
                    // 赛事已经取消
                    ((View) priceText.getParent()).setVisibility(View.GONE);
                    ((View) redPriceText.getParent()).setVisibility(View.GONE);
                    confirmBuyText.setVisibility(View.GONE);
                    cannotBuyText.setVisibility(View.VISIBLE);
                    cannotBuyText.setText("比赛已取消，无法购买");
                    break;

                default:
                    ((View) couponStyle1Layout.getParent()).setVisibility(View.GONE);
                    break;
            }
        }

        // The title is chosen again from the loaded category, by the same mapping as
        // onViewCreated, since the launch argument may differ.
        switch( schemeDetail.lotteryCategoryId ) {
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
        // Both refund labels follow the loaded detail's flag, not the launch argument.
        if( schemeDetail.firstOrderRefund == 1 ) {
            firstOrderRefundText1.setVisibility(View.VISIBLE);
            firstOrderRefundText2.setVisibility(View.VISIBLE);
        } else {
            firstOrderRefundText1.setVisibility(View.GONE);
            firstOrderRefundText2.setVisibility(View.GONE);
        }

        // Syncs the favourite icon with the server state on every bind, which replaces any
        // optimistic icon change.
        favoriteIcon.setImageResource(schemeDetail.hasFavorite == 1 ? R.mipmap.favorited : R.mipmap.favorite);
    }

    /**
     * 绑定购买按钮
     */
    private void bindBuyButton() {
        //点卡样式
        if (schemeDetail.userPointCardInfo != null && schemeDetail.userPointCardInfo.cardInfo != null
                && schemeDetail.userPointCardInfo.cardInfo.statusId == 1) {
            // Card status 1: enough points use the point card, otherwise a coupon, otherwise no
            // discount. Status 2 or 5: a coupon, otherwise the "activate card" price. No card, or
            // any other status: a coupon, otherwise the plain price. Each branch sets payAmount,
            // usedCouponId and selectedDiscountType for submitPurchase.
            if (schemeDetail.userPointCardInfo.isEnough == 1) {
                showPointCardPrice(schemeDetail.userPointCardInfo, schemeDetail.price);
            } else if (schemeDetail.couponInfo != null) {
                showCouponPrice(schemeDetail.couponInfo.userCouponId, schemeDetail.couponInfo.buyThreadTips, schemeDetail.couponInfo.realCost, schemeDetail.price);
            } else {
                showNoDiscountPrice(schemeDetail.price);
            }
        } else if (schemeDetail.userPointCardInfo != null && schemeDetail.userPointCardInfo.cardInfo != null
                && (schemeDetail.userPointCardInfo.cardInfo.statusId == 2
                || schemeDetail.userPointCardInfo.cardInfo.statusId == 5)) {
            if (schemeDetail.couponInfo != null) {
                showCouponPrice(schemeDetail.couponInfo.userCouponId, schemeDetail.couponInfo.buyThreadTips, schemeDetail.couponInfo.realCost, schemeDetail.price);
            } else {
                showActivatePointCardPrice(schemeDetail.price);
            }
        } else {
            //非点卡样式
            if (schemeDetail.couponInfo != null) {
                showCouponPrice(schemeDetail.couponInfo.userCouponId, schemeDetail.couponInfo.buyThreadTips, schemeDetail.couponInfo.realCost, schemeDetail.price);
            } else {
                showNormalPrice(schemeDetail.price);
            }
        }
        // Every bindBuyButton path ends with the buy button shown and the "cannot buy" text
        // hidden.
        confirmBuyText.setVisibility(View.VISIBLE);
        cannotBuyText.setVisibility(View.GONE);

    }

    public void onCouponSelected(SchemeCouponModel couponModel, UserPointCardInfo userPointCardInfo, int selectedType) {
        // Maps the picker's choice onto the price display; a null model leaves the current price
        // and discount selection unchanged. schemeDetail must be set for the first two branches.
        if (selectedType == CouponShowView.DISCOUNT_POINT_CARD) {
            if (userPointCardInfo != null) {
                showPointCardPrice(userPointCardInfo, schemeDetail.price);
            }
        } else if (selectedType == CouponShowView.DISCOUNT_COUPON) {
            if (couponModel != null) {
                showCouponPrice(couponModel.userCouponId, couponModel.buyThreadTips, couponModel.realCost, schemeDetail.price);
            }
        } else if (selectedType == CouponShowView.DISCOUNT_NONE) {
            if (schemeDetail != null) {
                showAvailableCouponPrice(schemeDetail.price);
            }
        }
    }

    /**
     * 点卡样式
     */

    private void showPointCardPrice(UserPointCardInfo userPointCardInfo, int originCost) {
        // Shows 0 in red and the original price struck through; with price 10 the bar reads 0 and
        // a struck "10金币". payAmount becomes 0 and no coupon id is kept.
        couponStyle1Layout.setVisibility(View.GONE);
        couponStyle2Layout.setVisibility(View.VISIBLE);
        redPriceText.setText(getString(R.string.scheme_price_red, 0));
        originPriceText.setText(String.valueOf(originCost) + "金币");
        originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        couponLayout.setVisibility(View.VISIBLE);
        couponDesText.setText(userPointCardInfo.buyThreadTips);
        payAmount = 0;
        setUsedCouponId(null);
        selectedDiscountType = CouponShowView.DISCOUNT_POINT_CARD;
    }

    private void showNoDiscountPrice( int originCost) {
        // Card present but points short: the full price is shown and the struck-original row is
        // hidden.
        couponStyle1Layout.setVisibility(View.GONE);
        couponStyle2Layout.setVisibility(View.VISIBLE);
        redPriceText.setText(getString(R.string.scheme_price_red, originCost));
        couponLayout.setVisibility(View.GONE);
        couponDesText.setText("点数不足无优惠");
        payAmount = originCost;
        setUsedCouponId(null);
        selectedDiscountType = CouponShowView.DISCOUNT_NONE;
    }

    /**
     * 待激活点卡样式，按原价支付
     */
    private void showActivatePointCardPrice( int originCost) {
        couponStyle1Layout.setVisibility(View.GONE);
        couponStyle2Layout.setVisibility(View.VISIBLE);
        redPriceText.setText(getString(R.string.scheme_price_red, originCost));
        couponLayout.setVisibility(View.GONE);
        couponDesText.setText("激活点卡免单");
        payAmount = originCost;
        setUsedCouponId(null);
        // Pays the full price without a coupon, so submitPurchase sends only threadId.
        selectedDiscountType = CouponShowView.DISCOUNT_NONE;
    }

    private void showAvailableCouponPrice(int originCost) {
        // Used when the user picks no discount in the picker; the text still points out that
        // discounts are available.
        couponStyle1Layout.setVisibility(View.GONE);
        couponStyle2Layout.setVisibility(View.VISIBLE);
        redPriceText.setText(getString(R.string.scheme_price_red, originCost));
        couponLayout.setVisibility(View.GONE);
        couponDesText.setText("您有可用优惠");
        payAmount = originCost;
        setUsedCouponId(null);
        selectedDiscountType = CouponShowView.DISCOUNT_NONE;
    }

    private void showCouponPrice( Long usedCouponId, String buyThreadTips, int realCost, int originCost) {
        // With originCost 20 and realCost 12, the red price shows 12, a struck "20金币" appears,
        // payAmount becomes 12, and the coupon id is kept for submitPurchase.
        couponStyle1Layout.setVisibility(View.GONE);
        couponStyle2Layout.setVisibility(View.VISIBLE);
        redPriceText.setText(getString(R.string.scheme_price_red, realCost));
        originPriceText.setText(String.valueOf(originCost) + "金币");
        originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        couponLayout.setVisibility(View.VISIBLE);
        couponDesText.setText(buyThreadTips);
        payAmount = realCost;
        setUsedCouponId(usedCouponId);
        selectedDiscountType = CouponShowView.DISCOUNT_COUPON;
    }

    private void showNormalPrice(int price) {
        couponStyle2Layout.setVisibility(View.GONE);
        couponStyle1Layout.setVisibility(View.VISIBLE);
        // The text comes from schemeDetail.price, not the parameter; the one caller passes that
        // same value.
        priceText.setText(getString(R.string.scheme_price, schemeDetail.price));
        priceText.setVisibility(View.VISIBLE);
        payAmount = price;
        setUsedCouponId(null);
        selectedDiscountType = CouponShowView.DISCOUNT_NONE;
    }

    // 离开页面时，免费方案且未关注专家则提示关注专家

    public boolean checkExitDialog() {
        // Returns true only when the follow prompt was shown, in which case the caller must not
        // close the page.
        return showExitDialog();
    }

    public boolean showExitDialog() {
        // The prompt needs all of these: not shown yet here, not muted by preference, a loaded
        // free scheme (price 0), expert data present and not followed, and plock 1 or 2.
        if( finishDialogShown || PreferenceUtil.getBoolean("schemedetailfragment_is_finish1_dialog", false) ) {
            return false;
        }
        if (schemeDetail == null) {
            return false;
        }
        if (schemeDetail.price != 0) {
            return false;
        }
        if(schemeDetail.expertData==null){
            return false;
        }
        if (schemeDetail.expertData.hasFollowed) {
            return false;
        }
        if (schemeDetail.plock != 1 && schemeDetail.plock != 2) {
            return false;
        }
        NormalDialog.Builder builder = new NormalDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.warm_prompt))
                .setMessage("您对这篇免费方案满意吗？如果满意的话，就去关注专家，给他一些鼓励吧！！")
                .setCheckBox(getString(R.string.no_longer_prompt), new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Written on every toggle, so the mute takes effect even if the dialog is
                        // dismissed without a button.
                        PreferenceUtil.putBoolean("schemedetailfragment_is_finish1_dialog",isChecked);
                    }
                })
                .setNegativeButton("离开", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only "离开" closes the page; "关注专家" starts a follow and the page
                                // stays open.
                                if (!ActivityUtil.isFinishing(SchemeDetailFragment.this)) {
                                    getActivity().finish();
                                }
                            }
                        })
                .setPositiveButton("关注专家", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followExpert();
                    }
                });
        builder.create().show();
        // Marked after showing, so the next back press passes through checkExitDialog and leaves.
        finishDialogShown = true;
        return true;
    }

    public void followExpert() {
        if (!ActivityUtil.isLogin()) {
            // Login is started with the application context, and pendingFollow lets the LoginEvent
            // handler call this again after a successful login.
            LoginActivity.start(Lottery.getContext());
            pendingFollow = true;
            return;
        }
        if (schemeDetail == null || schemeDetail.expertData == null) {
            return;
        }

        // Toggles the follow state: a followed expert is unfollowed, otherwise followed. Each
        // success flips hasFollowed, refreshes adapter position 0 and posts ExpertFollowEvent,
        // which also reloads this page.
        if (schemeDetail.expertData.hasFollowed) {

            showLoading(true);
            Call<ApiBase> mCancelAttach = ApiClient.getApi().unfollowUser(schemeDetail.expertData.userId, "expert");
            mCancelAttach.enqueue(new ApiCallback<ApiBase>() {
                @Override
                public void onError(String error) {
                    showLoading(false);
                    ToastManager.show("取消关注失败");
                }

                @Override
                public void onSuccess(ApiBase result) {
                    showLoading(false);
                    ToastManager.show("取消关注成功");
                    schemeDetail.expertData.hasFollowed = !schemeDetail.expertData.hasFollowed;
                    adapter.notifyItemChanged(0);
                    EventBus.getDefault().post(new ExpertFollowEvent(ExpertFollowEvent.SOURCE_SCHEME));
                }
            });


        } else {
            showLoading(true);
            Call<ApiBase> mAttachCall = ApiClient.getApi().followUser(schemeDetail.expertData.userId, "expert");
            mAttachCall.enqueue(new ApiCallback<ApiBase>() {
                @Override
                public void onError(String error) {

                }

                                    @Override
                public void onFailure(int code, String error) {
                    showLoading(false);
                    // The shown code treats code 42219 as already following: it sets hasFollowed
                    // to true without posting an event.
                    if (code == 42219) {
                        //已经关注过该专家
                        ToastManager.show("已关注该专家");
                        schemeDetail.expertData.hasFollowed = true;
                        adapter.notifyItemChanged(0);

                    } else {
                        ToastManager.show("关注失败");
                    }
                }

                @Override
                public void onSuccess(ApiBase result) {
                    showLoading(false);
                    ToastManager.show("关注成功");
                    schemeDetail.expertData.hasFollowed = !schemeDetail.expertData.hasFollowed;
                    adapter.notifyItemChanged(0);
                    EventBus.getDefault().post(new ExpertFollowEvent(ExpertFollowEvent.SOURCE_SCHEME));


                }
            });

        }

    }

    /**
     * Set by followExpert when logged out; consumed only by a successful login.
     */
    private boolean pendingFollow = false;

    public void addCountdownListener(CountdownListener listener) {
        // The first listener creates the list and sends an immediate tick that then repeats every
        // second; later listeners only join the list. After clearCountdown the next add starts the
        // loop again.
        if (countdownListeners == null) {
            countdownListeners = new CopyOnWriteArrayList<>();
            countdownHandler.sendMessage(countdownHandler.obtainMessage(1));
        }
        countdownListeners.add(listener);
    }

    public void clearCountdown() {
        // The list is nulled before pending ticks are removed; together this stops the loop until
        // a listener is added again.
        if (countdownListeners != null) {
            countdownListeners.clear();
            countdownListeners = null;
        }
        if (countdownHandler != null) {
            countdownHandler.removeMessages(1);
        }
    }

    /**
     * A remaining time of exactly 0 removes the listener on the next tick and reloads the page.
     */
    public interface CountdownListener {
        public long getRemainingTime();
    }

    /**
     * @param lotteryCategoryId 彩种
     */
    public static void start(Activity activity, long threadId, int lotteryCategoryId) {
        // Sets no first_order_refund flag, so onCreate reads it as 0.
        Bundle args = new Bundle();
        args.putLong("thread_id", threadId);
        args.putInt("lotteryCategoryId", lotteryCategoryId);
        FragmentContainerActivity.start(activity, SchemeDetailFragment.class.getName(), args);
    }

    public static void startWithRefund(Activity activity, long threadId, int lotteryCategoryId, int isFirstOrderRefund) {
        // Like start, but also passes the first-order refund flag that onCreate hands to the
        // adapter.
        Bundle args = new Bundle();
        args.putLong("thread_id", threadId);
        args.putInt("lotteryCategoryId", lotteryCategoryId);
        args.putInt("first_order_refund", isFirstOrderRefund);
        FragmentContainerActivity.start(activity, SchemeDetailFragment.class.getName(), args);
    }

}
