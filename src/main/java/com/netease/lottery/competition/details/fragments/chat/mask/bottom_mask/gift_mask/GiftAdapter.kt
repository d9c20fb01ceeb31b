/*
 * Feeds a list of GiftModel items into a RecyclerView, creating every cell through GiftVH.create
 * with the shared GiftPageVH and binding each cell to the gift at its position.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.gift_mask

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.GiftModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class GiftAdapter(private val pageVh: GiftPageVH) : RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {
    private var gifts: List<GiftModel>? = null

    fun setData(gifts: List<GiftModel>?) {
        this.gifts = gifts
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GiftVH.create(pageVh, parent)

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // A null list or an out-of-range position binds null instead of throwing.
        holder.bind(gifts?.getOrNull(position))
    }

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }
}
