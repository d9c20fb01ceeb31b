/*
 * Wraps one item_hongcaiimg_view row for HongCaiImgAdapter. Creator inflates it against the parent
 * without attaching it, because RecyclerView attaches rows itself.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.hongcaiimg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R

class HongCaiImgViewHolder(private var view: View) : RecyclerView.ViewHolder(view) {

    companion object Creator {
        fun create(parent: ViewGroup): HongCaiImgViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hongcaiimg_view, parent, false)
            return HongCaiImgViewHolder(view)
        }
    }
}
