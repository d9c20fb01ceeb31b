package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.gift_mask

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.databinding.ChatGiftMaskGiftBinding
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ChatGiftModel
import com.netease.lottery.model.GiftModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * One page of the gift mask: page 0 lists the gifts to buy (paid with points or coins), page 1
 * the gifts in the user's pack. A tap on a gift sends it to the room.
 */
class GiftPageVH(
    val binding: ChatGiftMaskGiftBinding,
    val chatFragment: ChatFragment,
    val giftMask: GiftMask
) : BaseViewHolder<BaseListModel>(binding.root) {

    companion object {
        const val PAY_POINT = 1
        const val PAY_COIN = 2
        const val PAY_PACK = 3

        fun create(parent: ViewGroup, chatFragment: ChatFragment, giftMask: GiftMask): GiftPageVH {
            val binding = ChatGiftMaskGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GiftPageVH(binding, chatFragment, giftMask)
        }
    }

    private val adapter = GiftAdapter(this)

    private var packPage = false

    init {
        binding.vRecyclerView.layoutManager = GridLayoutManager(binding.root.context, 4)
        binding.vRecyclerView.adapter = adapter
    }

    override fun bindData(data: BaseListModel?) {
        val model = data as? ChatGiftModel
        packPage = bindingAdapterPosition == 1
        val gifts = if (packPage) model?.packGifts else model?.gifts
        adapter.setData(gifts)
        adapter.notifyDataSetChanged()
        binding.vError.visibility = if (gifts.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.vPoint.text = (model?.chatPoint ?: 0).toString()
        binding.vMoney.text = (model?.redCurrency ?: 0f).toString()
        binding.vPayPoint.visibility = if (packPage) View.GONE else View.VISIBLE
        binding.vPayMoney.visibility = if (packPage) View.GONE else View.VISIBLE
    }

    override fun bind(model: BaseListModel?) {
        bindData(model)
    }

    /**
     * A pack gift is sent from the pack; a bought gift is paid with points where it allows it,
     * otherwise with coins.
     */
    fun onGiftClick(gift: GiftModel?) {
        gift ?: return
        val payType = when {
            packPage -> PAY_PACK
            gift.canPointPay == true -> PAY_POINT
            gift.canRedCurrencyPay == true -> PAY_COIN
            else -> null
        }
        giftMask.sendGift(gift, payType, gift.homeStatus ?: 0, packPage)
    }
}
