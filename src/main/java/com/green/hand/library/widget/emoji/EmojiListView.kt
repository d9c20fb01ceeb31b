/*
 * Builds the seven-column emoji grid and turns taps into emoji strings for an EmojiBoard listener.
 * The grid shows EmojiDataProvider.getEmojis(). When a cell is clicked, the tapped position is
 * resolved again through getEmojiCode, converted to chars and sent as text. The delete button
 * sends the "/DEL" marker through the same callback.
 */
package com.green.hand.library.widget.emoji

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.green.hand.library.EmojiDataProvider
import com.netease.lottery.R
import com.green.hand.library.widget.EmojiBoard
import kotlinx.android.synthetic.main.view_emojilist.view.*

class EmojiListView : LinearLayout {

    // Set by the constructor before setupContent runs, so the click handlers read it when they
    // fire.
    var listener: EmojiBoard.EmojiSelectListener? = null

    constructor(context: Context, listener: EmojiBoard.EmojiSelectListener?) : super(context) {
        this.listener = listener
        LayoutInflater.from(context).inflate(R.layout.view_emojilist, this, true)
        setupContent()
    }

    fun setupContent() {
        recyclerView?.layoutManager = GridLayoutManager(context, 7)
        val adapter = EmojiGridAdapter()

        // In the layout preview this returns before the data provider is touched, so the grid
        // stays empty.
        if (isInEditMode) {
            return
        }
        adapter.setItems(EmojiDataProvider.getEmojis())
        recyclerView?.adapter = adapter
        adapter.setEmojiClickListener(object : EmojiGridAdapter.EmojiClickListener {
            override fun onEmojiClick(position: Int) {
                listener?.let { it ->
                    val chars = Character.toChars(EmojiDataProvider.getEmojiCode(position))
                    var word = ""
                    for (i in 0 until chars.size) {
                        val component = chars[i]
                        word += component.toString()
                    }
                    listener?.let {
                        it.onEmojiSelected(word)
                    }
                }
            }

        })
        // Deletion shares onEmojiSelected, so receivers must check for the "/DEL" string before
        // inserting text.
        vDelete?.setOnClickListener {
            listener?.let {
                it.onEmojiSelected("/DEL")
            }
        }
    }
}
