/*
 * Runs the push-settings screen, which has a master push switch, a follow-expert entry and a
 * do-not-disturb switch. Push state comes from PushManager, and the other two come from the
 * PrefUtil keys "follow_expert_open" and "push_dont_trouble". For logged-in users, the
 * follow-expert state is then replaced by the server value from getSettingInfo. Every change flows
 * into a field and then into refreshUi, which draws all three controls and forces do-not-disturb
 * off whenever push is off. Turning push on while system notifications are blocked goes through
 * the system settings page, and waitingPushPermission lets onResume finish the job when the user
 * comes back.
 */
package com.netease.lottery.my.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.base.SwipeBackBaseActivity;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.event.PayServiceEvent;
import com.netease.lottery.event.PushControlEvent;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.SwitchManager;
import com.netease.lottery.manager.popup.dialog.PrivacyDialog2;
import com.netease.lottery.manager.privacy.PrivacyStrategyManager;
import com.netease.lottery.model.ApiGetSettingInfo;
import com.netease.lottery.model.GetSettingInfo;
import com.netease.lottery.my.setting.follow_expert.FollowExpertFragment;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.normal.Dialog.NormalDialog;
import com.netease.lottery.push.PushManager;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPushActivity extends SwipeBackBaseActivity implements View.OnClickListener {

    private Context context;
    private ImageView backButton;//返回键

    private ImageView pushSwitch;//推送开关图标
    /**
     * Starts as true but is replaced from PushManager in every onResume before anything is drawn.
     */
    private boolean pushEnabled = true;//推送开关

    private LinearLayout followExpertLayout;//关注专家方案内容推送
    private TextView followExpertText;

    private ImageView troubleSwitch;//免打扰模式开关图标
    private boolean followExpertOpen = false;//关注专家方案链接推送开关，默认关闭
    /**
     * Starts as true but is replaced in initViews by the "push_dont_trouble" preference, which
     * defaults to false.
     */
    private boolean dontTrouble = true;//免打扰模式

    private boolean waitingPushPermission = false;// 跳系统设置开启通知，标记用户回到 app 时检测结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_push_activity);
        context = this;
        EventBus.getDefault().register(this);
        initViews();
        //需要登录
        if (AppCommonUtil.isLoggedIn()) {
            loadSettingInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so the check runs only once per trip to system settings. Push
        // is turned on only if notifications were actually allowed there.
        if (waitingPushPermission) {
            waitingPushPermission = false;
            if (PushManager.INSTANCE.isNotificationEnabled()) {
                PushManager.INSTANCE.setPushEnabled(true);
            }
        }
        // The state is read again on every resume because it can be changed from other screens or
        // from system settings; the screen is then redrawn and synced.
        pushEnabled = PushManager.INSTANCE.isPushEnabled();
        refreshUi();
        PushManager.INSTANCE.syncPushStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        pushSwitch = findViewById(R.id.open_push);
        pushSwitch.setOnClickListener(this);

        followExpertLayout = findViewById(R.id.follow_expert_layout);
        followExpertLayout.setOnClickListener(this);

        followExpertText = findViewById(R.id.follow_expert_text);//关注专家是否开启

        troubleSwitch = findViewById(R.id.open_trouble);
        troubleSwitch.setOnClickListener(this);
        followExpertOpen = PrefUtil.getBoolean("follow_expert_open", false);//默认关闭
        dontTrouble= PrefUtil.getBoolean("push_dont_trouble", false);//默认关闭
        //根据switch来判断是否显示关注专家方案
        if (SwitchManager.isChannelOpen()) {
            followExpertLayout.setVisibility(View.GONE);
        } else {
            followExpertLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MyPushActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.open_push:
                GalaxyStats.recordEvent("Setting", "设置-推送设置-消息免打扰-开通");
                // Until privacy is agreed, the dialog stands in for the toggle. The toggle runs
                // only from onAgreeClick, after agreement has been saved, and onLookClick does
                // nothing.
                if (!PrivacyStrategyManager.INSTANCE.getPrivacyAgreed()) {
                    PrivacyDialog2.Companion.showDialog(this, new PrivacyDialog2.PrivacyDialogListener() {
                        @Override
                        public void onAgreeClick() {
                            PrivacyStrategyManager.INSTANCE.setPrivacyAgreed(true);
                            MyPushActivity.this.togglePush();
                        }

                        @Override
                        public void onLookClick() {
                        }
                    });
                } else {
                    this.togglePush();
                }
                break;
            case R.id.follow_expert_layout:
                // The follow-expert settings need a login; a user who is not logged in is sent to
                // the login screen instead.
                if (AppCommonUtil.isLoggedIn()) {
                    GalaxyStats.recordEvent("Setting", "设置-推送设置-专家方案推送");
                    FollowExpertFragment.start(this);
                } else {
                    LoginActivity.start(this);
                }

                break;

            case R.id.open_trouble:
                //切换免打扰模式
                dontTrouble = !dontTrouble;
                PrefUtil.putBoolean("push_dont_trouble", dontTrouble);
                refreshUi();
                GalaxyStats.recordEvent("Setting", "免打扰模式");
                PushManager.INSTANCE.syncPushStatus();
                break;
            default:
                break;
        }
    }

    /**
     * When system notifications are blocked, only the dialog is shown, and push state is not
     * touched until onResume runs the check. Otherwise push is flipped, and the field is read back
     * from PushManager rather than assumed, so the switch shows what PushManager actually stored.
     */
    private void togglePush() {
        if (!PushManager.INSTANCE.isNotificationEnabled()) {
            new NormalDialog.Builder(this).setMessage("您尚未开启消息推送").setNegativeButton(
                    "取消",
                    (View.OnClickListener) null
            ).setPositiveButton("去开启", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    waitingPushPermission = true;
                    PushManager.INSTANCE.openNotificationSettings(MyPushActivity.this);
                }
            }).build().show();
        } else {
            PushManager.INSTANCE.setPushEnabled(!pushEnabled);
            pushEnabled = PushManager.INSTANCE.isPushEnabled();
            refreshUi();
            PushManager.INSTANCE.syncPushStatus();
        }
    }

    //监听关注专家状推送开关变化
    @Subscribe
    public void updateSettingInfo(PushControlEvent pushControlEvent) {
        try {
            if (pushControlEvent == null || isFinishing()) {
                return;
            }

            if (followExpertText != null) {
                // Entry 2 of pushArrayStatus is taken as the follow-expert state; a null entry
                // keeps the current value.
                Boolean followExpert = pushControlEvent.pushArrayStatus.get(2);
                followExpertOpen = followExpert != null ? followExpert : followExpertOpen;

                refreshUi();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PayServiceEvent, LoginEvent and GetSettingInfo all lead to the same server reload, which
     * again runs only when logged in.
     */
    @Subscribe
    public void receiveRefreshEvent(PayServiceEvent event) {
        try {
            //需要登录
            if (AppCommonUtil.isLoggedIn()) {
                loadSettingInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void loginMessage(LoginEvent loginEvent) {
        try {
            //需要登录
            if (AppCommonUtil.isLoggedIn()) {
                loadSettingInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void tradeOddsRefresh(GetSettingInfo result) {
        try {
            //需要登录
            if (AppCommonUtil.isLoggedIn()) {
                loadSettingInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询是否开启关注专家推送开关。
    private void loadSettingInfo() {
        try {
            // Only a non-null response with non-null data is applied; the error callback is empty,
            // so on failure the current values remain.
            ApiClient.getService().getSettingInfo().enqueue(new ApiCallback<ApiGetSettingInfo>() {
                @Override
                public void onSuccess(ApiGetSettingInfo response) {
                    try {
                        if (response != null && response.data != null) {
                            applySettingInfo(response.data);
                            LogUtil.log("MyPushActivity", response.data.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorMessage(String errorMessage) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applySettingInfo(GetSettingInfo settingInfo) {
        followExpertOpen = settingInfo.followExpertPush;
        // The server value is also saved to preferences, so the next initViews starts from it
        // before any network reply.
        PrefUtil.putBoolean("follow_expert_open", followExpertOpen);
        refreshUi();
    }

    /**
     * Does nothing once the activity is destroyed, which stops late network callbacks from
     * touching released views; any exception is printed and otherwise ignored.
     */
    public void refreshUi() {
        try {
            if (AppCommonUtil.isActivityDestroyed(this)) {
                return;
            }

            //推送开关
            if (pushEnabled) {
                pushSwitch.setImageResource(R.mipmap.turn_on);
                followExpertLayout.setEnabled(true);//设置View enabled=true和fasle,布局的进入点击效果不一样
                troubleSwitch.setEnabled(true);
            } else {
                pushSwitch.setImageResource(R.mipmap.turn_off);
                followExpertLayout.setEnabled(false);
                troubleSwitch.setEnabled(false);
                //关闭整个推送后免打扰模式自动关闭
                dontTrouble = false;
                PrefUtil.putBoolean("push_dont_trouble", dontTrouble);
            }
            //关注专家开关
            followExpertText.setText(followExpertOpen ? "已开启" : "未开启");

            //免打扰模式
            troubleSwitch.setImageResource(dontTrouble ? R.mipmap.turn_on : R.mipmap.turn_off);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
