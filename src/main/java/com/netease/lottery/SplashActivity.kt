/*
 * Shows the splash layout, then either opens the main screen after a 1.5 second delay or, when
 * consent is not yet recorded, runs a privacy flow driven by preference flags. The flow picks a
 * first-time privacy dialog or a privacy update notice. Agreeing to the first dialog leads to a
 * one-time permissions popup and a permission request, and the request's result opens the main
 * screen. The handler holds only the delayed task and is cleared in onDestroy, so the task cannot
 * fire after the activity is gone.
 */
package com.netease.lottery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.core.app.ActivityCompat
import com.netease.lottery.base.BaseActivity
import com.netease.lottery.main.MainActivity
import com.netease.lottery.manager.popup.dialog.PrivacyDialog
import com.netease.lottery.manager.popup.dialog.UpdateDialog
import com.netease.lottery.manager.privacy.PrivacyStrategyManager
import com.netease.lottery.util.PrefUtil
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

class SplashActivity : BaseActivity() {

    /**
     * Created with the activity on the main thread, so posted tasks run on the main looper.
     */
    private var handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        if(needPrivacyFlow()) {
            handlePrivacyFlow()
        }
        else {
            // TIME_SHOW_SPLASH is 1500, so the main screen opens 1.5 seconds after creation unless
            // onDestroy clears the handler first.
            handler.postDelayed(goToMainTask, TIME_SHOW_SPLASH.toLong())
        }
    }

    /**
     * Property initializers run at construction, so this task already exists when onCreate posts
     * it, even though it is declared lower down.
     */
    private val goToMainTask = object : Runnable{
        override fun run() {
            MainActivity.launch(this@SplashActivity, null)
            finish()
        }
    }

    /**
     * Once agreement is stored this is false. Otherwise it is true if either flag is unset.
     * Example: agreed false, privacy_dialog_show true, privacy_update_dialog_is_agree false gives
     * true, and the update dialog follows.
     */
    private fun needPrivacyFlow(): Boolean {
        return if (PrivacyStrategyManager.getPrivacyAgreed()) {
            false
        } else {
            !PrefUtil.getBoolean("privacy_dialog_show", false) ||
                    !PrefUtil.getBoolean("privacy_update_dialog_is_agree", false)
        }
    }

    private fun handlePrivacyFlow() {
        // The first-time dialog takes precedence. A branch always matches because needPrivacyFlow
        // returned true only when one of these flags is unset.
        when {
            !PrefUtil.getBoolean("privacy_dialog_show", false) -> {
                showPrivacyDialog()
            }
            !PrefUtil.getBoolean("privacy_update_dialog_is_agree", false) -> {
                showPrivacyUpdateDialog()
            }
        }
    }

    private fun showPrivacyDialog() {
        // Both flags are written before the dialog shows, so on a later launch needPrivacyFlow
        // returns false whichever button was pressed here.
        PrefUtil.putBoolean("privacy_dialog_show", true)
        PrefUtil.putBoolean("privacy_update_dialog_is_agree", true)
        PrivacyDialog.showDialog(this, object : PrivacyDialog.PrivacyListener {
            // Opens the main screen without storing agreement.
            override fun onLookClicked() {
                MainActivity.launch(this@SplashActivity, null)
                finish()
            }

            override fun onAgreeClicked() {
                PrivacyStrategyManager.setPrivacyAgreed(true)
                showPermissionsPopup()
            }
        })
    }

    private fun showPermissionsPopup() {
        // The default of true makes the popup appear the first time. The flag is then flipped, so
        // later calls go straight to the main screen.
        if (PrefUtil.getBoolean("PERMISSIONS_FRAGMENT_SHOWED", true)) {
            PrefUtil.putBoolean("PERMISSIONS_FRAGMENT_SHOWED", false)
            QuickPopupBuilder.with(this)
                    .contentView(R.layout.dialog_permissions)
                    .config(QuickPopupConfig().withClick(com.netease.Lottomat.R.id.vKnow) {
                        PrivacyStrategyManager.isPrivacyStrategyRequestDue()
                        val permissionArray = arrayOf(
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        // Request code 163 is matched in onRequestPermissionsResult, which opens
                        // the main screen whatever was granted.
                        ActivityCompat.requestPermissions(this, permissionArray, 163)
                    })
                    .show().setOutSideDismiss(false).setBackPressEnable(false)
        } else {
            MainActivity.launch(this, null)
            finish()
        }
    }

    private fun showPrivacyUpdateDialog() {
        UpdateDialog.showDialog(this, object : UpdateDialog.UpdateDialogListener {
            override fun onKnowClick() {
                // Storing this flag lets needPrivacyFlow return false on the next launch when
                // privacy_dialog_show is also set.
                PrefUtil.putBoolean("privacy_update_dialog_is_agree", true)
                MainActivity.launch(this@SplashActivity, null)
                finish()
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored here.
        when (requestCode) {
            163 -> {
                MainActivity.launch(this, null)
                finish()
            }
        }
    }

    companion object {

        private val TIME_SHOW_SPLASH = 1500

        /**
         * Starts this activity from the given one and carries the boolean under the key
         * "is_to_main_activity".
         */
        @JvmStatic
        fun launch(activity: Activity, is_to_main_activity: Boolean) {
            val intent = Intent()
            intent.setClass(activity, SplashActivity::class.java)
            intent.putExtra("is_to_main_activity", is_to_main_activity)
            activity.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // A null token removes every pending callback and message, including goToMainTask.
        handler.removeCallbacksAndMessages(null)
    }
}
