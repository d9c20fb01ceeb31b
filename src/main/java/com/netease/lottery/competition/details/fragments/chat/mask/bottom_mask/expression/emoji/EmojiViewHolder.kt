/*
 * Wraps one item_emoji_view row for EmojiGridAdapter. Creator inflates it against the parent
 * without attaching it, because RecyclerView attaches rows itself.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R

class EmojiViewHolder(private var view: View) : RecyclerView.ViewHolder(view) {

    companion object Creator {
        fun create(parent: ViewGroup): EmojiViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_emoji_view, parent, false)
            return EmojiViewHolder(view)
        }
    }
}
