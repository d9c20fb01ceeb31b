/*
 * Shows a scheme's publish time and price from a mutable Params holder; callers set the fields on
 * params and then call refresh to copy them into the bound views.
 */
package com.netease.lottery.normal.new_scheme_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.lottery.databinding.FreeSchemeBottomBinding

class SchemeItemFreeAdBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = FreeSchemeBottomBinding.inflate(LayoutInflater.from(context), this, true)

    val params = Params()

    fun refresh() {
        binding.vPublishTime.text = this.params.publishTime
        // The price is followed by a coin suffix, e.g. 18 becomes "18金币".
        binding.vPrice.text = "${this.params.price}金币"
    }

    class Params {
        var publishTime: String? = null
        var originalPrice: Int? = null
        var price: Int? = null
    }
}
