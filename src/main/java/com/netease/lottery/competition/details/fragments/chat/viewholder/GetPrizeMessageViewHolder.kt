/*
 * Renders a chat-room row for a prize notice, showing the notice's text and image. bind hides the
 * row when the model is not a LiveChatBody. For a GetPrizeMessageModel it sets the text from the
 * nested content and loads the image URL into the row's image view through
 * ImageLoader.loadImageNoCrossFade.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.GetPrizeMessageModel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.util.ImageLoader

class GetPrizeMessageViewHolder(itemView: View, mFragment: BaseFragment) :
    ChatViewHolder(itemView, mFragment) {

    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): GetPrizeMessageViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_get_prize, parent, false)
            return GetPrizeMessageViewHolder(itemView, mFragment)
        }
    }

    private var chatBody: LiveChatBody? = null

    override fun bind(model: BaseListModel?) {
        // Base binding runs before the type check, on any model.
        super.bind(model)
        val body = model as? LiveChatBody
        if (body == null) {
            itemView.visibility = View.GONE
            return
        }
        chatBody = body
        if (body.data is GetPrizeMessageModel) {
            // When content is null, both the text set here and the URL passed below are null.
            itemView.findViewById<TextView>(R.id.item_prize_content).text =
                (body.data as GetPrizeMessageModel).content?.content
            // itemView.context is never null, so the let block always runs.
            itemView.context.let {
                ImageLoader.loadImageNoCrossFade(
                    it,
                    (body.data as GetPrizeMessageModel).content?.imageUrl,
                    itemView.findViewById(R.id.item_prize_img)
                )
            }
        }
    }
}
