package com.netease.lottery.competition.details.fragments.red_pocket.send

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.netease.lottery.R
import com.netease.lottery.databinding.DialogRedPocketSendAgreementBinding

/**
 * The rules of sending a coin packet, opened from the send page's agreement text; the close view dismisses it.
 */
class AgreementDialog(activity: Activity) : Dialog(activity, R.style.NormalDialog) {

    private val binding = DialogRedPocketSendAgreementBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.vTitle.text = "金币包说明"
        binding.vContent.text = "发金币包所用金币从金币余额中扣除；聊天室内的用户可以抢，每个金币包按份数分给抢到的用户。"
        binding.vClose.setOnClickListener { dismiss() }
    }
}
