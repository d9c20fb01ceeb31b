/*
 * Renders a chat-room row that announces a match vote, and opens the vote when the row is tapped.
 * create inflates the row. bind fills the question and description from a ChatMatchVoteInfoModel
 * and installs a click listener. Inside a ChatFragment, that listener either sends a logged-out
 * user to login and sets a pending-vote flag, or asks the parent CompetitionMainFragment to show
 * the vote.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.ChatMatchVoteInfoModel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.util.AppCommonUtil

class ChatVoteInfoViewHolder(itemView: View, mFragment: BaseFragment) :
    ChatViewHolder(itemView, mFragment) {

    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): ChatVoteInfoViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_vote_info, parent, false)
            return ChatVoteInfoViewHolder(
                itemView,
                mFragment
            )
        }
    }

    private var chatBody: LiveChatBody? = null

    /**
     * Anything that is not a LiveChatBody, including null, collapses the row. The click listener
     * is set again on each bind and replaces the previous one.
     */
    override fun bind(model: BaseListModel?) {
        val body = model as? LiveChatBody
        if (body == null) {
            itemView.visibility = View.GONE
            return
        }
        chatBody = body
        // The text views are written only for vote data, so other payloads leave whatever text the
        // row already showed.
        if (body.data is ChatMatchVoteInfoModel) {
            itemView.findViewById<TextView>(R.id.vVoteQues).text =
                (body.data as ChatMatchVoteInfoModel).voteQuestion
            itemView.findViewById<TextView>(R.id.vVoteDesc).text =
                (body.data as ChatMatchVoteInfoModel).voteDesc
        }
        itemView.setOnClickListener {
            (mFragment as? ChatFragment)?.apply {
                GalaxyStats.recordEvent("Match_Tab", "聊天室-投票信息流入口")
                hideEmojiBoard()
                // Not logged in: go to login and remember that the vote was requested
                if (!AppCommonUtil.isLoggedIn()) {
                    LoginActivity.startWithLink(
                        activity,
                        pageInfo.createLinkInfo()
                    )
                    setVoteLoginPending(true)
                    return@setOnClickListener
                }
                (parentFragment as? CompetitionMainFragment)?.setVoteVisible(true)
            }
        }
    }

}
