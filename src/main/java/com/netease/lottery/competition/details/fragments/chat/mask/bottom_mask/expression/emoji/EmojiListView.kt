/*
 * Builds the emoji panel: a grid of EmojiData code points and a delete button. A tap on the grid
 * is turned back into the emoji string. A tap on delete becomes "/DEL". Both go to the
 * EmojiBoard.ItemClickListener, and taps are dropped while that listener is null.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.emoji

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.Lottomat.R
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.EmojiBoard
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.EmojiData
import com.netease.lottery.databinding.ViewEmojilistBinding

class EmojiListView(context: Context, var listener: EmojiBoard.ItemClickListener?) :
    RelativeLayout(context) {

    val view: View = LayoutInflater.from(context).inflate(R.layout.view_emojilist, this, true)
    val binding by lazy { ViewEmojilistBinding.bind(view) }

    init {
        //初始化emoji表情的gridView
        setupEmojiList()
    }

    private fun onDeleteClick(view: View) {
        // Delete uses the same callback as the emoji taps, so the receiver tells it apart only by
        // this fixed text.
        listener?.onItemClick("/DEL")
    }
    
    fun setupEmojiList() {
        // With 7 columns, 30 codes fill 4 full rows plus a fifth row holding 2.
        binding.list.layoutManager = GridLayoutManager(context, 7)
        val adapter = EmojiGridAdapter()
        // In the layout editor, setup stops here, which leaves the grid without data and the
        // delete button without a handler.
        if (isInEditMode) {
            return
        }
        adapter.setEmojiList(EmojiData.getEmojiCodes())
        binding.list.adapter = adapter
        adapter.setListener(object : EmojiGridAdapter.EmojiClickListener {
            override fun onClick(position: Int) {
                listener?.let {
                    val list = EmojiData.getEmojiCodes()
                    // an out-of-range position falls back to the first emoji
                    val intCode: Int = if (position in 0..list.lastIndex) list[position] else {
                        EmojiData.getEmojiCodes().first()
                    }
                    val emojiCodes = Character.toChars(intCode)
                    var emoji = ""
                    for (e in emojiCodes) {
                        emoji += e
                    }
                    listener?.onItemClick(emoji)
                }
            }

        })
        binding.delete.setOnClickListener {
            onDeleteClick(it)
        }
    }
}
