/*
 * Holds one image grid cell, inflated from item_hongcaiimg_view without attaching it to the
 * parent.
 */
package com.green.hand.library.widget.hongcaiimg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R

//表情ViewHolder
class HongCaiImgViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    companion object FACTORY {
        fun create(parent: ViewGroup): HongCaiImgViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hongcaiimg_view, parent, false)
            return HongCaiImgViewHolder(view)
        }
    }
}
