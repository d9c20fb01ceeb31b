/*
 * Holds one emoji grid cell, inflated from item_emoji_view.
 */
package com.green.hand.library.widget.emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R

//表情ViewHolder
class EmojiViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    companion object FACTORY {
        fun create(parent: ViewGroup): EmojiViewHolder {
            // Not attached here, because RecyclerView adds the item view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji_view, parent, false)
            return EmojiViewHolder(view)
        }
    }
}
