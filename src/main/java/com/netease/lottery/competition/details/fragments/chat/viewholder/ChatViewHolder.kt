/*
 * Base holder for chat rows that keeps the owning fragment. On every bind it makes a tap on the
 * row close the emoji board when the fragment is a ChatFragment.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.view.View

import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

open class ChatViewHolder(itemView: View, val mFragment: BaseFragment) :
    BaseViewHolder<BaseListModel>(itemView) {
    override fun bindData(model: BaseListModel?) {
        super.bindData(model)
        // The listener is set again on each bind, replacing any earlier one on the recycled view.
        itemView.setOnClickListener {
            (mFragment as? ChatFragment)?.hideEmojiBoard()
        }
    }
}
