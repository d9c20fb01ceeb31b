package com.netease.lottery.competition.details.fragments.chat.game

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.netease.lottery.R
import com.netease.lottery.databinding.DialogGameAgreementBinding

/**
 * The rules of the chat room's match quiz, opened from the quiz page's rule button; the close
 * view dismisses it.
 */
class RulesDialog(activity: Activity) : Dialog(activity, R.style.NormalDialog) {

    private val binding = DialogGameAgreementBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.vTitle.text = "竞猜规则"
        binding.vContent.text = "选择一个选项并投入积分；比赛结束后，猜中的选项按赔率返还积分。"
        binding.vClose.setOnClickListener { dismiss() }
    }
}
