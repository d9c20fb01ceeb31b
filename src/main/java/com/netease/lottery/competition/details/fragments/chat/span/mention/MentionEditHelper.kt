/*
 * Builds mention text covered by its UserInfo object, and wires an EditText so spans are watched
 * and a delete key press selects a whole mention before it is removed.
 */
package com.netease.lottery.competition.details.fragments.chat.span.mention

import android.text.Spannable
import android.view.KeyEvent
import android.widget.EditText
import com.netease.lottery.competition.details.fragments.chat.span.SpanDeleteHelper
import com.netease.lottery.competition.details.fragments.chat.span.SpanDeleteHelper.SpanDeleteCallback
import com.netease.lottery.competition.details.fragments.chat.span.SpanEditableFactory
import com.netease.lottery.competition.details.fragments.chat.span.SpanUtils
import com.netease.lottery.competition.details.fragments.chat.spanfilter.SpanRemovalFilter
import com.netease.lottery.competition.details.fragments.chat.spanwatch.SpanRemovalWatcher
import com.netease.lottery.network.websocket.model.UserInfo

object MentionEditHelper {

    fun buildMentionSpan(user: UserInfo): Spannable {
        return SpanUtils.buildSpannable("@" + user.nickname + " ", user)
    }

    fun bindSpanDelete(editText: EditText, onDelCallBack: SpanDeleteCallback) {
        //初始化
        editText.setText(null as CharSequence?)
        editText.setEditableFactory(
            //观察span
            SpanEditableFactory(
                SpanRemovalWatcher({
                    it is SpanRemovalFilter
                }, onDelCallBack
                )
            )
        )
        //编辑监听
        editText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    SpanDeleteHelper.deleteSpanAtSelection(
                        (v as EditText).text,
                        onDelCallBack
                    )
                }
            }
            false
        }
    }
}
