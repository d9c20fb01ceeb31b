/*
 * Shows emoji code points as colored text in a RecyclerView grid and reports taps by adapter
 * position. The owner supplies the list through setItems and a click callback through
 * setEmojiClickListener. Views come from EmojiViewHolder, and the emoji text is written into each
 * row's vEmojiView.
 */
package com.green.hand.library.widget.emoji

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R

//表情适配器
class EmojiGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Unicode code points, one per cell; null yields zero items.
     */
    private var items: MutableList<Int>? = null

    private var emojiClickListener: EmojiClickListener? = null

    /**
     * Does not call any notify method, so the list should be set before the adapter is attached.
     */
    fun setItems(itemList: MutableList<Int>?) {
        this.items = itemList
    }

    fun setEmojiClickListener(emojiClick: EmojiClickListener) {
        this.emojiClickListener = emojiClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmojiViewHolder.create(parent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        items?.let {
            // toChars gives one char for a code point up to 0xFFFF and a surrogate pair above it,
            // for example 0x1F600 gives two chars; the loop joins them into one string.
            val chars = Character.toChars(it[position])
            var word = ""
            for (i in 0 until chars.size) {
                val component = chars[i]
                word += component.toString()
            }
            val stringBuilder = SpannableStringBuilder(word)
            val colorId = ContextCompat.getColor(viewHolder.itemView.context, R.color._d9000000)
            // The span covers the whole string, from 0 to its length.
            stringBuilder.setSpan(ForegroundColorSpan(colorId), 0, stringBuilder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            items?.get(position)?.let {
                (viewHolder.itemView.findViewById<View>(R.id.vEmojiView) as TextView).text = stringBuilder
            }

        }
        // The position is captured at bind time and passed unchanged to the listener.
        viewHolder.itemView.setOnClickListener {
            emojiClickListener?.let {
                it.onEmojiClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    interface EmojiClickListener {

        fun onEmojiClick(position: Int)

    }
}
