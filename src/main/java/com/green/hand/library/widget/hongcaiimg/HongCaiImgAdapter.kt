/*
 * Binds drawable resource ids into ImageViews in a grid and reports taps by adapter position. The
 * list and callback are set from outside. The owner must then attach or refresh the adapter, since
 * setItems triggers no update.
 */
package com.green.hand.library.widget.hongcaiimg

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R

class HongCaiImgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Drawable resource ids; null gives zero items.
     */
    private var items: MutableList<Int>? = null

    private var clickListener: ImageClickListener? = null

    fun setClickListener(listener: ImageClickListener?) {
        this.clickListener = listener
    }

    fun setItems(itemList: MutableList<Int>?) {
        this.items = itemList
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HongCaiImgViewHolder.create(parent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cell layout reuses the vEmojiView id, here as an ImageView.
        items?.get(position)?.let {
            (viewHolder.itemView.findViewById<View>(R.id.vEmojiView) as ImageView).setImageResource(it)
        }

        // The position bound here is what onImageClick receives.
        viewHolder.itemView.setOnClickListener {
            clickListener?.let {
                it.onImageClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    interface ImageClickListener {

        fun onImageClick(position: Int)

    }
}
