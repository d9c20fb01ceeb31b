/*
 * Binds each grab entry to a row in the red-pocket detail list, showing the name and the reward as
 * a whole number. The name colour depends on whether the entry belongs to the current user.
 */
package com.netease.lottery.competition.details.fragments.red_pocket.details

import android.annotation.SuppressLint
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.Lottomat.R
import com.netease.lottery.databinding.ItemRedPocketDetailBinding
import com.netease.lottery.model.RedPocketGrab
import com.netease.lottery.widget.recycleview.BaseQuickViewHolder

class RedPocketDetailAdapter :
    BaseQuickAdapter<RedPocketGrab, BaseQuickViewHolder>(R.layout.item_red_pocket_detail) {
    /**
     * Holds only the binding of the row most recently bound, because each convert call replaces
     * it.
     */
    private var binding: ItemRedPocketDetailBinding? = null

    @SuppressLint("")
    override fun convert(holder: BaseQuickViewHolder, item: RedPocketGrab) {
        // The binding is rebuilt from the recycled item view on every bind, so stale values from a
        // reused row are overwritten.
        binding = ItemRedPocketDetailBinding.bind(holder.itemView)

        binding?.userName?.setTextColor(
            Color.parseColor(
                if (item.isSelf == true) {
                    ""
                } else {
                    ""
                }
            )
        )
        binding?.userName?.text = item.name

        // The reward is shown through toInt, and the text is blank when red is null.
        binding?.userRewards?.text = item.red?.toInt()?.toString() ?: ""
    }
}
