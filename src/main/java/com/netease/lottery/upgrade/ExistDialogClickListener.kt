/*
 * Starts the safety check from the exit dialog, with no dialog to dismiss and no upgrade report.
 */
package com.netease.lottery.upgrade

import android.app.Activity
import android.view.View

class ExistDialogClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        UpgradeManager.startSafeCheck(activity, null, false)
    }
}
