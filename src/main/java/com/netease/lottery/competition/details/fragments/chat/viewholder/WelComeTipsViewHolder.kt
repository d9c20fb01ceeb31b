/*
 * Binds a welcome tip row: a LiveChatBody whose data is a WelcomTipModel has its content written
 * into the row's text view.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.network.websocket.model.WelcomTipModel

/**
 * 欢迎消息框
 */
class WelComeTipsViewHolder(itemView: View, mFragment: BaseFragment) :
    ChatViewHolder(itemView, mFragment) {

    companion object {

        fun create(mFragment: BaseFragment, parent: ViewGroup): WelComeTipsViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_message_welcome, parent, false)
            return WelComeTipsViewHolder(view, mFragment)
        }
    }

    private var chatBody: LiveChatBody? = null

    override fun bind(model: BaseListModel) {
        super.bind(model)
        if (model !is LiveChatBody) {
            // Any other model type hides the whole row.
            itemView.visibility = View.GONE
            return
        }
        this.chatBody = model
        val data = chatBody?.data
        // A LiveChatBody with other data leaves the text view untouched, so a recycled row keeps
        // the text it had.
        if (data is WelcomTipModel) {
            itemView.findViewById<TextView>(R.id.item_welcome_content).text = data.content
        }
    }
}
