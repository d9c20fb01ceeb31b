package com.netease.lottery.community.details

/**
 * 回复评论点击事件
 */
internal class ReplyClickAction(private val onReplyClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onReplyClick()
    }
}
