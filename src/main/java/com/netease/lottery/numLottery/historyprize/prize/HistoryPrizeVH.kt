/*
 * Binds one draw row and toggles its prize-detail panel. The open/closed flag is stored on the
 * model item as isExpend, not in the holder. bindData therefore restores each row's state after
 * recycling, and a click flips the flag and updates the arrow and panel at once.
 */
package com.netease.lottery.numLottery.historyprize.prize

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.HistoryPrizeModelItem
import com.netease.lottery.numLottery.main_tab.view.RedAndBlueLayout
import com.netease.lottery.widget.recycleview.BaseViewHolder

open class HistoryPrizeVH(itemView: View) : BaseViewHolder<BaseListModel>(itemView) {
    /**
     * The last HistoryPrizeModelItem bound here, read by the click listener. It is null until the
     * first such bind, so clicks before then do nothing.
     */
    private var item: HistoryPrizeModelItem? = null

    companion object {
        fun create(context: Context, parent: ViewGroup): BaseViewHolder<BaseListModel> {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.fragment_history_prize, parent, false)
            return HistoryPrizeVH(view)
        }
    }

    init {
        // Set once per holder, but it reads the current item, so it follows each rebind.
        itemView.setOnClickListener {
            item?.let { dataItem ->
                dataItem.isExpend = !dataItem.isExpend
            }
            // Updates only this row's views directly; the adapter is not notified.
            item?.isExpend?.let { updateExpandState(it) }
        }
    }

    override fun bindData(item: BaseListModel?) {
        // An item of any other type leaves the row showing its previous content.
        if (item is HistoryPrizeModelItem) {
            this.item = item
            //第几期
            itemView.findViewById<TextView>(R.id.vTime).setText("${item.degree} ${item.prizeTime}")
            updateExpandState(item.isExpend)
            itemView.findViewById<RedAndBlueLayout>(R.id.vPrizeResult)
                .setNumbers(item.red, item.blue)

            // When numGameAwardVo or its items is null, setPrizes is not called and the panel
            // keeps its current children.
            item.numGameAwardVo?.items?.let {
                itemView.findViewById<PrizeInfoView>(R.id.vHisPrizeView).setPrizes(it)
            }
        }
    }

    private fun updateExpandState(isExpend: Boolean) {
        if (isExpend) {
            itemView.findViewById<ImageView>(R.id.vExpend)
                .setImageResource(R.mipmap.combined_shape_up)
            itemView.findViewById<PrizeInfoView>(R.id.vHisPrizeView).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.vExpend)
                .setImageResource(R.mipmap.combined_shape_down)
            itemView.findViewById<PrizeInfoView>(R.id.vHisPrizeView).visibility = View.GONE
        }
    }
}
