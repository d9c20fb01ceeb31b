/*
 * Checkbox listener that saves the checked state under the "is_show_jzbf_bjsingle_diagle"
 * preference, which later makes the buy flow skip its category notice.
 */
package com.netease.lottery.scheme.detail

import android.widget.CompoundButton
import com.netease.lottery.util.PrefUtils

internal object NoPromptCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PrefUtils.putBoolean("is_show_jzbf_bjsingle_diagle", isChecked)
    }
}
