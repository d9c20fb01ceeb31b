/*
 * Builds a two-button NormalDialog whose message is the dialog model's title and whose positive
 * button redirects according to the model's jump data.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.view.View
import com.netease.lottery.model.DialogModel
import com.netease.lottery.normal.Dialog.NormalDialog
import com.netease.lottery.util.MessageRedirectUtil

object NormalDialogFactory {
    @JvmStatic
    fun create(activity: Activity, dialogModel: DialogModel?): NormalDialog {
        return NormalDialog.Builder(activity).setMessage(dialogModel?.dialogMeta?.diaglogContent?.title)
            .setNegativeButton("取消", null)
            .setPositiveButton("去查看", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With no jumpMeta the positive button performs no redirect, and a null model
                    // passes a null message.
                    dialogModel?.dialogMeta?.jumpMeta?.let {
                        MessageRedirectUtil.redirect(activity, it.jumpTypeId, it.jumpParam)
                    }
                }
            }).build()
    }
}
