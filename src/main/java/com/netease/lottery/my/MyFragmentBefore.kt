/*
 * Shows the personal page: a user header (avatar and name) and setting rows for personal settings,
 * push settings, version and about. It listens on the default EventBus from onCreate to onDestroy.
 * Login and user-model events refresh the header, and new-version events refresh the version dot.
 * Clicks either open the login screen or a settings screen, or start an upgrade check. The upgrade
 * listener's callbacks drive a loading state, a horizontal download progress dialog and refreshes
 * of the version row. Views are looked up with findViewById on each use, so code that calls
 * requireView works only while the fragment's view exists.
 */
package com.netease.lottery.my

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.MainColumnChangeEvent
import com.netease.lottery.event.NewVersionEvent
import com.netease.lottery.event.UpdateRedCurrencyEvent
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.galaxy.Identifiable
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.manager.popup.PopupController
import com.netease.lottery.model.UserModel
import com.netease.lottery.my.setting.AboutActivity
import com.netease.lottery.my.setting.MyPushActivity
import com.netease.lottery.my.setting.PersonalSettingActivity
import com.netease.lottery.upgrade.UpgradeManager
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.util.SystemUtil
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFragmentBefore : LazyLoadBaseFragment(), View.OnClickListener, Identifiable {

    /**
     * Holds the model last passed to updateUserInfo, which is the only place it is read.
     */
    private var userModel: UserModel? = null
    /**
     * Created in onDownloadStart and dismissed by the listener's start and stop callbacks and in
     * onDestroyView. Only onDestroyView sets it back to null.
     */
    private var progressDialog: ProgressDialog? = null

    private val popupManager by lazy { PopupController(activity, pageInfo) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, which is longer than the view's life. It is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_before, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val pushSettingBg = requireView().findViewById<LinearLayout>(R.id.vPushSetting)

        requireView().findViewById<CircleImageView>(R.id.avatar).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.vPersonalSetting).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.vPushSetting).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.vVersion).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.vAbout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.name).setOnClickListener(this)

        // Seeds the header from the current user and the dot from the stored preference before any
        // event arrives.
        updateUserInfo(AppCommonUtil.getUser())
        updateSettingDot(null)

        // Runs after updateSettingDot and writes the same vVersionDot, so the upgrade status
        // decides the dot's final visibility on first display.
        refreshVersionText()
    }

    private fun updateUserInfo(userModel: UserModel?) {
        this.userModel = userModel
        // Needs both a login and a non-null model. Otherwise the header falls back to the
        // placeholder avatar and the login/register prompt text.
        if (AppCommonUtil.isLoggedIn() && this.userModel != null) {
            requireView().findViewById<TextView>(R.id.name).text = this.userModel?.nickname
            // The mutable property can't be smart-cast, hence the ?.let. The null check above
            // means an UpdateRedCurrencyEvent carrying the model's redCurrency is posted here.
            EventBus.getDefault().post(this.userModel?.let {
                UpdateRedCurrencyEvent(
                    it.redCurrency
                )
            })
            ImageLoader.loadImageNoAnimWithPlaceholder(
                activity,
                this.userModel?.avatar,
                requireView().findViewById<CircleImageView>(R.id.avatar),
                R.mipmap.default_avatar_174
            )
        } else {
            requireView().findViewById<CircleImageView>(R.id.avatar)
                .setImageResource(R.mipmap.default_avatar_174)
            requireView().findViewById<TextView>(R.id.name).text = "登录 | 注册"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Avatar and name share one rule: with no login they open the login screen and return
            // early; with a login they record the stat and open personal settings.
            R.id.avatar, R.id.name -> {
                if (!AppCommonUtil.isLoggedIn()) {
                    LoginActivity.start(activity)
                    return
                }
                GalaxyStats.recordEvent("Setting", "设置-个人设置")
                PersonalSettingActivity.start(requireContext())
            }
            R.id.vPersonalSetting -> {
                if (AppCommonUtil.isLoggedIn()) {
                    GalaxyStats.recordEvent("Setting", "设置-个人设置")
                    PersonalSettingActivity.start(requireContext())
                } else {
                    LoginActivity.start(requireContext())
                }
            }
            // Push settings open with no login check, unlike the two personal-setting branches
            // above.
            R.id.vPushSetting -> {
                GalaxyStats.recordEvent("Setting", "设置-推送设置")
                MyPushActivity.start(requireContext())
            }
            R.id.vAbout -> {
                GalaxyStats.recordEvent("Setting", "关于")
                startActivity(Intent(context, AboutActivity::class.java))
            }
            R.id.vVersion -> {
                // The upgrade check starts before the stat is recorded. Its results come back
                // later through the listener.
                checkUpgrade()
                GalaxyStats.recordEvent("Setting", "当前版本")
            }
            else -> {}
        }
    }

    /**
     * Uses the default POSTING thread mode, so updateUserInfo runs on whatever thread posted the
     * event.
     */
    @Subscribe
    fun loginMessage(event: LoginEvent) {
        updateUserInfo(event.userModel)
    }

    @Subscribe
    fun onEventUpdateUserInfo(userModel: UserModel) {
        updateUserInfo(userModel)
    }

    /**
     * The event is nullable so initViews can call this directly with null. The event is ignored
     * and the dot follows the preference only. Nothing is updated while no view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSettingDot(event: NewVersionEvent?) {
        // With the "new_version" key missing the default is false and the dot is INVISIBLE.
        // INVISIBLE still keeps the dot's layout space, unlike GONE.
        PrefUtil.getBoolean("new_version", false).let {
            view?.findViewById<ImageView>(R.id.vVersionDot)?.visibility =
                if (!it) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Each call posts a MainColumnChangeEvent naming this column as a side effect and then returns
     * null.
     */
    override fun getIdentifier(): String? {
        EventBus.getDefault().post(MainColumnChangeEvent("我的"))
        return null
    }

    /**
     * 升级最新版本
     */
    private fun checkUpgrade() {
        // onCheckStart and onCheckFinished bracket the check with showLoading(true/false).
        // onCheckFailed only shows a toast.
        UpgradeManager.checkUpgrade(requireActivity(), object : UpgradeManager.UpgradeListener {
            override fun onCheckStart() {
                showLoading(true)
            }

            override fun onCheckFailed() {
                ToastManager.showToast("获取版本信息失败")
            }

            override fun onCheckFinished() {
                showLoading(false)
            }

            override fun onAlreadyLatest() {
                // Posting to the vVersion view's queue runs the refresh and toast on the main
                // thread. If the view is gone, nothing is posted.
                view?.findViewById<LinearLayout>(R.id.vVersion)?.post {
                    refreshVersionText()
                    ToastManager.showToast("当前为最新版本")
                }
            }

            override fun onDownloadStart() {
                // The dialog is determinate with max 100, matching the percentage scaling in
                // setProgress.
                progressDialog = ProgressDialog(requireContext()).apply {
                    setMessage("下载进度")
                    setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    max = 100
                    isIndeterminate = false
                    show()
                }
            }

            override fun setProgress(progress: Float) {
                // The float is treated as a fraction and truncated. For example, 0.375 * 100 =
                // 37.5 becomes 37.
                progressDialog?.setProgress((progress * 100).toInt())
            }

            // The progress dialog is dismissed first. The version text refresh and upgrade dialog
            // then run through the vAbout view's queue, and are skipped when that view no longer
            // exists.
            override fun start() {
                progressDialog?.dismiss()
                view?.findViewById<LinearLayout>(R.id.vAbout)?.post {
                    refreshVersionText()
                    UpgradeManager.showUpgradeDialog(requireActivity())
                }
            }

            // Same path as start, but it ends with a download-failed toast instead of the upgrade
            // dialog.
            override fun stop() {
                progressDialog?.dismiss()
                view?.findViewById<LinearLayout>(R.id.vAbout)?.post {
                    refreshVersionText()
                    ToastManager.showToast("下载新版本失败")
                }
            }
        }, null)
    }

    // 1: 新版本待安装, 2: 有新版本, 其他: 显示当前版本号
    private fun refreshVersionText() {
        // Status 0 takes the same path as any unknown value: dot hidden and the app's version name
        // shown. For example, status 2 shows the dot with the update-available text.
        when (UpgradeManager.getUpgradeStatus()) {
            0 -> {
                requireView().findViewById<ImageView>(R.id.vVersionDot).visibility =
                    View.INVISIBLE
                requireView().findViewById<TextView>(R.id.vVersionText).text =
                    SystemUtil.getVersionName()
            }
            1 -> {
                requireView().findViewById<ImageView>(R.id.vVersionDot).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.vVersionText).text = "安装新版本"
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.vVersionDot).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.vVersionText).text = "有更新"
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.vVersionDot).visibility =
                    View.INVISIBLE
                requireView().findViewById<TextView>(R.id.vVersionText).text =
                    SystemUtil.getVersionName()
            }
        }
    }

    override fun onDestroyView() {
        // Dismisses before super and clears the field. A later setProgress or dismiss from the
        // still-running listener then finds null and does nothing.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }
}
