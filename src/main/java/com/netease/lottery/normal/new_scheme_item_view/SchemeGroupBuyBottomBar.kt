/*
 * The bottom bar of a group-buy scheme item, inflated into itself. Callers fill params and then
 * call refresh, which copies the values to the views. refresh also picks which labels show from
 * status and the groupon's priceType. Changing params has no effect on screen until refresh runs.
 */
package com.netease.lottery.normal.new_scheme_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.netease.lottery.databinding.SchemeGroupBuyBottomBarBinding
import com.netease.lottery.model.AppGrouponVo
import com.netease.lottery.util.AppCommonUtil

/**
 * 拼团方案底部栏
 */
class SchemeGroupBuyBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SchemeGroupBuyBottomBarBinding.inflate(LayoutInflater.from(context), this, true)
    val params = Params()

    fun refresh() {
        // 发布时间
        binding.vPublishTime.text = params.publishTime
        // 拼团价
        params.groupon?.price?.toDouble()?.let {
            // A price of 12 becomes 12.0 and then "12.0" before trimTrailingZero. If groupon or
            // its price is null, the text keeps its earlier value.
            binding.vGroupBuyDescribe.text = "拼团价${AppCommonUtil.trimTrailingZero(it.toString())}金币"
        }

        // 价格
        binding.vGroupBuyDescribe.isVisible = (params.groupon?.priceType == 1) && (params.status == 1)
        // priceType 2 or 3 shows the purchased label whatever the status; a null groupon hides
        // both it and the group price.
        binding.vPurchased.isVisible = params.groupon?.priceType == 2 || params.groupon?.priceType == 3
        // A null price leaves the earlier price text in place.
        params.price?.let { binding.vPrice.text = "${it}金币" }
        // Status 3 shows the price and status 1 shows the check; a null or other status hides
        // both.
        binding.vPrice.isVisible = params.status == 3
        binding.vCheck.isVisible = params.status == 1
    }

    class Params {
        // 拼团
        var groupon: AppGrouponVo? = null
        // 发布时间
        var publishTime: String? = null
        // 状态
        var status: Int? = null
        var price: Int? = null
    }
}
