/*
 * When the delete key is pressed, selects the whole of any SpanMarker span that ends at the cursor
 * and reports this through the callback. The key's default handling then removes the span in one
 * piece.
 */
package com.netease.lottery.competition.details.fragments.chat.span

import android.text.Selection
import android.text.Spannable
import com.netease.lottery.competition.details.fragments.chat.spanfilter.SpanMarker

object SpanDeleteHelper {

    fun deleteSpanAtSelection(
        text: Spannable,
        delCallBack: SpanDeleteCallback
    ): Boolean {
        val start: Int = Selection.getSelectionStart(text)
        val end: Int = Selection.getSelectionEnd(text)
        //是否需要删除span
        var isNeedDel = false
        //结束位置在选区起点的span
        val spanMarker: SpanMarker? = text.getSpans(start, end, SpanMarker::class.java).firstOrNull {
            text.getSpanEnd(it) == start
        }
        if (spanMarker != null) {
            //光标位置
            if (start == end) {
                isNeedDel = true
            }
            //选中整个span
            Selection.setSelection(text, text.getSpanStart(spanMarker), text.getSpanEnd(spanMarker))
            delCallBack.onDelete()
        }
        return isNeedDel
    }


    interface SpanDeleteCallback {
        fun onSpanDeleted()
        fun onDelete()
    }
}
