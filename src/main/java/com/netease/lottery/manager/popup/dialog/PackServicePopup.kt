package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import com.netease.lottery.util.DialogUtil

/**
 * The help of an expert's private service card (私享服务), from the "?" on the expert pages.
 */
object PackServicePopup {
    @JvmStatic
    fun show(activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        DialogUtil.showDialog(activity, "私享服务说明", "开通专家私享服务后，服务期内可查看该专家发布的方案。", null, "知道了", true, null, null)
    }
}
