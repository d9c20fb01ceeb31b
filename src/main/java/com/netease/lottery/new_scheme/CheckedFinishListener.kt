/*
 * Stores a compound button's checked state as a boolean preference; unchecking writes false rather
 * than removing the key.
 */
package com.netease.lottery.new_scheme

import android.widget.CompoundButton
import com.netease.lottery.util.PrefUtil

internal object CheckedFinishListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PrefUtil.putBoolean("schemedetailfragment_is_finish1_dialog", isChecked)
    }
}
