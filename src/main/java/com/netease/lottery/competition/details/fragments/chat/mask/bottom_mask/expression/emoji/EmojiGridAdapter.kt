/*
 * Shows a grid of emoji characters built from a list of Unicode code points. setEmojiList supplies
 * the list and getItemCount follows its size, with 0 when it is null. Each bind turns the code
 * point at that position into text in a fixed color. A tap reports only its position to the
 * listener set through setListener, so the caller maps positions back to its own list.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.emoji

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R

class EmojiGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return emojiList?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        emojiList?.let {
            // Character.toChars gives one char for a code point up to 0xFFFF and a surrogate pair
            // above that, e.g. 0x1F600 gives two chars, which the loop joins into one string.
            val emojiCodes = Character.toChars(it[position])
            var emoji = ""
            for (e in emojiCodes) {
                emoji += e
            }
            val span = SpannableStringBuilder(emoji)
            span.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        viewHolder.itemView.context, R.color._d9000000
                    )
                ),
                0,
                span.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            emojiList?.let { list ->
                val codePoint = list[position]
                val viewHolder = viewHolder as EmojiViewHolder
                val textView = viewHolder.itemView.findViewById<TextView>(R.id.vEmojiView)
                textView.text = span
            }
        }

        // The click listener is set on every bind, so a recycled row reports the position it now
        // shows.
        viewHolder.itemView.setOnClickListener {
            dispatchClick(position, it)
        }
    }

    private fun dispatchClick(position: Int, view: View) {
        listener?.onClick(position)
    }

    /**
     * This only stores the reference and makes no notify call.
     */
    fun setEmojiList(emojiList: MutableList<Int>?) {
        this.emojiList = emojiList
    }

    private var emojiList: MutableList<Int>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmojiViewHolder.Creator.create(parent)
    }

    interface EmojiClickListener {
        fun onClick(position: Int)
    }

    private var listener: EmojiClickListener? = null

    fun setListener(emojiClick: EmojiClickListener) {
        this.listener = emojiClick
    }
}
