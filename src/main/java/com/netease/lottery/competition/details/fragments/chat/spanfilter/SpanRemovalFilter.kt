package com.netease.lottery.competition.details.fragments.chat.spanfilter

import android.text.Spannable

/**
 * 和[SpanRemovalWatcher]配套使用
 * span要想被删除，需要实现该接口
 */
interface SpanRemovalFilter {
    /**
     * 检测span是否应该删除
     *
     * @return 是否能被删除
     */
    fun shouldRemove(spannable: Spannable): Boolean
}
