/*
 * Writes the toggle's checked state to preferences under one fixed key, so each change overwrites
 * the stored flag.
 */
package com.netease.lottery.new_scheme

import android.widget.CompoundButton
import com.netease.lottery.util.PrefUtil

internal object BjSingleCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PrefUtil.putBoolean("is_show_bjsingle_diagle", isChecked)
    }
}
