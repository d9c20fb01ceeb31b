/*
 * Drives the personal tab, showing either a logged-out prompt or the user's profile, balance,
 * coupon count, medals and VIP level, with unread badges, and routes taps to their screens.
 * ButterKnife fills the views in onViewCreated, after which bindClickListeners renders the current
 * user; EventBus events later refresh it. updateUserInfo is the hub: it stores the user, redraws
 * the header and calls refreshTips, which requests entrance data and the unread message count.
 * Taps that need login record a pending action code, which loginMessage replays after a successful
 * LoginEvent.
 */
package com.netease.lottery.my;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.LazyLoadBaseFragment;
import com.netease.lottery.coupon.CardCouponCenterFragment;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.MainColumnChangeEvent;
import com.netease.lottery.event.RedDotChangeEvent;
import com.netease.lottery.event.MyPageEntranceTipsEvent;
import com.netease.lottery.event.NewVersionEvent;
import com.netease.lottery.event.PushMessageEvent;
import com.netease.lottery.event.UpdateRedCurrencyEvent;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.galaxy.Identifiable;
import com.netease.lottery.galaxy2.GalaxyEvents;
import com.netease.lottery.galaxy2.bean.EntryxEvent;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.popup.PopupController;
import com.netease.lottery.message.MessageFragment;
import com.netease.lottery.model.ActivityTipsModel;
import com.netease.lottery.model.ApiGetNotReadListCount;
import com.netease.lottery.model.ApiMyPageEntrance;
import com.netease.lottery.model.MyPageEntranceModel;
import com.netease.lottery.model.UserGradeInfoModel;
import com.netease.lottery.model.UserModel;
import com.netease.lottery.my.ActivitySqueare.ActivitySquareFragment;
import com.netease.lottery.my.MyFavor.MyFavorFragment;
import com.netease.lottery.my.MyMoney.MyMoneyActivity;
import com.netease.lottery.my.MyOrder.MyOrderFragment;
import com.netease.lottery.my.setting.MySettingActivity;
import com.netease.lottery.my.setting.PersonalSettingActivity;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.util.PrefUtil;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.VipCardView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的界面
 */
public class MyFragment extends LazyLoadBaseFragment implements View.OnClickListener, Identifiable {

    CoordinatorLayout coordinator_layout;
    AppBarLayout app_bar_layout;
    View login_layout;
    ImageView unlogin_avatar;
    TextView unlogin_name;
    View user_info_layout;
    ImageView avatar;
    TextView name;
    TextView vUserVipCardDesc;
    ImageView vTopBack;
    LinearLayout order;
    LinearLayout balance;
    TextView balance_num;
    LinearLayout Coupon;
    LinearLayout favor;
    View vMedal;
    LinearLayout vMedalIconLayout;

    //活动广场
    View activity_square;
    TextView activity_square_des;
    ImageView activity_square_icon;

    View message;
    TextView message_dot;
    LinearLayout help;
    TextView vHelpMessageDot;
    LinearLayout setting;
    View setting_dot;
    TextView card_coupon_center_dot;
    VipCardView vip_card;

    /**
     * Created lazily by getPopupManager; use that getter, because the field stays null until its
     * first call.
     */
    PopupController popupManager;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment,
     * normally main, so collapseRunnable runs there.
     */
    Handler handler = new Handler();
    /**
     * Last user passed to updateUserInfo. It may be null, and it is stored even when the login
     * check fails, so click handlers still test it before use.
     */
    private UserModel user;
    /**
     * Entrance data from the latest successful getMyPageFunctions call, null until then. It
     * supplies the VIP grade when the logged-in user has none, and it supplies the vip_card
     * redirect target.
     */
    private MyPageEntranceModel pageEntrance;
    /**
     * Built once in initPageInfo and reused. onClick overwrites its fields before each send, so
     * any field not reset keeps the value from the previous click.
     */
    private EntryxEvent entryEvent;
    /**
     * Code of the entry tapped while logged out: 1 order, 2 balance, 3 favor, 4 coupon, 8 message,
     * 10 medal, and 0 for none. loginMessage reads it and then clears it.
     */
    private int pendingLoginAction;

    @Override
    public void initPageInfo() {
        super.initPageInfo();
        enableLoadData = false;
        // Page identity is set before entryEvent is built from getPageInfo(), so entry events
        // carry this tab and _pt.
        getPageInfo().tab = "我的";
        getPageInfo()._pt = "我的页";
        entryEvent = new EntryxEvent(getPageInfo());
    }

    public PopupController getPopupManager() {
        if (popupManager == null) {
            popupManager = new PopupController(getActivity(), getPageInfo());
        }
        return popupManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here rather than with the view keeps events flowing for the fragment's whole
        // lifetime, including across view recreation.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_my_fragment1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because bindClickListeners dereferences the bound fields, which
        // are null until then.
        ButterKnife.bind(this, view);
        bindClickListeners();
    }

    @Override
    public void onVisibilityChanged2(boolean visible) {
        // Runs on every visibility change. Only a visible page schedules the AppBar collapse, but
        // popup dialogs are requested with the argument 2 either way.
        super.onShowLoad();
        // 每次显示此界面之后收起AppBar
        if (visible) {
            collapseAppBar();
        }
        getPopupManager().requestDialogs(2);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Besides wiring clicks, this renders the header from AppCommonUtil.getUser() and the
        // setting dot from preferences, so the first paint reflects current state before any event
        // arrives.
        unlogin_avatar.setOnClickListener(this);
        unlogin_name.setOnClickListener(this);
        avatar.setOnClickListener(this);
        vUserVipCardDesc.setOnClickListener(this);
        order.setOnClickListener(this);
        balance.setOnClickListener(this);
        favor.setOnClickListener(this);
        vMedal.setOnClickListener(this);
        activity_square.setOnClickListener(this);
        message.setOnClickListener(this);
        help.setOnClickListener(this);
        setting.setOnClickListener(this);
        Coupon.setOnClickListener(this);
        vip_card.setOnClickListener(this);
        updateUserInfo(AppCommonUtil.getUser());
        updateSettingDot(null);
    }


    /**
     * The three level arrays are indexed directly by levelId in updateVipLevel, so they must keep
     * the same length and order, and valid ids are 0 through 4. For example, levelId 3 gives text
     * colour 0xff2B2E36, ic_vip_type_3 and my_top_bg_2, while ids 0 to 2 share white text and
     * my_bg.
     */
    private static final int[] levelTextColors = new int[]{
            0xffffffff,
            0xffffffff,
            0xffffffff,
            0xff2B2E36,
            0xffffedca
    };

    private static final int[] vipTypeIcons = new int[]{
            R.drawable.ic_vip_type_0,
            R.drawable.ic_vip_type_1,
            R.drawable.ic_vip_type_2,
            R.drawable.ic_vip_type_3,
            R.drawable.ic_vip_type_4,
    };

    private static final int[] vipBackgrounds = new int[]{
            R.mipmap.my_bg,
            R.mipmap.my_bg,
            R.mipmap.my_bg,
            R.mipmap.my_top_bg_2,
            R.mipmap.my_top_bg_3,
    };

    @Subscribe
    public void updateMyPageEntranceTips(MyPageEntranceTipsEvent poMyPageEntranceTipsEvent) {
        // The argument is ignored, which is why refreshTips can pass null. The result is dropped
        // when the activity is gone or finishing; otherwise pageEntrance is replaced. For a
        // logged-out user the VIP area is then redrawn, since pageEntrance is its only grade
        // source. Request errors are ignored and leave the earlier state in place.
        ApiClient.getService().getMyPageFunctions().enqueue(new ApiCallback<ApiMyPageEntrance>() {
            @Override
            public void onSuccess(ApiMyPageEntrance result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (result != null && result.data != null) {
                    pageEntrance = result.data;
                    showActivityTips(result.data.Activity);
                    if (!AppCommonUtil.isLoggedIn()) {
                        updateVipLevel();
                    }
                }
            }

            @Override
            public void onErrorMessage(String message) {
            }
        });
    }

    public void showActivityTips(final ActivityTipsModel tips) {
        // Null tips leaves both views unchanged. Otherwise the description and the icon are shown
        // or hidden independently, so a tip with only an image URL hides the text.
        if (tips == null) {
            return;
        }
        if (!TextUtils.isEmpty(tips.desc)) {
            activity_square_des.setText(tips.desc);
            activity_square_des.setVisibility(View.VISIBLE);
        } else {
            activity_square_des.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tips.data)) {
            ImageLoader.loadImage(getActivity(), tips.data, activity_square_icon);
            activity_square_icon.setVisibility(View.VISIBLE);
        } else {
            activity_square_icon.setVisibility(View.GONE);
        }

    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(UserModel user) {
        // The user is stored even when logged out, so updateHelpMessageDot and the click handlers
        // see the same object. Medal icons are removed first because each call appends a fresh
        // set, and repeated events would otherwise stack duplicates.
        this.user = user;
        vMedalIconLayout.removeAllViews();
        if (AppCommonUtil.isLoggedIn() && this.user != null) {
            // 已登录
            name.setText(this.user.nickname);
            // The balance is followed by the red_dot string, and the same amount is posted as an
            // UpdateRedCurrencyEvent for other subscribers.
            balance_num.setText(AppCommonUtil.formatFloatString(this.user.redCurrency) + " " + getString(R.string.red_dot));
            balance_num.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new UpdateRedCurrencyEvent(this.user.redCurrency));
            ImageLoader.loadImageNoAnimWithPlaceholder(activity, this.user.avatar, avatar,
                    R.mipmap.default_avatar_174);
            updateVipLevel();
            login_layout.setVisibility(View.GONE);
            user_info_layout.setVisibility(View.VISIBLE);
            // The coupon badge is capped at two digits: 5 shows "5", 150 shows "99+", and 0 or
            // less clears the text and hides the badge.
            if (this.user.ticketCount > 0) {
                if (this.user.ticketCount <= 99) {
                    card_coupon_center_dot.setText(this.user.ticketCount + "");
                } else {
                    card_coupon_center_dot.setText("99+");
                }
                card_coupon_center_dot.setVisibility(View.VISIBLE);
            } else {
                card_coupon_center_dot.setText("");
                card_coupon_center_dot.setVisibility(View.GONE);
            }
            if (user.userMedal != null && user.userMedal.icons != null && !user.userMedal.icons.isEmpty()) {
                for (String i : user.userMedal.icons) {
                    ImageView iv = new ImageView(getActivity());
                    // Each medal icon is 35 by 15 dp converted to pixels, while the leftMargin of
                    // 15 is set in raw pixels.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SystemUtil.dpToPx(getActivity(), 35.0F),
                            SystemUtil.dpToPx(getActivity(), 15.0F));
                    lp.leftMargin = 15;
                    ImageLoader.loadImage(getActivity(), i, iv);
                    vMedalIconLayout.addView(iv, lp);
                }
            }
        } else {
            // 未登录
            unlogin_avatar.setImageResource(R.mipmap.default_avatar_174);
            unlogin_name.setText("登录 | 注册");
            balance_num.setText("");
            balance_num.setVisibility(View.GONE);
            login_layout.setVisibility(View.VISIBLE);
            user_info_layout.setVisibility(View.GONE);
            card_coupon_center_dot.setText("");
            card_coupon_center_dot.setVisibility(View.GONE);
        }
        // Runs in both branches, so every user update starts the entrance and unread-count
        // requests and recomputes the help badge.
        refreshTips();
    }

    private void updateVipLevel() {
        // vip_card always receives the current user and pageEntrance, either of which may be null.
        // The text, badge, background and name colour below change only when a complete grade is
        // found.
        vip_card.bindVipInfo(user, pageEntrance);
        UserGradeInfoModel userGradeInfoModel = null;
        // A logged-in user's own grade wins; otherwise pageEntrance.userGrade is used. If the
        // level info, levelId or VIP info is missing, the previous appearance stays.
        if (AppCommonUtil.isLoggedIn() && user != null && user.userGradeInfo != null) {
            userGradeInfoModel = user.userGradeInfo;
        } else if (pageEntrance != null && pageEntrance.userGrade != null) {
            userGradeInfoModel = pageEntrance.userGrade;
        }
        if (userGradeInfoModel != null && userGradeInfoModel.getUserLevelInfo() != null &&
                userGradeInfoModel.getUserLevelInfo().getLevelId() != null &&
                userGradeInfoModel.getUserVipInfoVo() != null) {
            vUserVipCardDesc.setText(userGradeInfoModel.getUserLevelInfo().getDesc());
            vUserVipCardDesc.setBackgroundResource(vipTypeIcons[userGradeInfoModel.getUserLevelInfo().getLevelId()]);
            // The background is skipped while the fragment has no context; the other views still
            // update.
            if (getContext() != null) {
                vTopBack.setImageDrawable(ContextCompat.getDrawable(getContext(), vipBackgrounds[userGradeInfoModel.getUserLevelInfo().getLevelId()]));
            }
            name.setTextColor(levelTextColors[userGradeInfoModel.getUserLevelInfo().getLevelId()]);
        }
    }

    /**
     * 刷新消息提示小红点
     */
    private void refreshTips() {
        updateMyPageEntranceTips(null);
        // A refresh PushMessageEvent lets the unread count raise the shared red dot. The help
        // badge reads the stored user and makes no request.
        updateMessageDot(new PushMessageEvent(true));
        updateHelpMessageDot();
    }

    // 未读通知消息
    private void updateHelpMessageDot() {
        // The badge comes from user.cssInfo.notReadNum: 120 shows "99+", 7 shows "7", and zero or
        // a missing user hides it.
        if (user == null || user.cssInfo == null) {
            vHelpMessageDot.setVisibility(View.GONE);
            return;
        }
        if (user.cssInfo.notReadNum > 0) {
            vHelpMessageDot.setVisibility(View.VISIBLE);
            if (user.cssInfo.notReadNum > 99) {
                vHelpMessageDot.setText("99+");
            } else {
                vHelpMessageDot.setText(String.valueOf(user.cssInfo.notReadNum));
            }
        } else {
            vHelpMessageDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Login-gated entries start LoginActivity, record a pendingLoginAction code and return
        // early so loginMessage can open the target later. The logged-out header ids act only
        // while logged out, and avatar only while logged in.
        switch (v.getId()) {
            // 登录|注册
            case R.id.unlogin_avatar:
            case R.id.unlogin_name:
                if (!AppCommonUtil.isLoggedIn()) {
                    LoginActivity.start(activity);
                }
                break;
            // 头像
            case com.netease.Lottomat.R.id.avatar:
                if (AppCommonUtil.isLoggedIn()) {
                    GalaxyStats.recordEvent("Setting", "设置-个人设置");
                    PersonalSettingActivity.start(requireContext());
                }
                break;
            // 彩票订单
            case R.id.order:
                if (!AppCommonUtil.isLoggedIn()) {
                    LoginActivity.start(activity);
                    pendingLoginAction = 1;
                    return;
                }
                GalaxyStats.recordEvent("Personal", "我的订单");
                MyOrderFragment.start(getActivity());
                break;
            // 我的余额
            case R.id.balance:
                if (!AppCommonUtil.isLoggedIn()) {
                    LoginActivity.start(activity);
                    pendingLoginAction = 2;
                    return;
                }
                if (user != null) {
                    GalaxyStats.recordEvent("Personal", "我的余额");
                    MyMoneyActivity.start(getActivity(), getPageInfo().createLinkInfo());
                }
                break;

            // 我的优惠券
            case R.id.Coupon:
                if (!AppCommonUtil.isLoggedIn()) {
                    pendingLoginAction = 4;
                    LoginActivity.start(activity);
                    return;
                }
                CardCouponCenterFragment.Companion.launch(getActivity(), getPageInfo().createLinkInfo());
                break;
            // 我的收藏
            case R.id.favor:
                if (!AppCommonUtil.isLoggedIn()) {
                    LoginActivity.start(activity);
                    pendingLoginAction = 3;
                    return;
                }
                MyFavorFragment.start(getActivity());
                break;
            //我的勋章
            case R.id.vMedal:
                if (!AppCommonUtil.isLoggedIn()) {
                    // The medal and message entries also pass their action code as a link
                    // parameter, matching the pending codes 10 and 8.
                    LoginActivity.startWithLink(activity, getPageInfo().createLinkInfo("", "10"));
                    pendingLoginAction = 10;
                    return;
                }
                BaseBridgeWebFragment.startWebFragmentWithLink(activity,getPageInfo().createLinkInfo(),
                        getString(R.string.my_medal),ApiUrls.webBaseUrl + "offline/medal.html?navhidden=1");
                break;
            // 消息中心
            case R.id.message:
                // This stat is recorded before the login check, so it counts taps that only lead
                // to login.
                GalaxyStats.recordEvent("Personal","消息中心");
                if (!AppCommonUtil.isLoggedIn()) {
                    LoginActivity.startWithLink(activity, getPageInfo().createLinkInfo("", "8"));
                    pendingLoginAction = 8;
                    return;
                }
                MessageFragment.start(getActivity());
                if (user != null) {
                    entryEvent.id = user.userId + "";
                }
                entryEvent.type="";
                entryEvent.tag = "消息中心";
                entryEvent._pm = "功能";
                entryEvent.send();
                break;
            // 帮助中心
            case R.id.help:
                GalaxyStats.recordEvent("Personal","帮助中心");

                // Help needs no login. When cssInfo is present the URL carries the unread count;
                // for example, 3 appends "?isvip&num=3".
                String url;
                if (this.user != null && this.user.cssInfo != null) {
                    url = ApiUrls.webBaseUrl + "vuehtml/apphelp?isvip&num=" + this.user.cssInfo.notReadNum;
                } else {
                    url = ApiUrls.webBaseUrl + "vuehtml/apphelp";
                }
                BaseBridgeWebFragment.startWebFragment(getActivity(), null, url);
                break;
            // 设置
            case R.id.setting:
                GalaxyStats.recordEvent("Personal","设置");
                // The new_version flag is cleared before updateSettingDot runs, so the dot
                // disappears at once.
                PrefUtil.putBoolean("new_version", false);
                updateSettingDot(null);
                if (user != null) {
                    entryEvent.id = user.userId + "";
                }
                entryEvent.type="";
                entryEvent.tag = "设置";
                entryEvent._pm = "功能";
                entryEvent.send();
                MySettingActivity.start(getActivity());
                break;
            // 活动广场
            case R.id.activity_square:
                GalaxyStats.recordEvent("Personal","活动广场");
                ActivitySquareFragment.start(getActivity());
                if (user != null) {
                    entryEvent.id = user.userId + "";
                }
                entryEvent.type="";
                entryEvent.tag = "活动广场";
                entryEvent._pm = "功能";
                entryEvent.send();
                break;
            case R.id.vUserVipCardDesc: {
                BaseBridgeWebFragment.startWebFragmentWithLink(getActivity(), getPageInfo().createLinkInfo(), "",
                        ApiUrls.webBaseUrl + "offline/member.html");
                if (user != null) {
                    entryEvent.id = user.userId + "";
                }

                GalaxyEvents.sendEntryEvent(getPageInfo(), "用户等级卡点击", "用户等级卡");
                GalaxyStats.recordEvent("Personal","用户等级卡点击");
                break;
            }

            case R.id.vip_card: {
                // Redirects only when a pushType is present; the statistics below are sent either
                // way.
                if (pageEntrance != null && pageEntrance.userGrade != null && pageEntrance.userGrade.getUserVipInfoVo() != null && pageEntrance.userGrade.getUserVipInfoVo().getPushType() != null) {
                    MessageRedirectUtil.redirect(getActivity(), pageEntrance.userGrade.getUserVipInfoVo().getPushType(), pageEntrance.userGrade.getUserVipInfoVo().getPushParam());
                }
                GalaxyEvents.sendEntryEvent(getPageInfo(), "VIP会员卡点击", "VIP会员卡");
                GalaxyStats.recordEvent("Personal","VIP会员卡点击");
                break;
            }
            default:
                break;
        }

    }

    @Subscribe
    public void loginMessage(LoginEvent loginEvent) {
        // The header is redrawn for every login event, whether or not it succeeded. The pending
        // action replays only when isLogin is true, and the code returns to 0 in every case, so a
        // cancelled login does not open the page on a later login. Code 9 opens an analysis web
        // page.
        updateUserInfo(loginEvent.userModel);
        if (loginEvent != null && loginEvent.isLogin != null && loginEvent.isLogin) {
            switch (pendingLoginAction) {
                case 1:
                    MyOrderFragment.start(activity);
                    break;
                case 2:
                    MyMoneyActivity.start(getActivity(), getPageInfo().createLinkInfo());
                    break;
                case 3:
                    MyFavorFragment.start(getActivity());
                    break;
                case 4:
                    CardCouponCenterFragment.Companion.launch(getActivity(),getPageInfo().createLinkInfo());
                    break;
                case 8:
                    MessageFragment.start(getActivity());
                    break;
                case 9:
                    BaseBridgeWebFragment.startWebFragmentWithLink(activity,getPageInfo().createLinkInfo(),
                            getString(R.string.order_stat_text),ApiUrls.webBaseUrl + "html/threadanalyzelist.html");
                    break;
                case 10:
                    BaseBridgeWebFragment.startWebFragmentWithLink(activity,getPageInfo().createLinkInfo(),
                            getString(R.string.my_medal),ApiUrls.webBaseUrl + "offline/medal.html?navhidden=1");
                    break;
                default:
                    break;
            }
        }
        pendingLoginAction = 0;
    }

    /**
     * 收到推送消息，需要刷新小红点逻辑
     *
     */
    @Subscribe
    public void updateMessageDot(final PushMessageEvent pushMessageEvent) {
        // Each call, whether from a push event or from refreshTips, fetches the unread count.
        // Counts over 99 show "99+", 1 to 99 show the number, and anything else hides the badge.
        // Results arriving after the fragment is destroyed are dropped.
        ApiClient.getService().getUnreadMessageCount().enqueue(new ApiCallback<ApiGetNotReadListCount>() {
            @Override
            public void onSuccess(ApiGetNotReadListCount result) {
                if (result != null && !AppCommonUtil.isFragmentDestroyed(MyFragment.this)) {
                    if (result.data > 99) {
                        message_dot.setText("99+");
                        message_dot.setVisibility(View.VISIBLE);
                        // Only refresh events may set the shared my_dot preference. It is written,
                        // and a RedDotChangeEvent posted, only on the change from false to true,
                        // so repeated counts do not post again.
                        if (pushMessageEvent.isRefresh) {
                            if (!PrefUtil.getBoolean("my_dot", false)) {
                                PrefUtil.putBoolean("my_dot", true);
                                EventBus.getDefault().post(new RedDotChangeEvent());
                            }
                        }
                    } else if (result.data > 0 & result.data <= 99) {
                        message_dot.setText(result.data + "");
                        message_dot.setVisibility(View.VISIBLE);
                        if (pushMessageEvent.isRefresh) {
                            if (!PrefUtil.getBoolean("my_dot", false)) {
                                PrefUtil.putBoolean("my_dot", true);
                                EventBus.getDefault().post(new RedDotChangeEvent());
                            }
                        }
                    } else {
                        message_dot.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorMessage(String message) {
            }
        });
    }

    @Subscribe
    public void onEventUpdateUserInfo(UserModel userModel) {
        // Any posted UserModel redraws the page through the same path used on login.
        updateUserInfo(userModel);
    }

    Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {
            // The delayed run may arrive when app_bar_layout is null, hence the check.
            if (app_bar_layout != null) {
                // Collapses the bar with animation.
                app_bar_layout.setExpanded(false, true);
            }
        }
    };

    public void collapseAppBar() {
        // Collapses 1500 ms later. Each call posts another run and none is removed, so quick
        // repeated shows queue several collapses.
        handler.postDelayed(collapseRunnable, 1500);
    }


    @Override
    public String getIdentifier() {
        // Asking for the identifier also posts a MainColumnChangeEvent naming this tab; the method
        // returns null.
        EventBus.getDefault().post(new MainColumnChangeEvent("我的"));
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSettingDot(NewVersionEvent event) {
        // Called on the main thread for NewVersionEvent and directly with null. INVISIBLE rather
        // than GONE keeps the dot's space, so the layout does not shift.
        boolean isShow = PrefUtil.getBoolean("new_version", false);
        setting_dot.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
}
