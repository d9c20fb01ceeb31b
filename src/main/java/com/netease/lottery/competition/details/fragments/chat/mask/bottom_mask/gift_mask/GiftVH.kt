/*
 * Shows one gift cell of a gift page and sends its taps to the owning GiftPageVH. bindData stores
 * the bound GiftModel in a field that the background's click listener reads, so a tap reports the
 * gift the cell currently shows. For an empty cell it reports null, which onGiftClick ignores.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.gift_mask

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.databinding.ChatGiftListItemBinding
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.GiftModel
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * One gift of a gift page: icon, name and price (points / coins), or the count held in the pack.
 */
class GiftVH(private val pageVh: GiftPageVH, val binding: ChatGiftListItemBinding) :
    BaseViewHolder<BaseListModel>(binding.root) {

    companion object {
        fun create(pageVh: GiftPageVH, parent: ViewGroup): GiftVH {
            val binding = ChatGiftListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GiftVH(pageVh, binding)
        }
    }

    /**
     * Null while the cell holds no gift, and replaced on every bind as the cell is recycled.
     */
    private var gift: GiftModel? = null

    init {
        binding.vBG.setOnClickListener { pageVh.onGiftClick(gift) }
    }

    override fun bindData(data: BaseListModel?) {
        val model = data as? GiftModel
        gift = model
        // An empty slot is INVISIBLE rather than GONE, so it keeps its space in the grid; the
        // early return leaves the old texts unseen.
        binding.root.visibility = if (model == null) View.INVISIBLE else View.VISIBLE
        model ?: return
        ImageLoader.loadImage(binding.root.context, model.imgUrl, binding.vGiftIcon)
        binding.vGiftName.text = model.name
        binding.vPoint.text = (model.point ?: 0).toString()
        binding.vRedCurrency.text = (model.redCurrency ?: 0f).toString()
        binding.vPoint.visibility = if (model.canPointPay == true) View.VISIBLE else View.GONE
        binding.vRedCurrency.visibility = if (model.canRedCurrencyPay == true) View.VISIBLE else View.GONE
        // The slash shows only when both prices show; with only canPointPay true, just the point
        // price appears.
        binding.vSlash.visibility =
            if (model.canPointPay == true && model.canRedCurrencyPay == true) View.VISIBLE else View.GONE
        // The count badge shows only when num is above zero; a null num counts as 0, so the badge
        // is hidden even though its text reads x0.
        binding.vNum.visibility = if ((model.num ?: 0) > 0) View.VISIBLE else View.GONE
        binding.vNum.text = "x" + (model.num ?: 0)
    }

    override fun bind(model: BaseListModel?) {
        bindData(model)
    }
}
