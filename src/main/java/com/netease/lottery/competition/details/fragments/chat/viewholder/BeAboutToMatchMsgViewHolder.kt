/*
 * Binds a chat-list item that announces matches about to start, showing the message text and
 * opening the about-to-start match page when tapped. The factory inflates the item layout without
 * attaching it to the parent, leaving that to the RecyclerView. bindData then fills the item from
 * a LiveChatBody whose payload is a BeAboutTOModel.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.dataservice.beAboutTo.BeAboutToMatchFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.BeAboutTOModel
import com.netease.lottery.network.websocket.model.LiveChatBody

class BeAboutToMatchMsgViewHolder(itemView: View, mFragment: BaseFragment) :
    ChatViewHolder(itemView, mFragment) {
    companion object Factory {
        fun create(mFragment: BaseFragment, parent: ViewGroup): BeAboutToMatchMsgViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_message_beaboutto_match, parent, false)
            return BeAboutToMatchMsgViewHolder(view, mFragment)
        }
    }

    private var liveChatBody: LiveChatBody? = null

    init {
        // The listener is set once per holder and does not read the bound model, so every item
        // opens the same page with link info tagged for the chat-room area.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                BeAboutToMatchFragment.start(
                    mFragment.activity,
                    mFragment.pageInfo.createLinkInfo("聊天室区域", null)
                )
            }
        })
    }

    override fun bindData(model: BaseListModel?) {
        // Only a LiveChatBody with a BeAboutTOModel payload gets its content text, and any model
        // that is not a LiveChatBody hides the whole item.
        if (model is LiveChatBody) {
            liveChatBody = model
            if (model.data is BeAboutTOModel) {
                itemView.findViewById<TextView>(R.id.vBeabouttotext)
                    .setText((model.data as BeAboutTOModel).content)
            }
        } else {
            itemView.visibility = View.GONE
        }
    }
}
