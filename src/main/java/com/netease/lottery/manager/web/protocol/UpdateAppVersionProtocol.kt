/*
 * Serves the web "updateAppVersion" request: it ignores the parameter and the reply callback and
 * starts UpgradeManager.checkUpgrade with a CheckUpgradeCallback. The listener methods drive the
 * native UI. onCheckStart and onCheckFinished show and clear the loading dialog. Failure and
 * already-latest results show toasts. onDownloadStart creates the progress dialog that setProgress
 * updates and that start and stop dismiss before showing the upgrade dialog or a failure toast.
 */
package com.netease.lottery.manager.web.protocol

import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.upgrade.UpgradeManager
import com.netease.lottery.widget.LoadingDialog
import com.netease.sdk.web.scheme.ReplyCallback

// 更新APP版本
class UpdateAppVersionProtocol(val activity: FragmentActivity?) : WebProtocol<Any> {

    /**
     * Null until onDownloadStart and again after onDestroy, so setProgress outside that span does
     * nothing.
     */
    private var progressDialog: ProgressDialog? = null
    private var loadingDialog: LoadingDialog? = null

    init {
        // The download progress dialog belongs to the activity window: it goes with the activity.
        activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        })
    }

    override fun getName(): String {
        return "updateAppVersion"
    }

    override fun getParamType(): Class<Any> {
        return Any::class.java
    }

    override fun invoke(param: Any?, callback: ReplyCallback?) {
        checkUpgrade()
    }

    /**
     * Any existing dialog is dismissed first, so repeated true calls never stack dialogs; false
     * only clears.
     */
    fun showLoading(show: Boolean) {
        // 显示 dialog
        loadingDialog?.dismiss()
        loadingDialog = null
        if (show) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog?.show()
        }
    }

    private fun checkUpgrade() {
        activity ?: return

        UpgradeManager.checkUpgrade(activity, CheckUpgradeCallback(), null)
    }

    inner class CheckUpgradeCallback : UpgradeManager.UpgradeListener {

        override fun onCheckStart() {
            showLoading(true)
        }

        /**
         * The loading dialog is not closed here; only onCheckFinished clears it.
         */
        override fun onCheckFailed() {
            ToastManager.showToast("获取版本信息失败")
        }

        override fun onCheckFinished() {
            showLoading(false)
        }

        override fun onAlreadyLatest() {
            activity ?: return
            // Deferred to the lifecycle scope so the toast runs on the main thread once the
            // activity is at least created.
            activity.lifecycleScope.launchWhenCreated {
                ToastManager.showToast("当前为最新版本")
            }
        }

        override fun onDownloadStart() {
            progressDialog = ProgressDialog(activity)
            progressDialog?.setMessage("下载进度")
            progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog?.max = 100
            progressDialog?.isIndeterminate = false
            progressDialog?.show()
        }

        override fun setProgress(value: Float) {
            // Takes value as a fraction of the max of 100; for example, 0.375 becomes 37, because
            // toInt truncates.
            progressDialog?.progress = (value * 100).toInt()
        }

        override fun start() {
            progressDialog?.dismiss()
            activity ?: return
            activity.lifecycleScope.launchWhenCreated {
                UpgradeManager.showUpgradeDialog(activity)
            }
        }

        override fun stop() {
            progressDialog?.dismiss()
            activity ?: return
            activity.lifecycleScope.launchWhenCreated {
                ToastManager.showToast("下载新版本失败")
            }
        }
    }
}
