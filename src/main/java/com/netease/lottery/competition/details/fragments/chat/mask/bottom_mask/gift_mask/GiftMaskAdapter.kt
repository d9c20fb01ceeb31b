/*
 * Pager adapter for the gift mask: each page is a GiftPageVH bound to a ChatGiftModel. It also
 * supplies the tab titles the navigator shows, and the backpack title carries a pack count.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.gift_mask

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ChatGiftModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class GiftMaskAdapter(private val giftMask: GiftMask) :
    RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {

    private var gifts: List<ChatGiftModel>? = null

    private val tabTitles = arrayListOf("礼物", "背包")

    fun setData(gifts: List<ChatGiftModel>?) {
        this.gifts = gifts
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        return GiftPageVH.create(parent, giftMask.chatFragment, giftMask)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        holder.bind(gifts?.getOrNull(position))
    }

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }

    private val viewTypeFirst = 1

    private val viewTypeSecond = 2

    /**
     * Position 1 gets its own view type, so RecyclerView never reuses the backpack page holder for
     * the gifts page.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 1) {
            viewTypeSecond
        } else {
            viewTypeFirst
        }
    }

    fun getTabTitle(index: Int): CharSequence? {
        return tabTitles.getOrNull(index)
    }

    /**
     * A count of 3 gives 背包(3); null or zero gives plain 背包. It must run before the navigator
     * builds its title views.
     */
    fun updatePackCount(packGiftNum: Int?) {
        val countStr = if ((packGiftNum ?: 0) > 0) {
            "($packGiftNum)"
        } else {
            ""
        }
        tabTitles[1] = "背包" + countStr
    }
}
