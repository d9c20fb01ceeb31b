/*
 * Shows a grid of picture emoji. For each non-null EmojiModel, emojiPicPath is resolved through
 * OfflineResManager and Glide loads the result into the row's image as a bitmap. setEmojiModels
 * stores the list and setListener the callback. A tap reports only its position, so the owner maps
 * it back to a model.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.hongcaiimg

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R
import com.netease.hcres.offline.OfflineResManager
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.EmojiModel
import com.bumptech.glide.Glide

class HongCaiImgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return emojiModels?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        emojiModels?.let {
            // Null entries are skipped for loading, but they still get the click listener below.
            it[position]?.let { model ->
                val viewHolder = viewHolder as HongCaiImgViewHolder
                val imgView = viewHolder.itemView.findViewById<ImageView>(R.id.vEmojiView)
                val fileName = OfflineResManager.Companion.getResPath(model.emojiPicPath)
                Glide.with(viewHolder.itemView.context).asBitmap()
                    .load(fileName)
                    .into(
                        imgView
                    )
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
    fun setEmojiModels(emojiModels: MutableList<EmojiModel>?) {
        this.emojiModels = emojiModels
    }

    private var emojiModels: MutableList<EmojiModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HongCaiImgViewHolder.Creator.create(parent)
    }

    interface HongCaiClickListener {
        fun onClick(position: Int)
    }

    private var listener: HongCaiClickListener? = null

    fun setListener(listener: HongCaiClickListener?) {
        this.listener = listener
    }
}
