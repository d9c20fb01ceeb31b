/*
 * Runs the main settings screen: rows that open other screens, a version row that checks for
 * upgrades, and a do-not-disturb switch. The upgrade flow is driven by an UpgradeManager listener
 * whose callbacks show and hide a loading dialog, run a download progress dialog and refresh the
 * version label. Do-not-disturb is shown as on only when PushManager reports push enabled and the
 * shared "push_dont_trouble" preference is true, which defaults to true. That preference is the
 * same one MyPushActivity writes. When system notifications are blocked, the switch sends the user
 * to system settings, and onResume finishes turning push and do-not-disturb on. A LoginEvent
 * reporting logout closes the screen.
 */
package com.netease.lottery.my.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.base.SwipeBackBaseActivity;
import com.netease.lottery.competition.LiveRemind.LiveRemindFragment;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.manager.popup.dialog.PrivacyDialog2;
import com.netease.lottery.manager.privacy.PrivacyStrategyManager;
import com.netease.lottery.normal.Dialog.NormalDialog;
import com.netease.lottery.numLottery.numLotterySetting.NumLotterySettingFragment;
import com.netease.lottery.push.PushManager;
import com.netease.lottery.upgrade.UpgradeManager;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.PrefUtil;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySettingActivity extends SwipeBackBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private RelativeLayout personalSettingLayout;//个人设置
    private RelativeLayout pushSettingLayout;//推送设置
    private RelativeLayout liveRemindLayout;//直播提醒设置
    private RelativeLayout numLotteryLayout;//数字彩提醒
    private RelativeLayout currentVersionLayout;//当前版本
    private RelativeLayout tellWeLayout;//联系我们
    private RelativeLayout aboutLayout;//关于
    private TextView versionText;
    private ImageView versionDot;
    private LoadingDialog loadingDialog;
    private ProgressDialog progressDialog;
    public static final String TAG = "MySettingActivity";

    private ImageView troubleSwitch;//免打扰模式开关图标
    private boolean dontTrouble = true;//免打扰模式

    /**
     * Set only by onPushPermissionGranted and cleared in onResume, so the check after returning
     * from system settings runs once.
     */
    private boolean waitingPushPermission = false;// 跳系统设置开启通知，标记用户回到 app 时检测结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setting_activity);
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the user allowed notifications in system settings, push is enabled and do-not-disturb
        // is stored as on, which matches the dialog's promise that it is turned on automatically.
        if (waitingPushPermission) {
            waitingPushPermission = false;
            if (PushManager.INSTANCE.isNotificationEnabled()) {
                PushManager.INSTANCE.setPushEnabled(true);
                PrefUtil.putBoolean("push_dont_trouble", true);
            }
        }
        // Derived again on every resume so the switch reflects changes made in MyPushActivity or
        // in system settings.
        refreshTroubleSwitch();
        PushManager.INSTANCE.syncPushStatus();
    }

    private void initViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        personalSettingLayout = findViewById(R.id.personal_setting);
        personalSettingLayout.setOnClickListener(this);

        pushSettingLayout = findViewById(R.id.push_setting);
        pushSettingLayout.setOnClickListener(this);

        liveRemindLayout = findViewById(R.id.live_remind_setting);
        liveRemindLayout.setOnClickListener(this);

        numLotteryLayout = findViewById(R.id.num_lottery_setting);
        numLotteryLayout.setOnClickListener(this);

        currentVersionLayout = findViewById(R.id.current_version);
        // For a disallowed channel the row stays in the layout but shrinks to 1 pixel with every
        // child gone, and it gets no click listener, so checkUpgrade cannot be started from here.
        if (!UpgradeManager.INSTANCE.isChannelAllowed()) {
            currentVersionLayout.getLayoutParams().height = 1;
            int count = currentVersionLayout.getChildCount();
            for (int i = 0; i < count; ++i) {
                currentVersionLayout.getChildAt(i).setVisibility(View.GONE);
            }
        } else {
            currentVersionLayout.setOnClickListener(this);
        }

        tellWeLayout = findViewById(R.id.tell_we);
        tellWeLayout.setOnClickListener(this);

        aboutLayout = findViewById(R.id.about);
        aboutLayout.setOnClickListener(this);

        troubleSwitch = findViewById(R.id.open_trouble);
        troubleSwitch.setOnClickListener(this);

        versionText = findViewById(R.id.version_text);
        versionDot = findViewById(R.id.version_dot);
        refreshVersionText();
    }

    /**
     * Any existing dialog is always dismissed first, so at most one loading dialog exists; a call
     * with false only dismisses it.
     */
    public void showLoading(boolean isShow) {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if (isShow) {
            this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_setting:
                if (AppCommonUtil.isLoggedIn()) {
                    GalaxyStats.recordEvent("Setting", "设置-个人设置");
                    PersonalSettingActivity.start(this);
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.push_setting:
                GalaxyStats.recordEvent("Setting", "设置-推送设置");
                MyPushActivity.start(this);
                break;
            case R.id.live_remind_setting:
                // The link info built from this page's info is passed to the live-remind screen.
                LiveRemindFragment.launch(this, getPageInfo().createLinkInfo());
                break;
            case R.id.num_lottery_setting:
                NumLotterySettingFragment.launch(this);
                GalaxyStats.recordEvent("NumLottery", "数字彩-提醒");
                break;
            case R.id.current_version:
                checkUpgrade();
                GalaxyStats.recordEvent("Setting", "当前版本");
                break;
            case R.id.tell_we:
                GalaxyStats.recordEvent("Setting", "联系我们");
                Intent intent = new Intent(this, LinkWeActivity.class);
                startActivity(intent);
                break;
            case R.id.about:
                GalaxyStats.recordEvent("Setting", "关于");
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;

            case R.id.open_trouble:
                GalaxyStats.recordEvent("Setting", "免打扰模式");
                // As on the push screen, the toggle runs only after privacy is agreed, either
                // already or through onAgreeClick; onLookClick does nothing.
                if (!PrivacyStrategyManager.INSTANCE.getPrivacyAgreed()) {
                    PrivacyDialog2.Companion.showDialog(this, new PrivacyDialog2.PrivacyDialogListener() {
                        @Override
                        public void onAgreeClick() {
                            PrivacyStrategyManager.INSTANCE.setPrivacyAgreed(true);
                            MySettingActivity.this.toggleTrouble();
                        }

                        @Override
                        public void onLookClick() {

                        }
                    });
                } else {
                    this.toggleTrouble();
                }

                break;
        }
    }

    /**
     * The listener callbacks map the upgrade flow onto the UI: the check start and finish show and
     * hide the loading dialog, a download shows a 0 to 100 progress dialog, and its end either
     * opens the upgrade dialog or reports failure. Label refreshes and toasts are queued onto the
     * UI thread through a view's post.
     */
    private void checkUpgrade() {
        UpgradeManager.INSTANCE.checkUpgrade(
                this, new UpgradeManager.UpgradeListener() {
                    @Override
                    public void onCheckStart() {
                        showLoading(true);
                    }

                    @Override
                    public void onCheckFailed() {
                        ToastManager.showToast("获取版本信息失败");
                    }

                    @Override
                    public void onCheckFinished() {
                        showLoading(false);
                    }

                    @Override
                    public void onAlreadyLatest() {
                        backButton.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshVersionText();
                                ToastManager.showToast("当前为最新版本");
                            }
                        });
                    }

                    @Override
                    public void onDownloadStart() {
                        progressDialog = new ProgressDialog(MySettingActivity.this);
                        progressDialog.setMessage("下载进度");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setMax(100);
                        progressDialog.setIndeterminate(false);
                        progressDialog.show();
                    }

                    @Override
                    public void setProgress(float percent) {
                        if (progressDialog != null) {
                            // percent is a fraction, scaled and truncated: 0.375 shows 37, and
                            // 0.999 shows 99.
                            progressDialog.setProgress((int) (100 * percent));
                        }
                    }

                    // Download finished: the progress dialog is closed, then the version label is
                    // refreshed and the upgrade dialog is shown.
                    @Override
                    public void start() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        aboutLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshVersionText();
                                UpgradeManager.INSTANCE.showUpgradeDialog(MySettingActivity.this);
                            }
                        });
                    }

                    @Override
                    public void stop() {
                        // Download failed: the progress dialog is closed, and the label is
                        // refreshed before the failure toast.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        aboutLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshVersionText();
                                ToastManager.showToast("下载新版本失败");
                            }
                        });
                    }
                },
                null
        );
    }

    // 1：新版本已下载，2：有新版本，其余显示当前版本号
    private void refreshVersionText() {
        switch (UpgradeManager.INSTANCE.getUpgradeStatus()) {
            case 1:
                versionDot.setVisibility(View.VISIBLE);
                versionText.setText("安装新版本");
                break;
            case 2:
                versionDot.setVisibility(View.VISIBLE);
                versionText.setText("有更新");
                break;
            default:
                versionDot.setVisibility(View.INVISIBLE);
                versionText.setText(SystemUtil.getVersionName());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed so its window is not left attached to a
        // finished activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void loginOutEvent(LoginEvent loginEvent) {
        // isLogin is a Boolean; null is ignored, and only an explicit false, meaning logout,
        // closes the screen.
        if (loginEvent.isLogin != null && !loginEvent.isLogin) {
            finish();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MySettingActivity.class);
        context.startActivity(intent);
    }

    public void refreshTroubleSwitch(){
        try{
            if (AppCommonUtil.isActivityDestroyed(this)) {
                return;
            }
            // With push enabled and no stored preference, the switch shows on; with push disabled,
            // it shows off whatever is stored.
            dontTrouble = PushManager.INSTANCE.isPushEnabled() && PrefUtil.getBoolean("push_dont_trouble", true);
            troubleSwitch.setImageResource(dontTrouble ? R.mipmap.turn_on : R.mipmap.turn_off);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When notifications are blocked, only the dialog is shown and nothing is saved until onResume
     * runs the check. Otherwise push is always turned on, and the inverse of the shown state is
     * saved. For example, push off with the preference true shows off, so a tap saves true and the
     * switch then shows on.
     */
    private void toggleTrouble() {
        if (!PushManager.INSTANCE.isNotificationEnabled()) {
            new NormalDialog.Builder(this).setMessage("开启消息推送后，自动为您开启免打扰模式").setNegativeButton(
                    "取消",
                    (View.OnClickListener) null
            ).setPositiveButton("去开启", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPushPermissionGranted(v);
                }
            }).build().show();
        } else {
            PushManager.INSTANCE.setPushEnabled(true);
            PrefUtil.putBoolean("push_dont_trouble", !dontTrouble);
            refreshTroubleSwitch();
            PushManager.INSTANCE.syncPushStatus();
        }
    }

    /**
     * Marks that the result must be checked and opens system settings; the permission itself is
     * checked later in onResume.
     */
    private void onPushPermissionGranted(View v) {
        waitingPushPermission = true;
        PushManager.INSTANCE.openNotificationSettings(this);
    }
}
