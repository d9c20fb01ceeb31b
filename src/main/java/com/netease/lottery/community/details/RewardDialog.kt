/*
 * Asks the user to confirm a reward to a topic's author and sends it to the server. The shown
 * price comes from the gift JSON in typeData. The callback runs only after a successful response.
 */
package com.netease.lottery.community.details

import android.app.AlertDialog
import android.content.Context
import com.google.gson.Gson
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.CommunityGiftModel
import com.netease.lottery.model.TopicInfo
import com.netease.lottery.network.request
import com.netease.lottery.util.UserUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 打赏：asks to give the topic's gift (its price in red beans, from typeData); confirming pays it
 * from the balance and runs [show]'s callback once the server took it.
 */
object RewardDialog {
    fun show(context: Context, topicInfo: TopicInfo, onRewarded: () -> Unit) {
        // A logged-out user is sent to the login page, and no dialog is shown.
        if (!UserUtils.isLogin()) {
            LoginActivity.start(context)
            return
        }
        // Without a topic id, nothing is shown.
        val topicId = topicInfo.topicId ?: return
        // typeData is parsed as JSON. With no typeData or no price, the message shows 0.
        val gift = topicInfo.typeData?.let { Gson().fromJson(it, CommunityGiftModel::class.java) }
        AlertDialog.Builder(context)
            .setTitle("打赏")
            .setMessage("打赏作者 ${gift?.redCurrency ?: 0}红豆")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                MainScope().launch {
                    // Each confirm starts a new main-thread scope for the request.
                    request { rewardTopic(topicId) }.collect {
                        // On failure only the server's message is shown, and onRewarded is not
                        // called.
                        if (it.code != ErrorCodes.SUCCESS) {
                            ToastManager.show(it.message)
                            return@collect
                        }
                        ToastManager.show("打赏成功")
                        onRewarded()
                    }
                }
            }
            .show()
    }
}
