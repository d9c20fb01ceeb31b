/*
 * Wraps text in a Spannable in which each given object spans the whole text. EXCLUSIVE_EXCLUSIVE
 * keeps text typed just before or after it out of the span.
 */
package com.netease.lottery.competition.details.fragments.chat.span

import android.text.Spannable
import android.text.SpannableString

object SpanUtils {
    fun buildSpannable(source: CharSequence, vararg spans: Any): Spannable {
        // When the source is already a SpannableString, valueOf returns that same object, so the
        // spans are added to the caller's instance.
        val result: Spannable = SpannableString.valueOf(source)
        for (span in spans) {
            result.setSpan(span, 0, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }
}
