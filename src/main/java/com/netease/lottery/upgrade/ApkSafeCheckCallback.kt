/*
 * Turns the callback of the APK MD5 check request into a suspending call: each outcome resumes the
 * continuation once, so requestApkSafeCheck returns a value.
 */
package com.netease.lottery.upgrade

import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.util.LogUtil
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ApkSafeCheckCallback(private val continuation: CancellableContinuation<String?>,
                           private val downloadUrl: String,
                           private val safeCheckListener: UpgradeManager.SafeCheckListener) : ApiCallback<ApiBaseKotlin<String>?>() {
    override fun onSuccess(result: ApiBaseKotlin<String>?) {
        LogUtil.log("xc", "2")
        // A null result or null data resumes with null, and checkSafeApk treats that as a blank
        // MD5.
        continuation.resume(result?.data)
    }

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        LogUtil.log("xc", "3")
        safeCheckListener.onSafeCheckFailed(100)
        // Resumes with an empty string so the coroutine is not left suspended. The caller sees a
        // blank MD5 and runs its own failure path.
        continuation.resume("")
    }
}
