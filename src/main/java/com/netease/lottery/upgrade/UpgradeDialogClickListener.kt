/*
 * Install button handler: runs the safety check, passing the dialog to close on failure and the
 * flag that decides the upgrade report.
 */
package com.netease.lottery.upgrade

import android.app.Activity
import android.app.Dialog
import android.view.View

class UpgradeDialogClickListener(private val activity: Activity,
                                 private val dialog: Dialog,
                                 private val overTwoVs: Boolean) : View.OnClickListener {

    override fun onClick(v: View?) {
        UpgradeManager.startSafeCheck(activity, dialog, overTwoVs)
    }
}
