/*
 * A ConstraintLayout that inflates its earning layout into itself at construction and binds it
 * lazily on first use. setLabels fills the name and value text views.
 */
package com.netease.lottery.normal.new_scheme_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.Lottomat.R
import com.netease.lottery.databinding.SchemeItemEarningViewBinding

class EarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val view: View =
        LayoutInflater.from(context).inflate(R.layout.scheme_item_earning_view, this, true)
    val binding: SchemeItemEarningViewBinding by lazy { SchemeItemEarningViewBinding.bind(view) }

    fun setLabels(income: String?, value: String?) {
        // Null inputs become empty text, so passing null clears the previous label instead of
        // keeping it.
        binding.earningName.text = income ?: ""
        binding.earning.text = value ?: ""
    }
}
