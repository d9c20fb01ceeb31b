/*
 * Makes new Editables that carry the given NoCopySpan objects, usually watchers, across the whole
 * text.
 */
package com.netease.lottery.competition.details.fragments.chat.span

import android.text.Editable
import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableStringBuilder

internal class SpanEditableFactory(private vararg val spans: NoCopySpan) :
    Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable {
        val result: SpannableStringBuilder = SpannableStringBuilder.valueOf(source)
        for (span in spans) {
            // INCLUSIVE_INCLUSIVE lets the span grow with text typed at either end, so even an
            // empty source's 0..0 span keeps covering everything typed later.
            result.setSpan(span, 0, source.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return result
    }
}
