/*
 * Binds a chat row that shows either a text divider or a plain line, depending on whether the
 * bound message carries content. create inflates item_at_his_div, and the view binding is built
 * lazily on its first access.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.ItemAtHisDivBinding
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.AtHisDivInfo
import com.netease.lottery.network.websocket.model.LiveChatBody

/**
 * @他的分割线
 */
class AtHisDivViewHolder(itemView: View, mFragment: BaseFragment) : ChatViewHolder(itemView, mFragment) {

    val binding by lazy {
        ItemAtHisDivBinding.bind(itemView)
    }

    private var chatBody: LiveChatBody? = null
    private var info: AtHisDivInfo? = null

    override fun bindData(model: BaseListModel?) {
        super.bindData(model)

        // Anything other than a LiveChatBody hides the whole row and returns before the binding is
        // touched.
        if (model !is LiveChatBody) {
            itemView.visibility = View.GONE
            return
        } else {
            chatBody = model
        }

        info = model.data as? AtHisDivInfo
        // Null data, data of another type, null content and an empty string all show only the
        // line; content "abc" shows the text block and hides the line.
        if (info?.content.isNullOrEmpty()) {
            binding.contentDiv.visibility = View.GONE
            binding.divLine.visibility = View.VISIBLE
        } else {
            binding.contentDiv.visibility = View.VISIBLE
            binding.content.text = info?.content
            binding.divLine.visibility = View.GONE
        }
    }

    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): AtHisDivViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_at_his_div, parent, false)
            return AtHisDivViewHolder(view, mFragment)
        }
    }
}
