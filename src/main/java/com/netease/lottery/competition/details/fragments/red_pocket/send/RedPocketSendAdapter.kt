/*
 * Renders each red-pocket option into its item layout. The convert method first picks a background
 * and text color from item.isDefault. It then shows either the numeric price at a large size or,
 * when the price is -1, a custom label at a small size.
 */
package com.netease.lottery.competition.details.fragments.red_pocket.send

import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.Lottomat.R
import com.netease.lottery.databinding.ItemRedPocketSendBinding
import com.netease.lottery.model.RedPocketModel
import com.netease.lottery.widget.recycleview.BaseQuickViewHolder

class RedPocketSendAdapter :
    BaseQuickAdapter<RedPocketModel, BaseQuickViewHolder>(R.layout.item_red_pocket_send) {
    /**
     * Points to the binding of the item converted most recently, since convert rebinds it from
     * holder.itemView on every call.
     */
    private var binding: ItemRedPocketSendBinding? = null

    override fun convert(holder: BaseQuickViewHolder, item: RedPocketModel) {
        binding = ItemRedPocketSendBinding.bind(holder.itemView)

        // Both branches set the background and both text colors, so a recycled view never keeps
        // the other state's styling.
        if (item.isDefault) {
            binding?.pocketBack?.background =
                ContextCompat.getDrawable(context, R.mipmap.red_pocket)
            binding?.pocketPrice?.setTextColor(Color.parseColor("#FFF1D7"))
            binding?.pocketUnit?.setTextColor(Color.parseColor("#FFF1D7"))
        } else {
            binding?.pocketBack?.background =
                ContextCompat.getDrawable(context, R.mipmap.red_pocket_dark)
            binding?.pocketPrice?.setTextColor(Color.WHITE)
            binding?.pocketUnit?.setTextColor(Color.WHITE)
        }

        val price = item.price
        // A price of -1 marks the custom-amount option. For example, price 5 shows "5" at 32dp,
        // while price -1 shows the label at 13dp.
        if (price != -1) {
            binding?.pocketPrice?.text = price.toString()
            binding?.pocketPrice?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP, 32f
            )
        } else {
            binding?.pocketPrice?.text = "自定义"
            binding?.pocketPrice?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP, 13f
            )
        }
    }
}
