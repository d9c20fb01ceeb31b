/*
 * Wraps SchemeItemEarningViewBinding.inflate as a function value, so code that expects an inflater
 * lambda can take this object; all three arguments pass through unchanged.
 */
package com.netease.lottery.normal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.netease.lottery.databinding.SchemeItemEarningViewBinding

internal object EarningItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> SchemeItemEarningViewBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SchemeItemEarningViewBinding {
        return SchemeItemEarningViewBinding.inflate(inflater, parent, attachToParent)
    }
}
