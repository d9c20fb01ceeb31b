/*
 * Implements SpanWatcher with every callback as a no-op, so a subclass such as SpanRemovalWatcher
 * overrides only the events it needs.
 */
package com.netease.lottery.competition.details.fragments.chat.spanwatch

import android.text.SpanWatcher
import android.text.Spannable

open class SpanWatcherAdapter : SpanWatcher {
    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) = Unit

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) = Unit

    override fun onSpanChanged(
        text: Spannable,
        what: Any,
        ostart: Int,
        oend: Int,
        nstart: Int,
        nend: Int
    ) = Unit
}
