/*
 * Binds each PoiItem to one item_map_lottery_shop row, filling a title view and an address view.
 */
package com.netease.lottery.map

import android.text.TextUtils
import android.widget.TextView
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.lottery.R

class LotteryShopAdapter : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_map_lottery_shop) {
    override fun convert(holder: BaseViewHolder, item: PoiItem) {
        holder.getView<TextView>(R.id.vShopTitle).text = item.title
        // A null or empty snippet drops the separator: distance 300 gives "300米内", else "snippet
        // |  300米内".
        holder.getView<TextView>(R.id.vShopAddress).text = (if (TextUtils.isEmpty(item.snippet)) "" else item.snippet + "  |  ") + "${item.distance}米内"
    }

}
