/*
 * A SpanWatcher that acts when a span implementing SpanRemovalFilter changes range and reports
 * shouldRemove. It then strips the spans in that range that match removePredicate and calls
 * onDelete on the callback.
 */
package com.netease.lottery.competition.details.fragments.chat.spanwatch

import android.text.Spannable
import com.netease.lottery.competition.details.fragments.chat.span.SpanDeleteHelper
import com.netease.lottery.competition.details.fragments.chat.spanfilter.SpanRemovalFilter

/**
 * 删除该span范围内满足removePredicate的span，和[SpanRemovalFilter]配套使用
 */
class SpanRemovalWatcher(
    private val removePredicate: (span: Any) -> Boolean,
    private var onDelCallBack: SpanDeleteHelper.SpanDeleteCallback,
) : SpanWatcherAdapter() {
    override fun onSpanChanged(
        text: Spannable,
        what: Any,
        ostart: Int,
        oend: Int,
        nstart: Int,
        nend: Int
    ) {
        if (what is SpanRemovalFilter && what.shouldRemove(text)) {
            val start = text.getSpanStart(what)
            val end = text.getSpanEnd(what)
            // getSpans returns every span overlapping start to end, including the filter span
            // itself, so the predicate decides whether that span goes too.
            text.getSpans(start, end, Any::class.java)
                .filter(removePredicate).forEach(text::removeSpan)
            onDelCallBack.onDelete()
        }
    }
}
