/*
 * Hosts the main screen: it switches between two top-level fragments by SwitchManager's channel
 * flag, routes incoming intents from ads, pushes and web links to detail pages, and keeps the user
 * profile current. onCreate registers with EventBus, observes the flag, starts network requests
 * and a daily user-info refresh, and dispatches the launch intent. onNewIntent reuses the same
 * three intent handlers. onDestroy unregisters and cancels the refresh. User-info responses flow
 * through UserInfoCallback, which republishes the user on EventBus. Back presses go through an
 * optional one-time exit dialog and then a two-second double-press rule.
 */
package com.netease.lottery.main

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.lottery.R
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.FastClickControllerActivity
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.event.MessageRedirectPageEvent1
import com.netease.lottery.event.PushMessageEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity
import com.netease.lottery.galaxy.FeedbackManager
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.hotfix.CheckHotFixManager
import com.netease.lottery.main.after.AfterMainFragment
import com.netease.lottery.main.before.BeforeMainFragment
import com.netease.lottery.manager.SwitchManager
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.manager.privacy.PrivacyStrategyManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.ApiGetMessageInfo
import com.netease.lottery.model.ApiUserInfo
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.push.NotifyBean
import com.netease.lottery.push.PushManager2
import com.netease.lottery.upgrade.UpgradeManager
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.MessageRedirectUtil
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.util.ScreenStateUtil
import okhttp3.internal.toLongOrDefault
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * MainActivity
 * 主页面
 **/
class MainActivity : FastClickControllerActivity() {

    companion object {
        /**
         * Starts MainActivity with the URL in the "ad_landing_page" extra, which
         * handleAdLandingPage later reads to open a web fragment. A null activity is ignored. A
         * null URL still starts the activity, but no page opens.
         */
        fun startWithAdUrl(activity: Activity?, url: String?) {
            if (activity == null) {
                return
            }
            val intent = Intent()
            intent.putExtra("ad_landing_page", url)
            intent.setClass(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Takes the same arguments and behaves the same as startWithAdUrl.
         */
        fun launch(activity: Activity?, url: String?) = startWithAdUrl(activity, url)
    }

    //退出框
    private var exitDialog: Dialog? = null

    // the views the root-package binder (MainActivity$$ViewBinder, of the ViewPager + tab layout shell) fills
    @JvmField var view_pager: androidx.viewpager.widget.ViewPager? = null
    @JvmField var tab_layout: com.flyco.tablayout.SlidingTabLayout? = null

    /**
     * Reuses the fragment the FragmentManager already holds under the class's simple name, the
     * same tag switchFragment adds it with. After the activity is recreated, the restored instance
     * is shown instead of a second copy being added. A new instance is created only when no tagged
     * fragment exists.
     */
    private val beforeFragment: BaseFragment by lazy {
        (supportFragmentManager.findFragmentByTag(BeforeMainFragment::class.simpleName) as? BaseFragment?)
            ?: BeforeMainFragment()
    }
    private val afterFragment: BaseFragment by lazy {
        (supportFragmentManager.findFragmentByTag(AfterMainFragment::class.simpleName) as? BaseFragment?)
            ?: AfterMainFragment()
    }
    /**
     * The fragment switchFragment last showed. It is hidden on the next switch and is the one that
     * receives forwarded activity results.
     */
    private var currentFragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_2)

        // Registering before the intent handlers run lets the @Subscribe methods below receive
        // events from the start. onDestroy balances this with unregister.
        EventBus.getDefault().register(this)
        checkExitDialog()
        // The observer is tied to this activity's lifecycle. If the flag already holds a value,
        // the first fragment is attached once the activity is started.
        observeLoginState()

        // These steps share one try block, so an exception in any of them skips the remaining
        // steps here. The second block still runs.
        try {
            val manager = CheckHotFixManager.getInstance()
            //检查热修复
            manager.checkHotFix(this@MainActivity)
            GalaxyStats.startStatistics()
            AppCommonUtil.logoutIfPhoneMissing()
            handleAdLandingPage(intent)
            handlePushIntent(intent)
            handleViewIntent(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            FeedbackManager.getInstance().initDatabase()
            FeedbackManager.getInstance().retryPending()
            // A zero delay runs the refresh on a later pass of the message loop instead of inline.
            // After that the task re-posts itself daily.
            handler.postDelayed(userInfoRefreshTask, 0)
            requestStoragePermissions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        PushManager2.clearBadge(this, R.mipmap.ic_launcher)
        ScreenStateUtil.setScreenOff(false)
    }

    override fun onPause() {
        super.onPause()
        ScreenStateUtil.setScreenOff(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        GalaxyStats.stopStatistics()
        handler.removeCallbacks(userInfoRefreshTask)
        EventBus.getDefault().unregister(this)
        FeedbackManager.getInstance().release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent ?: return
        try {
            handleAdLandingPage(intent)
            handlePushIntent(intent)
            handleViewIntent(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Besides preparing the exit dialog, this always sends the startup data request. The dialog is
     * built only when the channel flag is off and the stored preference allows it; the preference
     * defaults to true. Otherwise exitDialog stays null and back presses use the double-press
     * rule.
     */
    private fun checkExitDialog() {
        //弹框
        if (!SwitchManager.isChannelOpen && PrefUtil.getBoolean("is_show_exitapp_version_dialog", true)) {
            exitDialog = UpgradeManager.createExistUpgradeDialog(this)
        }

        requestStartupData()
    }

    private fun observeLoginState() {
        SwitchManager.channelLiveData.observe(this, Observer {
            switchFragment(
                if (it) beforeFragment else afterFragment,
            )
        })
    }

    private fun requestStartupData() {
        val call = ApiClient.getService().gatherInfo
        call.enqueue(VersionCheckCallback())
    }

    /**
     * Both callbacks are empty, so the gatherInfo response is discarded.
     */
    class VersionCheckCallback : ApiCallback<ApiBase>() {
        override fun onSuccess(api: ApiBase?) {}
        override fun onErrorMessage(message: String) {}
    }

    /**
     * Each path posts a user object on EventBus. On success it posts the server copy and then
     * persists it. On failure it posts the locally saved copy. Nothing is posted when the response
     * has no data, or when a failure finds no saved user.
     */
    class UserInfoCallback : ApiCallback<ApiUserInfo?>() {
        override fun onErrorMessage(message: String) {
            //请求失败时，发送本地保存的用户信息
            val user = AppCommonUtil.getUser() ?: return
            EventBus.getDefault().post(user)
        }

        override fun onSuccess(api: ApiUserInfo?) {
            //保存用户信息
            if (api == null) {
                return
            }
            val user = api.data ?: return
            EventBus.getDefault().post(user)
            AppCommonUtil.saveUser(user)
        }
    }

    /**
     * 通知当前用户信息发生变化
     */
    @Subscribe
    fun updateUserInfo(event: UserInfoEvent?) {
        // Every UserInfoEvent, whether posted elsewhere or created by the daily task, starts a
        // fresh fetch. The result arrives through UserInfoCallback.
        val call = ApiClient.getService().userInfo
        call.enqueue(UserInfoCallback())
    }

    /**
     * 广告页导流
     */
    private fun handleAdLandingPage(intent: Intent) {
        val adLandingPage = intent.getStringExtra("ad_landing_page")
        if (adLandingPage != null) {
            BaseBridgeWebFragment.startWebFragment(this, "", adLandingPage)
        }
    }

    /**
     * 处理从push启动app
     */
    private fun handlePushIntent(intent: Intent) {
        // A "native_skip" redirect takes priority, and the push payload is then not read at all.
        // In the four typed branches an empty typeID opens nothing. Otherwise the id is parsed
        // with toLongOrDefault, so "123" opens item 123 and "abc" yields 0. Any other pushType
        // goes to MessageRedirectUtil with the raw typeID.
        try {
            //原生页面路由
            val message = intent.getSerializableExtra("native_skip") as? MessageRedirectPageEvent1?
            if (message != null) {
                MessageRedirectUtil.redirect(this, message.redirectType, null)
                return
            }

            //处理推送
            if ("com.netease.push.action" == intent.action) {
                val notifyBean = intent.getSerializableExtra("push_value")
                if (notifyBean !is NotifyBean) {
                    return
                }
                if ("expert" == notifyBean.pushType) {
                    if (!TextUtils.isEmpty(notifyBean.typeID)) {
                        val id = notifyBean.typeID.toLongOrDefault(0L)
                        ExpInfoScrollingActivity.start(this, id)
                        GalaxyStats.recordEvent("Push", "专家" + id)
                    }
                } else if ("match" == notifyBean.pushType) {
                    if (!TextUtils.isEmpty(notifyBean.typeID)) {
                        val id = notifyBean.typeID.toLongOrDefault(0L)
                        CompetitionMainFragment.start(this, id, 0)
                        GalaxyStats.recordEvent("Push", "赛事" + id)
                    }
                } else if ("thread" == notifyBean.pushType) {
                    if (!TextUtils.isEmpty(notifyBean.typeID)) {
                        val id = notifyBean.typeID.toLongOrDefault(0L)
                        NewSchemeDetailFragment.startWithLink(this, getPageInfo().linkInfo, id, 0)
                        GalaxyStats.recordEvent("Push", "文章" + id)
                    }
                } else if ("URL" == notifyBean.pushType) {
                    if (!TextUtils.isEmpty(notifyBean.typeID)) {
                        BaseBridgeWebFragment.startWebFragment(this, "", notifyBean.typeID)
                        GalaxyStats.recordEvent("Push", "H5" + notifyBean.typeID)
                    }
                } else {
                    MessageRedirectUtil.redirect(this, notifyBean.pushType, notifyBean.typeID)
                }
                // The message-detail request goes out for any positive msgId, whichever branch
                // ran, even when an empty typeID opened nothing.
                if (notifyBean.msgId > 0) {
                    val service = ApiClient.getService()
                    service.getMessageDetail(notifyBean.msgId).enqueue(PushMessageCallback())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 处理从WEB启动
     */
    private fun handleViewIntent(intent: Intent) {
        // Only ACTION_VIEW intents with a non-empty host and path are routed. Hosts matching
        // neither branch below are ignored.
        if (Intent.ACTION_VIEW != intent.action) {
            return
        }
        //处理H5网址
        val data = intent.data
        val host = data?.host
        val path = data?.path
        if (host.isNullOrEmpty() || path.isNullOrEmpty()) {
            return
        }
        if ("expert".contains(host) && path.length > 0) {
            // substring(1) drops the leading slash, so the path "/42" yields 42 and "/x" yields 0
            // through toLongOrDefault.
            val id = path.substring(1)
            ExpInfoScrollingActivity.start(this, id.toLongOrDefault(0))
        } else if ("thread".contains(host) && path.length > 0) {
            val id = path.substring(1)
            NewSchemeDetailFragment.startWithLink(this, getPageInfo().linkInfo, id.toLongOrDefault(0), 0)
        }
    }

    /**
     * 通过WEB和Push逻辑产生的路由
     */
    @Subscribe
    fun onMessageRedirectPageEvent(event: MessageRedirectPageEvent1) {
        // Moves the EventBus event into LiveData for lifecycle-aware observers. LiveData keeps
        // only the latest value, so if several events arrive before an observer is active, it sees
        // just the last one.
        messageRedirectLiveData.value = event
    }

    class PushMessageCallback : ApiCallback<ApiGetMessageInfo?>() {
        override fun onErrorMessage(message: String) {}
        override fun onSuccess(api: ApiGetMessageInfo?) {
            api?.data ?: return
            val messageBean = api.data
            // PushMessageEvent(false) is posted only for a message that is not deleted and has a
            // nonzero log id. Errors and other messages post nothing.
            if (!messageBean.isDel && messageBean.msgLogId != 0L) {
                EventBus.getDefault().post(PushMessageEvent(false))
            }
        }
    }

    /**
     * A fragment is added once, tagged with its simple class name to match the lazy lookups above.
     * After that it is only shown or hidden, so its state survives switches. The previous fragment
     * is hidden in the same transaction, so one commit changes the visible page.
     */
    private fun switchFragment(fragment: BaseFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            transaction.add(R.id.vMainFrameLayout, fragment, fragment.javaClass.simpleName)
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment!!)
        }
        transaction.show(fragment)
        currentFragment = fragment
        transaction.commit()
    }

    private val handler = Handler()
    /**
     * First runs from the zero-delay post in onCreate, then reschedules itself every 24 * 3600 *
     * 1000 = 86,400,000 ms, one day. It fetches only while logged in but always reschedules.
     * onDestroy removes it, which stops the reposting.
     */
    private val userInfoRefreshTask: Runnable = object : Runnable {
        override fun run() {
            if (AppCommonUtil.isLoggedIn()) {
                updateUserInfo(UserInfoEvent())
            }
            handler.postDelayed(this, 24 * 3600 * 1000L)
        }
    }

    //退出应用
    private var lastExitClickTime: Long = 0
    /**
     * Returning true consumes the back key, so default handling never closes the activity; only
     * the explicit finish below does.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // The dialog appears on a back press only while exitDialog is set. Its dismiss
            // listener shows the exit toast, starts the two-second window and clears exitDialog,
            // so later presses follow the timing rule.
            if (exitDialog != null && !AppCommonUtil.isActivityDestroyed(this)) {
                exitDialog?.show()
                exitDialog?.setOnDismissListener {
                    ToastManager.showToast(R.string.exit_app)
                    lastExitClickTime = System.currentTimeMillis()
                    exitDialog = null
                }
                return true
            } else {
                // Without a dialog, a press more than 2000 ms after the last recorded one shows
                // the toast and restarts the window. For example, a last press at 10,000 ms and a
                // new one at 11,500 ms differ by 1,500, so the activity finishes.
                if (System.currentTimeMillis() - lastExitClickTime > 2000) {
                    ToastManager.showToast(R.string.exit_app)
                    lastExitClickTime = System.currentTimeMillis()
                } else {
                    finish()
                }
            }
            if (currentFragment?.isFullScreen == true) {
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<FastClickControllerActivity>.onActivityResult(requestCode, resultCode, data)
        // Only the fragment currently in currentFragment receives the forwarded result.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Written by onMessageRedirectPageEvent. It is public, so code outside this class can observe
     * it.
     */
    val messageRedirectLiveData = MutableLiveData<MessageRedirectPageEvent1>()

    /**
     * 隐私政策同意后请求存储与设备信息权限
     */
    private fun requestStoragePermissions() {
        // Permissions are requested only after the privacy policy is accepted and the privacy
        // manager reports that a request is due. Only permissions not yet granted are asked for,
        // and nothing is requested when both are held. Request code 102 must match the branch in
        // onRequestPermissionsResult.
        if (!PrivacyStrategyManager.getPrivacyAgreed()) return

        if (!PrivacyStrategyManager.isPrivacyStrategyRequestDue()) return

        val need = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            need.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            need.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (need.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                need.toTypedArray(),
                102
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super<FastClickControllerActivity>.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            102 -> {
                permissions.forEachIndexed { index, permission ->
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE == permission) {
                        grantResults.getOrNull(index)?.let { }
                    }
                }
            }
        }
    }
}
